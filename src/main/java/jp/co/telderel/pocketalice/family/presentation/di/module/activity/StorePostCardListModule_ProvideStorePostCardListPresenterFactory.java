/*
 * Supplies the StorePostCardListContract.Presenter by handing a view and six use cases to
 * StorePostCardListModule.provideStorePostCardListPresenter. A caller builds the factory once,
 * through create or the constructor, and it keeps the module and seven providers. Each later get()
 * resolves every provider at that moment and passes the values straight through to the module.
 * Nothing changes after construction and nothing is cached here, so repeated get() calls repeat
 * the whole resolution. A null result from the module ends in a NullPointerException rather than
 * reaching the caller.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.StorePostCardListContract;

public final class StorePostCardListModule_ProvideStorePostCardListPresenterFactory implements Factory<StorePostCardListContract.Presenter> {
  /**
   * The module whose method builds the presenter; it is stored without a check, so a null module
   * only fails when get() dereferences it.
   */
  private final StorePostCardListModule module;

  private final Provider<StorePostCardListContract.View> storePostCardListViewProvider;

  /**
   * Despite the field's name, this provider yields a StoreUseCase, which reaches the module as the
   * suc argument.
   */
  private final Provider<StoreUseCase> storePostCardListUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<CouponUseCase> couponUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<FavoriteListUseCase> favoriteListUseCaseProvider;

  /**
   * Only stores references and calls no provider, so construction cannot fail on a broken binding;
   * the first such problem surfaces in get().
   */
  public StorePostCardListModule_ProvideStorePostCardListPresenterFactory(StorePostCardListModule module, Provider<StorePostCardListContract.View> storePostCardListViewProvider, Provider<StoreUseCase> storePostCardListUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<SystemDataUseCase> systemDataUseCaseProvider, Provider<CouponUseCase> couponUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<FavoriteListUseCase> favoriteListUseCaseProvider) {
    this.module = module;
    this.storePostCardListViewProvider = storePostCardListViewProvider;
    this.storePostCardListUseCaseProvider = storePostCardListUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.couponUseCaseProvider = couponUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.favoriteListUseCaseProvider = favoriteListUseCaseProvider;
  }

  @Override
  public StorePostCardListContract.Presenter get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // the view to the favorite list use case; if one throws, the later ones are never asked and
    // the module is not called.
    return provideStorePostCardListPresenter(module, storePostCardListViewProvider.get(), storePostCardListUseCaseProvider.get(), loginUseCaseProvider.get(), systemDataUseCaseProvider.get(), couponUseCaseProvider.get(), basePresenterUseCaseProvider.get(), favoriteListUseCaseProvider.get());
  }

  public static StorePostCardListModule_ProvideStorePostCardListPresenterFactory create(StorePostCardListModule module, Provider<StorePostCardListContract.View> storePostCardListViewProvider, Provider<StoreUseCase> storePostCardListUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<SystemDataUseCase> systemDataUseCaseProvider, Provider<CouponUseCase> couponUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<FavoriteListUseCase> favoriteListUseCaseProvider) {
    return new StorePostCardListModule_ProvideStorePostCardListPresenterFactory(module, storePostCardListViewProvider, storePostCardListUseCaseProvider, loginUseCaseProvider, systemDataUseCaseProvider, couponUseCaseProvider, basePresenterUseCaseProvider, favoriteListUseCaseProvider);
  }

  /**
   * Static entry for callers that already hold resolved instances: it skips the providers but
   * still rejects a null result from the module.
   */
  public static StorePostCardListContract.Presenter provideStorePostCardListPresenter(StorePostCardListModule instance, StorePostCardListContract.View view, StoreUseCase suc, LoginUseCase luc, SystemDataUseCase sduc, CouponUseCase cuc, BasePresenterUseCase bpuc, FavoriteListUseCase fluc) {
    return Preconditions.checkNotNull(instance.provideStorePostCardListPresenter(view, suc, luc, sduc, cuc, bpuc, fluc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
