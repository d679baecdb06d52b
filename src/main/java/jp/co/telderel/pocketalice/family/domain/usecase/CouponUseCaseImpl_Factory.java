/*
 * Provides CouponUseCaseImpl from the in-memory cache repository, a coupon repository and the
 * store use case. The three providers are kept until get(), which resolves them in constructor
 * order for each new use case. create() offers a static route through providers, and newInstance()
 * one through values that are already resolved.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.coupon.CouponRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;

public final class CouponUseCaseImpl_Factory implements Factory<CouponUseCaseImpl> {
  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  /**
   * Stores the providers only; nothing is resolved at construction.
   */
  public CouponUseCaseImpl_Factory(
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<StoreUseCase> storeUseCaseProvider) {
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
  }

  @Override
  public CouponUseCaseImpl get() {
    // Each call yields a fresh CouponUseCaseImpl. The cache repository is requested first,
    // matching its first constructor position.
    return new CouponUseCaseImpl(appMemoryCachedRepositoryProvider.get(), couponRepositoryProvider.get(), storeUseCaseProvider.get());
  }

  public static CouponUseCaseImpl_Factory create(
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<StoreUseCase> storeUseCaseProvider) {
    return new CouponUseCaseImpl_Factory(appMemoryCachedRepositoryProvider, couponRepositoryProvider, storeUseCaseProvider);
  }

  /**
   * suc is the store use case, passed third.
   */
  public static CouponUseCaseImpl newInstance(AppMemoryCachedRepository appMemoryCachedRepository,
      CouponRepository couponRepository, StoreUseCase suc) {
    return new CouponUseCaseImpl(appMemoryCachedRepository, couponRepository, suc);
  }
}
