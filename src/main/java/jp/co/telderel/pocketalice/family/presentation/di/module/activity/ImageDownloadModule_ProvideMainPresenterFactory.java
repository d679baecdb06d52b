/*
 * Builds ImageDownloadContract.Presenter for Dagger from ImageDownloadModule plus six Providers:
 * the view and five use cases. The constructor or create only stores them. get() resolves each
 * Provider and hands the values to the static provideMainPresenter, which calls the module and
 * rejects null. Callers holding the instances already can use that static method directly.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract;

public final class ImageDownloadModule_ProvideMainPresenterFactory implements Factory<ImageDownloadContract.Presenter> {
  private final ImageDownloadModule module;

  /**
   * Its type matches what ImageDownloadModule_ProvideMainActivityFactory produces, so that factory
   * can fill this slot.
   */
  private final Provider<ImageDownloadContract.View> imageDownloadViewProvider;

  private final Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * Supplies the BasePresenterUseCase, which reaches the module as its last argument.
   */
  private final Provider<BasePresenterUseCase> baseUseCaseProvider;

  /**
   * Stores the Providers without calling or checking them; none is resolved until get().
   */
  public ImageDownloadModule_ProvideMainPresenterFactory(ImageDownloadModule module,
      Provider<ImageDownloadContract.View> imageDownloadViewProvider,
      Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> baseUseCaseProvider) {
    this.module = module;
    this.imageDownloadViewProvider = imageDownloadViewProvider;
    this.imageDownloadUseCaseProvider = imageDownloadUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.orderHistoryListUseCaseProvider = orderHistoryListUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.baseUseCaseProvider = baseUseCaseProvider;
  }

  @Override
  public ImageDownloadContract.Presenter get() {
    // Arguments are evaluated left to right, so Providers are queried view first, base use case
    // last; a throw from one skips the rest and the module call. Each call fetches fresh values,
    // and whether they are shared depends on the Providers.
    return provideMainPresenter(module, imageDownloadViewProvider.get(), imageDownloadUseCaseProvider.get(), hareImageUseCaseProvider.get(), orderHistoryListUseCaseProvider.get(), loginUseCaseProvider.get(), baseUseCaseProvider.get());
  }

  public static ImageDownloadModule_ProvideMainPresenterFactory create(ImageDownloadModule module,
      Provider<ImageDownloadContract.View> imageDownloadViewProvider,
      Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> baseUseCaseProvider) {
    return new ImageDownloadModule_ProvideMainPresenterFactory(module, imageDownloadViewProvider, imageDownloadUseCaseProvider, hareImageUseCaseProvider, orderHistoryListUseCaseProvider, loginUseCaseProvider, baseUseCaseProvider);
  }

  /**
   * Parameter order here must match the module's provideMainPresenter, since the values are passed
   * through positionally.
   */
  public static ImageDownloadContract.Presenter provideMainPresenter(ImageDownloadModule instance,
      ImageDownloadContract.View view, ImageDownloadUseCase iduc, HareImageUseCase hiuc,
      OrderHistoryListUseCase ohluc, LoginUseCase luc, BasePresenterUseCase bpuc) {
    // A null presenter from the module throws a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.provideMainPresenter(view, iduc, hiuc, ohluc, luc, bpuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
