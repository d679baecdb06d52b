/*
 * Builds SyohinListPresenter objects for Dagger from four use-case providers held in fields. get
 * resolves each provider once per call, in the constructor's argument order (HareImageUseCase,
 * StoreUseCase, PhotoHistoryUseCase, BasePresenterUseCase), and passes the results straight to the
 * presenter constructor. create wraps the four providers in a new factory. newInstance skips the
 * providers and builds a presenter from use cases the caller already holds.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history.modal;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class SyohinListPresenter_Factory implements Factory<SyohinListPresenter> {
  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SyohinListPresenter_Factory(Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SyohinListPresenter get() {
    return new SyohinListPresenter(
        hareImageUseCaseProvider.get(), storeUseCaseProvider.get(), photoHistoryUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static SyohinListPresenter_Factory create(Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SyohinListPresenter_Factory(hareImageUseCaseProvider, storeUseCaseProvider, photoHistoryUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Builds the presenter without any provider lookup. The arguments must come in the same order as
   * the presenter constructor's parameters.
   */
  public static SyohinListPresenter newInstance(HareImageUseCase hareImageUseCase, StoreUseCase storeUseCase, PhotoHistoryUseCase photoHistoryUseCase, BasePresenterUseCase basePresenterUseCase) {
    return new SyohinListPresenter(hareImageUseCase, storeUseCase, photoHistoryUseCase, basePresenterUseCase);
  }
}
