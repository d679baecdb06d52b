/*
 * Creates EditSenderPresenter objects for dependency injection by calling the constructor directly
 * with a view, an EditSenderUseCase, a StoreUseCase and a BasePresenterUseCase. get() pulls each
 * argument from its stored Provider on every call. The static newInstance builds a presenter from
 * values the caller already holds, and create only wraps the providers.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.EditSenderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class EditSenderPresenter_Factory implements Factory<EditSenderPresenter> {
  private final Provider<EditSenderContract.View> editSenderViewProvider;

  private final Provider<EditSenderUseCase> editSenderUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Holds the providers only; none is queried at construction.
   */
  public EditSenderPresenter_Factory(
      Provider<EditSenderContract.View> editSenderViewProvider,
      Provider<EditSenderUseCase> editSenderUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.editSenderViewProvider = editSenderViewProvider;
    this.editSenderUseCaseProvider = editSenderUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public EditSenderPresenter get() {
    // Each call yields a new presenter. The providers are queried in constructor order, so a
    // failure in an earlier one stops the later ones and no presenter is built. Unlike the
    // module-backed factories, the result gets no null check, because a constructor cannot return
    // null.
    return new EditSenderPresenter(editSenderViewProvider.get(), editSenderUseCaseProvider.get(), storeUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static EditSenderPresenter_Factory create(
      Provider<EditSenderContract.View> editSenderViewProvider,
      Provider<EditSenderUseCase> editSenderUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new EditSenderPresenter_Factory(editSenderViewProvider, editSenderUseCaseProvider, storeUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static EditSenderPresenter newInstance(EditSenderContract.View editSenderView, EditSenderUseCase editSenderUseCase, StoreUseCase storeUseCase, BasePresenterUseCase basePresenterUseCase) {
    return new EditSenderPresenter(editSenderView, editSenderUseCase, storeUseCase, basePresenterUseCase);
  }
}
