/*
 * Declares how the order history detail screen and its presenter talk to each other. The view only
 * reports API failures through a modal. The presenter offers synchronous accessors for stored
 * state and asynchronous lookups that deliver results to observers the caller supplies. Its
 * product-flow factories instead return a Single that the caller must subscribe to.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryConfirmInfo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface OrderHistoryDetailContract {

    interface View : BaseView<Presenter> {
        fun showFailedApiModal(exception: Throwable)
    }

    interface Presenter : BasePresenter {
        /**
         * Returns null when no order list is held.
         */
        fun getOrderListInMemory(): OrderHistoryModel.OrderListInfo?
        fun getSatueiList(cdKokyaku: String?, ymSatuei: String?, cdTenpo: String?, noSatuei: String, subscriber: SingleObserver<PhotoHistoryModel>)
        /**
         * The position picks which order's product details are fetched.
         */
        fun fetchSyohinDetailList(position: Int, subscriber: SingleObserver<List<SyohinListItem>>)
        fun saveStoreProductCreationFlow(storeProductCreationFlow: StoreProductCreationFlow)
        fun getToken(): String
        fun saveRegisterCartModel(registerCartModel: RegisterCartModel)
        /**
         * Returns null when no cart model has been saved.
         */
        fun getRegisterCartModel(): RegisterCartModel?
        fun fetchPhotoList(syohinListItem: SyohinListItem, tax: Double, taxCalc: String, isTenpoOrder: Boolean, subscriber: DisposableSingleObserver<List<Photo>>)
        fun getIniHagaki(cdSize: String, subscriber: SingleObserver<List<HagakiTypeModel>>)
        /**
         * The following three return a Single instead of taking an observer, so no work is
         * delivered until the caller subscribes.
         */
        fun createStoreCreateProductFlow(cdSyohin: Int, cdSize: Int): Single<StoreProductCreationFlow>
        fun createStoreCreateProductFlowForPostCard(cdSyohin: Int, cdSize: Int): Single<StoreProductCreationFlow>
        fun createStoreCreateProductFlowNotPostCard(cdSyohin: Int): Single<StoreProductCreationFlow>
        /**
         * Returns null when no expiry date is available.
         */
        fun getHareKigen(): Date?
        fun getIniTax(subscriber: SingleObserver<String>)
        fun getHareImageCount(): Int
        fun getIniTaxCalc(subscriber: SingleObserver<String>)
        fun saveOrderHistoryConfirmInfo(orderHistoryConfirmInfo: OrderHistoryConfirmInfo)
    }
}
