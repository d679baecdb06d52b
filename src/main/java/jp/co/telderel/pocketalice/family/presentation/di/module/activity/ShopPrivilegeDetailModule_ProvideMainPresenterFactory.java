package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.ShopPrivilegeDetailContract;

public final class ShopPrivilegeDetailModule_ProvideMainPresenterFactory implements Factory<ShopPrivilegeDetailContract.Presenter> {
  private final ShopPrivilegeDetailModule module;

  private final Provider<HareImageUseCase> hareUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public ShopPrivilegeDetailModule_ProvideMainPresenterFactory(ShopPrivilegeDetailModule module,
      Provider<HareImageUseCase> hareUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.hareUseCaseProvider = hareUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public ShopPrivilegeDetailContract.Presenter get() {
    // Both providers are asked on every call, in the order the module method lists its parameters.
    return provideMainPresenter(module, hareUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static ShopPrivilegeDetailModule_ProvideMainPresenterFactory create(
      ShopPrivilegeDetailModule module, Provider<HareImageUseCase> hareUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new ShopPrivilegeDetailModule_ProvideMainPresenterFactory(module, hareUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static ShopPrivilegeDetailContract.Presenter provideMainPresenter(
      ShopPrivilegeDetailModule instance, HareImageUseCase hareImageUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    // A null from the module raises an exception carrying this message rather than reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideMainPresenter(hareImageUseCase, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
