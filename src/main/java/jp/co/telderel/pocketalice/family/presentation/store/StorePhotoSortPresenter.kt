/*
 * Handles the photo sort screen through StoreUseCase and HareImageUseCase. Each async request uses
 * an inner observer that is added to disposableList before it subscribes, so stop() can dispose
 * it. Thumbnail results go to the view, or the error goes to showFailedApiModal. The cart model
 * and the cached category item are read and written through StoreUseCase.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.util.Log
import android.widget.ImageView
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoModel
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase

class StorePhotoSortPresenter @Inject constructor(
    val storePhotoSortView: StorePhotoSortContract.View,
    private val storeUseCase: StoreUseCase,
    private val hareImageUseCase: HareImageUseCase,
    override val basePresenterUseCase: BasePresenterUseCase,
) :
    StorePhotoSortContract.Presenter {
    /**
     * Holds every observer created by this presenter so that stop() can dispose them; entries are
     * never removed.
     */
    private val disposableList = mutableListOf<Disposable>()

    fun MutableList<Disposable>.add(vararg disposables: Disposable) {
        disposables.map { add(it) }
    }

    override fun start() {}

    /**
     * Disposes each tracked observer, including ones that have already finished.
     */
    override fun stop() {
        disposableList.map { disposable: Disposable -> disposable.dispose() }
    }

    /**
     * Not stored here: each read goes to storeUseCase, so it always shows the use case's current
     * cart model.
     */
    override val registerCartModel get() = storeUseCase.registerCartModel

    override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) {
        storeUseCase.saveRegisterCartModel(registerCartModel)
    }

    override fun getThumbnailHareImageList(photoList: List<Photo>) {
        // Photos with null imageInfo are skipped; any non-null imageInfo must be a HareInfo, or
        // the cast throws ClassCastException.
        val photoModelList = photoList.mapNotNull { it.imageInfo?.let { imageInfo ->
            PhotoModel.getPhotoModelFromHareInfo(imageInfo as HareInfo)
        } }
        GetThumbnailHareImageListSubscriber().also { subscriber ->
            disposableList.add(subscriber)
            hareImageUseCase.getThumbnailHareImageFromInternalByHareImageInfoList(
                photoModelList,
                subscriber
            )
        }
    }

    private fun handleGetThumbnailHareImageListSuccess(hareImageList: List<HareImage>) {
        Log.d(this::class.simpleName, ".handleGetThumbnailHareImageListSuccess")
        storePhotoSortView.saveHareImageList(hareImageList)
    }

    /**
     * Handles the batch request from getThumbnailHareImageList and sends either the list or the
     * error to the view.
     */
    inner class GetThumbnailHareImageListSubscriber : DisposableSingleObserver<List<HareImage>>() {

        override fun onSuccess(hareImageList: List<HareImage>) {
            Log.d(this::class.java.name, hareImageList.toString())
            // Each image goes through removeImageData before the list reaches the view.
            handleGetThumbnailHareImageListSuccess(hareImageList.map {
                it.removeImageData()
            })
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.name, e.toString())
            storePhotoSortView.showFailedApiModal(e)
        }
    }


    override fun loadThumbnailImage(id: String?, imageView: ImageView): Disposable? {
        // With a null id nothing is loaded and the view is cleared, so it does not keep an earlier
        // bitmap.
        if (id != null) {
            GetThumbnailImageSubscriber(imageView).also { subscriber ->
                disposableList.add(subscriber)
                hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdList(id, subscriber)
            }
        } else {
            imageView.setImageBitmap(null)
        }
        // Returns null in both branches; the subscription is disposed through disposableList in
        // stop(), not by the caller.
        return null
    }

    inner class GetThumbnailImageSubscriber(private val imageView: ImageView) :
        DisposableSingleObserver<List<HareImage>>() {

        override fun onSuccess(hareImageList: List<HareImage>) {
            Log.d(this::class.java.simpleName, hareImageList.toString())
            // The bitmap is set only if a THUMBNAIL result's id still equals the view's tag when
            // the result arrives, so a view whose tag has changed is left alone.
            hareImageList.find {
                it.pictureType == PictureType.THUMBNAIL && it.id == imageView.tag
            }?.let {
                imageView.setImageBitmap(it.rawData)
            }

        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.simpleName, e.message.toString())
            storePhotoSortView.showFailedApiModal(e)
        }
    }


    /**
     * Completion is ignored and errors are only logged; the view is not told of a failure here.
     */
    override fun saveTempOrderItem(lastStepActivity: String) {

        object : DisposableCompletableObserver() {
            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
            }

            override fun onComplete() {

            }
        }.also { disposableList.add(it) }
            .let { orderSubscriber ->
                storeUseCase.saveTempOrderItem(lastStepActivity).subscribe(orderSubscriber)
            }

    }

    /**
     * Parses the cached category item JSON as a StoreItemListRowModel and returns its kjSyohin.
     * For a null or empty cache, a null parse or a null field, it returns "".
     */
    override fun getKjSyohinFromCache(): String {
        val kjSyohin = ""
        storeUseCase.getCacheCategoryItemSelected()?.let { cacheCategoryItemSelected ->
            if (cacheCategoryItemSelected.isNotEmpty()) {
                Gson().fromJson(
                    cacheCategoryItemSelected,
                    StoreItemListRowModel::class.java
                )?.let {
                    return it.kjSyohin ?: kjSyohin
                }
            }
        }
        return kjSyohin
    }

}
