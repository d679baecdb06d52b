/*
 * Supplies the Hare image presenter. get() resolves the view, the Hare image use case and the base
 * presenter use case. It hands them, with the stored HareImageFragmentModule, to the static
 * provideHareImagePresenter, which calls the module and rejects null. No presenter is cached, so
 * each get() call asks the module anew.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageContract;

public final class HareImageFragmentModule_ProvideHareImagePresenterFactory
  implements Factory<HareImageContract.Presenter> {
  private final HareImageFragmentModule module;

  private final Provider<HareImageContract.View> hareImageViewProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Stores the module and the three providers without calling or checking any of them.
   */
  public HareImageFragmentModule_ProvideHareImagePresenterFactory(
      HareImageFragmentModule module,
      Provider<HareImageContract.View> hareImageViewProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.hareImageViewProvider = hareImageViewProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override 
  public HareImageContract.Presenter get() {
    // Resolves the providers left to right, view first. The values go to the module in that same
    // order.
    return provideHareImagePresenter(module, hareImageViewProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static HareImageFragmentModule_ProvideHareImagePresenterFactory create(
      HareImageFragmentModule module,
      Provider<HareImageContract.View> hareImageViewProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new HareImageFragmentModule_ProvideHareImagePresenterFactory(module, hareImageViewProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Callers holding the three values can use this directly. checkNotNull throws a
   * NullPointerException with the quoted message if the module returns null.
   */
  public static HareImageContract.Presenter provideHareImagePresenter(HareImageFragmentModule instance, HareImageContract.View view, HareImageUseCase hiuc, BasePresenterUseCase bpuc) {
    return Preconditions.checkNotNull(instance.provideHareImagePresenter(view,hiuc,bpuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
