/*
 * Produces ImageDownloadPresenter objects from a view and five use cases. The constructor and
 * create keep six provider references. get() resolves all six on every call and passes them by
 * position to the presenter constructor, while newInstance accepts the six objects already
 * resolved. All paths share one argument order, which must match the presenter constructor.
 */
package jp.co.telderel.pocketalice.family.presentation.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;

public final class ImageDownloadPresenter_Factory implements Factory<ImageDownloadPresenter> {
  private final Provider<ImageDownloadContract.View> imageDownloadViewProvider;

  private final Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  /**
   * Fills the fourth presenter argument, after the hare image use case and before the login use
   * case.
   */
  private final Provider<OrderHistoryListUseCase> orderHistoryUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Only stores the providers. A null provider is accepted here and fails with
   * NullPointerException only when get() reaches it.
   */
  public ImageDownloadPresenter_Factory(
      Provider<ImageDownloadContract.View> imageDownloadViewProvider,
      Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<OrderHistoryListUseCase> orderHistoryUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.imageDownloadViewProvider = imageDownloadViewProvider;
    this.imageDownloadUseCaseProvider = imageDownloadUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.orderHistoryUseCaseProvider = orderHistoryUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public ImageDownloadPresenter get() {
    // Arguments are evaluated left to right, so the view provider is asked first and the base
    // presenter provider last, and the presenter is built only if all six succeed. For example, if
    // the login provider throws, four providers have already been called and no presenter exists.
    return new ImageDownloadPresenter(
        imageDownloadViewProvider.get(), 
        imageDownloadUseCaseProvider.get(), 
        hareImageUseCaseProvider.get(), 
        orderHistoryUseCaseProvider.get(), 
        loginUseCaseProvider.get(), 
        basePresenterUseCaseProvider.get());
  }

  /**
   * Takes the same six providers in the same order as the constructor and returns a new factory
   * each time.
   */
  public static ImageDownloadPresenter_Factory create(
      Provider<ImageDownloadContract.View> imageDownloadViewProvider,
      Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<OrderHistoryListUseCase> orderHistoryUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new ImageDownloadPresenter_Factory(
        imageDownloadViewProvider, 
        imageDownloadUseCaseProvider, 
        hareImageUseCaseProvider, 
        orderHistoryUseCaseProvider, 
        loginUseCaseProvider, 
        basePresenterUseCaseProvider);
  }

  /** Proxies {@link ImageDownloadPresenter#ImageDownloadPresenter(ImageDownloadContract.View, ImageDownloadUseCase, HareImageUseCase, OrderHistoryListUseCase, LoginUseCase, BasePresenterUseCase)}. */
  public static ImageDownloadPresenter newInstance(
      ImageDownloadContract.View imageDownloadView, 
      ImageDownloadUseCase imageDownloadUseCase, 
      HareImageUseCase hareImageUseCase, 
      OrderHistoryListUseCase orderHistoryUseCase, 
      LoginUseCase loginUseCase, 
      BasePresenterUseCase basePresenterUseCase) {
    // No provider is involved. Changing the presenter constructor requires updating this call,
    // get() and the field set together.
    return new ImageDownloadPresenter(
        imageDownloadView, 
        imageDownloadUseCase, 
        hareImageUseCase, 
        orderHistoryUseCase, 
        loginUseCase, 
        basePresenterUseCase);
  }
}
