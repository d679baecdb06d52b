/*
 * Builds an AtenaPageContract.Presenter from a NamePrintUseCase and a BasePresenterUseCase, both
 * pulled from providers when get runs, by handing them to AtenaPageFragmentModule's
 * provideAtenaPagePresenter. No view is passed into the module method. Construction only stores
 * the module and providers, so nothing is built until get.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase;
import jp.co.telderel.pocketalice.family.presentation.store_print.AtenaPageContract;

public final class AtenaPageFragmentModule_ProvideAtenaPagePresenterFactory
    implements Factory<AtenaPageContract.Presenter> {
  private final AtenaPageFragmentModule module;

  private final Provider<NamePrintUseCase> namePrintUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public AtenaPageFragmentModule_ProvideAtenaPagePresenterFactory(
      AtenaPageFragmentModule module,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.namePrintUseCaseProvider = namePrintUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public AtenaPageContract.Presenter get() {
    // The name-print provider is asked before the base presenter provider, and each get call asks
    // both again.
    return provideAtenaPagePresenter(
        module, namePrintUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static AtenaPageFragmentModule_ProvideAtenaPagePresenterFactory create(
      AtenaPageFragmentModule module,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new AtenaPageFragmentModule_ProvideAtenaPagePresenterFactory(
        module, namePrintUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static AtenaPageContract.Presenter provideAtenaPagePresenter(
      AtenaPageFragmentModule instance, NamePrintUseCase npuc, BasePresenterUseCase bpuc) {
    // A null result from the module becomes a NullPointerException with this message; the two use
    // cases are not checked here.
    return Preconditions.checkNotNull(
        instance.provideAtenaPagePresenter(npuc, bpuc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
