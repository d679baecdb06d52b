/*
 * Presenter for the store quantity-selection screen. It loads item or postcard detail to set the
 * view's quantity range and title, and fetches thumbnail images for product photos. It also
 * forwards cart and temporary-order saves to StoreUseCase. Each asynchronous request creates an
 * RxJava observer from one of the inner subscriber classes, records it in disposableList and hands
 * it to a use case. Results reach the view through setAdapter, setTitle, setHareImageList or
 * setImageBitmap, and failures through showFailedApiModal. stop() disposes every observer recorded
 * so far.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.util.Log
import android.widget.ImageView

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoModel
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase

class StoreSelectNumberPresenter @Inject constructor(
    val storeSelectNumberView: StoreSelectNumberContract.View,
    private val storeUseCase: StoreUseCase,
    private val hareImageUseCase: HareImageUseCase,
    private val photoHistoryUseCase: PhotoHistoryUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : StoreSelectNumberContract.Presenter {
    /**
     * Every observer created by this presenter is appended here so stop() can cancel it; entries
     * are only ever added.
     */
    private val disposableList = mutableListOf<Disposable>()

    override fun start() {}

    /**
     * Lets several disposables be added in one call. A single-argument add(x) still resolves to
     * the list's own member add, because Kotlin prefers members over extensions, and that member
     * is also what the body calls.
     */
    fun MutableList<Disposable>.add(vararg disposables: Disposable) {
        disposables.map { add(it) }
    }

    override fun stop() {
        // Disposing cancels each pending request, so no callback touches the view after stop();
        // map is used only for its side effect.
        disposableList.map { disposable -> disposable.dispose() }
    }

    override val registerCartModel: RegisterCartModel?
        get() = storeUseCase.registerCartModel

    override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) {
        storeUseCase.saveRegisterCartModel(registerCartModel)
    }

    /**
     * Gathers one PhotoModel per photo that has image info, across all products. Photos without
     * info and products without photos are skipped with an error log. For example, products with 2
     * and 0 photos give 2 models and one log line. An empty result is still sent to the use case.
     */
    override fun getThumbnailHareImageList(syohinList: List<Syohin>) {
        val hareImageInfoList = mutableListOf<PhotoModel>()
        syohinList.forEach { syohin_list ->
            if (syohin_list.photo_list.isNotEmpty()) {
                syohin_list.photo_list.forEach { photo: Photo ->
                    val hareInfo = photo.imageInfo
                    if (hareInfo != null) {
                        hareImageInfoList.add(PhotoModel.getPhotoModelFromHareInfo(hareInfo as HareInfo))
                    } else {
                        Log.e(
                            this::class.java.simpleName, "syohin_list.photo_list.hare_info is null."
                        )
                    }
                }
            } else {
                Log.e(this::class.java.simpleName, "syohin_list.photo_list is empty.")
            }
        }

        // The observer is recorded before the request starts, so stop() can cancel it even if the
        // result arrives later.
        val disposableObserver = GetThumbnailHareImageListSubscriber()
        disposableList.add(disposableObserver)
        hareImageUseCase.getThumbnailHareImageFromInternalByHareImageInfoList(
            hareImageInfoList,
            disposableObserver
        )
    }

    private fun handleGetThumbnailHareImageListSuccess(hareImageList: List<HareImage>) {
        storeSelectNumberView.setHareImageList(hareImageList)
    }

    /**
     * Item and postcard detail share GetItemDetailSubscriber, so both update the view the same
     * way.
     */
    override fun getItemDetail(cdSyohin: Int) {
        val disposableObserver = GetItemDetailSubscriber()
        disposableList.add(disposableObserver)
        photoHistoryUseCase.getItemDetail(cdSyohin, disposableObserver)
    }

    override fun getPostcardItemDetail(cdSyohin: Int) {
        val disposableObserver = GetItemDetailSubscriber()
        disposableList.add(disposableObserver)
        photoHistoryUseCase.getPostcardDetail(cdSyohin, disposableObserver)
    }

    /**
     * A missing min or max falls back to 1 or 10; for example, min "2" and max null give
     * setAdapter(2, 10). A non-numeric value throws before setTitle runs, and
     * GetItemDetailSubscriber turns that into its error path.
     */
    private fun handleGetItemDetailSuccess(itemDetail: StoreItemDetailSyohinModel) {
        Log.d(this::class.java.simpleName, ".handleGetItemDetailSuccess")
        storeSelectNumberView.setAdapter(
            itemDetail.qn_chumon_su_min?.let { getLimitInt(it) }
                ?: DEFAULT_LOWER_LIMIT,
            itemDetail.qn_chumon_su_max?.let { getLimitInt(it) }
                ?: DEFAULT_UPPER_LIMIT
        )
        storeSelectNumberView.setTitle(itemDetail.kj_syohin ?: "")
    }

    @Throws
    private fun getLimitInt(limitString: String): Int {
        try {
            return limitString.toInt()
        } catch (e: Exception) {
            throw IllegalArgumentException("ハレ画像数量選択上限または下限の正しい値が取得できませんでした", e)
        }
    }

    /**
     * Returns the observer so the caller can dispose this single load. It returns null, and starts
     * no request, when id is null.
     */
    override fun loadThumbnailImage(id: String?, imageView: ImageView): Disposable? {
        return if (id != null) {
            val disposableObserver = GetThumbnailImageSubscriber(imageView)
            disposableList.add(disposableObserver)
            hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdList(id, disposableObserver)
            disposableObserver
        } else {
            null
        }
    }

    override fun saveTempOrderItem(lastStepActivity: String) {
        val observable = object : DisposableCompletableObserver() {
            override fun onComplete() {}
            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
            }
        }
        disposableList.add(observable)
        // Completion is ignored and errors are only logged, so the view is never told about this
        // save.
        storeUseCase.saveTempOrderItem(lastStepActivity).subscribe(observable)
    }

    inner class GetThumbnailHareImageListSubscriber :
        DisposableSingleObserver<List<HareImage>>() {
        override fun onSuccess(t: List<HareImage>) {
            Log.d(this::class.java.name, "onSuccess")
            // Each image goes through removeImageData before the list reaches the view.
            handleGetThumbnailHareImageListSuccess(t.map { it.removeImageData() })
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.name, "onError", e)
            storeSelectNumberView.showFailedApiModal(e)
        }
    }

    inner class GetItemDetailSubscriber : DisposableSingleObserver<StoreItemDetailModel>() {
        override fun onSuccess(t: StoreItemDetailModel) {
            Log.d(this::class.java.name, t.toString())
            t.run {
                result?.run {
                    syohin?.run {
                        // A null result or syohin, or an empty syohin list, leaves the view
                        // unchanged with no error shown. Only the first product is used.
                        if (isNotEmpty()) {
                            try {
                                this@StoreSelectNumberPresenter.handleGetItemDetailSuccess(first())
                            } catch (e: IllegalArgumentException) {
                                // A bad limit value is reported like a failed request, through the
                                // failure modal.
                                this@GetItemDetailSubscriber.onError(e)
                            }
                        }
                    }
                }
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.name, "onError", e)
            storeSelectNumberView.showFailedApiModal(e)
        }
    }

    inner class GetThumbnailImageSubscriber(private val imageView: ImageView) :
        DisposableSingleObserver<List<HareImage>>() {
        override fun onSuccess(t: List<HareImage>) {
            Log.d(this::class.java.simpleName, "onSuccess")
            // Only a thumbnail whose id equals the ImageView's current tag is drawn. If the tag
            // changed after the request, nothing is set.
            t.firstOrNull { it.pictureType == PictureType.THUMBNAIL && it.id == imageView.tag }
                ?.let { imageView.setImageBitmap(it.rawData) }
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.simpleName, "onError", e)
            storeSelectNumberView.showFailedApiModal(e)
        }
    }

    /**
     * Quantity range used when item detail gives no min or max.
     */
    companion object {
        const val DEFAULT_LOWER_LIMIT = 1
        const val DEFAULT_UPPER_LIMIT = 10
    }
}
