/*
 * Dagger module for the store number-selection screen. It binds the StoreSelectNumberActivity it
 * was built with as the View and builds an activity-scoped presenter from that View and four use
 * cases. One of them, PhotoHistoryUseCase, is taken by no other activity module here.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberContract
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberPresenter

@Module
class StoreSelectNumberModule(private val activity: StoreSelectNumberActivity) {

    /**
     * Arguments reach the constructor in the order listed. Because of the component's scope, every
     * injection of this presenter gets the same instance.
     */
    @Provides
    @ActivityScope
    fun provideStoreSelectNumberPresenter(
            storeSelectNumberView: StoreSelectNumberContract.View,
            storeUseCase: StoreUseCase,
            hareImageUseCase: HareImageUseCase,
            photoHistoryUseCase: PhotoHistoryUseCase,
            basePresenterUseCase: BasePresenterUseCase
    ): StoreSelectNumberContract.Presenter =
            StoreSelectNumberPresenter(
                    storeSelectNumberView,
                    storeUseCase,
                    hareImageUseCase,
                    photoHistoryUseCase,
                    basePresenterUseCase
            )

    /**
     * Exposes the activity to the presenter provider above as its View.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreSelectNumberContract.View = activity
}
