/*
 * Wires the order history confirm screen into Dagger around the single OrderHistoryConfirmActivity
 * handed to the constructor. provideMainActivity exposes that activity as the contract View, and
 * Dagger feeds this same binding into the presenter provider's first parameter. The other nine
 * parameters are use cases that Dagger resolves from bindings outside this module. Both bindings
 * carry ActivityScope, so within one component Dagger reuses the same presenter and the same View
 * rather than building new ones.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmActivity
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmContract
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmPresenter

/**
 * The activity has to be supplied when the module is created, because the View binding below
 * returns that held instance.
 */
@Module
class OrderHistoryConfirmModule(private val activity: OrderHistoryConfirmActivity) {

    @Provides
    @ActivityScope
    fun provideOrderHistoryConfirmPresenter(
            orderHistoryConfirmView: OrderHistoryConfirmContract.View,
            storeUseCase: StoreUseCase,
            loginUseCase: LoginUseCase,
            hareImageUseCase: HareImageUseCase,
            imageMergeUseCase: ImageMergeUseCase,
            systemDataUseCase: SystemDataUseCase,
            orderHistoryListUseCase: OrderHistoryListUseCase,
            storeEditUseCase: StoreEditUseCase,
            storePurchaseConfirmUseCase: StorePurchaseConfirmUseCase,
            basePresenterUseCase: BasePresenterUseCase
    ): OrderHistoryConfirmContract.Presenter {
        // Arguments go to the presenter constructor by position, so their order here must keep
        // matching its parameter list if either side changes.
        return OrderHistoryConfirmPresenter(orderHistoryConfirmView, storeUseCase, loginUseCase,
                hareImageUseCase, imageMergeUseCase, systemDataUseCase, orderHistoryListUseCase,
                storeEditUseCase, storePurchaseConfirmUseCase, basePresenterUseCase)
    }

    /**
     * Returns the held activity typed as the contract View, which satisfies the View parameter of
     * the presenter provider above.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): OrderHistoryConfirmContract.View {
        return activity
    }
}
