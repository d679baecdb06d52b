/*
 * Drives a photo-shoot detail screen: it fetches the shoot record, its image metadata and
 * thumbnails, and edits the shoot's description through PhotoHistoryUseCase and HareImageUseCase.
 * Each request gets an inner DisposableSingleObserver subscriber that reports results or errors
 * back to PhotoInfoContract.View. Every subscriber is kept in disposableList so stop() can dispose
 * them together. The description edit remembers the old and new titles, so the view can be set
 * back when the update fails.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.util.Log
import android.widget.ImageView

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.UpdateSatueiNaiyoResult
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase

class PhotoInfoPresenter @Inject constructor(
    private val photoInfoView: PhotoInfoContract.View,
    private val photoHistoryUseCase: PhotoHistoryUseCase,
    private val hareImageUseCase: HareImageUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : PhotoInfoContract.Presenter {

    /**
     * Entries are never removed, even after stop() disposes them, so the list grows with each
     * request.
     */
    private val disposableList: MutableList<Disposable> = mutableListOf()

    /**
     * Set by updateSatueiNaiyo before the request starts. Read by the success or failure handler
     * to pick which title to show.
     */
    private var beforeSatueiTitle: String = ""
    private var afterSatueiTitle: String = ""

    // Adds every given disposable to this list
    fun MutableList<Disposable>.add(vararg disposables: Disposable) {
        disposables.map { add(it) }
    }

    override fun start() {

    }

    /**
     * Cancels all pending subscribers, so no callback reaches the view after this.
     */
    override fun stop() {
        disposableList.forEach {
            it.dispose()
        }
    }

    override fun getSatuei(cdKokyaku: String?, ymSatuei: String?, cdTenpo: String?, noSatuei: String) {
        GetSatueiSubscriber().let {
            disposableList.add(it)
            photoHistoryUseCase.getSatuei(cdKokyaku, ymSatuei, cdTenpo, noSatuei, it)
        }
    }

    override fun getHareImageList(satueiModel: SatueiModel) {
        GetHareImageListWithoutImageDataSubscriber(satueiModel.photoList).let { subscriber ->
            disposableList.add(subscriber)
            photoHistoryUseCase.getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImage(
                DataSpecifyingHareImage.getInstanceFromSatueiModel(satueiModel),
                subscriber,
            )
        }
    }

    override fun updateSatueiNaiyo(satueiModel: SatueiModel, kjNaiyo: String) {
        beforeSatueiTitle = satueiModel.kjSatueiSyosai
        afterSatueiTitle = kjNaiyo
        UpdateSatueiNaiyoSubscriber().let {
            disposableList.add(it)
            photoHistoryUseCase.updateSatueiNaiyo(satueiModel, kjNaiyo, it)
        }
    }

    private fun handleUpdateSatueiNaiyoSuccess() {
        Log.d(PhotoInfoPresenter::class.simpleName, ".handleUpdateSatueiNaiyoSuccess")
        this.photoInfoView.setSatueiTitle(afterSatueiTitle)
    }

    private fun handleUpdateSatueiNaiyoFailure() {
        Log.d(PhotoInfoPresenter::class.simpleName, ".handleUpdateSatueiNaiyoFailure")
        this.photoInfoView.setSatueiTitle(beforeSatueiTitle)
    }

    /**
     * Always returns null. The subscription is tracked in disposableList instead. A null id just
     * blanks the image view.
     */
    override fun loadThumbnailImage(id: String?, imageView: ImageView): Disposable? {
        if (id != null) {
            GetThumbnailImageSubscriber(imageView).let {
                disposableList.add(it)
                hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdList(id, it)
            }
        } else {
            imageView.setImageBitmap(null)
        }
        return null
    }

    inner class GetSatueiSubscriber : DisposableSingleObserver<PhotoHistoryModel>() {

        override fun onSuccess(t: PhotoHistoryModel) {
            Log.d(this.javaClass.name, t.toString())
            // Only the first shoot in the result is saved. An empty list leaves the view unchanged
            // and shows no error.
            if (t.satueiList.isNotEmpty()) {
                photoInfoView.saveSatueiModel(t.satueiList.first())
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this.javaClass.name, e.toString())
            photoInfoView.showFailedApiModal(e)
        }

    }

    inner class UpdateSatueiNaiyoSubscriber : DisposableSingleObserver<UpdateSatueiNaiyoResult>() {

        override fun onSuccess(t: UpdateSatueiNaiyoResult) {
            Log.d(this.javaClass.name, t.toString())
            handleUpdateSatueiNaiyoSuccess()
        }

        override fun onError(e: Throwable) {
            Log.d(this.javaClass.name, e.toString())
            photoInfoView.showFailedApiModal(e)
            // On failure the error modal is shown and the title goes back to the value it had
            // before the edit.
            handleUpdateSatueiNaiyoFailure()
        }

    }

    inner class GetHareImageListWithoutImageDataSubscriber(private val photoList: List<PhotoModel>) :
        DisposableSingleObserver<List<HareImage>>() {

        override fun onSuccess(t: List<HareImage>) {
            Log.d(this.javaClass.name, "onSuccess")
            // The result follows photoList order and keeps only photos with a tag match. For
            // example, photos tagged A, B, C with results for C and A give [A, C].
            val hareImageList = photoList.mapNotNull {
                t.find { hareImage ->
                    hareImage.tag == it.tag
                }
            }.toList()
            photoInfoView.saveHareImageList(hareImageList)
        }

        override fun onError(e: Throwable) {
            Log.e(this.javaClass.name, "onError", e)
            photoInfoView.showFailedApiModal(e)
        }

    }

    inner class GetThumbnailImageSubscriber(private val imageView: ImageView) : DisposableSingleObserver<List<HareImage>>() {

        override fun onSuccess(t: List<HareImage>) {
            Log.d(this.javaClass.simpleName, "onSuccess")
            t.find {
                // Only applies the bitmap if the view's tag still holds this id. A view recycled
                // to another row in the meantime is left alone.
                it.pictureType == PictureType.THUMBNAIL && it.id == imageView.tag
            }?.let {
                imageView.setImageBitmap(it.rawData)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this.javaClass.simpleName, "onError", e)
            photoInfoView.showFailedApiModal(e)
        }

    }

}
