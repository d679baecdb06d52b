/*
 * Wires a CouponUseCase together from an AppMemoryCachedRepository, a CouponRepository and a
 * StoreUseCase via UseCaseModule. The factory keeps the module and three providers and resolves
 * them only when get runs. The static provideCouponUseCase makes the module call and rejects a
 * null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.coupon.CouponRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class UseCaseModule_ProvideCouponUseCaseFactory implements Factory<CouponUseCase> {
  private final UseCaseModule module;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  /**
   * The memory-cache provider comes first here, unlike the bonus-game and calendar factories that
   * take it last; create and get follow this same order.
   */
  public UseCaseModule_ProvideCouponUseCaseFactory(UseCaseModule module,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<StoreUseCase> storeUseCaseProvider) {
    this.module = module;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
  }

  @Override
  public CouponUseCase get() {
    // Each call fetches all three dependencies again before asking the module, so the factory
    // itself shares nothing between calls.
    return provideCouponUseCase(module, appMemoryCachedRepositoryProvider.get(), couponRepositoryProvider.get(), storeUseCaseProvider.get());
  }

  public static UseCaseModule_ProvideCouponUseCaseFactory create(UseCaseModule module,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<StoreUseCase> storeUseCaseProvider) {
    return new UseCaseModule_ProvideCouponUseCaseFactory(module, appMemoryCachedRepositoryProvider, couponRepositoryProvider, storeUseCaseProvider);
  }

  public static CouponUseCase provideCouponUseCase(UseCaseModule instance,
      AppMemoryCachedRepository appMemoryCachedRepository, CouponRepository couponRepo, StoreUseCase suc) {
    // Returns the module's object unchanged, or throws NullPointerException with this message if
    // it is null.
    return Preconditions.checkNotNull(instance.provideCouponUseCase(appMemoryCachedRepository, couponRepo, suc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
