/*
 * Presenter for a photo history screen that loads thumbnail lists for the view and runs a chain of
 * asynchronous calls ending in cart registration. checkCart must run first, because
 * registerCartProcess does nothing until checkCartModel is stored. If the cart flag allows it, the
 * chain runs item detail, tax, tax calc mode, data order photo list, register cart and then
 * showWebView. Each step stores its result in a field and starts the next step from its success
 * handler. Every observer is kept in disposableList so stop can dispose it, and any failed call
 * shows the failed API modal and ends the chain.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.util.Log
import android.widget.ImageView

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.StoreCheckCartModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DataOrderPhotoListModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DataOrderType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.EnableCartFlag
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.OrderType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.domain.model.satueiInfo.OrderFlag
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.Tax
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase

class GetPhotoPresenter @Inject constructor(
    private val getPhotoView: GetPhotoContract.View,
    private val photoHistoryUseCase: PhotoHistoryUseCase,
    private val storeUseCase: StoreUseCase,
    private val hareImageUseCase: HareImageUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : GetPhotoContract.Presenter {

    /**
     * Holds every observer the presenter creates. It is never cleared, so it grows with each call
     * and stop disposes every entry ever added.
     */
    private val disposableList = mutableListOf<Disposable>()
    /**
     * Set by handleCheckCartSuccess. While it is null, registerCartProcess saves its arguments but
     * starts nothing.
     */
    private var checkCartModel: StoreCheckCartModel? = null
    /**
     * Saved by registerCartProcess and read by getDataOrderPhotoList and registerCart.
     */
    private var satueiModel: SatueiModel? = null
    /**
     * Set from the first product entry of the item detail response.
     */
    private var itemDetail: StoreItemDetailSyohinModel? = null
    /**
     * Stays 0.0 until handleGetTaxSuccess overwrites it, which always happens before registerCart
     * reads it.
     */
    private var tax: Double = 0.0
    /**
     * Defaults to the FLOOR raw value and is replaced by whatever string the tax calc call
     * returns.
     */
    private var taxCalc: String = Tax.TaxCalc.FLOOR.rawValue
    /**
     * Chooses the data order type in getDataOrderPhotoList and is passed on to registerCart.
     */
    private var kbOrder: OrderType = OrderType.NORMAL_OR_CD
    private var cdSyohin: Int? = null
    /**
     * Filled by handleGetDataOrderPhotoListSuccess just before registerCart passes it on.
     */
    private var dataOrderPhotoList: List<PhotoModel> = emptyList()

    // Adds several disposables to the list at once
    fun MutableList<Disposable>.add(vararg disposables: Disposable) {
        for (disposable in disposables) {
            // This resolves to the list's own member add, not back to this extension, because a
            // member function takes precedence over an extension with a matching signature.
            add(disposable)
        }
    }

    override fun start() {}
    /**
     * Disposes the observers but leaves them in the list, so a later stop disposes them again.
     */
    override fun stop() = disposableList.forEach { it.dispose() }
    override fun getToken() = basePresenterUseCase.getToken()

    internal inner class GetHareImageListSubscriber : DisposableSingleObserver<List<HareImage>>() {
        override fun onSuccess(t: List<HareImage>) {
            Log.d(this::class.java.name, t.toString())
            // The view receives the list after removeImageData is applied to each entry, not the
            // raw response.
            this@GetPhotoPresenter.handleGetHareImageListSuccess(
                t.map { hareImage -> hareImage.removeImageData() }
            )
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.name, e.toString())
            this@GetPhotoPresenter.getPhotoView.showFailedApiModal(e)
        }
    }

    internal inner class CheckCartSubscriber : DisposableSingleObserver<StoreCheckCartModel>() {
        override fun onSuccess(t: StoreCheckCartModel) {
            Log.d(this::class.java.name, t.toString())
            this@GetPhotoPresenter.handleCheckCartSuccess(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.name, e.toString())
            this@GetPhotoPresenter.getPhotoView.showFailedApiModal(e)
        }
    }

    internal inner class GetItemDetailSubscriber : DisposableSingleObserver<StoreItemDetailModel>() {

        override fun onSuccess(t: StoreItemDetailModel) {
            Log.d(this::class.java.name, t.toString())
            // Only the first product entry is used. A null result, a null list or an empty list
            // ends the chain quietly, with no modal and no cart registration.
            t.result?.syohin?.let {
                if (it.isNotEmpty()) {
                    this@GetPhotoPresenter.handleGetItemDetailSuccess(it.first())
                }
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.name, e.toString())
            this@GetPhotoPresenter.getPhotoView.showFailedApiModal(e)
        }
    }

    internal inner class GetTaxSubscriber : DisposableSingleObserver<String>() {

        override fun onSuccess(t: String) {
            Log.d(this::class.java.name, t)
            // For example, "8" becomes 8.0. Text that is not a number goes to the failure modal,
            // and the message includes the text that was received.
            val tax = try {
                t.toDouble()
            } catch (e: NumberFormatException) {
                // onError is called directly so the parse failure takes the same log-and-modal
                // path, and the return keeps handleGetTaxSuccess and the rest of the chain from
                // running.
                onError(NumberFormatException("Parse error: $t"))
                return
            }
            this@GetPhotoPresenter.handleGetTaxSuccess(tax)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.name, e.toString())
            this@GetPhotoPresenter.getPhotoView.showFailedApiModal(e)
        }
    }

    internal inner class GetTaxCalcSubscriber : DisposableSingleObserver<String>() {

        override fun onSuccess(t: String) {
            Log.d(this::class.java.name, t)
            this@GetPhotoPresenter.handleGetTaxCalcSuccess(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.name, e.toString())
            this@GetPhotoPresenter.getPhotoView.showFailedApiModal(e)
        }
    }

    internal inner class GetDataOrderPhotoListSubscriber :
        DisposableSingleObserver<DataOrderPhotoListModel>() {
        override fun onSuccess(t: DataOrderPhotoListModel) {
            Log.d(this::class.java.name, t.toString())
            // Only photoList is kept from the response.
            this@GetPhotoPresenter.handleGetDataOrderPhotoListSuccess(t.photoList)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.name, e.toString())
            this@GetPhotoPresenter.getPhotoView.showFailedApiModal(e)
        }
    }

    internal inner class RegisterCartSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {
            // Completion has no value, so success just moves the view on to its web view.
            this@GetPhotoPresenter.handleRegisterCartSuccess()
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.name, e.toString())
            this@GetPhotoPresenter.getPhotoView.showFailedApiModal(e)
        }
    }

    internal inner class GetThumbnailImageSubscriber(
        private val imageView: ImageView
    ) : DisposableSingleObserver<List<HareImage>>() {
        override fun onSuccess(t: List<HareImage>) {
            Log.d(javaClass.simpleName, t.toString())
            // A result is drawn only if it is a thumbnail whose id equals the view's tag, so a
            // view whose tag no longer equals the requested id is left untouched.
            t.find { hareImage ->
                hareImage.pictureType == PictureType.THUMBNAIL && hareImage.id == imageView.tag
            }?.let {
                imageView.setImageBitmap(it.rawData)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, e.message.toString())
            this@GetPhotoPresenter.getPhotoView.showFailedApiModal(e)
        }
    }

    /**
     * Builds the request key from the given model and asks for thumbnails without image data. The
     * result goes to the view through handleGetHareImageListSuccess.
     */
    override fun getHareImageList(satueiModel: SatueiModel) {
        val observer = GetHareImageListSubscriber()
        disposableList.add(observer)
        val dataSpecifyingHareImage =
            DataSpecifyingHareImage.getInstanceFromSatueiModel(satueiModel)
        photoHistoryUseCase.getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImage(
            dataSpecifyingHareImage,
            observer
        )
    }

    private fun handleGetHareImageListSuccess(hareImageList: List<HareImage>) {
        Log.d(this::class.simpleName, ".handleGetHareImageListSuccess")
        this.getPhotoView.setHareImage(hareImageList)
    }

    override fun registerCartProcess(
        kbOrder: OrderType,
        cdSyohin: Int,
        satueiModel: SatueiModel
    ) {
        Log.d(this::class.simpleName, ".registerCartProcess")
        // The arguments are stored before the flag check, so later steps read them from fields
        // even if this call starts nothing.
        this.kbOrder = kbOrder
        this.cdSyohin = cdSyohin
        this.satueiModel = satueiModel
        checkCartModel?.let {
            // The chain starts only when checkCartModel exists and its fl_enable_cart equals
            // EnableCartFlag.POSSIBLE.value. Otherwise the call returns with no view feedback.
            it.fl_enable_cart?.let { flEnableCart ->
                if (flEnableCart == EnableCartFlag.POSSIBLE.value) {
                    // This is the non-null Int parameter, so the let always runs once the flag
                    // check passes.
                    cdSyohin?.let { it1 -> getItemDetail(it1) }
                }
            }
        }
    }

    override fun checkCart(cdSyohin: Int) {
        val observer = CheckCartSubscriber()
        disposableList.add(observer)
        this@GetPhotoPresenter.photoHistoryUseCase.checkCart(cdSyohin, observer)
    }

    private fun handleCheckCartSuccess(result: StoreCheckCartModel) {
        this@GetPhotoPresenter.checkCartModel = result
        // The view gets true only when fl_enable_cart is exactly 0, and a null flag gives false.
        this@GetPhotoPresenter.getPhotoView.setVisibilityCartButton(
            result.fl_enable_cart == 0
        )
    }

    private fun getItemDetail(cdSyohin: Int) {
        Log.d(this::class.simpleName, ".getItemDetail")
        val observer = GetItemDetailSubscriber()
        disposableList.add(observer)
        this@GetPhotoPresenter.photoHistoryUseCase.getItemDetail(cdSyohin, observer)
    }

    private fun handleGetItemDetailSuccess(itemDetail: StoreItemDetailSyohinModel) {
        Log.d(this::class.simpleName, ".handleGetItemDetailSuccess")
        this@GetPhotoPresenter.itemDetail = itemDetail
        // satueiModel is already set by registerCartProcess, which is the only caller that starts
        // getItemDetail, so the chain continues here.
        satueiModel?.let { getTax() }
    }

    private fun getTax() {
        val observer = GetTaxSubscriber()
        disposableList.add(observer)
        this@GetPhotoPresenter.storeUseCase.getIniTax(observer)
    }

    private fun handleGetTaxSuccess(tax: Double) {
        this@GetPhotoPresenter.tax = tax
        // The tax rate must be stored before the tax calc mode is fetched, because registerCart
        // reads both fields.
        getTaxCalc()
    }

    private fun getTaxCalc() {
        val observer = GetTaxCalcSubscriber()
        disposableList.add(observer)

        this@GetPhotoPresenter.storeUseCase.getIniTaxCalc(observer)
    }

    private fun handleGetTaxCalcSuccess(taxCalc: String) {
        this@GetPhotoPresenter.taxCalc = taxCalc
        // The photo list request is the last lookup before cart registration.
        getDataOrderPhotoList()
    }

    private fun getDataOrderPhotoList() {
        Log.d(this::class.simpleName, ".getDataOrderPhotoList")
        satueiModel?.let {
            val observer = GetDataOrderPhotoListSubscriber()
            disposableList.add(observer)
            // The branches are checked in order. NORMAL_OR_CD gives CD whatever the download flag
            // is, while any other order type gives DOWNLOAD when flDownloadOrder is POSSIBLE and
            // DOWNLOAD_NEW otherwise.
            val dataOrderType = when {
                kbOrder == OrderType.NORMAL_OR_CD -> DataOrderType.CD
                it.flDownloadOrder == OrderFlag.POSSIBLE -> DataOrderType.DOWNLOAD
                else -> DataOrderType.DOWNLOAD_NEW
            }
            this@GetPhotoPresenter.photoHistoryUseCase.getDataOrderPhotoList(
                dataOrderType,
                it,
                observer
            )
        }
    }

    private fun handleGetDataOrderPhotoListSuccess(dataOrderPhotoList: List<PhotoModel>) {
        Log.d(this::class.simpleName, ".handleGetDataOrderPhotoListSuccess")
        this@GetPhotoPresenter.dataOrderPhotoList = dataOrderPhotoList
        // Registration needs the product code, item detail and model set by earlier steps. If any
        // is still null, the chain stops without an error.
        cdSyohin?.let { cdSyohin ->
            itemDetail?.let { itemDetail ->
                satueiModel?.let { satueiModel ->
                    registerCart(kbOrder, cdSyohin, itemDetail, satueiModel)
                }
            }
        }
    }

    private fun registerCart(
        kbOrder: OrderType,
        cdSyohin: Int,
        itemDetail: StoreItemDetailSyohinModel,
        satueiModel: SatueiModel
    ) {
        Log.d(this::class.simpleName, ".registerCart")
        val observer = RegisterCartSubscriber()
        disposableList.add(observer)
        // Sends the values gathered along the chain: the order type, the tax and calc mode from
        // the store calls, and the photo list from the previous step.
        this@GetPhotoPresenter.photoHistoryUseCase.registerCart(
            kbOrder,
            tax,
            taxCalc,
            cdSyohin,
            itemDetail,
            dataOrderPhotoList,
            satueiModel,
            observer
        )
    }

    private fun handleRegisterCartSuccess() {
        Log.d(this::class.simpleName, ".handleRegisterCartSuccess")
        this@GetPhotoPresenter.getPhotoView.showWebView()
    }

    /**
     * Always returns null. The observer is tracked in disposableList instead, so the caller gets
     * no handle and it is disposed only by stop.
     */
    override fun loadThumbnailImage(id: String?, imageView: ImageView): Disposable? {
        if (id != null) {
            val observer = GetThumbnailImageSubscriber(imageView)
            disposableList.add(observer)
            hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdList(id, observer)
        } else {
            // A null id clears the view immediately and makes no request.
            imageView.setImageBitmap(null)
        }
        return null
    }
}
