/*
 * Binds the album selection screen for Dagger. The StoreAlbumSelectActivity passed into the module
 * becomes the contract's View. The presenter is created from that View, the store use case, the
 * base presenter use case and the image use case, and is held once per activity-scoped component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreAlbumSelectActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreAlbumSelectContract
import jp.co.telderel.pocketalice.family.presentation.store.StoreAlbumSelectPresenter

@Module
class StoreAlbumSelectModule(private val activity: StoreAlbumSelectActivity) {

    /**
     * storeAlbumSelectView comes from provideMainActivity, and the three use cases must be bound
     * by other modules. The arguments are forwarded positionally in presenter constructor order.
     */
    @Provides
    @ActivityScope
    fun provideStoreAlbumSelectPresenter(
        storeAlbumSelectView: StoreAlbumSelectContract.View,
        storeAlbumSelectUseCase: StoreUseCase,
        basePresenterUseCase: BasePresenterUseCase,
        hareImageUseCase: HareImageUseCase
    ): StoreAlbumSelectContract.Presenter = StoreAlbumSelectPresenter(
        storeAlbumSelectView,
        storeAlbumSelectUseCase,
        basePresenterUseCase,
        hareImageUseCase
    )

    /**
     * The activity handed to the constructor is returned as is, so the presenter talks to that
     * exact screen instance.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreAlbumSelectContract.View = activity
}
