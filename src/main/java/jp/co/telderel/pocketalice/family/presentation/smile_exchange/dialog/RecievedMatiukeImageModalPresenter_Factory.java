package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;

/**
 * Builds the presenter from one use case and keeps no instance, so any reuse depends on the
 * provider.
 */
public final class RecievedMatiukeImageModalPresenter_Factory implements Factory<RecievedMatiukeImageModalPresenter> {
  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public RecievedMatiukeImageModalPresenter_Factory(
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public RecievedMatiukeImageModalPresenter get() {
    return newInstance(basePresenterUseCaseProvider.get());
  }

  public static RecievedMatiukeImageModalPresenter_Factory create(
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new RecievedMatiukeImageModalPresenter_Factory(basePresenterUseCaseProvider);
  }

  /**
   * Lets callers that already hold the use case build the presenter without a provider.
   */
  public static RecievedMatiukeImageModalPresenter newInstance(BasePresenterUseCase basePresenterUseCase) {
    return new RecievedMatiukeImageModalPresenter(basePresenterUseCase);
  }
}
