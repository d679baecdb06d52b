/*
 * Drives the image-download screen by passing preview and save requests to use cases and turning
 * their RxJava results into view callbacks. Each request builds a fresh inner observer. The
 * preview observer ends in showPreviewHareImage or showPreviewImageErrorMessage, and the save
 * observer ends in showSaveComplete or showSaveErrorMessage. Preview observers are kept in
 * disposableList so that stop() can dispose them.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download

import android.util.Log

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase

class FirstFragmentPresenter @Inject constructor(
    private val firstFragmentView: FirstFragmentContract.View,
    private val imageDownloadUseCase: ImageDownloadUseCase,
    private val hareImageUseCase: HareImageUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : FirstFragmentContract.Presenter {
    /**
     * Holds each preview observer handed to the use case, so that stop() can reach it later.
     */
    private val disposableList = mutableListOf<Disposable>()

    override fun stop() {
        // Disposing each stored observer cancels its subscription, so pending preview results are
        // no longer delivered to the view.
        disposableList.forEach(Disposable::dispose)
    }

    override fun start() {
    }

    private fun loadPreviewHareImageSuccess(hareImage: HareImage) {
        firstFragmentView.showPreviewHareImage(hareImage)
    }

    override fun getPreviewHareImage(
        hareImage: HareImage,
        invitation: Invitation?,
        overlayCdSyohin: Int?
    ) {
        // A new observer per call lets several previews run and be disposed independently of each
        // other.
        val subscriber = PreviewHareImageSubscriber()
        hareImageUseCase.getPreviewHareImageFromThumbnailHareImage(
            hareImage,
            subscriber,
            overlayCdSyohin
        )

        disposableList.add(subscriber)
    }

    override fun saveImage(pictureId: String, overlayCdSyohin: Int?, invitation: Invitation?) {
        // The use case takes a list of (pictureId, overlay) pairs, and here the list always holds
        // exactly one pair; for example, "p1" with a null overlay becomes [("p1", null)].
        imageDownloadUseCase.saveImages(
            listOf(pictureId to overlayCdSyohin),
            SaveImageSubscriber(),
            invitation
        )
    }

    inner class PreviewHareImageSubscriber : DisposableSingleObserver<HareImage>() {
        override fun onSuccess(t: HareImage) {
            loadPreviewHareImageSuccess(t)
        }

        override fun onError(e: Throwable) {
            // Logs under the observer's own class name, PreviewHareImageSubscriber, before the
            // view shows its error.
            Log.e(this::class.simpleName, "onError", e)
            firstFragmentView.showPreviewImageErrorMessage()
        }
    }

    inner class SaveImageSubscriber : DisposableCompletableObserver() {

        override fun onComplete() {
            firstFragmentView.showSaveComplete()
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "onError", e)
            firstFragmentView.showSaveErrorMessage()
        }
    }
}
