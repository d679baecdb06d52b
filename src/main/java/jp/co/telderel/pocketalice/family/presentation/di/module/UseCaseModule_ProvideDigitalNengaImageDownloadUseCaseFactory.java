/*
 * Provides a DigitalNengaImageDownloadUseCase that UseCaseModule builds from a single
 * ImageMergeUseCase. The factory stores the module and one provider. get resolves the provider and
 * calls the static provideDigitalNengaImageDownloadUseCase, which delegates to the module and
 * throws if it returns null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;

public final class UseCaseModule_ProvideDigitalNengaImageDownloadUseCaseFactory implements Factory<DigitalNengaImageDownloadUseCase> {
  private final UseCaseModule module;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  public UseCaseModule_ProvideDigitalNengaImageDownloadUseCaseFactory(
      UseCaseModule module, Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
    this.module = module;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
  }

  @Override
  public DigitalNengaImageDownloadUseCase get() {
    // The ImageMergeUseCase is looked up on each call, so it is not resolved at all until the
    // first get.
    return provideDigitalNengaImageDownloadUseCase(module, imageMergeUseCaseProvider.get());
  }

  public static UseCaseModule_ProvideDigitalNengaImageDownloadUseCaseFactory create(UseCaseModule module, Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
    return new UseCaseModule_ProvideDigitalNengaImageDownloadUseCaseFactory(module, imageMergeUseCaseProvider);
  }

  public static DigitalNengaImageDownloadUseCase provideDigitalNengaImageDownloadUseCase(UseCaseModule instance, ImageMergeUseCase imuc) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideDigitalNengaImageDownloadUseCase(imuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
