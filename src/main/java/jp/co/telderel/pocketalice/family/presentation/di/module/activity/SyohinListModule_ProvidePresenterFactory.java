/*
 * Assembles a SyohinListContract presenter from the held SyohinListModule and four use cases:
 * HareImageUseCase, StoreUseCase, PhotoHistoryUseCase and BasePresenterUseCase. Each use case is
 * read from its Provider only when get() is called. No view is among the arguments; the module's
 * providePresenter receives the use cases alone. The static providePresenter makes the module call
 * and the null check, and get() only feeds it the current provider values.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListContract;

public final class SyohinListModule_ProvidePresenterFactory implements Factory<SyohinListContract.Presenter> {
  private final SyohinListModule module;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * The module and providers are stored as given, with nothing checked or resolved. A null
   * provider therefore surfaces only when get() dereferences it.
   */
  public SyohinListModule_ProvidePresenterFactory(SyohinListModule module,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SyohinListContract.Presenter get() {
    // Every call queries all four providers in argument order before the module runs. A failure in
    // any of them prevents the presenter from being built, and no result is kept between calls.
    return providePresenter(module, hareImageUseCaseProvider.get(), storeUseCaseProvider.get(), photoHistoryUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static SyohinListModule_ProvidePresenterFactory create(SyohinListModule module,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SyohinListModule_ProvidePresenterFactory(module, hareImageUseCaseProvider, storeUseCaseProvider, photoHistoryUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static SyohinListContract.Presenter providePresenter(SyohinListModule instance,
      HareImageUseCase hiuc, StoreUseCase suc, PhotoHistoryUseCase phuc, BasePresenterUseCase bpuc) {
    // A null return from the module becomes a NullPointerException with this message, so a null
    // presenter never reaches callers.
    return Preconditions.checkNotNull(instance.providePresenter(hiuc, suc, phuc, bpuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
