/*
 * Loads one photo's thumbnail into an ImageView. getHareImageList builds a request from the
 * SatueiModel, records a per-request observer in disposableList and hands both to the use case.
 * The observer either shows the matching thumbnail or clears the view, and sends errors to the
 * view's failure modal. stop disposes every observer recorded so far.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.util.Log
import android.widget.ImageView

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase

class DataDownloadPresenter @Inject constructor(
    private val dataDownloadView: DataDownloadContract.View,
    private val photoHistoryUseCase: PhotoHistoryUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : DataDownloadContract.Presenter {

    private val disposableList: MutableList<Disposable> = mutableListOf()

    fun MutableList<Disposable>.add(vararg disposables: Disposable) {
        for (disposable in disposables) {
            this.add(disposable)
        }
    }

    override fun start() {
    }

    override fun stop() {
        // Disposing each observer cancels its pending request, so no result arrives after stop to
        // update an ImageView.
        disposableList.forEach { disposable ->
            disposable.dispose()
        }
    }

    override fun getToken(): String {
        return basePresenterUseCase.getToken()
    }

    override fun getHareImageList(satueiModel: SatueiModel, photo: PhotoModel, imageView: ImageView) {
        // Each call gets its own observer bound to this photo and view, so results from concurrent
        // requests go to their own views.
        val subscriber = GetHareImageListSubscriber(photo, imageView)
        disposableList.add(subscriber)
        val dataSpecifyingHareImage = DataSpecifyingHareImage.getInstanceFromSatueiModel(satueiModel)

        photoHistoryUseCase.getThumbnailHareImageByDataSpecifyingHareImage(dataSpecifyingHareImage, subscriber)
    }

    inner class GetHareImageListSubscriber(
        private val photo: PhotoModel,
        private val imageView: ImageView
    ) : DisposableSingleObserver<List<HareImage>>() {

        override fun onSuccess(data: List<HareImage>) {
            Log.d(this.javaClass.simpleName, data.toString())

            // The first entry that is a thumbnail with the same noStudio and noKoma as the photo
            // wins; a non-thumbnail or a different frame never matches.
            val image = data.find { hareImage ->
                hareImage.pictureType == PictureType.THUMBNAIL
                        && hareImage.noStudio == photo.noStudio
                        && hareImage.noKoma == photo.noKoma
            }

            image?.let { item ->
                imageView.setImageBitmap(item.rawData)
            } ?: run {
                // When nothing matches, including an empty list, the view's previous bitmap is
                // cleared.
                imageView.setImageBitmap(null)
            }
        }

        override fun onError(error: Throwable) {
            // A null message is logged as the text "null".
            Log.e(this.javaClass.simpleName, error.message.toString())
            dataDownloadView.showFailedApiModal(error)
        }
    }
}
