/*
 * Builds an EditMemorialContract.Presenter by pulling a view, a StoreUseCase, a
 * BasePresenterUseCase and an EditMemorialUseCase from providers and passing them to
 * EditMemorialModule's provideEditSenderPresenter. Construction stores references only. Each get
 * asks all four providers again, so nothing is cached here.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.EditMemorialUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialContract;

public final class EditMemorialModule_ProvideEditSenderPresenterFactory implements Factory<EditMemorialContract.Presenter> {
  private final EditMemorialModule module;

  /**
   * Supplies the view given to the module as its first argument.
   */
  private final Provider<EditMemorialContract.View> editMemorialViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<EditMemorialUseCase> editMemorialUseCaseProvider;

  public EditMemorialModule_ProvideEditSenderPresenterFactory(
      EditMemorialModule module,
      Provider<EditMemorialContract.View> editMemorialViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<EditMemorialUseCase> editMemorialUseCaseProvider) {
    this.module = module;
    this.editMemorialViewProvider = editMemorialViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.editMemorialUseCaseProvider = editMemorialUseCaseProvider;
  }

  @Override
  public EditMemorialContract.Presenter get() {
    // Java evaluates these arguments left to right, so the view is fetched first and the
    // EditMemorialUseCase last. An exception from any provider skips the remaining providers and
    // the module call.
    return provideEditSenderPresenter(
        module,
        editMemorialViewProvider.get(),
        storeUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        editMemorialUseCaseProvider.get());
  }

  public static EditMemorialModule_ProvideEditSenderPresenterFactory create(
      EditMemorialModule module,
      Provider<EditMemorialContract.View> editMemorialViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<EditMemorialUseCase> editMemorialUseCaseProvider) {
    return new EditMemorialModule_ProvideEditSenderPresenterFactory(
        module,
        editMemorialViewProvider,
        storeUseCaseProvider,
        basePresenterUseCaseProvider,
        editMemorialUseCaseProvider);
  }

  /**
   * Can be called directly with ready-made inputs; get feeds it the stored module and fresh
   * provider values.
   */
  public static EditMemorialContract.Presenter provideEditSenderPresenter(
      EditMemorialModule instance,
      EditMemorialContract.View editMemorialView,
      StoreUseCase suc,
      BasePresenterUseCase bpuc,
      EditMemorialUseCase emuc) {
    // A null result from the module becomes a NullPointerException with this message; the four
    // inputs are not checked here.
    return Preconditions.checkNotNull(
        instance.provideEditSenderPresenter(editMemorialView, suc, bpuc, emuc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
