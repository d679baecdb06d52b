/*
 * Builds the StorePurchaseConfirmImagePreviewContract.Presenter by passing three use cases to
 * StorePurchaseConfirmImagePreviewModule.provideMainPresenter. The module and the providers are
 * fixed at construction. Each get() resolves the providers afresh and delegates to the module.
 * Unlike the presenter factories elsewhere in this package, this one passes no view to the module
 * method.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewContract;

public final class StorePurchaseConfirmImagePreviewModule_ProvideMainPresenterFactory implements Factory<StorePurchaseConfirmImagePreviewContract.Presenter> {
  private final StorePurchaseConfirmImagePreviewModule module;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  private final Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider;

  /**
   * Stores the arguments as given without checking them; a null provider fails later, when get()
   * runs.
   */
  public StorePurchaseConfirmImagePreviewModule_ProvideMainPresenterFactory(StorePurchaseConfirmImagePreviewModule module, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<ImageMergeUseCase> imageMergeUseCaseProvider, Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider) {
    this.module = module;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
    this.storePurchaseConfirmUseCaseProvider = storePurchaseConfirmUseCaseProvider;
  }

  @Override
  public StorePurchaseConfirmImagePreviewContract.Presenter get() {
    // The providers are resolved in the order base presenter, image merge, purchase confirm; a
    // failure in one stops both the rest and the module call.
    return provideMainPresenter(module, basePresenterUseCaseProvider.get(), imageMergeUseCaseProvider.get(), storePurchaseConfirmUseCaseProvider.get());
  }

  public static StorePurchaseConfirmImagePreviewModule_ProvideMainPresenterFactory create(StorePurchaseConfirmImagePreviewModule module, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<ImageMergeUseCase> imageMergeUseCaseProvider, Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider) {
    return new StorePurchaseConfirmImagePreviewModule_ProvideMainPresenterFactory(module, basePresenterUseCaseProvider, imageMergeUseCaseProvider, storePurchaseConfirmUseCaseProvider);
  }

  /**
   * Lets callers with ready instances skip the providers; the null check still applies to the
   * module's result.
   */
  public static StorePurchaseConfirmImagePreviewContract.Presenter provideMainPresenter(StorePurchaseConfirmImagePreviewModule instance, BasePresenterUseCase bpuc, ImageMergeUseCase imuc, StorePurchaseConfirmUseCase spcuc) {
    return Preconditions.checkNotNull(instance.provideMainPresenter(bpuc, imuc, spcuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
