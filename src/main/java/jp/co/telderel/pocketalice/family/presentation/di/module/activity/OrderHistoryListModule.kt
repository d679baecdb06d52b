/*
 * Builds the order history list screen's presenter for Dagger from the OrderHistoryListActivity
 * the module is created with. provideMainActivity exposes that activity as the contract View, and
 * Dagger passes that binding into the presenter provider's first parameter along with four use
 * cases taken from elsewhere in the graph. With ActivityScope on both bindings, a component
 * returns the same presenter and View on every request.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListActivity
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListContract
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListPresenter

@Module
class OrderHistoryListModule(private val activity: OrderHistoryListActivity) {

    @Provides
    @ActivityScope
    fun provideOrderHistoryListPresenter(
            orderHistoryListView: OrderHistoryListContract.View,
            orderHistoryListUseCase: OrderHistoryListUseCase,
            loginUseCase: LoginUseCase,
            hareImageUseCase: HareImageUseCase,
            basePresenterUseCase: BasePresenterUseCase
    ): OrderHistoryListContract.Presenter {
        // The View goes first and the use cases follow, all by position, so the order has to match
        // the presenter constructor.
        return OrderHistoryListPresenter(orderHistoryListView, orderHistoryListUseCase,
                loginUseCase, hareImageUseCase, basePresenterUseCase)
    }

    @Provides
    @ActivityScope
    fun provideMainActivity(): OrderHistoryListContract.View {
        return activity
    }
}
