/*
 * Defines what the store order history list screen and its presenter offer each other. The view
 * exposes one callback, showGiftButton, which the presenter calls after its own check. The
 * presenter handles requests for order pages, photos, tax and postcard settings, and cart and
 * product creation flow state. Most requests deliver results through an observer the caller passes
 * in, while the two product creation flows come back as a Single that the caller subscribes to.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.store_order

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

import kotlin.Pair

interface StoreOrderHistListContract {
    /**
     * Called by the presenter rather than by the screen itself, from the main thread.
     */
    interface View : BaseView<Presenter> {
        fun showGiftButton()
    }

    interface Presenter : BasePresenter {
        /**
         * The result pairs the page info with a pair of dates, and paging is set by pageNumber and
         * rowPerPage.
         */
        fun fetchOrderList(pageNumber: Int,
                           rowPerPage: Int,
                           hyojiTenpo: Int,
                           category: Int,
                           situation: Int,
                           season: Int,
                           subscriber: DisposableSingleObserver<Pair<OrderHistoryModel.OrderListInfo, Pair<Date, Date>>>)
        fun clearOrderListInMemory()
        fun checkExistsWallpaperOrderHistory()
        fun getIniHagaki(cdSize: String, subscriber: SingleObserver<List<HagakiTypeModel>>)
        fun getToken(): String
        fun fetchPhotoList(syohinListItem: SyohinListItem,
                           tax: Double,
                           taxCalc: String,
                           isTenpoOrder: Boolean,
                           subscriber: DisposableSingleObserver<List<Photo>>)
        fun getIniTax(subscriber: SingleObserver<String>)
        fun getIniTaxCalc(subscriber: SingleObserver<String>)
        /**
         * May return null when no cart model is held, and saveStoreProductCreationFlow depends on
         * one being present.
         */
        fun getRegisterCartModel(): RegisterCartModel?
        fun saveRegisterCartModel(registerCartModel: RegisterCartModel)
        fun createStoreCreateProductFlowNotPostCard(cdSyohin: Int): Single<StoreProductCreationFlow>
        fun createStoreCreateProductFlowForPostCard(cdSyohin: Int, cdSize: Int): Single<StoreProductCreationFlow>
        fun saveStoreProductCreationFlow(storeProductCreationFlow: StoreProductCreationFlow)
    }
}
