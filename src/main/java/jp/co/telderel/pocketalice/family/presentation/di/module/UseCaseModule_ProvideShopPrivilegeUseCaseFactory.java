/*
 * Lets Dagger ask the stored UseCaseModule for a ShopPrivilegeUseCase on demand. The constructor
 * and create merely keep the five providers. get() resolves them and calls the static
 * provideShopPrivilegeUseCase, which forwards to the module and turns a null result into a
 * NullPointerException with a fixed message. The factory keeps no instance of its own, so every
 * get() goes back to the module.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.kenri.KenriRepository;
import jp.co.telderel.pocketalice.family.data.order_history.OrderHistoryListRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase;

/**
 * Supplies ShopPrivilegeUseCase from the hare image repository, the order history list repository,
 * the hare image use case, the login use case and the kenri repository.
 */
public final class UseCaseModule_ProvideShopPrivilegeUseCaseFactory
    implements Factory<ShopPrivilegeUseCase> {
  /**
   * This is the shared receiver for every call from this factory. It is not checked for null at
   * construction.
   */
  private final UseCaseModule module;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<OrderHistoryListRepository> orderHistoryListRepositoryProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<KenriRepository> kenriRepositoryProvider;

  public UseCaseModule_ProvideShopPrivilegeUseCaseFactory(
      UseCaseModule module,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<OrderHistoryListRepository> orderHistoryListRepositoryProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<KenriRepository> kenriRepositoryProvider) {
    this.module = module;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.orderHistoryListRepositoryProvider = orderHistoryListRepositoryProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.kenriRepositoryProvider = kenriRepositoryProvider;
  }

  @Override
  public ShopPrivilegeUseCase get() {
    // Every get() asks all five providers in the listed order. HareImageRepository is requested
    // directly here, and HareImageUseCase is requested separately. They share instances only as
    // far as their bindings are scoped.
    return provideShopPrivilegeUseCase(
        module,
        hareImageRepositoryProvider.get(),
        orderHistoryListRepositoryProvider.get(),
        hareImageUseCaseProvider.get(),
        loginUseCaseProvider.get(),
        kenriRepositoryProvider.get());
  }

  /**
   * The five provider types all differ, so a mix-up in argument order is a compile error rather
   * than a wrong wiring.
   */
  public static UseCaseModule_ProvideShopPrivilegeUseCaseFactory create(
      UseCaseModule module,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<OrderHistoryListRepository> orderHistoryListRepositoryProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<KenriRepository> kenriRepositoryProvider) {
    return new UseCaseModule_ProvideShopPrivilegeUseCaseFactory(
        module,
        hareImageRepositoryProvider,
        orderHistoryListRepositoryProvider,
        hareImageUseCaseProvider,
        loginUseCaseProvider,
        kenriRepositoryProvider);
  }

  public static ShopPrivilegeUseCase provideShopPrivilegeUseCase(
      UseCaseModule instance,
      HareImageRepository hir,
      OrderHistoryListRepository orr,
      HareImageUseCase hiuc,
      LoginUseCase luc,
      KenriRepository kr) {
    return Preconditions.checkNotNull(
        instance.provideShopPrivilegeUseCase(hir, orr, hiuc, luc, kr),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
