/*
 * Supplies OrderHistoryListUseCaseImpl instances to Dagger by keeping nine providers, a mix of
 * repositories and other use cases, and resolving them only when get() runs. get() queries the
 * providers in field order and hands the values positionally to newInstance, which calls the
 * OrderHistoryListUseCaseImpl constructor. create offers the same construction as the public
 * constructor. Because nothing is stored besides the providers, each get() returns a new instance.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.nenga_date.DigitalNengaDowExpiredRepository;
import jp.co.telderel.pocketalice.family.data.order_history.OrderHistoryListRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;

/**
 * Implements Dagger's Factory, a Provider subtype, so this object can stand wherever a
 * Provider<OrderHistoryListUseCaseImpl> is required.
 */
public final class OrderHistoryListUseCaseImpl_Factory implements Factory<OrderHistoryListUseCaseImpl> {
  private final Provider<OrderHistoryListRepository> orderHistoryListRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * Depends on LoginUseCase through a provider rather than an instance, so the login use case is
   * obtained only when get() is called, not when this factory is built.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<KeImageRepository> keImageRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  /**
   * Last in every parameter list of this class; adding a dependency means keeping the field,
   * constructor, create, get and newInstance orders aligned.
   */
  private final Provider<DigitalNengaDowExpiredRepository> digitalNengaDowExpiredRepositoryProvider;

  /**
   * Stores the nine providers without null checks; a null one fails with a NullPointerException
   * only when get() reaches it.
   */
  public OrderHistoryListUseCaseImpl_Factory(
      Provider<OrderHistoryListRepository> orderHistoryListRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<KeImageRepository> keImageRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<DigitalNengaDowExpiredRepository> digitalNengaDowExpiredRepositoryProvider) {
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
  public OrderHistoryListUseCaseImpl get() {
    // Providers are asked left to right, from orderHistoryListRepositoryProvider to
    // digitalNengaDowExpiredRepositoryProvider. If one throws, the remaining ones are never asked
    // and no instance is created.
    return newInstance(orderHistoryListRepositoryProvider.get(), appMemoryCachedRepositoryProvider.get(), loginUseCaseProvider.get(), storeRepositoryProvider.get(), hareImageRepositoryProvider.get(), keImageRepositoryProvider.get(), sharedPreferencesRepositoryProvider.get(), systemDataUseCaseProvider.get(), digitalNengaDowExpiredRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the nine providers in the same order.
   */
  public static OrderHistoryListUseCaseImpl_Factory create(
      Provider<OrderHistoryListRepository> orderHistoryListRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<KeImageRepository> keImageRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<DigitalNengaDowExpiredRepository> digitalNengaDowExpiredRepositoryProvider) {
    return new OrderHistoryListUseCaseImpl_Factory(orderHistoryListRepositoryProvider, appMemoryCachedRepositoryProvider, loginUseCaseProvider, storeRepositoryProvider, hareImageRepositoryProvider, keImageRepositoryProvider, sharedPreferencesRepositoryProvider, systemDataUseCaseProvider, digitalNengaDowExpiredRepositoryProvider);
  }

  /**
   * Lets callers that already hold all nine dependencies build an instance directly, bypassing the
   * providers.
   */
  public static OrderHistoryListUseCaseImpl newInstance(
      OrderHistoryListRepository orderHistoryListRepository,
      AppMemoryCachedRepository appMemoryCachedRepository, LoginUseCase luc,
      StoreRepository storeRepository, HareImageRepository hareImageRepository,
      KeImageRepository keImageRepository,
      SharedPreferencesRepository sharedPreferencesRepository, SystemDataUseCase sduc,
      DigitalNengaDowExpiredRepository digitalNengaDowExpiredRepository) {
    // Arguments go positionally, so their order must match OrderHistoryListUseCaseImpl's
    // constructor parameters, including the use case arguments placed between the repositories.
    return new OrderHistoryListUseCaseImpl(orderHistoryListRepository, appMemoryCachedRepository, luc, storeRepository, hareImageRepository, keImageRepository, sharedPreferencesRepository, sduc, digitalNengaDowExpiredRepository);
  }
}
