/*
 * Builds TrimmingPresenter objects from six providers: the view, the trimming, Hare and Ke image
 * use cases, the memory-cached repository and the base presenter use case. The constructor and
 * create only store the providers, and nothing is resolved until get runs. get asks every provider
 * once and passes the results by position to the presenter's constructor. newInstance does the
 * same with values already in hand, for callers that have no providers.
 */
package jp.co.telderel.pocketalice.family.presentation.trimming;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.TrimmingUseCase;

public final class TrimmingPresenter_Factory implements Factory<TrimmingPresenter> {
  private final Provider<TrimmingContract.View> trimmingViewProvider;
  private final Provider<TrimmingUseCase> trimmingUseCaseProvider;
  private final Provider<HareImageUseCase> hareUseCaseProvider;
  private final Provider<KeImageUseCase> keUseCaseProvider;
  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;
  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public TrimmingPresenter_Factory(
      Provider<TrimmingContract.View> trimmingViewProvider,
      Provider<TrimmingUseCase> trimmingUseCaseProvider,
      Provider<HareImageUseCase> hareUseCaseProvider,
      Provider<KeImageUseCase> keUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.trimmingViewProvider = trimmingViewProvider;
    this.trimmingUseCaseProvider = trimmingUseCaseProvider;
    this.hareUseCaseProvider = hareUseCaseProvider;
    this.keUseCaseProvider = keUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public TrimmingPresenter get() {
    // Every call builds a new presenter because get uses new instead of keeping one, so any
    // sharing depends on how the holder scopes this factory. Arguments follow the constructor's
    // parameter order: view, trimming, Hare, Ke, repository, then base presenter use case. If that
    // constructor is reordered, this call and the one in newInstance must be changed to match.
    return new TrimmingPresenter(
        trimmingViewProvider.get(),
        trimmingUseCaseProvider.get(),
        hareUseCaseProvider.get(),
        keUseCaseProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  /**
   * create only forwards to the constructor, so both give a factory that holds the same six
   * providers in the same order.
   */
  public static TrimmingPresenter_Factory create(
      Provider<TrimmingContract.View> trimmingViewProvider,
      Provider<TrimmingUseCase> trimmingUseCaseProvider,
      Provider<HareImageUseCase> hareUseCaseProvider,
      Provider<KeImageUseCase> keUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new TrimmingPresenter_Factory(
        trimmingViewProvider,
        trimmingUseCaseProvider,
        hareUseCaseProvider,
        keUseCaseProvider,
        appMemoryCachedRepositoryProvider,
        basePresenterUseCaseProvider);
  }

  public static TrimmingPresenter newInstance(
      TrimmingContract.View trimmingView,
      TrimmingUseCase trimmingUseCase,
      HareImageUseCase hareUseCase,
      KeImageUseCase keUseCase,
      AppMemoryCachedRepository appMemoryCachedRepository,
      BasePresenterUseCase basePresenterUseCase) {
    // newInstance resolves no providers and checks nothing, so each argument, null included,
    // reaches the presenter constructor unchanged.
    return new TrimmingPresenter(
        trimmingView,
        trimmingUseCase,
        hareUseCase,
        keUseCase,
        appMemoryCachedRepository,
        basePresenterUseCase);
  }
}
