/*
 * Declares the order-history contract: paged order lists that share one set of Int filters, item
 * and postcard lists, photo lists, lookup by order number, and wallpaper-download checks. Most
 * calls report through an RxJava SingleObserver, while the two wallpaper methods return a Single
 * for the caller to subscribe to. Two in-memory slots, the last order list and an
 * OrderHistoryConfirmInfo, have get and clear methods whose getters return nullable values, so
 * callers must handle an empty slot.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryConfirmInfo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem

interface OrderHistoryListUseCase {
    /**
     * Takes the same filters as fetchOrderList, but the observer also receives a pair of Dates
     * beside the list; flPostcard defaults to null and may be omitted.
     */
    fun fetchOrderHistoryList(pageNumber: Int,
                              rowPerPage: Int,
                              hyojiTenpo: Int,
                              category: Int,
                              situation: Int,
                              season: Int,
                              subscriber: SingleObserver<Pair<OrderHistoryModel.OrderListInfo, Pair<Date, Date>>>,
                              flPostcard: Int? = null)

    fun fetchSyohinDetailList(position: Int, subscriber: SingleObserver<List<SyohinListItem>>)

    fun fetchPostcardItemList(orderItemList: List<SyohinListItem>, subscriber: SingleObserver<List<SyohinListItem>>)

    fun fetchOrderList(pageNumber: Int,
                       rowPerPage: Int,
                       hyojiTenpo: Int,
                       category: Int,
                       situation: Int,
                       season: Int,
                       subscriber: SingleObserver<OrderHistoryModel.OrderListInfo>,
                       flPostcard: Int? = null)

    fun clearOrderListInMemory()

    fun getOrderListInMemory(): OrderHistoryModel.OrderListInfo?

    fun saveOrderHistoryConfirmInfo(orderHistoryConfirmInfo: OrderHistoryConfirmInfo)

    fun getOrderHistoryConfirmInfo(): OrderHistoryConfirmInfo?

    fun clearOrderHistoryConfirmInfo()

    fun fetchOrderListByNoChumon(
        hyojiTenpo: Int,
        noChumon: Long?,
        subscriber: SingleObserver<OrderHistoryModel.OrderListInfo>
    )

    /**
     * fl_yukou has no default, so callers must pass it even when it is null.
     */
    fun fetchPhotoList(
        syohinListItem: SyohinListItem,
        tax: Double,
        taxCalc: String,
        isTenpoOrder: Boolean,
        subscriber: DisposableSingleObserver<List<Photo>>,
        fl_yukou: Int?
    )

    fun existsWallpaperOrderHistory(): Single<Boolean>

    fun fetchWallpaperDownloadOrderList(): Single<OrderHistoryModel.OrderListInfo>
}
