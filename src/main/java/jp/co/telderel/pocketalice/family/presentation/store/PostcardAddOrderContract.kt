/*
 * Declares the contract between the screen for adding a postcard order and its presenter: a View
 * that can show an API failure modal, and a Presenter that loads order, postcard, photo, tax and
 * postcard-type data. Most loaders return nothing and deliver their result through the RxJava
 * observer the caller passes in, so the caller decides where results go and can dispose
 * DisposableSingleObserver subscriptions. createStoreCreateProductFlowForPostCard instead returns
 * a Single for the caller to subscribe to. The remaining methods save or read state such as the
 * cart model, the token, a date and an image count.
 */
package jp.co.telderel.pocketalice.family.presentation.store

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

class PostcardAddOrderContract {

    /**
     * Beyond BaseView, only failure reporting is declared; exception is the error that ended the
     * API call.
     */
    interface View : BaseView<Presenter> {
        fun showFailedApiModal(exception: Throwable)
    }

    /**
     * When a flow is created, only cdSyohin and cdSize are required; the other codes default to
     * null, so callers pass only the ones the product uses.
     */
    interface Presenter : BasePresenter {
        /**
         * 取得したハガキデータをセット
         */
        fun fetchPostcardItemList(
            orderItemList: List<SyohinListItem>,
            subscriber: SingleObserver<List<SyohinListItem>>
        )

        /**
         * 注文リストを取得
         */
        fun fetchOrderList(subscriber: DisposableSingleObserver<OrderHistoryModel.OrderListInfo>)

        /**
         * StoreProductCreationFlowを保存
         */
        fun saveStoreProductCreationFlow(storeProductCreationFlow: StoreProductCreationFlow)

        /**
         * StoreProductCreationFlowを作成
         */
        fun createStoreCreateProductFlowForPostCard(
            cdSyohin: Int,
            cdSize: Int,
            kbSyosai: Int? = null,
            kbParts: Int? = null,
            kbCalendar: Int? = null,
            kbPages: List<Int>? = null,
            kbMojiire: Int? = null,
            kbAtena: Int? = null,
            cdBunrui: Int? = null
        ): Single<StoreProductCreationFlow>

        /**
         *  画像一覧モデルをセット
         */
        fun fetchPhotoList(
            syohinListItem: SyohinListItem,
            tax: Double,
            taxCalc: String,
            isTenpoOrder: Boolean,
            subscriber: DisposableSingleObserver<List<Photo>>
        )

        /**
         * ハガキ種別一覧を取得
         */
        fun getIniHagaki(cdSize: String, subscriber: SingleObserver<List<HagakiTypeModel>>)

        /**
         * 内税、外税の情報を取得
         */
        fun getIniTaxCalc(subscriber: SingleObserver<String>)

        /**
         * 内税、外税の税率を取得
         */
        fun getIniTax(subscriber: SingleObserver<String>)

        /**
         * Stores a cart model for getRegisterCartModel to return later; that getter's type allows
         * null, so readers must handle its absence.
         */
        fun saveRegisterCartModel(registerCartModel: RegisterCartModel)

        /**
         * The result is nullable, so callers must handle a missing token.
         */
        fun getToken(): String?

        fun getHareKigen(): Date?

        fun getHareImageCount(): Int

        fun getRegisterCartModel(): RegisterCartModel?

        fun clearOrderListInMemory()
    }
}
