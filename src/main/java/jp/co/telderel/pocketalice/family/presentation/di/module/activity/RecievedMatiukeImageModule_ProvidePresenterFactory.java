/*
 * Supplies the RecievedMatiukeImageBodyContract presenter for Dagger from
 * RecievedMatiukeImageModule and five providers: the view, plus the image, shop-privilege, login
 * and base presenter use cases. Construction only stores them. get resolves all five on every call
 * and passes the values, with the module, to the static providePresenter, which calls the module's
 * method and rejects a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyContract;

public final class RecievedMatiukeImageModule_ProvidePresenterFactory implements Factory<RecievedMatiukeImageBodyContract.Presenter> {
  private final RecievedMatiukeImageModule module;

  /**
   * Despite its name, this provider supplies the View of the contract, not the contract itself;
   * its value becomes the first argument of the module call.
   */
  private final Provider<RecievedMatiukeImageBodyContract.View> recievedMatiukeImageBodyContractProvider;

  private final Provider<HareImageUseCase> hareUseCaseProvider;

  private final Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public RecievedMatiukeImageModule_ProvidePresenterFactory(RecievedMatiukeImageModule module,
      Provider<RecievedMatiukeImageBodyContract.View> recievedMatiukeImageBodyContractProvider,
      Provider<HareImageUseCase> hareUseCaseProvider,
      Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    this.module = module;
    this.recievedMatiukeImageBodyContractProvider = recievedMatiukeImageBodyContractProvider;
    this.hareUseCaseProvider = hareUseCaseProvider;
    this.shopPrivilegeUseCaseProvider = shopPrivilegeUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public RecievedMatiukeImageBodyContract.Presenter get() {  
    // Values are pulled in the order view, image, shop privilege, login, base, which is the
    // parameter order of providePresenter. Every type is distinct, so a swapped pair would not
    // compile.
    return providePresenter(module, recievedMatiukeImageBodyContractProvider.get(), hareUseCaseProvider.get(), shopPrivilegeUseCaseProvider.get(), loginUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  /**
   * Passes its six arguments straight to the constructor in the same order.
   */
  public static RecievedMatiukeImageModule_ProvidePresenterFactory create(RecievedMatiukeImageModule module, Provider<RecievedMatiukeImageBodyContract.View> recievedMatiukeImageBodyContractProvider, Provider<HareImageUseCase> hareUseCaseProvider, Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    return new RecievedMatiukeImageModule_ProvidePresenterFactory(module, recievedMatiukeImageBodyContractProvider, hareUseCaseProvider, shopPrivilegeUseCaseProvider, loginUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static RecievedMatiukeImageBodyContract.Presenter providePresenter(RecievedMatiukeImageModule instance, RecievedMatiukeImageBodyContract.View view, HareImageUseCase huc, ShopPrivilegeUseCase puc, LoginUseCase luc, BasePresenterUseCase pbUc) {  
    // If the module returns null, this throws NullPointerException with the message, so callers
    // always get a presenter.
    return Preconditions.checkNotNull(
        instance.providePresenter(view, huc, puc, luc, pbUc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
