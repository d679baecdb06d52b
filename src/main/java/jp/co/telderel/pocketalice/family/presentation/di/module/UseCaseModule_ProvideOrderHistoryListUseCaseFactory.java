/*
 * Supplies OrderHistoryListUseCase instances to Dagger by delegating to
 * UseCaseModule.provideOrderHistoryListUseCase, the widest method here with nine dependencies. The
 * constructor and create only keep the module and nine Providers, so nothing is built until get()
 * runs. Each get() resolves every Provider in the module method's parameter order, mixing
 * repositories (order history, memory cache, store, HareImage, KeImage, shared preferences,
 * DigitalNengaDowExpired) with the login and system-data use cases, and forwards them to the
 * static helper. The helper calls the module and converts a null result into a
 * NullPointerException. Nothing is cached, so every get() call builds through the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.nenga_date.DigitalNengaDowExpiredRepository;
import jp.co.telderel.pocketalice.family.data.order_history.OrderHistoryListRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class UseCaseModule_ProvideOrderHistoryListUseCaseFactory implements Factory<OrderHistoryListUseCase> {
  /**
   * Module whose provide method builds the result; it is stored without a null check, so a null
   * module fails only inside the static helper during get().
   */
  private final UseCaseModule module;

  /**
   * Each field below is resolved once per get() call; the field order mirrors the module method's
   * parameters, which is the order get() passes them.
   */
  private final Provider<OrderHistoryListRepository> orderHistoryListRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<KeImageRepository> keImageRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<DigitalNengaDowExpiredRepository> digitalNengaDowExpiredRepositoryProvider;

  /**
   * Only assigns fields; Provider.get() is not called here, so construction cannot fail because of
   * a dependency.
   */
  public UseCaseModule_ProvideOrderHistoryListUseCaseFactory(UseCaseModule module,
      Provider<OrderHistoryListRepository> orderHistoryListRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<KeImageRepository> keImageRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<DigitalNengaDowExpiredRepository> digitalNengaDowExpiredRepositoryProvider) {
    this.module = module;
    this.orderHistoryListRepositoryProvider = orderHistoryListRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.keImageRepositoryProvider = keImageRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.digitalNengaDowExpiredRepositoryProvider = digitalNengaDowExpiredRepositoryProvider;
  }

  @Override
  public OrderHistoryListUseCase get() {
    // Resolution runs left to right over all nine Providers before the module is called; a
    // Provider that throws stops the chain, leaving later Providers unresolved and the module
    // method uncalled.
    return provideOrderHistoryListUseCase(module, orderHistoryListRepositoryProvider.get(), appMemoryCachedRepositoryProvider.get(), loginUseCaseProvider.get(), storeRepositoryProvider.get(), hareImageRepositoryProvider.get(), keImageRepositoryProvider.get(), sharedPreferencesRepositoryProvider.get(), systemDataUseCaseProvider.get(), digitalNengaDowExpiredRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor with identical parameter order; each call creates a new
   * factory and no argument is checked for null.
   */
  public static UseCaseModule_ProvideOrderHistoryListUseCaseFactory create(UseCaseModule module,
      Provider<OrderHistoryListRepository> orderHistoryListRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<KeImageRepository> keImageRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<DigitalNengaDowExpiredRepository> digitalNengaDowExpiredRepositoryProvider) {
    return new UseCaseModule_ProvideOrderHistoryListUseCaseFactory(module, orderHistoryListRepositoryProvider, appMemoryCachedRepositoryProvider, loginUseCaseProvider, storeRepositoryProvider, hareImageRepositoryProvider, keImageRepositoryProvider, sharedPreferencesRepositoryProvider, systemDataUseCaseProvider, digitalNengaDowExpiredRepositoryProvider);
  }

  /**
   * Builds the use case from already-resolved instances without Providers; its parameter order
   * after the module must match both get() and the module method, since several parameters are
   * distinct types but swapping two of the same type would compile and silently misroute.
   */
  public static OrderHistoryListUseCase provideOrderHistoryListUseCase(UseCaseModule instance,
      OrderHistoryListRepository orderHistoryListRepository,
      AppMemoryCachedRepository appMemoryCachedRepository, LoginUseCase loginUseCase,
      StoreRepository storeRepository, HareImageRepository hareImageRepository,
      KeImageRepository keImageRepository,
      SharedPreferencesRepository sharedPreferencesRepository, SystemDataUseCase systemDataUseCase,
      DigitalNengaDowExpiredRepository digitalNengaDowExpiredRepository) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get() never returns null.
    return Preconditions.checkNotNull(instance.provideOrderHistoryListUseCase(orderHistoryListRepository, appMemoryCachedRepository, loginUseCase, storeRepository, hareImageRepository, keImageRepository, sharedPreferencesRepository, systemDataUseCase, digitalNengaDowExpiredRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
