/*
 * Supplies the store top screen with its View, which is the StoreTopActivity given at
 * construction. It also builds an activity-scoped presenter from that View, NengaUseCase and
 * BasePresenterUseCase.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopContract
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopPresenter

@Module
class StoreTopModule(private val activity: StoreTopActivity) {

    /**
     * This is the smallest presenter wiring among these modules: only two use cases, plus the View
     * from provideMainActivity.
     */
    @Provides
    @ActivityScope
    fun provideStoreTopPresenter(
            storeTopView: StoreTopContract.View,
            nengaUseCase: NengaUseCase,
            basePresenterUseCase: BasePresenterUseCase
    ): StoreTopContract.Presenter =
            StoreTopPresenter(
                    storeTopView,
                    nengaUseCase,
                    basePresenterUseCase
            )

    /**
     * Returns the held activity through the View interface.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreTopContract.View = activity
}
