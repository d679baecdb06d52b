/*
 * Supplies the Dagger bindings for the photo album edit screen. The module is built around the
 * StorePhotoAlbumEditActivity it receives, which provideMainActivity exposes as the contract's
 * View. provideStoreAlbumEditPresenter then builds the presenter from that View and six use cases
 * resolved elsewhere in the graph, covering store, image, cart registration, album edit and image
 * merge work.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoAlbumEditUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditActivity
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditContract
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditPresenter

@Module
class StoreAlbumEditModule(private val activity: StorePhotoAlbumEditActivity) {

    /**
     * Arguments are passed by position, so this list must follow the order of
     * StorePhotoAlbumEditPresenter's constructor. ActivityScope makes every injection within one
     * component share this presenter.
     */
    @Provides
    @ActivityScope
    fun provideStoreAlbumEditPresenter(
        storeAlbumEditView: StorePhotoAlbumEditContract.View,
        storeAlbumEditUseCase: StoreUseCase,
        hareImageUseCase: HareImageUseCase,
        registerCartModelUseCase: RegisterCartModelUseCase,
        basePresenterUseCase: BasePresenterUseCase,
        storePhotoAlbumEditUseCase: StorePhotoAlbumEditUseCase,
        imageMergeUseCase: ImageMergeUseCase

    ): StorePhotoAlbumEditContract.Presenter = StorePhotoAlbumEditPresenter(
        storeAlbumEditView,
        storeAlbumEditUseCase,
        hareImageUseCase,
        registerCartModelUseCase,
        basePresenterUseCase,
        storePhotoAlbumEditUseCase,
        imageMergeUseCase
    )

    /**
     * Only this binding satisfies the View parameter above, so removing it leaves the presenter's
     * dependency unresolved and fails the graph at compile time.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StorePhotoAlbumEditContract.View = activity
}
