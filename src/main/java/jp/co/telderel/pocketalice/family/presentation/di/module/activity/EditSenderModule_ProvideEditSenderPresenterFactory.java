/*
 * Builds the edit-sender presenter on demand. get() resolves the view, the edit-sender use case,
 * the store use case and the base presenter use case from their providers. It then passes them,
 * with the stored EditSenderModule, to the static provideEditSenderPresenter, which calls the
 * module and rejects a null result. Nothing is cached here, so each get() call queries the
 * providers and the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.EditSenderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditSenderContract;

public final class EditSenderModule_ProvideEditSenderPresenterFactory
  implements Factory<EditSenderContract.Presenter> {
  private final EditSenderModule module;

  private final Provider<EditSenderContract.View> editSenderViewProvider;

  private final Provider<EditSenderUseCase> editSenderUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Only stores the module and the four providers; none is resolved or null-checked until get()
   * runs.
   */
  public EditSenderModule_ProvideEditSenderPresenterFactory(
      EditSenderModule module,
      Provider<EditSenderContract.View> editSenderViewProvider,
      Provider<EditSenderUseCase> editSenderUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.editSenderViewProvider = editSenderViewProvider;
    this.editSenderUseCaseProvider = editSenderUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in the order view,
   * edit-sender, store, base presenter before the module is called. If one of them throws, the
   * module is never reached.
   */
  @Override 
  public EditSenderContract.Presenter get() {
    return provideEditSenderPresenter(module, editSenderViewProvider.get(), editSenderUseCaseProvider.get(), storeUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static EditSenderModule_ProvideEditSenderPresenterFactory create(
      EditSenderModule module,
      Provider<EditSenderContract.View> editSenderViewProvider,
      Provider<EditSenderUseCase> editSenderUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new EditSenderModule_ProvideEditSenderPresenterFactory(module, editSenderViewProvider, editSenderUseCaseProvider, storeUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Code that already holds the four dependencies can call this directly without providers.
   * checkNotNull throws a NullPointerException with the quoted message if the module returns null,
   * so a caller never receives a null presenter.
   */
  public static EditSenderContract.Presenter provideEditSenderPresenter(EditSenderModule instance, EditSenderContract.View view, EditSenderUseCase esuc, StoreUseCase suc, BasePresenterUseCase bpuc) {
    return Preconditions.checkNotNull(instance.provideEditSenderPresenter(view,esuc,suc,bpuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
