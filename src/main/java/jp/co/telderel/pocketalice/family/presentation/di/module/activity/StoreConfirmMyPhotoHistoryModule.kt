/*
 * Dagger module for the screen that confirms photo history. It turns the
 * StoreConfirmMyPhotoHistoryActivity it is given into the contract's View. The presenter it builds
 * combines that View with the base presenter, photo history and privilege use cases, and is scoped
 * to the activity component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreConfirmMyPhotoHistoryActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreConfirmMyPhotoHistoryContract
import jp.co.telderel.pocketalice.family.presentation.store.StoreConfirmMyPhotoHistoryPresenter

@Module
class StoreConfirmMyPhotoHistoryModule(private val activity: StoreConfirmMyPhotoHistoryActivity) {

    /**
     * The View comes from provideMainActivity below. The argument order (view, base, history,
     * privilege) matches the presenter's constructor, which differs from the order used by several
     * sibling modules.
     */
    @Provides
    @ActivityScope
    fun provideStoreTopPresenter(
        storeTopView: StoreConfirmMyPhotoHistoryContract.View,
        basePresenterUseCase: BasePresenterUseCase,
        myHistoryPhotoUseCase: MyHistoryPhotoUseCase,
        privilegeUseCase: PrivilegeUseCase
    ): StoreConfirmMyPhotoHistoryContract.Presenter = StoreConfirmMyPhotoHistoryPresenter(
        storeTopView,
        basePresenterUseCase,
        myHistoryPhotoUseCase,
        privilegeUseCase
    )

    /**
     * The module cannot be built without the activity, so the component builder must receive it
     * explicitly.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreConfirmMyPhotoHistoryContract.View = activity
}
