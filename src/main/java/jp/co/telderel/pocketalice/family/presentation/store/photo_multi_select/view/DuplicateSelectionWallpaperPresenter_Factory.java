/*
 * Builds DuplicateSelectionWallpaperPresenter objects from six Providers: the contract's View and
 * five use case objects. The constructor and create keep the providers unresolved. get() asks each
 * provider for a value and passes the values to the presenter's constructor, while newInstance
 * does the same with values the caller already holds. Both paths use one fixed argument order that
 * must follow the presenter constructor's parameters.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.WallpaperDownloadUseCase;

public final class DuplicateSelectionWallpaperPresenter_Factory implements Factory<DuplicateSelectionWallpaperPresenter> {
  private final Provider<DuplicateSelectionWallpaperContract.View> viewProvider;

  /**
   * Holds the WallpaperDownloadUseCase provider. Its name differs from the type, but it is always
   * the second argument to the presenter's constructor below.
   */
  private final Provider<WallpaperDownloadUseCase> wallpaperDownloadedUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Only stores references and resolves nothing here, so the cost and any failure of building the
   * use cases move to the first get().
   */
  public DuplicateSelectionWallpaperPresenter_Factory(
      Provider<DuplicateSelectionWallpaperContract.View> viewProvider, 
      Provider<WallpaperDownloadUseCase> wallpaperDownloadedUseCaseProvider, 
      Provider<HareImageUseCase> hareImageUseCaseProvider, 
      Provider<LoginUseCase> loginUseCaseProvider, 
      Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider, 
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    this.viewProvider = viewProvider;
    this.wallpaperDownloadedUseCaseProvider = wallpaperDownloadedUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.shopPrivilegeUseCaseProvider = shopPrivilegeUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public DuplicateSelectionWallpaperPresenter get() {  
    // Every call creates a fresh presenter and requests each dependency once, in the order view,
    // WallpaperDownloadUseCase, HareImageUseCase, LoginUseCase, ShopPrivilegeUseCase,
    // BasePresenterUseCase. Whether those dependencies are shared between presenters depends on
    // the providers.
    return new DuplicateSelectionWallpaperPresenter(viewProvider.get(), wallpaperDownloadedUseCaseProvider.get(), hareImageUseCaseProvider.get(), loginUseCaseProvider.get(), shopPrivilegeUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static DuplicateSelectionWallpaperPresenter_Factory create(
      Provider<DuplicateSelectionWallpaperContract.View> viewProvider, 
      Provider<WallpaperDownloadUseCase> wallpaperDownloadedUseCaseProvider, 
      Provider<HareImageUseCase> hareImageUseCaseProvider, 
      Provider<LoginUseCase> loginUseCaseProvider, 
      Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider, 
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    return new DuplicateSelectionWallpaperPresenter_Factory(viewProvider, wallpaperDownloadedUseCaseProvider, hareImageUseCaseProvider, loginUseCaseProvider, shopPrivilegeUseCaseProvider, basePresenterUseCaseProvider);
  }

  /** Proxies {@link DuplicateSelectionWallpaperPresenter#DuplicateSelectionWallpaperPresenter(DuplicateSelectionWallpaperContract.View,WallpaperDownloadUseCase,HareImageUseCase,LoginUseCase,ShopPrivilegeUseCase,BasePresenterUseCase)}. */
  public static DuplicateSelectionWallpaperPresenter newInstance(DuplicateSelectionWallpaperContract.View view, WallpaperDownloadUseCase wallpaperDownloadedUseCase, HareImageUseCase hareImageUseCase, LoginUseCase loginUseCase, ShopPrivilegeUseCase shopPrivilegeUseCase, BasePresenterUseCase basePresenterUseCase) {  
    // Takes dependencies that are already resolved, so a caller holding them can build a presenter
    // without any Provider. The argument order matches get().
    return new DuplicateSelectionWallpaperPresenter(view, wallpaperDownloadedUseCase, hareImageUseCase, loginUseCase, shopPrivilegeUseCase, basePresenterUseCase);
  }
}
