/*
 * Backs the store order history list screen by forwarding its requests to the order history, store
 * and base presenter use cases. Most methods hand the caller's observer straight through, so the
 * caller owns those subscriptions. Only the wallpaper history check subscribes here: it keeps its
 * subscriber in a shared disposable set and reports back through the view. Cart state lives in the
 * store use case, so a product creation flow can only be saved after a cart model has been stored.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.store_order

import android.util.Log

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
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
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase

import kotlin.Pair

class StoreOrderHistListPresenter @Inject constructor(
    val orderHistoryListView: StoreOrderHistListContract.View,
    val orderHistoryListUseCase: OrderHistoryListUseCase,
    val loginUseCase: LoginUseCase,
    override val basePresenterUseCase: BasePresenterUseCase,
    val storeUseCase: StoreUseCase
) : StoreOrderHistListContract.Presenter {

    /**
     * Holds only the subscriptions this presenter creates itself, because observers passed in by
     * callers are never added here.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
    }

    /**
     * clear disposes every held subscription but leaves the set usable, so a new check can still
     * follow stop.
     */
    override fun stop() {
        disposables.clear()
    }

    override fun fetchOrderList(
        pageNumber: Int,
        rowPerPage: Int,
        hyojiTenpo: Int,
        category: Int,
        situation: Int,
        season: Int,
        subscriber: DisposableSingleObserver<Pair<OrderHistoryModel.OrderListInfo, Pair<Date, Date>>>
    ) {
        orderHistoryListUseCase.fetchOrderHistoryList(
            pageNumber, rowPerPage, hyojiTenpo, category, situation, season, subscriber)
    }

    override fun clearOrderListInMemory() {
        orderHistoryListUseCase.clearOrderListInMemory()
    }

    override fun checkExistsWallpaperOrderHistory() {
        // Shows the gift button only when the result is true. A false result or an error leaves
        // the view unchanged, and errors are just logged.
        val subscriber = object : DisposableSingleObserver<Boolean>() {

            override fun onSuccess(existsWallpaperOrderHistory: Boolean) {
                if (existsWallpaperOrderHistory) {
                    orderHistoryListView.showGiftButton()
                }
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
            }
        }
        // Added before subscribing so that a stop call at any point disposes it and no late result
        // reaches the view.
        disposables.add(subscriber)
        // Results are moved to the main thread because onSuccess touches the view.
        orderHistoryListUseCase.existsWallpaperOrderHistory()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    override fun getIniHagaki(cdSize: String, subscriber: SingleObserver<List<HagakiTypeModel>>) {
        // Clears the store cache before the lookup. getIniTax does the same, while getIniTaxCalc
        // reads without clearing.
        storeUseCase.clearStoreCache()
        storeUseCase.getIniHagaki(cdSize, subscriber)
    }

    override fun getToken(): String {
        return basePresenterUseCase.getToken()
    }

    override fun fetchPhotoList(syohinListItem: SyohinListItem, tax: Double, taxCalc: String, isTenpoOrder: Boolean, subscriber: DisposableSingleObserver<List<Photo>>) {
        // Adds a fixed trailing argument of 1 that callers cannot change.
        orderHistoryListUseCase.fetchPhotoList(syohinListItem, tax, taxCalc, isTenpoOrder, subscriber, 1)
    }

    override fun getIniTax(subscriber: SingleObserver<String>) {
        storeUseCase.clearStoreCache()
        storeUseCase.getIniTax(subscriber)
    }

    override fun getIniTaxCalc(subscriber: SingleObserver<String>) {
        storeUseCase.getIniTaxCalc(subscriber)
    }

    override fun getRegisterCartModel(): RegisterCartModel? {
        return storeUseCase.registerCartModel
    }

    override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) {
        storeUseCase.saveRegisterCartModel(registerCartModel)
    }

    override fun createStoreCreateProductFlowNotPostCard(cdSyohin: Int): Single<StoreProductCreationFlow> {
        // Always requests the cart variant of the flow.
        val isCartFlow = true
        return storeUseCase.createStoreCreateProductFlowNotPostCard(cdSyohin, isCartFlow)
    }

    override fun createStoreCreateProductFlowForPostCard(cdSyohin: Int, cdSize: Int): Single<StoreProductCreationFlow> {
        val isCartFlow = true
        // The special offer value is fixed at 1 for every postcard flow built here.
        val specialOffer = 1
        return storeUseCase.createStoreCreateProductFlowForPostCard(cdSyohin, cdSize, isCartFlow, specialOffer)
    }

    override fun saveStoreProductCreationFlow(storeProductCreationFlow: StoreProductCreationFlow) {
        // apply sets the flow on the stored cart model and returns that model, and also writes it
        // back. If no cart model is stored, the safe calls skip both steps and the flow is
        // dropped.
        storeUseCase.registerCartModel?.apply {
            this.storeProductCreationFlow = storeProductCreationFlow
        }?.also {
            storeUseCase.saveRegisterCartModel(it)
        }
    }
}
