/*
 * Builds the DigitalNengaImageDownloadContract.Presenter by delegating to the module's
 * provideMainPresenter. The factory holds the module plus four providers, for the view,
 * ImageDownloadUseCase, DigitalNengaImageDownloadUseCase and BasePresenterUseCase. get resolves
 * the providers and passes their values to the static helper, which calls the module and checks
 * that the result is not null. create and the constructor only store the inputs.
 */
package jp.co.telderel.pocketalice.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadContract;

public final class DigitalNengaImageDownloadModule_ProvideMainPresenterFactory implements Factory<DigitalNengaImageDownloadContract.Presenter> {
  /**
   * The module instance is kept so that each get call invokes its instance method
   * provideMainPresenter.
   */
  private final DigitalNengaImageDownloadModule module;

  private final Provider<DigitalNengaImageDownloadContract.View> imageDownloadViewProvider;

  private final Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider;

  private final Provider<DigitalNengaImageDownloadUseCase> digitalNengaImageDownloadUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public DigitalNengaImageDownloadModule_ProvideMainPresenterFactory(
      DigitalNengaImageDownloadModule module,
      Provider<DigitalNengaImageDownloadContract.View> imageDownloadViewProvider,
      Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider,
      Provider<DigitalNengaImageDownloadUseCase> digitalNengaImageDownloadUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.imageDownloadViewProvider = imageDownloadViewProvider;
    this.imageDownloadUseCaseProvider = imageDownloadUseCaseProvider;
    this.digitalNengaImageDownloadUseCaseProvider = digitalNengaImageDownloadUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  /**
   * The providers are resolved left to right on each call, and then the module method runs. Any
   * provider failure stops the call before the module is asked.
   */
  @Override
  public DigitalNengaImageDownloadContract.Presenter get() {
    return provideMainPresenter(module, imageDownloadViewProvider.get(), imageDownloadUseCaseProvider.get(), digitalNengaImageDownloadUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static DigitalNengaImageDownloadModule_ProvideMainPresenterFactory create(
      DigitalNengaImageDownloadModule module,
      Provider<DigitalNengaImageDownloadContract.View> imageDownloadViewProvider,
      Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider,
      Provider<DigitalNengaImageDownloadUseCase> digitalNengaImageDownloadUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new DigitalNengaImageDownloadModule_ProvideMainPresenterFactory(module, imageDownloadViewProvider, imageDownloadUseCaseProvider, digitalNengaImageDownloadUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Usable without a factory when the caller already holds the module and all four dependencies.
   * The order view, iduc, dniduc, bpuc matches the parameters of the module method.
   */
  public static DigitalNengaImageDownloadContract.Presenter provideMainPresenter(
      DigitalNengaImageDownloadModule instance, DigitalNengaImageDownloadContract.View view,
      ImageDownloadUseCase iduc, DigitalNengaImageDownloadUseCase dniduc, BasePresenterUseCase bpuc) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message, so a null presenter never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideMainPresenter(view, iduc, dniduc, bpuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
