/*
 * Exposes the postcard add-order screen's presenter, which passes calls straight through to the
 * login, store, order-history and hare-image use cases. Results reach the screen through the
 * RxJava observers handed in by the caller, not through return values. The cart state is shared
 * through StoreUseCase: getRegisterCartModel reads it, and the two save methods write it back.
 * start and stop do nothing, so no call order is needed beyond being logged in before
 * fetchOrderList.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase

class PostcardAddOrderPresenter @Inject constructor(
    val postcardAddOrderView: PostcardAddOrderContract.View,
    val loginUseCase: LoginUseCase,
    val storeUseCase: StoreUseCase,
    val orderHistoryListUseCase: OrderHistoryListUseCase,
    val photoHistoryUseCase: PhotoHistoryUseCase,
    val hareImageUseCase: HareImageUseCase,
    override val basePresenterUseCase: BasePresenterUseCase,
) : PostcardAddOrderContract.Presenter {
    /**
     * The store display category comes from the logged-in user. If the user info or any link in
     * that chain is null, checkNotNull throws IllegalStateException with the message shown, before
     * the use case is called, so the subscriber is never notified.
     */
    override fun fetchOrderList(subscriber: DisposableSingleObserver<OrderHistoryModel.OrderListInfo>) {
        // ログイン中のユーザーの表示区分店舗を取得する
        val orderHyojiKbTenpo =
            checkNotNull(loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value) { "表示区分店舗がありません。" }

        // The fixed numeric arguments go through exactly as written, around the user's store
        // category. The list reaches subscriber, and the return value is only Unit.
        return orderHistoryListUseCase.fetchOrderList(
            1,
            999999,
            orderHyojiKbTenpo,
            0,
            0,
            0,
            subscriber,
            1
        )
    }

    override fun clearOrderListInMemory() {
        return orderHistoryListUseCase.clearOrderListInMemory()
    }

    override fun fetchPostcardItemList(
        orderItemList: List<SyohinListItem>,
        subscriber: SingleObserver<List<SyohinListItem>>
    ) {
        return orderHistoryListUseCase.fetchPostcardItemList(orderItemList, subscriber)
    }

    override fun getToken(): String? {
        return loginUseCase.getToken()
    }

    override fun fetchPhotoList(
        syohinListItem: SyohinListItem,
        tax: Double,
        taxCalc: String,
        isTenpoOrder: Boolean,
        subscriber: DisposableSingleObserver<List<Photo>>
    ) {
        // Forwards every argument unchanged and adds null as the final argument of the use case
        // call.
        return orderHistoryListUseCase.fetchPhotoList(syohinListItem, tax, taxCalc, isTenpoOrder, subscriber, null)
    }

    override fun getIniTax(subscriber: SingleObserver<String>) {
        storeUseCase.getIniTax(subscriber)
    }

    override fun getIniTaxCalc(subscriber: SingleObserver<String>) {
        storeUseCase.getIniTaxCalc(subscriber)
    }

    /**
     * Returns the cart model held by StoreUseCase, which may be null, as the safe call in
     * saveStoreProductCreationFlow allows.
     */
    override fun getRegisterCartModel() = storeUseCase.registerCartModel

    override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) {
        storeUseCase.saveRegisterCartModel(registerCartModel)
    }

    override fun createStoreCreateProductFlowForPostCard(
        cdSyohin: Int,
        cdSize: Int,
        kbSyosai: Int?,
        kbParts: Int?,
        kbCalendar: Int?,
        kbPages: List<Int>?,
        kbMojiire: Int?,
        kbAtena: Int?,
        cdBunrui: Int?
    ): Single<StoreProductCreationFlow> {
        // Builds the flow from the product code and size; the caller subscribes to the returned
        // Single.
        return storeUseCase.createStoreCreateProductFlowForPostCard(cdSyohin, cdSize)
    }

    override fun saveStoreProductCreationFlow(storeProductCreationFlow: StoreProductCreationFlow) {
        // apply returns the same cart object after setting its flow, so let persists that changed
        // model. When no cart model exists, the chain stops at null and nothing is saved.
        storeUseCase.registerCartModel?.apply {
            this.storeProductCreationFlow = storeProductCreationFlow
        }?.let {
            storeUseCase.saveRegisterCartModel(it)
        }
    }

    override fun getIniHagaki(cdSize: String, subscriber: SingleObserver<List<HagakiTypeModel>>) {
        storeUseCase.getIniHagaki(cdSize, subscriber)
    }

    override fun getHareKigen(): Date? {
        return loginUseCase.getYmHareKigen()
    }

    override fun getHareImageCount(): Int {
        return hareImageUseCase.getPreviewHareImageCount()
    }

    override fun start() {
    }

    override fun stop() {
    }
}
