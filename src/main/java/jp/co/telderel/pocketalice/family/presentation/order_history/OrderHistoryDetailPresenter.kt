/*
 * Serves the order history detail screen by passing each call on to one of four injected use
 * cases, keeping no state of its own. Plain reads return straight away, while fetches hand the
 * caller's RxJava observer through unchanged, so results reach the view asynchronously.
 * Product-creation flows come back as a Single for the caller to subscribe to and then store.
 * saveStoreProductCreationFlow is the one method that chains calls: it reads the stored cart
 * model, attaches the flow and writes the model back.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryConfirmInfo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase

/**
 * basePresenterUseCase overrides a property required by the contract, and the other use cases are
 * plain constructor properties.
 */
class OrderHistoryDetailPresenter @Inject constructor(
        val orderHistoryListUseCase: OrderHistoryListUseCase,
        override val basePresenterUseCase: BasePresenterUseCase,
        val hareImageUseCase: HareImageUseCase,
        val storeUseCase: StoreUseCase,
        val photoHistoryUseCase: PhotoHistoryUseCase
) : OrderHistoryDetailContract.Presenter {
    /**
     * start and stop do nothing, so the presenter holds no subscriptions, and the observers passed
     * in stay with their callers.
     */
    override fun start() {
    }

    override fun stop() {

    }

    override fun getToken(): String {
        return basePresenterUseCase.getToken()
    }

    override fun getOrderListInMemory(): OrderHistoryModel.OrderListInfo? {
        return orderHistoryListUseCase.getOrderListInMemory()
    }

    /**
     * position is forwarded unchanged, with no range check at this level.
     */
    override fun fetchSyohinDetailList(position: Int, subscriber: SingleObserver<List<SyohinListItem>>) {
        orderHistoryListUseCase.fetchSyohinDetailList(position, subscriber)
    }

    override fun getHareKigen(): Date? {
        return photoHistoryUseCase.getYmHareKigen()
    }

    override fun fetchPhotoList(syohinListItem: SyohinListItem, tax: Double, taxCalc: String, isTenpoOrder: Boolean, subscriber: DisposableSingleObserver<List<Photo>>) {
        // The last argument is always 1 from this presenter, so callers cannot choose it.
        orderHistoryListUseCase.fetchPhotoList(syohinListItem, tax, taxCalc, isTenpoOrder, subscriber, 1)
    }

    /**
     * Tax arrives here as a String, while fetchPhotoList takes tax as a Double, so the value must
     * be converted between the two calls.
     */
    override fun getIniTax(subscriber: SingleObserver<String>) {
        storeUseCase.getIniTax(subscriber)
    }

    override fun getIniTaxCalc(subscriber: SingleObserver<String>) {
        storeUseCase.getIniTaxCalc(subscriber)
    }

    /**
     * Returns null when the store use case holds no cart model.
     */
    override fun getRegisterCartModel(): RegisterCartModel? {
        return storeUseCase.registerCartModel
    }

    override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) {
        storeUseCase.saveRegisterCartModel(registerCartModel)
    }

    override fun getSatueiList(cdKokyaku: String?, ymSatuei: String?, cdTenpo: String?, noSatuei: String, subscriber: SingleObserver<PhotoHistoryModel>) {
        photoHistoryUseCase.getSatuei(cdKokyaku, ymSatuei, cdTenpo, noSatuei, subscriber)
    }

    /**
     * Three builders cover different product kinds: this one and the post card one take a size
     * code, and the not-post-card one does not.
     */
    override fun createStoreCreateProductFlow(cdSyohin: Int, cdSize: Int): Single<StoreProductCreationFlow> {
        return storeUseCase.createStoreCreateProductFlow(cdSyohin, cdSize)
    }

    override fun createStoreCreateProductFlowNotPostCard(cdSyohin: Int): Single<StoreProductCreationFlow> {
        return storeUseCase.createStoreCreateProductFlowNotPostCard(cdSyohin)
    }

    override fun createStoreCreateProductFlowForPostCard(cdSyohin: Int, cdSize: Int): Single<StoreProductCreationFlow> {
        return storeUseCase.createStoreCreateProductFlowForPostCard(cdSyohin, cdSize)
    }

    /**
     * The model is read once into a local so that the same instance is changed and then saved. If
     * no model is stored, the flow is dropped and nothing is saved, with no error raised.
     */
    override fun saveStoreProductCreationFlow(storeProductCreationFlow: StoreProductCreationFlow) {
        val registerCartModel = storeUseCase.registerCartModel
        registerCartModel?.storeProductCreationFlow = storeProductCreationFlow
        if (registerCartModel != null) {
            storeUseCase.saveRegisterCartModel(registerCartModel)
        }
    }

    override fun saveOrderHistoryConfirmInfo(orderHistoryConfirmInfo: OrderHistoryConfirmInfo) {
        orderHistoryListUseCase.saveOrderHistoryConfirmInfo(orderHistoryConfirmInfo)
    }

    /**
     * Here cdSize is a String, although the flow builders take it as an Int.
     */
    override fun getIniHagaki(cdSize: String, subscriber: SingleObserver<List<HagakiTypeModel>>) {
        storeUseCase.getIniHagaki(cdSize, subscriber)
    }

    override fun getHareImageCount(): Int {
        return hareImageUseCase.getPreviewHareImageCount()
    }

}
