/*
 * Drives the trimming screen. It loads the selected picture, then the product image and trimming
 * data, and hands them to a TrimmingHelper that the view's move and zoom controls act on.
 * loadSelectedImage starts a two-stage chain. HareImageSubscriber receives the picture's ImageInfo
 * and starts the product fetch. FetchProductImageSubscriber then builds the helper and shows the
 * trimming alert. Both subscribers go into one CompositeDisposable, which stop clears, and
 * getTrimmingInfo works only after the helper exists.
 */
package jp.co.telderel.pocketalice.family.presentation.trimming

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.TrimmedModel
import jp.co.telderel.pocketalice.family.domain.model.TrimmingModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.TrimmingUseCase

class TrimmingPresenter @Inject constructor(
    val trimmingView: TrimmingContract.View,
    val trimmingUseCase: TrimmingUseCase,
    val hareUseCase: HareImageUseCase,
    val keUseCase: KeImageUseCase,
    val appMemoryCachedRepository: AppMemoryCachedRepository,
    override val basePresenterUseCase: BasePresenterUseCase
): TrimmingContract.Presenter {

    /**
     * Holds the observers from both stages, so stop() can dispose any request still pending.
     * clear() leaves it usable for a later load.
     */
    private val disposable = CompositeDisposable()

    /**
     * Null until the product fetch succeeds, and null again after getTrimmingInfo. Both prepare
     * and getTrimmingInfo dereference it with !!.
     */
    var trimmingHelper: TrimmingHelper? = null
    /**
     * Fallback trimming state, used only when the fetched product data carries no trimmedModel.
     */
    var localTrimmedInfo: TrimmedModel? = null

    /**
     * Set to true once a helper has been built. Nothing in this class sets it back to false.
     */
    var loadedPicture = false

    override fun start() {}

    @SuppressLint("RxLeakedSubscription")
    override fun loadSelectedImage(noPage: Int, cdKoma: Int, cdPtn: Int?, hareImageId: String, imageTypeId: Int) {
        // The observer is added to the disposable before subscribing, so stop() also disposes it
        // while the image lookup is still running.
        val subscriber = HareImageSubscriber(noPage, cdKoma, cdPtn)
        disposable.add(subscriber)
        when (ImageInfo.ImageType.of(imageTypeId)) {
            ImageInfo.ImageType.HARE -> {
                hareUseCase.getPreviewHareImageFromThumbnailPictureId(hareImageId).subscribe(subscriber)
            }
            ImageInfo.ImageType.KE -> {
                keUseCase.getKeImageFormPictureId(hareImageId).subscribe(subscriber)
            }
            // HARE_OR_KE takes the same KE lookup as KE, so only HARE goes through the hare use
            // case.
            ImageInfo.ImageType.HARE_OR_KE -> {
                keUseCase.getKeImageFormPictureId(hareImageId).subscribe(subscriber)
            }
        }
    }

    /**
     * Needs trimmingHelper to be set, which holds here because its only caller assigns the helper
     * first. Each view control is bound to the matching helper step.
     */
    private fun prepare() {
        trimmingHelper!!.let { helper ->
            trimmingView.apply {
                getFrameImageView().setTrimmingHelper(helper)
                setMoveLeftEvent { helper.moveLeft() }
                setMoveRightEvent { helper.moveRight() }
                setMoveUpEvent { helper.moveUp() }
                setMoveDownEvent { helper.moveDown() }
                setScaleDownEvent { helper.zoomOut() }
                setScaleUpEvent { helper.zoomIn() }
            }
        }
    }

    override fun stop() {
        disposable.clear()
    }

    private fun initializeTrimmingHelper(productImage: Bitmap, trimmingInfo: TrimmingModel, imageInfo: ImageInfo, trimmedModel: TrimmedModel?) {
        // The mask view gets the product bitmap and is then passed to the helper as its mask view.
        trimmingView.getMaskImageView().apply {
            setImageBitmap(productImage)
            trimmingHelper = TrimmingHelper(
                trimmingView.getTrimmingImageView(),
                this,
                trimmingView.getFrameImageView(),
                trimmingView.getDummyView(),
                imageInfo,
                trimmingInfo,
                trimmedModel
            )
        }
        loadedPicture = true
        prepare()
    }

    override fun getTrimmingAlertDisplayFlag(): Boolean = trimmingUseCase.trimmingAlertDisplayFlag

    override fun setTrimmingAlertDisplayFlag() {
        // This only clears the flag. Nothing in this class sets it back to true.
        trimmingUseCase.trimmingAlertDisplayFlag = false
    }

    override fun getRegisterCartModel(): RegisterCartModel? {
        return appMemoryCachedRepository.getRegisterCartModel()
    }

    override fun getTrimmingInfo(): TrimmedModel {
        // Returns the helper's current trimming and then drops the helper. A second call before
        // another successful load throws on the null helper.
        return trimmingHelper!!.getTrimmingInfo().also {
            trimmingHelper = null
        }
    }

    override fun setLocalTrimmedModel(model: TrimmedModel?) {
        localTrimmedInfo = model
    }

    data class FetchProductImageModel(
        val productImage: Bitmap,
        val trimmingModel: TrimmingModel,
        val trimmedModel: TrimmedModel?
    )

    inner class HareImageSubscriber(
        val noPage: Int,
        val cdKoma: Int,
        val cdPtn: Int?
    ): DisposableSingleObserver<ImageInfo>() {
        override fun onSuccess(imageInfo: ImageInfo) {
            val subscriber = FetchProductImageSubscriber(imageInfo)
            disposable.add(subscriber)
            // A HareImage is identified for the product fetch by its hareInfoStrKey, and any other
            // ImageInfo by its id.
            val gajyouId = when(imageInfo) {
                is HareImage -> imageInfo.hareInfoStrKey
                else -> imageInfo.id
            }
            trimmingUseCase.fetchProductImage(noPage, cdKoma, cdPtn, gajyouId, imageInfo.kbHoko, subscriber)
        }
        override fun onError(e: Throwable) {
            Log.e(javaClass.name.toString(), e.message, e)
            trimmingView.showFailedApiModal(e)
        }
    }

    inner class FetchProductImageSubscriber(val imageInfo: ImageInfo): DisposableMaybeObserver<FetchProductImageModel>() {
        override fun onSuccess(t: FetchProductImageModel) {
            // Trimming data from the fetch takes priority. localTrimmedInfo is used only when that
            // data has no trimmedModel.
            initializeTrimmingHelper(t.productImage, t.trimmingModel, imageInfo, t.trimmedModel ?: localTrimmedInfo)
            trimmingView.showTrimmingAlert()
        }

        /**
         * If the Maybe completes empty, no helper is built and no alert is shown.
         */
        override fun onComplete() {}
        override fun onError(e: Throwable) {
            // Fetch failures are handled the same way as image lookup failures: logged, then shown
            // in the failed-API modal.
            Log.e(this::class.simpleName, e.message, e)
            trimmingView.showFailedApiModal(e)
        }
    }
}
