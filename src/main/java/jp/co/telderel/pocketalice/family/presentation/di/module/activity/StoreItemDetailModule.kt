/*
 * Supplies the item detail screen's Dagger bindings. The StoreItemDetailActivity given to the
 * module serves as the contract's View. The presenter is built from that View and ten further
 * dependencies spanning store, item detail, system data, coupons, base presenter, images,
 * privileges, favorites, nenga and the shared-preferences repository. Any of these missing from
 * the graph fails the component at compile time. The presenter is created once per activity-scoped
 * component and shared by every injection point in it.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemDetailUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailContract
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailPresenter

@Module
class StoreItemDetailModule(private val activity: StoreItemDetailActivity) {

    /**
     * This is the longest parameter list in these modules. Eleven values, View first and shared
     * preferences last, are passed positionally in exactly the order StoreItemDetailPresenter's
     * constructor declares. Inserting a dependency means editing the parameter list and the call
     * together.
     */
    @Provides
    @ActivityScope
    fun provideStoreItemDetailPresenter(
        storeItemDetailView: StoreItemDetailContract.View,
        storeUseCase: StoreUseCase,
        storeItemDetailUseCase: StoreItemDetailUseCase,
        systemDataUseCase: SystemDataUseCase,
        couponUseCase: CouponUseCase,
        basePresenterUseCase: BasePresenterUseCase,
        hareImageUseCase: HareImageUseCase,
        privilegeUseCase: PrivilegeUseCase,
        favoriteListUseCase: FavoriteListUseCase,
        nengaUseCase: NengaUseCase,
        sharedPreference: SharedPreferencesRepository
    ): StoreItemDetailContract.Presenter = StoreItemDetailPresenter(
        storeItemDetailView,
        storeUseCase,
        storeItemDetailUseCase,
        systemDataUseCase,
        couponUseCase,
        basePresenterUseCase,
        hareImageUseCase,
        privilegeUseCase,
        favoriteListUseCase,
        nengaUseCase,
        sharedPreference
    )

    /**
     * Exposes the activity given to the constructor as the View. Since each module binds a
     * different contract's View type, this binding does not clash with the sibling modules'
     * bindings.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreItemDetailContract.View = activity
}
