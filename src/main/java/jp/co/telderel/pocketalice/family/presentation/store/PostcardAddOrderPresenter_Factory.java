/*
 * Builds PostcardAddOrderPresenter instances for Dagger from seven Providers: one for the view and
 * six for use cases. The constructor only stores the Providers, and nothing is resolved until
 * get() runs. get() then pulls one value from each Provider and passes them to the presenter
 * constructor. The static create method wraps the same Providers in a new factory, and newInstance
 * skips the Providers entirely when the caller already holds the seven dependencies.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class PostcardAddOrderPresenter_Factory implements Factory<PostcardAddOrderPresenter> {
  /**
   * The view comes through a Provider like the use cases, so the presenter receives whatever view
   * the graph supplies at the moment get() is called.
   */
  private final Provider<PostcardAddOrderContract.View> postcardAddOrderViewProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public PostcardAddOrderPresenter_Factory(
      Provider<PostcardAddOrderContract.View> postcardAddOrderViewProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.postcardAddOrderViewProvider = postcardAddOrderViewProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.orderHistoryListUseCaseProvider = orderHistoryListUseCaseProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public PostcardAddOrderPresenter get() {
    // Each call builds a new presenter. The Providers are read left to right in
    // constructor-parameter order, so if one of them throws, the later ones are not queried and no
    // presenter is returned. Whether use cases are shared between presenters depends on each
    // Provider's own scoping, not on this factory.
    return new PostcardAddOrderPresenter(
        postcardAddOrderViewProvider.get(),
        loginUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        orderHistoryListUseCaseProvider.get(),
        photoHistoryUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  public static PostcardAddOrderPresenter_Factory create(
      Provider<PostcardAddOrderContract.View> postcardAddOrderViewProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new PostcardAddOrderPresenter_Factory(
        postcardAddOrderViewProvider,
        loginUseCaseProvider,
        storeUseCaseProvider,
        orderHistoryListUseCaseProvider,
        photoHistoryUseCaseProvider,
        hareImageUseCaseProvider,
        basePresenterUseCaseProvider);
  }

  /**
   * Makes the same constructor call as get(), but with values instead of Providers, so no Provider
   * lookup or scoping applies. The argument order must match the presenter constructor, which
   * takes the view first and BasePresenterUseCase last.
   */
  public static PostcardAddOrderPresenter newInstance(
      PostcardAddOrderContract.View postcardAddOrderView,
      LoginUseCase loginUseCase,
      StoreUseCase storeUseCase,
      OrderHistoryListUseCase orderHistoryListUseCase,
      PhotoHistoryUseCase photoHistoryUseCase,
      HareImageUseCase hareImageUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    return new PostcardAddOrderPresenter(
        postcardAddOrderView,
        loginUseCase,
        storeUseCase,
        orderHistoryListUseCase,
        photoHistoryUseCase,
        hareImageUseCase,
        basePresenterUseCase);
  }
}
