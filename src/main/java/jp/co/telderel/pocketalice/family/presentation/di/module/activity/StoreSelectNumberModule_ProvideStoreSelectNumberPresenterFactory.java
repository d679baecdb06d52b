/*
 * Produces the StoreSelectNumberContract.Presenter by passing a view and four use cases to
 * StoreSelectNumberModule.provideStoreSelectNumberPresenter. Construction only records the module
 * and five providers. Each get() resolves the five providers in field order and delegates, with no
 * caching between calls. A presenter that comes back null becomes a NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberContract;

public final class StoreSelectNumberModule_ProvideStoreSelectNumberPresenterFactory implements Factory<StoreSelectNumberContract.Presenter> {
  private final StoreSelectNumberModule module;

  /**
   * Supplies the view; it is resolved first, so a failing view binding stops get() before any use
   * case provider is called.
   */
  private final Provider<StoreSelectNumberContract.View> storeSelectNumberViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Stores references only; nothing is validated until get() runs.
   */
  public StoreSelectNumberModule_ProvideStoreSelectNumberPresenterFactory(StoreSelectNumberModule module, Provider<StoreSelectNumberContract.View> storeSelectNumberViewProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.storeSelectNumberViewProvider = storeSelectNumberViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public StoreSelectNumberContract.Presenter get() {
    // Resolution order is view, store, hare image, photo history, base presenter; if the third
    // throws, the last two are never called.
    return provideStoreSelectNumberPresenter(module, storeSelectNumberViewProvider.get(), storeUseCaseProvider.get(), hareImageUseCaseProvider.get(), photoHistoryUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor, with the same parameters in the same order.
   */
  public static StoreSelectNumberModule_ProvideStoreSelectNumberPresenterFactory create(StoreSelectNumberModule module, Provider<StoreSelectNumberContract.View> storeSelectNumberViewProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new StoreSelectNumberModule_ProvideStoreSelectNumberPresenterFactory(module, storeSelectNumberViewProvider, storeUseCaseProvider, hareImageUseCaseProvider, photoHistoryUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Usable directly with resolved instances, skipping the providers; the module's result is still
   * checked for null.
   */
  public static StoreSelectNumberContract.Presenter provideStoreSelectNumberPresenter(StoreSelectNumberModule instance, StoreSelectNumberContract.View view, StoreUseCase suc, HareImageUseCase hiuc, PhotoHistoryUseCase phuc, BasePresenterUseCase bpuc) {
    return Preconditions.checkNotNull(instance.provideStoreSelectNumberPresenter(view, suc, hiuc, phuc, bpuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
