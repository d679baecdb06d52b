/*
 * Supplies the order history detail screen's presenter and View to Dagger from one
 * OrderHistoryDetailActivity given at construction. The presenter provider asks for no View, so
 * the presenter is built from five use cases alone, and the View binding only serves whatever
 * injects the contract View. Both bindings are ActivityScope, so one component hands back the same
 * instances each time.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryDetailActivity
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryDetailContract
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryDetailPresenter

@Module
class OrderHistoryDetailModule(private val activity: OrderHistoryDetailActivity) {

    @Provides
    @ActivityScope
    fun provideOrderHistoryDetailPresenter(
            orderHistoryListUseCase: OrderHistoryListUseCase,
            basePresenterUseCase: BasePresenterUseCase,
            hareImageUseCase: HareImageUseCase,
            storeUseCase: StoreUseCase,
            photoHistoryUseCase: PhotoHistoryUseCase
    ): OrderHistoryDetailContract.Presenter {
        // The five use cases are passed by position, so this order must follow the presenter
        // constructor's parameter list.
        return OrderHistoryDetailPresenter(
                orderHistoryListUseCase, basePresenterUseCase, hareImageUseCase, storeUseCase, photoHistoryUseCase)
    }

    @Provides
    @ActivityScope
    fun provideMainActivity(): OrderHistoryDetailContract.View {
        return activity
    }
}
