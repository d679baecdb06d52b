/*
 * Builds a DuplicateSelectionWallpaperContract.Presenter from five use cases, pulled from
 * providers when get runs, by passing them to DuplicateSelectionWallpaperFragmentModule's
 * provideDuplicateSelectionWallpaperPresenter. No view is passed in. The constructor, create, get
 * and the static method all keep one argument order: base presenter first, then wallpaper
 * download, hare image, login and shop privilege. A change to that order must be made in all four
 * places. Construction stores references only, and every get call asks all five providers again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.WallpaperDownloadUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperContract;

/**
 * Factory for {@link DuplicateSelectionWallpaperFragmentModule#provideDuplicateSelectionWallpaperPresenter(BasePresenterUseCase,
 * WallpaperDownloadUseCase, HareImageUseCase, LoginUseCase, ShopPrivilegeUseCase)}.
 */
public final class
    DuplicateSelectionWallpaperFragmentModule_ProvideDuplicateSelectionWallpaperPresenterFactory
        implements Factory<DuplicateSelectionWallpaperContract.Presenter> {
  /**
   * The module whose method builds the presenter; get passes this same instance every time.
   */
  private final DuplicateSelectionWallpaperFragmentModule module;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Provides the WallpaperDownloadUseCase that is handed to the module as its second argument.
   */
  private final Provider<WallpaperDownloadUseCase> wallpaperDownloadedUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider;

  public DuplicateSelectionWallpaperFragmentModule_ProvideDuplicateSelectionWallpaperPresenterFactory(
      DuplicateSelectionWallpaperFragmentModule module,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<WallpaperDownloadUseCase> wallpaperDownloadedUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider) {
    this.module = module;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.wallpaperDownloadedUseCaseProvider = wallpaperDownloadedUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.shopPrivilegeUseCaseProvider = shopPrivilegeUseCaseProvider;
  }

  @Override
  public DuplicateSelectionWallpaperContract.Presenter get() {
    // Providers are asked in argument order, base presenter first. If one throws, the later
    // providers and the module method are skipped.
    return provideDuplicateSelectionWallpaperPresenter(
        module,
        basePresenterUseCaseProvider.get(),
        wallpaperDownloadedUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        loginUseCaseProvider.get(),
        shopPrivilegeUseCaseProvider.get());
  }

  public static DuplicateSelectionWallpaperFragmentModule_ProvideDuplicateSelectionWallpaperPresenterFactory create(
      DuplicateSelectionWallpaperFragmentModule module,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<WallpaperDownloadUseCase> wallpaperDownloadedUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider) {
    return new DuplicateSelectionWallpaperFragmentModule_ProvideDuplicateSelectionWallpaperPresenterFactory(
        module,
        basePresenterUseCaseProvider,
        wallpaperDownloadedUseCaseProvider,
        hareImageUseCaseProvider,
        loginUseCaseProvider,
        shopPrivilegeUseCaseProvider);
  }

  /**
   * Public and static, so a caller holding all five use cases can build the presenter directly;
   * get is just this call fed from the providers.
   */
  public static DuplicateSelectionWallpaperContract.Presenter
      provideDuplicateSelectionWallpaperPresenter(
          DuplicateSelectionWallpaperFragmentModule instance,
          BasePresenterUseCase bpuc,
          WallpaperDownloadUseCase wduc,
          HareImageUseCase hiuc,
          LoginUseCase luc,
          ShopPrivilegeUseCase spuc) {
    // A null presenter from the module raises a NullPointerException with this message; the five
    // use cases are passed on without any null check here.
    return Preconditions.checkNotNull(
        instance.provideDuplicateSelectionWallpaperPresenter(bpuc, wduc, hiuc, luc, spuc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
