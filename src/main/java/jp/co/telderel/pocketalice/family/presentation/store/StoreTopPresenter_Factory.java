/*
 * Builds StoreTopPresenter instances from three providers, for the view, NengaUseCase and
 * BasePresenterUseCase, which the constructor or create stores unread. get() resolves all three
 * left to right and returns a new presenter on each call. newInstance does the same from
 * already-resolved objects without touching any provider.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase;

public final class StoreTopPresenter_Factory implements Factory<StoreTopPresenter> {
  private final Provider<StoreTopContract.View> storeTopViewProvider;

  private final Provider<NengaUseCase> nengaUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public StoreTopPresenter_Factory(
      Provider<StoreTopContract.View> storeTopViewProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.storeTopViewProvider = storeTopViewProvider;
    this.nengaUseCaseProvider = nengaUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public StoreTopPresenter get() {
    // Argument order follows the presenter constructor: the view, then NengaUseCase, then
    // BasePresenterUseCase. If a provider throws, those after it are not asked.
    return new StoreTopPresenter(
        storeTopViewProvider.get(), nengaUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static StoreTopPresenter_Factory create(
      Provider<StoreTopContract.View> storeTopViewProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new StoreTopPresenter_Factory(
        storeTopViewProvider, nengaUseCaseProvider, basePresenterUseCaseProvider);
  }

  /** Proxies {@link StoreTopPresenter#StoreTopPresenter} */
  public static StoreTopPresenter newInstance(
      StoreTopContract.View storeTopView,
      NengaUseCase nengaUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    // No providers involved; the three objects go straight to the constructor.
    return new StoreTopPresenter(storeTopView, nengaUseCase, basePresenterUseCase);
  }
}
