/*
 * Dagger module that treats the DuplicateSelectionWallpaperCautionModal as its contract View and
 * builds the matching presenter from four use cases plus the base one. Both bindings are
 * FragmentScope, so one child component keeps one presenter for one modal.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.WallpaperDownloadUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperCautionModal
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperContract
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperPresenter

/**
 * The modal instance given here is handed both to the presenter and to the View binding.
 */
@Module
class DuplicateSelectionWallpaperFragmentModule(private val fragment: DuplicateSelectionWallpaperCautionModal) {

    /**
     * The parameter order here does not match the constructor, which takes basePresenterUseCase
     * last and the fragment first. Changing constructor order needs care because several arguments
     * have different types but would be easy to swap when reading. wallpaperDownloadedUseCase is
     * the WallpaperDownloadUseCase binding.
     */
    @Provides
    @FragmentScope
    fun provideDuplicateSelectionWallpaperPresenter(
        basePresenterUseCase: BasePresenterUseCase,
        wallpaperDownloadedUseCase: WallpaperDownloadUseCase,
        hareImageUseCase: HareImageUseCase,
        loginUseCase: LoginUseCase,
        shopPrivilegeUseCase: ShopPrivilegeUseCase
    ): DuplicateSelectionWallpaperContract.Presenter = DuplicateSelectionWallpaperPresenter(
        fragment,
        wallpaperDownloadedUseCase,
        hareImageUseCase,
        loginUseCase,
        shopPrivilegeUseCase,
        basePresenterUseCase
    )

    /**
     * Binds the modal, not an activity, as DuplicateSelectionWallpaperContract.View.
     */
    @Provides
    @FragmentScope
    fun provideMainActivity(): DuplicateSelectionWallpaperContract.View = fragment
}
