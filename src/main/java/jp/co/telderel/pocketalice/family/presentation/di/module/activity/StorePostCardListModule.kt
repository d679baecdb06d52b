/*
 * Provides the postcard-list store screen's View and presenter. The StorePostCardListActivity
 * given to the constructor is bound as the View, and the presenter is built from it plus six use
 * cases, both under the activity scope, so one component yields one of each.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StorePostCardListActivity
import jp.co.telderel.pocketalice.family.presentation.store.StorePostCardListContract
import jp.co.telderel.pocketalice.family.presentation.store.StorePostCardListPresenter

@Module
class StorePostCardListModule(private val activity: StorePostCardListActivity) {

    /**
     * The StoreUseCase parameter is resolved by its type, not by the name
     * storePostCardListUseCase. Parameters here are listed login, system data, coupon, but the
     * constructor takes coupon before login and system data. Dagger ignores the order in this
     * signature; only the positional order of the call below counts.
     */
    @Provides
    @ActivityScope
    fun provideStorePostCardListPresenter(
            storePostCardListView: StorePostCardListContract.View,
            storePostCardListUseCase: StoreUseCase,
            loginUseCase: LoginUseCase,
            systemDataUseCase: SystemDataUseCase,
            couponUseCase: CouponUseCase,
            basePresenterUseCase: BasePresenterUseCase,
            favoriteListUseCase: FavoriteListUseCase
    ): StorePostCardListContract.Presenter =
        StorePostCardListPresenter(
                storePostCardListView,
                storePostCardListUseCase,
                couponUseCase,
                loginUseCase,
                systemDataUseCase,
                basePresenterUseCase,
                favoriteListUseCase
        )

    /**
     * Supplies the held activity as the View parameter used above.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StorePostCardListContract.View = activity
}
