/*
 * Creates ShopPrivilegeUseCaseImpl objects for Dagger from five dependency providers: three
 * repositories and two use cases. The graph builds the factory through create() or the public
 * constructor, then calls get() whenever it needs an instance. newInstance() serves callers that
 * already hold the five objects. The factory keeps no state beyond its five final provider
 * references.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.kenri.KenriRepository;
import jp.co.telderel.pocketalice.family.data.order_history.OrderHistoryListRepository;

public final class ShopPrivilegeUseCaseImpl_Factory implements Factory<ShopPrivilegeUseCaseImpl> {
  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<OrderHistoryListRepository> orderHistoryListRepositoryProvider;

  /**
   * Two of the five providers, for HareImageUseCase and LoginUseCase, supply other use cases
   * rather than repositories. If those providers build on demand, one get() here also builds those
   * use cases and their own dependencies.
   */
  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<KenriRepository> kenriRepositoryProvider;

  public ShopPrivilegeUseCaseImpl_Factory(
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<OrderHistoryListRepository> orderHistoryListRepositoryProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<KenriRepository> kenriRepositoryProvider) {
    // The constructor only stores the providers and fetches nothing until get(). A factory can
    // therefore be built before its dependencies are ready to be created.
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.orderHistoryListRepositoryProvider = orderHistoryListRepositoryProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.kenriRepositoryProvider = kenriRepositoryProvider;
  }

  /**
   * Builds a new instance per call, asking the five providers in argument order.
   */
  @Override
  public ShopPrivilegeUseCaseImpl get() {
    return new ShopPrivilegeUseCaseImpl(
        hareImageRepositoryProvider.get(),
        orderHistoryListRepositoryProvider.get(),
        hareImageUseCaseProvider.get(),
        loginUseCaseProvider.get(),
        kenriRepositoryProvider.get());
  }

  /**
   * create() has the same five parameters in the same order as the constructor. It returns a new
   * factory on each call and caches nothing.
   */
  public static ShopPrivilegeUseCaseImpl_Factory create(
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<OrderHistoryListRepository> orderHistoryListRepositoryProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<KenriRepository> kenriRepositoryProvider) {
    return new ShopPrivilegeUseCaseImpl_Factory(
        hareImageRepositoryProvider,
        orderHistoryListRepositoryProvider,
        hareImageUseCaseProvider,
        loginUseCaseProvider,
        kenriRepositoryProvider);
  }

  /**
   * Proxies {@link ShopPrivilegeUseCaseImpl#ShopPrivilegeUseCaseImpl(HareImageRepository,
   * OrderHistoryListRepository, HareImageUseCase, LoginUseCase, KenriRepository)}.
   */
  public static ShopPrivilegeUseCaseImpl newInstance(
      HareImageRepository hareImageRepository,
      OrderHistoryListRepository orderHistoryListRepository,
      HareImageUseCase hiuc,
      LoginUseCase luc,
      KenriRepository kenriRepository) {
    // hiuc, luc and kenriRepository are passed straight through in constructor position. No
    // provider is involved and no argument is checked.
    return new ShopPrivilegeUseCaseImpl(hareImageRepository, orderHistoryListRepository, hiuc, luc, kenriRepository);
  }
}
