/*
 * Constructs ShopPrivilegeDetailPresenter objects for Dagger from two providers, one for
 * HareImageUseCase and one for BasePresenterUseCase. get resolves both on each call and builds a
 * new presenter. create wraps the providers in a factory, and newInstance takes use cases that are
 * already resolved.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;

public final class ShopPrivilegeDetailPresenter_Factory implements Factory<ShopPrivilegeDetailPresenter> {
  private final Provider<HareImageUseCase> hareUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public ShopPrivilegeDetailPresenter_Factory(Provider<HareImageUseCase> hareUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.hareUseCaseProvider = hareUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public ShopPrivilegeDetailPresenter get() {
    // HareImageUseCase is resolved before BasePresenterUseCase, matching the constructor's
    // parameter order. Each call yields a distinct presenter.
    return new ShopPrivilegeDetailPresenter(hareUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static ShopPrivilegeDetailPresenter_Factory create(Provider<HareImageUseCase> hareUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new ShopPrivilegeDetailPresenter_Factory(hareUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Bypasses the providers entirely, so the stored fields play no part in this path.
   */
  public static ShopPrivilegeDetailPresenter newInstance(HareImageUseCase hareUseCase, BasePresenterUseCase basePresenterUseCase) {
    return new ShopPrivilegeDetailPresenter(hareUseCase, basePresenterUseCase);
  }
}
