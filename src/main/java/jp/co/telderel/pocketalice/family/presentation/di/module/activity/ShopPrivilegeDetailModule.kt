/*
 * Supplies the shop privilege detail screen's contract types: the ShopPrivilegeDetailActivity
 * passed in is returned as the View, and the Presenter is built from HareImageUseCase and
 * BasePresenterUseCase pulled from the graph. Both are ActivityScope, one instance per scoped
 * component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.ShopPrivilegeDetailActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.ShopPrivilegeDetailContract
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.ShopPrivilegeDetailPresenter

@Module
class ShopPrivilegeDetailModule(private val shopPrivilegeActivity: ShopPrivilegeDetailActivity) {

    @Provides
    @ActivityScope
    fun provideMainPresenter(
        hareUseCase: HareImageUseCase,
        basePresenterUseCase: BasePresenterUseCase
    ): ShopPrivilegeDetailContract.Presenter {
        // The presenter constructor receives only the two use cases; no View is passed to it here.
        return ShopPrivilegeDetailPresenter(hareUseCase, basePresenterUseCase)
    }

    @Provides
    @ActivityScope
    fun provideMainActivity(): ShopPrivilegeDetailContract.View {
        return shopPrivilegeActivity
    }
}
