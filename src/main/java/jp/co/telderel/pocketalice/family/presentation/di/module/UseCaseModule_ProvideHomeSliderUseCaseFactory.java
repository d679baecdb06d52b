/*
 * Produces a HomeSliderUseCase by taking a NengaUseCase from its provider and passing it to
 * UseCaseModule.provideHomeSliderUseCase, throwing a NullPointerException if the module returns
 * null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase;

public final class UseCaseModule_ProvideHomeSliderUseCaseFactory implements Factory<HomeSliderUseCase> {
  private final UseCaseModule module;

  private final Provider<NengaUseCase> nengaUseCaseProvider;

  public UseCaseModule_ProvideHomeSliderUseCaseFactory(UseCaseModule module,
      Provider<NengaUseCase> nengaUseCaseProvider) {
    this.module = module;
    this.nengaUseCaseProvider = nengaUseCaseProvider;
  }

  @Override
  public HomeSliderUseCase get() {
    // The NengaUseCase provider is asked again on every get() call; this factory keeps no earlier
    // result.
    return provideHomeSliderUseCase(module, nengaUseCaseProvider.get());
  }

  public static UseCaseModule_ProvideHomeSliderUseCaseFactory create(UseCaseModule module,
      Provider<NengaUseCase> nengaUseCaseProvider) {
    return new UseCaseModule_ProvideHomeSliderUseCaseFactory(module, nengaUseCaseProvider);
  }

  /**
   * Works without a provider when a NengaUseCase is already available, with the same null check.
   */
  public static HomeSliderUseCase provideHomeSliderUseCase(UseCaseModule instance, NengaUseCase nuc) {
    return Preconditions.checkNotNull(instance.provideHomeSliderUseCase(nuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
