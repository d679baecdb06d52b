/*
 * Declares the screen/presenter pair for a paged order-history list. The view only reports API
 * failures through a modal. The presenter fetches a page of orders filtered by hyojiTenpo,
 * category, situation and season, and also exposes an in-memory order list and two image counts.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import io.reactivex.observers.DisposableSingleObserver
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface OrderHistoryListContract {

    interface View : BaseView<Presenter> {
        fun showFailedApiModal(exception: Throwable)
    }

    interface Presenter : BasePresenter {

        /**
         * Returns nothing, so the page or its error reaches the caller only through subscriber.
         */
        fun fetchOrderList(
            pageNumber: Int,
            rowPerPage: Int,
            hyojiTenpo: Int,
            category: Int,
            situation: Int,
            season: Int,
            subscriber: DisposableSingleObserver<OrderHistoryModel.OrderListInfo>
        )

        /**
         * Nullable, so callers must handle the case where no list is held in memory.
         */
        fun getOrderListInMemory(): OrderHistoryModel.OrderListInfo?

        fun clearOrderListInMemory()

        fun getkbHyojiTenpo(): Int

        fun getPreviewHareImageCountByCdKokyaku(): Int

        /**
         * Unlike the count above, this one may be null.
         */
        fun getHareImageCountByTakeCount(): Int?
    }
}
