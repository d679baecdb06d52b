/*
 * Builds the postcard add-order presenter for Dagger from PostcardAddOrderModule and seven
 * providers: the view, plus the login, store, order-history, photo-history, image and base
 * presenter use cases. Construction only stores the module and providers, and nothing is resolved
 * until get. Each get call asks every provider for a value in field order and passes the values,
 * with the module, to providePostcardAddOrderPresenter. That method invokes the module's method
 * and fails on a null return. create and the static provide method give the same results without
 * calling the constructor directly.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.PostcardAddOrderContract;

public final class PostcardAddOrderModule_ProvidePostcardAddOrderPresenterFactory implements Factory<PostcardAddOrderContract.Presenter> {
  private final PostcardAddOrderModule module;

  /**
   * Supplies the view the presenter will drive. It is read once per get call, alongside the use
   * case providers.
   */
  private final Provider<PostcardAddOrderContract.View> postcardAddOrderViewProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public PostcardAddOrderModule_ProvidePostcardAddOrderPresenterFactory(PostcardAddOrderModule module,
      Provider<PostcardAddOrderContract.View> postcardAddOrderViewProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    this.module = module;
    this.postcardAddOrderViewProvider = postcardAddOrderViewProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.orderHistoryListUseCaseProvider = orderHistoryListUseCaseProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public PostcardAddOrderContract.Presenter get() {  
    // The argument order here is the parameter order of the static method: view, login, store,
    // order history, photo history, image, base. Every parameter has a distinct type, so swapping
    // two providers would fail to compile.
    return providePostcardAddOrderPresenter(module, postcardAddOrderViewProvider.get(), loginUseCaseProvider.get(), storeUseCaseProvider.get(), orderHistoryListUseCaseProvider.get(), photoHistoryUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the same eight arguments in a new factory; it adds no checks of
   * its own.
   */
  public static PostcardAddOrderModule_ProvidePostcardAddOrderPresenterFactory create(PostcardAddOrderModule module, Provider<PostcardAddOrderContract.View> postcardAddOrderViewProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider, Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    return new PostcardAddOrderModule_ProvidePostcardAddOrderPresenterFactory(module, postcardAddOrderViewProvider, loginUseCaseProvider, storeUseCaseProvider, orderHistoryListUseCaseProvider, photoHistoryUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static PostcardAddOrderContract.Presenter providePostcardAddOrderPresenter(PostcardAddOrderModule instance, PostcardAddOrderContract.View aov, LoginUseCase luc, StoreUseCase suc, OrderHistoryListUseCase ohluc, PhotoHistoryUseCase phuc, HareImageUseCase huc, BasePresenterUseCase uc) {  
    // If the module returns null, the call throws NullPointerException with this message, so the
    // presenter that reaches the caller is non-null.
    return Preconditions.checkNotNull(
        instance.providePostcardAddOrderPresenter(aov, luc, suc, ohluc, phuc, huc, uc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
