/*
 * Builds the store-top presenter from the held StoreTopModule and three dependencies: the screen's
 * view, a NengaUseCase and a BasePresenterUseCase. Each dependency is kept as a Provider and
 * resolved only inside get(), not at construction. get() passes the current values to the static
 * provideStoreTopPresenter, which calls the module and rejects a null presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopContract;

public final class StoreTopModule_ProvideStoreTopPresenterFactory implements Factory<StoreTopContract.Presenter> {
  private final StoreTopModule module;

  /**
   * Holding a Provider rather than the view itself means no view is looked up until get() runs.
   */
  private final Provider<StoreTopContract.View> storeTopViewProvider;

  private final Provider<NengaUseCase> nengaUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public StoreTopModule_ProvideStoreTopPresenterFactory(StoreTopModule module,
      Provider<StoreTopContract.View> storeTopViewProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.storeTopViewProvider = storeTopViewProvider;
    this.nengaUseCaseProvider = nengaUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public StoreTopContract.Presenter get() {
    // Arguments are evaluated left to right, so the view is fetched first and then the two use
    // cases. An exception from any provider stops the build before the module is called.
    return provideStoreTopPresenter(module, storeTopViewProvider.get(), nengaUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static StoreTopModule_ProvideStoreTopPresenterFactory create(StoreTopModule module,
      Provider<StoreTopContract.View> storeTopViewProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new StoreTopModule_ProvideStoreTopPresenterFactory(module, storeTopViewProvider, nengaUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static StoreTopContract.Presenter provideStoreTopPresenter(StoreTopModule instance,
      StoreTopContract.View storeTopView, NengaUseCase nuc, BasePresenterUseCase bpuc) {
    // Preconditions.checkNotNull returns the presenter unchanged, or throws NullPointerException
    // carrying this message when the module returned null.
    return Preconditions.checkNotNull(instance.provideStoreTopPresenter(storeTopView, nuc, bpuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
