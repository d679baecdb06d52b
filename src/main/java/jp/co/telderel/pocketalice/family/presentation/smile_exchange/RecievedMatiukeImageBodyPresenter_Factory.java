/*
 * Produces RecievedMatiukeImageBodyPresenter objects for Dagger from five providers: the
 * contract's View plus the HareImageUseCase, ShopPrivilegeUseCase, LoginUseCase and
 * BasePresenterUseCase. get resolves all five and passes them to the presenter constructor in that
 * order. create stores the providers in a new factory. newInstance builds a presenter directly
 * from values the caller has already resolved.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase;

public final class RecievedMatiukeImageBodyPresenter_Factory implements Factory<RecievedMatiukeImageBodyPresenter> {
  /**
   * The view arrives through a provider, just like the use cases, so whatever supplies this
   * factory must offer a View as well.
   */
  private final Provider<RecievedMatiukeImageBodyContract.View> recievedMatiukeImageBodyViewProvider;

  private final Provider<HareImageUseCase> hareUseCaseProvider;

  private final Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public RecievedMatiukeImageBodyPresenter_Factory(Provider<RecievedMatiukeImageBodyContract.View> recievedMatiukeImageBodyViewProvider, Provider<HareImageUseCase> hareUseCaseProvider, Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.recievedMatiukeImageBodyViewProvider = recievedMatiukeImageBodyViewProvider;
    this.hareUseCaseProvider = hareUseCaseProvider;
    this.shopPrivilegeUseCaseProvider = shopPrivilegeUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public RecievedMatiukeImageBodyPresenter get() {
    // Returns a new presenter on each call. The view and use-case providers are each queried once,
    // in constructor order, and their scoping decides whether instances are reused.
    return new RecievedMatiukeImageBodyPresenter(
        recievedMatiukeImageBodyViewProvider.get(), hareUseCaseProvider.get(), shopPrivilegeUseCaseProvider.get(), loginUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static RecievedMatiukeImageBodyPresenter_Factory create(Provider<RecievedMatiukeImageBodyContract.View> recievedMatiukeImageBodyViewProvider, Provider<HareImageUseCase> hareUseCaseProvider, Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new RecievedMatiukeImageBodyPresenter_Factory(recievedMatiukeImageBodyViewProvider, hareUseCaseProvider, shopPrivilegeUseCaseProvider, loginUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * The arguments follow the constructor's order: View, HareImageUseCase, ShopPrivilegeUseCase,
   * LoginUseCase, BasePresenterUseCase.
   */
  public static RecievedMatiukeImageBodyPresenter newInstance(RecievedMatiukeImageBodyContract.View recievedMatiukeImageBodyView, HareImageUseCase hareUseCase, ShopPrivilegeUseCase shopPrivilegeUseCase, LoginUseCase loginUseCase, BasePresenterUseCase basePresenterUseCase) {
    return new RecievedMatiukeImageBodyPresenter(recievedMatiukeImageBodyView, hareUseCase, shopPrivilegeUseCase, loginUseCase, basePresenterUseCase);
  }
}
