/*
 * Builds the trimming presenter from the held TrimmingModule and six dependencies: the trimming
 * view, TrimmingUseCase, HareImageUseCase, KeImageUseCase, an AppMemoryCachedRepository and a
 * BasePresenterUseCase. Each dependency is kept as a Provider and resolved only inside get().
 * get() passes the resolved values to the static provideTrimmingPresenter. That method calls the
 * module and turns a null presenter into a NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.TrimmingUseCase;
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingContract;

public final class TrimmingModule_ProvideTrimmingPresenterFactory implements Factory<TrimmingContract.Presenter> {
  private final TrimmingModule module;

  private final Provider<TrimmingContract.View> viewProvider;

  private final Provider<TrimmingUseCase> trimmingUseCaseProvider;

  private final Provider<HareImageUseCase> hareUseCaseProvider;

  private final Provider<KeImageUseCase> keImageUseCaseProvider;

  /**
   * The repository is the only dependency here that is neither the view nor a use case. It reaches
   * the presenter as the fifth argument to the module.
   */
  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Every provider has a distinct type, so two of them cannot be swapped silently between this
   * parameter list, create and the field assignments.
   */
  public TrimmingModule_ProvideTrimmingPresenterFactory(TrimmingModule module,
      Provider<TrimmingContract.View> viewProvider,
      Provider<TrimmingUseCase> trimmingUseCaseProvider,
      Provider<HareImageUseCase> hareUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.trimmingUseCaseProvider = trimmingUseCaseProvider;
    this.hareUseCaseProvider = hareUseCaseProvider;
    this.keImageUseCaseProvider = keImageUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public TrimmingContract.Presenter get() {
    // All six providers are queried on every call, in the order listed, before the module is
    // invoked. The factory keeps no presenter between calls.
    return provideTrimmingPresenter(module, viewProvider.get(), trimmingUseCaseProvider.get(), hareUseCaseProvider.get(), keImageUseCaseProvider.get(), appMemoryCachedRepositoryProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static TrimmingModule_ProvideTrimmingPresenterFactory create(TrimmingModule module,
      Provider<TrimmingContract.View> viewProvider,
      Provider<TrimmingUseCase> trimmingUseCaseProvider,
      Provider<HareImageUseCase> hareUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new TrimmingModule_ProvideTrimmingPresenterFactory(module, viewProvider, trimmingUseCaseProvider, hareUseCaseProvider, keImageUseCaseProvider, appMemoryCachedRepositoryProvider, basePresenterUseCaseProvider);
  }

  public static TrimmingContract.Presenter provideTrimmingPresenter(TrimmingModule instance,
      TrimmingContract.View view, TrimmingUseCase tuc, HareImageUseCase hiuc, KeImageUseCase kiuc, AppMemoryCachedRepository repository, BasePresenterUseCase bpuc) {
    // The module's provideTrimmingPresenter takes the same six values in the same order.
    // checkNotNull returns its presenter, or throws NullPointerException with this message if it
    // is null.
    return Preconditions.checkNotNull(instance.provideTrimmingPresenter(view, tuc, hiuc, kiuc, repository, bpuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
