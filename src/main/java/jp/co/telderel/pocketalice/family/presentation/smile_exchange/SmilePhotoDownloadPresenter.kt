/*
 * Fetches a high-resolution preview image for a thumbnail id through HareImageUseCase and passes
 * the result to the view. Each loadPreviewImage call creates a new subscriber, hands it to the use
 * case and records it in disposables, so several requests can be in flight at once. stop disposes
 * every recorded subscriber, and start does nothing. On success the view shows the image's raw
 * data. On failure the error is logged and the view shows a failure modal.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.util.Log

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase

@Suppress("PrivatePropertyName")
class SmilePhotoDownloadPresenter @Inject
constructor(
        val smileView: SmilePhotoDownloadContract.View,
        private val hareUseCase: HareImageUseCase,
        override val basePresenterUseCase: BasePresenterUseCase
) : SmilePhotoDownloadContract.Presenter {

    private val disposables = mutableListOf<Disposable>()

    override fun start() {
    }

    override fun loadPreviewImage(id: String, invitation: Invitation?) {
        val getPreviewImageSubscriber = GetPreviewImageSubscriber()
        hareUseCase.getHighResolutionPreviewHareImageFromThumbnailPictureId(
                id,
                invitation,
                getPreviewImageSubscriber
        )
        // The subscriber is recorded after the request is started so that stop can dispose it and
        // cancel a request that has not finished.
        disposables.add(getPreviewImageSubscriber)
    }

    override fun stop() {
        disposables.forEach {
            it.dispose()
        }
    }

    // It is an inner class so that its callbacks can reach smileView on the presenter that created
    // it.
    inner class GetPreviewImageSubscriber : DisposableSingleObserver<HareImage>() {
        override fun onSuccess(t: HareImage) {
            smileView.showChosenImage(t.rawData)
        }

        override fun onError(e: Throwable) {
            // The log tag is this subscriber's class name, not the presenter's.
            Log.e(javaClass.name.toString(), e.message, e)
            smileView.showFailedApiModal(e)
        }

    }
}
