/*
 * Builds a StoreAlbumSelectContract.Presenter from four inputs: a view, a StoreUseCase, a
 * BasePresenterUseCase and a HareImageUseCase.
 * StoreAlbumSelectModule.provideStoreAlbumSelectPresenter receives them and produces the
 * presenter. Each input is held as a Provider and is resolved only when get() runs, not when the
 * factory is built. The same module instance is used for every call.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.StoreAlbumSelectContract;

public final class StoreAlbumSelectModule_ProvideStoreAlbumSelectPresenterFactory implements Factory<StoreAlbumSelectContract.Presenter> {
  private final StoreAlbumSelectModule module;

  /**
   * The constructor only stores each Provider field; nothing is looked up until get(), so building
   * this factory creates no view or use case.
   */
  private final Provider<StoreAlbumSelectContract.View> storeAlbumSelectViewProvider;

  private final Provider<StoreUseCase> storeAlbumSelectUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  public StoreAlbumSelectModule_ProvideStoreAlbumSelectPresenterFactory(StoreAlbumSelectModule module, Provider<StoreAlbumSelectContract.View> storeAlbumSelectViewProvider, Provider<StoreUseCase> storeAlbumSelectUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider) {
    this.module = module;
    this.storeAlbumSelectViewProvider = storeAlbumSelectViewProvider;
    this.storeAlbumSelectUseCaseProvider = storeAlbumSelectUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
  }

  @Override
  public StoreAlbumSelectContract.Presenter get() {
    // Each call resolves all four Providers afresh, left to right in Java argument order: the view
    // first, HareImageUseCase last. It then asks the module for a presenter. This factory keeps no
    // instance of its own, so two calls can yield two presenters unless the providers or the
    // module reuse objects.
    return provideStoreAlbumSelectPresenter(module, storeAlbumSelectViewProvider.get(), storeAlbumSelectUseCaseProvider.get(), basePresenterUseCaseProvider.get(), hareImageUseCaseProvider.get());
  }

  /**
   * Static creator equivalent to the constructor, taking the same five arguments in the same
   * order.
   */
  public static StoreAlbumSelectModule_ProvideStoreAlbumSelectPresenterFactory create(StoreAlbumSelectModule module, Provider<StoreAlbumSelectContract.View> storeAlbumSelectViewProvider, Provider<StoreUseCase> storeAlbumSelectUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider) {
    return new StoreAlbumSelectModule_ProvideStoreAlbumSelectPresenterFactory(module, storeAlbumSelectViewProvider, storeAlbumSelectUseCaseProvider, basePresenterUseCaseProvider, hareImageUseCaseProvider);
  }

  public static StoreAlbumSelectContract.Presenter provideStoreAlbumSelectPresenter(StoreAlbumSelectModule instance, StoreAlbumSelectContract.View storeAlbumSelectView, StoreUseCase storeAlbumSelectUseCase, BasePresenterUseCase basePresenterUseCase, HareImageUseCase hareImageUseCase) {
    // Callable without a factory when the dependencies are already at hand. If the module returns
    // null, the result is a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStoreAlbumSelectPresenter(storeAlbumSelectView, storeAlbumSelectUseCase, basePresenterUseCase, hareImageUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
