/*
 * Provides the store order history list screen's presenter and binds its activity as the View. The
 * View, order history use case, login use case, base presenter use case and store use case flow
 * from the graph into StoreOrderHistListPresenter's constructor. The module must be created with
 * the activity before the component is built.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListActivity
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListContract
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListPresenter

@Module
class StoreOrderHistListModule(private val activity: StoreOrderHistListActivity) {
    /**
     * Activity scope makes the component return one cached presenter for all its requests. The
     * View parameter is filled by the binding below.
     */
    @Provides
    @ActivityScope
    fun provideOrderHistoryListPresenter(
            orderHistoryListView: StoreOrderHistListContract.View,
            orderHistoryListUseCase: OrderHistoryListUseCase,
            loginUseCase: LoginUseCase,
            basePresenterUseCase: BasePresenterUseCase,
            storeUseCase: StoreUseCase
    ): StoreOrderHistListContract.Presenter {
        // The argument order follows StoreOrderHistListPresenter's constructor, which here matches
        // the provider's parameter order.
        return StoreOrderHistListPresenter(
                orderHistoryListView,
                orderHistoryListUseCase,
                loginUseCase,
                basePresenterUseCase,
                storeUseCase
        )
    }

    /**
     * Always returns the activity given to the module, typed as StoreOrderHistListContract.View.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreOrderHistListContract.View {
        return activity
    }
}
