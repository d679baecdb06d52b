/*
 * Presents product-list data to a SyohinListContract view, forwarding nearly every call to
 * StoreUseCase, PhotoHistoryUseCase or HareImageUseCase and returning their Single results
 * unchanged. Work the presenter subscribes itself is recorded in disposableList so that stop() can
 * dispose it all at once: product-flow creation with a caller's observer, and thumbnail loading.
 * The cart model held by StoreUseCase is the shared state; saveStoreProductCreationFlow reads it,
 * attaches a flow and writes it back. Thumbnail results reach an ImageView only through
 * GetThumbnailImageSubscriber, which checks the view's tag first.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history.modal

import android.util.Log
import android.widget.ImageView
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import java.util.Date
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase

class SyohinListPresenter @Inject constructor(val hareImageUseCase: HareImageUseCase,
                                              val storeUseCase: StoreUseCase,
                                              val photoHistoryUseCase: PhotoHistoryUseCase,
                                              override val basePresenterUseCase: BasePresenterUseCase)
    : SyohinListContract.Presenter {

    /**
     * Read from basePresenterUseCase on every access; nothing is cached here.
     */
    override val token: String
        get() = basePresenterUseCase.getToken()

    /**
     * Holds every observer this presenter subscribes itself, so stop() can dispose them together.
     */
    private val disposableList: MutableList<Disposable> = mutableListOf()

    /**
     * Lets several disposables be added in one call. Inside, add(it) resolves to the list's own
     * single-element add, so each one is appended in order.
     */
    fun MutableList<Disposable>.add(vararg disposables: Disposable) {
        disposables.map { add(it) }
    }

    override fun start() {
    }

    override fun stop() {
        // Disposes each recorded observer, so pending thumbnail or flow results no longer reach
        // their callbacks.
        disposableList.map { it.dispose() }
    }

    override val hareKigen: Date
        get() = photoHistoryUseCase.getYmHareKigen()

    override fun getIniTax(): Single<String> {
        return storeUseCase.iniTax
    }

    override fun getIniTaxCalc(): Single<String> = storeUseCase.iniTaxCalc

    override fun getItemDetail(cdSyohin: Int): Single<StoreItemDetailModel> {
        return photoHistoryUseCase.getItemDetail(cdSyohin)
    }

    override fun getItemPage(cdSyohin: Int): Single<StoreItemPageModel> {
        return photoHistoryUseCase.getItemPage(cdSyohin)
    }


    override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) {
        storeUseCase.saveRegisterCartModel(registerCartModel)
    }

    override fun getRegisterCartModel(): RegisterCartModel? {
        return storeUseCase.registerCartModel
    }

    override fun getIniHagaki(cdSize: String): Single<List<HagakiTypeModel>> = storeUseCase.getIniHagaki(cdSize)

    /**
     * Takes effect only when a cart model is already stored; with none, the flow is silently
     * dropped. The existing model is changed and saved back, so the cart's other fields keep their
     * values.
     */
    override fun saveStoreProductCreationFlow(storeProductCreationFlow: StoreProductCreationFlow) {
        storeUseCase.registerCartModel?.let {
            it.storeProductCreationFlow = storeProductCreationFlow
            storeUseCase.saveRegisterCartModel(it)
        }
    }

    override fun createStoreCreateProductFlow(cdSyohin: Int,
                                              cdSize: Int,
                                              subscriber: DisposableSingleObserver<StoreProductCreationFlow>) {

        // Registered before subscribing so that stop() can cancel the request while it is still
        // running.
        disposableList.add(subscriber)
        storeUseCase.createStoreCreateProductFlow(cdSyohin, cdSize).subscribe(subscriber)
    }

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
     * With an id, the thumbnail loads asynchronously and the view is updated later; a null id
     * clears the view at once. Both paths return null, and the observer is tracked in
     * disposableList instead.
     */
    override fun loadThumbnailImage(id: String?, imageView: ImageView): Disposable? {
        if (id != null) {

            val disposable = GetThumbnailImageSubscriber(imageView)
            disposableList.add(disposable)
            hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdList(id, disposable)

        } else {
            imageView.setImageBitmap(null)
        }
        return null
    }

    inner class GetThumbnailImageSubscriber(private val imageView: ImageView) : DisposableSingleObserver<List<HareImage>>() {

        override fun onSuccess(t: List<HareImage>) {
            Log.d(this@GetThumbnailImageSubscriber::class.java.simpleName, "onSuccess")

            // Only a THUMBNAIL whose id equals the view's current tag is applied. For example, if
            // the tag was changed to another id after the request, nothing matches and the view
            // keeps its bitmap.
            val image = t.firstOrNull { it.pictureType == PictureType.THUMBNAIL && it.id == imageView.tag }
            image?.let {
                imageView.setImageBitmap(it.rawData)
            }
        }

        override fun onError(e: Throwable) {
            // Failures are only logged, and the ImageView is left as it was.
            Log.e(this@GetThumbnailImageSubscriber::class.java.simpleName, "onError", e)
        }

    }

}
