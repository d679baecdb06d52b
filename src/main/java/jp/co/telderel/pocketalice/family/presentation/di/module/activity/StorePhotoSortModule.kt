/*
 * Dagger module for the photo-sort store screen. It keeps the StorePhotoSortActivity it is built
 * with, binds it as the screen's View, and builds an activity-scoped presenter from that View and
 * three use cases.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortActivity
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortContract
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortPresenter

@Module
class StorePhotoSortModule(private val activity: StorePhotoSortActivity) {

    /**
     * Scoped per component, so repeated injections share one presenter; its View argument comes
     * from provideMainActivity below.
     */
    @Provides
    @ActivityScope
    fun provideStorePhotoSortPresenter(
            storePhotoSortView: StorePhotoSortContract.View,
            storeUseCase: StoreUseCase,
            hareImageUseCase: HareImageUseCase,
            basePresenterUseCase: BasePresenterUseCase
    ): StorePhotoSortContract.Presenter =
            StorePhotoSortPresenter(
                    storePhotoSortView,
                    storeUseCase,
                    hareImageUseCase,
                    basePresenterUseCase
            )

    /**
     * Returns the stored activity typed as the contract View.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StorePhotoSortContract.View = activity
}
