/*
 * Drives a screen that builds a merged New Year card image and saves it. mergeProductImage asks
 * the merge use case for pages, and its observer keeps the first page's merged bitmap in
 * imageMerge and shows it. saveImages later hands that bitmap to the download use case. Each
 * request shows a progress indicator that its observer hides on success or on error, and every
 * observer is kept in disposableList so stop can dispose of them.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download

import android.graphics.Bitmap
import android.util.Log

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDigitalNenga
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase

/**
 *classification DigitalNengaImageDownloadPresenter
 *年賀状のpresenter
 */
class DigitalNengaImageDownloadPresenter @Inject constructor(
    private val digitalNengaImageDownloadView: DigitalNengaImageDownloadContract.View,
    private val imageDownloadUseCase: ImageDownloadUseCase,
    private val digitalNengaImageDownloadUseCase: DigitalNengaImageDownloadUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : DigitalNengaImageDownloadContract.Presenter {

    /**
     * Holds every observer created by saveImages and mergeProductImage, so stop can dispose of
     * them and late results no longer reach the view.
     */
    private val disposableList: MutableList<Disposable> = mutableListOf()

    /**
     * Set only by a merge whose first page has a merged bitmap; saveImages reads it, so saving
     * before such a merge throws UninitializedPropertyAccessException.
     */
    private lateinit var imageMerge: Bitmap

    override fun start() {
    }

    override fun stop() {
        disposableList.forEach { it.dispose() }
    }

    override fun saveImages() {
        this.digitalNengaImageDownloadView.showLoadingProgress()

        // The observer is registered before the use case call, so stop can dispose of it even
        // while saving is still running.
        SaveHareImageSubscriber().also {
            this.disposableList.add(it)
            imageDownloadUseCase.saveImagesForDigitalNenga(image = HareImageDigitalNenga(imageMerge), observer = it)
        }
    }

    inner class SaveHareImageSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {
            digitalNengaImageDownloadView.hideLoadingProgress()
            digitalNengaImageDownloadView.showSaveComplete()
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            digitalNengaImageDownloadView.hideLoadingProgress()
            digitalNengaImageDownloadView.showSaveErrorMessage()
        }
    }

    override fun mergeProductImage(editSenderImage: Bitmap?) {
        digitalNengaImageDownloadView.showLoadingProgressMerge()

        GetImageMergeForDigitalNengaImageDownloadSubscriber().also {
            this.disposableList.add(it)
            digitalNengaImageDownloadUseCase.mergeOrderImageDigitalNengaDownload(
                it,
                digitalNengaDownloadImageScaleupStrategy = DigitalNengaDownloadImageScaleupStrategy()
            )
        }
    }

    inner class GetImageMergeForDigitalNengaImageDownloadSubscriber: DisposableSingleObserver<List<PageForImageMerge>>() {
        override fun onSuccess(t: List<PageForImageMerge>) {
            digitalNengaImageDownloadView.hideLoadingProgressMerge()

            // Only the first page is used; an empty list leaves imageMerge and the view unchanged.
            t.firstOrNull()?.let {
                // This return exits onSuccess when the first page has no merged bitmap, so no
                // image is shown.
                imageMerge = it.mergedImage ?: return
                digitalNengaImageDownloadView.showImage(imageMerge)
                digitalNengaImageDownloadView.showTextAndButtonInImageDownload(true)
            }
        }

        /**
         * A merge failure is only logged; unlike a save error, no message reaches the user.
         */
        override fun onError(e: Throwable) {
            digitalNengaImageDownloadView.hideLoadingProgressMerge()
            Log.e(this::class.simpleName, e.message, e)
        }
    }
}
