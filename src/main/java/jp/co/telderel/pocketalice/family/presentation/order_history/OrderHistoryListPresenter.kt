/*
 * Implements the order-history presenter by delegating every call to injected use cases. List
 * fetching and the in-memory list pass through to the order-history use case, the store setting
 * comes from the login use case, and image counts come from the image use case. start and stop do
 * nothing, so no call order is required. The view is held but never called here, so fetched
 * results reach the screen only through the observer given to fetchOrderList.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase

class OrderHistoryListPresenter @Inject constructor(
    val orderHistoryListView: OrderHistoryListContract.View,
    val orderHistoryListUseCase: OrderHistoryListUseCase,
    val loginUseCase: LoginUseCase,
    val hareImageUseCase: HareImageUseCase,
    basePresenterUseCase: BasePresenterUseCase
) : OrderHistoryListContract.Presenter {

    override fun start() {
    }

    override fun stop() {
    }

    /**
     * Satisfies the BasePresenter property with the constructor-supplied instance.
     */
    override val basePresenterUseCase = basePresenterUseCase

    override fun fetchOrderList(
        pageNumber: Int,
        rowPerPage: Int,
        hyojiTenpo: Int,
        category: Int,
        situation: Int,
        season: Int,
        subscriber: DisposableSingleObserver<OrderHistoryModel.OrderListInfo>
    ) {
        orderHistoryListUseCase.fetchOrderList(pageNumber, rowPerPage, hyojiTenpo, category, situation, season, subscriber)
    }

    override fun getOrderListInMemory(): OrderHistoryModel.OrderListInfo? {
        return orderHistoryListUseCase.getOrderListInMemory()
    }

    override fun clearOrderListInMemory() {
        orderHistoryListUseCase.clearOrderListInMemory()
    }

    override fun getkbHyojiTenpo(): Int {
        // Yields 0 when the login user info, its kbHyojiTenpo or that value is null.
        return loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value ?: 0
    }

    override fun getPreviewHareImageCountByCdKokyaku(): Int {
        // Sums the map's values: {a=2, b=3} gives 5. Both a null map and an empty map give 0.
        return hareImageUseCase.getPreviewHareImageCountByCdKokyaku()?.entries?.sumBy{ it.value } ?: 0
    }

    override fun getHareImageCountByTakeCount(): Int? {
        // Passes null through instead of defaulting it as the method above does.
        return hareImageUseCase.getHareImageCountByTakeCount()
    }
}
