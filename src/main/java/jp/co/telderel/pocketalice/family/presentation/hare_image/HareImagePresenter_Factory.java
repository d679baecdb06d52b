/*
 * Builds HareImagePresenter objects from a view, a HareImageUseCase and a BasePresenterUseCase.
 * Provider references are held from construction onward. get() resolves all three on each call
 * before invoking the presenter constructor, and newInstance performs the same construction from
 * values the caller already has.
 */
package jp.co.telderel.pocketalice.family.presentation.hare_image;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;

public final class HareImagePresenter_Factory implements Factory<HareImagePresenter> {
  private final Provider<HareImageContract.View> hareImageViewProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Only stores the providers; none of them is read until get().
   */
  public HareImagePresenter_Factory(
      Provider<HareImageContract.View> hareImageViewProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.hareImageViewProvider = hareImageViewProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public HareImagePresenter get() {
    // Providers are asked in argument order: view, then hare image use case, then base use case.
    // If one throws, the ones after it are not asked and no presenter is constructed.
    return new HareImagePresenter(
        hareImageViewProvider.get(), 
        hareImageUseCaseProvider.get(), 
        basePresenterUseCaseProvider.get());
  }

  public static HareImagePresenter_Factory create(
      Provider<HareImageContract.View> hareImageViewProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    // Returns a new factory per call; nothing is cached or shared between factories built from the
    // same providers.
    return new HareImagePresenter_Factory(
        hareImageViewProvider, 
        hareImageUseCaseProvider, 
        basePresenterUseCaseProvider);
  }

  /** Proxies {@link HareImagePresenter#HareImagePresenter(HareImageContract.View, HareImageUseCase, BasePresenterUseCase)}. */
  public static HareImagePresenter newInstance(
      HareImageContract.View hareImageView, 
      HareImageUseCase hareImageUseCase, 
      BasePresenterUseCase basePresenterUseCase) {
    return new HareImagePresenter(
        hareImageView, 
        hareImageUseCase, 
        basePresenterUseCase);
  }
}
