/*
 * Wires the store item list screen into Dagger. The activity passed to the module's constructor is
 * exposed as the screen's View. The presenter provider receives that View plus nine more graph
 * dependencies and passes them, in order, into StoreItemListPresenter. Because the module has a
 * constructor argument, Dagger cannot create it, so an instance holding the activity must be
 * supplied when the component is built.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListContract
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListPresenter

@Module
class StoreItemListModule(private val activity: StoreItemListActivity) {
    @Provides
    @ActivityScope
    fun provideStoreItemListPresenter(
            storeItemListView: StoreItemListContract.View,
            storeListUseCase: StoreUseCase,
            couponUseCase: CouponUseCase,
            systemDataUseCase: SystemDataUseCase,
            loginUseCase: LoginUseCase,
            storeItemListUseCase: StoreItemListUseCase,
            myHistoryPhotoUseCase: MyHistoryPhotoUseCase,
            basePresenterUseCase: BasePresenterUseCase,
            favoriteListUseCase: FavoriteListUseCase,
            sPrefRep: SharedPreferencesRepository
    ): StoreItemListContract.Presenter {
        // The argument order here must follow StoreItemListPresenter's constructor, not the
        // provider's parameter list, which Dagger ignores.
        return StoreItemListPresenter(
                storeItemListView,
                storeListUseCase,
                couponUseCase,
                systemDataUseCase,
                loginUseCase,
                storeItemListUseCase,
                myHistoryPhotoUseCase,
                basePresenterUseCase,
                favoriteListUseCase,
                sPrefRep
        )
    }

    /**
     * The binding is keyed on the return type, so the method name has no effect. This is what
     * satisfies the View parameter above.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreItemListContract.View {
        return activity
    }
}
