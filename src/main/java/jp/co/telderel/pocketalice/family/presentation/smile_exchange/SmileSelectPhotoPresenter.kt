/*
 * Backs the photo selection screen of the smile exchange: it loads the user's photo thumbnails,
 * shows a preview of a tapped photo in a confirmation dialog, and places a photo download order.
 * On order success it subtracts the consumed points from the cached smile point balance and tells
 * the view to move on with the order number and the selected picture id. `loadPreviewImage` sets
 * `selectedHareImage`, which `selectedPicture` and the order handler read, so a preview must be
 * loaded before an order completes. Every subscriber goes into `disposables`, and `stop` disposes
 * them.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.util.Log
import android.widget.ImageView
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import java.util.Date
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.DownloadInputModel
import jp.co.telderel.pocketalice.family.domain.model.HareInfoModel
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.SmileExchangeDownloadOrderInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoDownloadOrderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.ConfirmationDialog

/**
 * スマイル交換の写真選択画面のPresenter
 */
class SmileSelectPhotoPresenter @Inject constructor(
    val selectPhotoView: SmileSelectPhotoContract.View,
    val hareUseCase: HareImageUseCase,
    private val photoDownloadOrderUseCase: PhotoDownloadOrderUseCase,
    val photoHistoryUseCase: PhotoHistoryUseCase,
    private val privilegeUseCase: ShopPrivilegeUseCase,
    val appMemoryCachedRepository: AppMemoryCachedRepository,
    override val basePresenterUseCase: BasePresenterUseCase
) : SmileSelectPhotoContract.Presenter {

    /**
     * Throws `IllegalStateException` until `loadPreviewImage` has stored a selection.
     */
    override val selectedPicture: HareImage
        get() = selectedHareImage ?: throw IllegalStateException("晴れ画像が選択されていません")

    /**
     * Written only by `loadPreviewImage` and never cleared, so it holds the last previewed image.
     */
    private var selectedHareImage: HareImage? = null
    override fun getRegisterCartModel(): RegisterCartModel? = appMemoryCachedRepository.registerCartModel
    /**
     * Each subscriber from the load and order methods is added here. `stop` disposes them but
     * never empties the list, so it grows for the presenter's lifetime.
     */
    private val disposables: MutableList<Disposable> = ArrayList()

    override fun loadUserPhotos() {
        GetHareInfoSubscriber().also {
            disposables.add(it)
            // The result goes to `GetHareInfoSubscriber`, which sorts it before showing it.
            hareUseCase.getAllThumbnailsWithoutImageIfLoginUser().subscribe(it)
        }
    }

    override fun stop() {
        // Disposing stops pending callbacks from touching views or dialogs after the screen stops.
        disposables.forEach { it.dispose() }
    }

    override fun orderPhotoDownload(photoDLType: Constants.KbPhotoDownloadOrder, hareImage: HareImage) {
        // The image's identifying fields are converted to the numeric types that `HareInfoModel`
        // takes; the same model is passed both inside the input and on its own.
        val hareInfo = HareInfoModel(
            hareImage.takeDate,
            hareImage.cdTenpo.toInt(),
            hareImage.noSatuei.toInt(),
            hareImage.shopCustomerCode.toLong(),
            hareImage.noDp.toLong(),
            hareImage.noStudio.toInt(),
            hareImage.noKoma.toInt()
        )
        val downloadInput = DownloadInputModel(
            photoDLType,
            hareInfo
        )
        // The use case subscribes this observer; its result reaches `handleOrderSubscriber` or the
        // error modal.
        DownloadOrderSubscriber().also {
            photoDownloadOrderUseCase.postPhotoDownloadOrder(downloadInput, hareInfo, it)
            disposables.add(it)
        }
    }

    override fun loadPreviewImage(hareImage: HareImage, dialog: ConfirmationDialog) {
        // The selection is recorded before the fetch, so it stays set even if loading the preview
        // fails.
        selectedHareImage = hareImage
        GetPreviewImageSubscriber(dialog).also {
            disposables.add(it)
            hareUseCase.getPreviewHareImageFromThumbnailPictureId(hareImage.id, it)
        }
    }

    /**
     * Always returns null; the subscriber is tracked in `disposables` instead. A null id clears
     * the view with resource 0.
     */
    override fun loadThumbnailImage(id: String?, imageView: ImageView): Disposable? {
        if (id != null) {
            GetThumbnailImageSubscriber(imageView).also {
                disposables.add(it)
                hareUseCase.getThumbnailHareImageFromInternalByPictureId(id, it)
            }
        } else {
            imageView.setImageResource(0)
        }
        return null
    }

    /**
     * スマイルポイント利用処理後の共通処理
     */
    private fun handleOrderSubscriber(
        t: SmileExchangeDownloadOrderInfo
    ) {
        // スマイルポイント消費後のポイントを保存
        val memorySmilePoint = appMemoryCachedRepository.smilePoint
        memorySmilePoint?.let {
            // Example: a cached 500 points with 200 consumed saves 300, keeping the same deadline
            // point and `ymKigen`. With no cached point, nothing is saved.
            val currentSmilePoint = it.point - t.cosumedPoint
            val updatedSmilePoint = SmilePoint(
                currentSmilePoint,
                it.deadLinePoint,
                it.ymKigen
            )
            appMemoryCachedRepository.saveSmilePoint(updatedSmilePoint)
        }

        // UI更新：注文番号と選択画像IDを渡して次の画面へ
        val selectedPictureId = selectedHareImage?.id
        // If no preview was ever loaded, the failure modal is shown even though the order itself
        // succeeded.
        if (selectedPictureId != null) {
            selectPhotoView.finishThenNextStep(
                t.orderNo,
                selectedPictureId
            )
        } else {
            selectPhotoView.showFailedApiModal(IllegalStateException("晴れ画像が取得できませんでした"))
        }
    }

    override fun getAlbumHareImageList(ymSatuei: Date, cdTenpo: Int, noSatuei: Int) {
        GetHareImageListWithoutImageData().also {
            disposables.add(it)
            // The shooting date is formatted as yyyyMMdd in the Japan date format, and the store
            // code and shooting number become strings for the lookup key.
            photoHistoryUseCase.getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImage(
                DataSpecifyingHareImage(
                    DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").format(ymSatuei),
                    cdTenpo.toString(),
                    noSatuei.toString()
                ),
                it
            )
        }
    }

    override fun start() {

    }

    /**
     * ユーザに紐づく画像を撮影年月の降順、撮影番号の昇順で並べて表示する
     */
    inner class GetHareInfoSubscriber : DisposableSingleObserver<List<HareImage>>() {
        override fun onSuccess(t: List<HareImage>) {
            // Newest `ymSatuei` comes first; ties are broken by ascending `noSatuei`. Example:
            // (202305,2), (202306,1), (202305,1) becomes (202306,1), (202305,1), (202305,2).
            val sortedListByDescending = t.sortedWith(compareByDescending<HareImage> { it.ymSatuei }.thenBy { it.noSatuei })
            selectPhotoView.showUserHareImage(sortedListByDescending)
        }

        override fun onError(e: Throwable) {
            // Errors are only logged; the view is not told that loading failed.
            Log.e(javaClass.name.toString(), e.message, e)
        }
    }

    /**
     * サムネイル画像を取得し、タグが一致するImageViewに表示する非同期処理
     */
    inner class GetThumbnailImageSubscriber(private val imageView: ImageView)
        : DisposableSingleObserver<HareImage>() {
        override fun onSuccess(t: HareImage) {
            // The `ImageView` may have been given another picture's tag while loading, so a
            // mismatched tag keeps a stale bitmap off the view.
            if (t.id == imageView.tag) {
                imageView.setImageBitmap(t.rawData)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name.toString(), e.message, e)
        }
    }

    inner class GetPreviewImageSubscriber(
        private val dialog: ConfirmationDialog
    ) : DisposableSingleObserver<HareImage>() {
        override fun onSuccess(t: HareImage) {
            // The dialog opens only once the preview data arrives; on failure it is never shown
            // and the error is only logged.
            dialog.show(t.rawData)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name.toString(), e.message, e)
        }
    }

    inner class DownloadOrderSubscriber : DisposableSingleObserver<SmileExchangeDownloadOrderInfo>() {
        override fun onSuccess(t: SmileExchangeDownloadOrderInfo) {
            handleOrderSubscriber(t)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name.toString(), e.message, e)
            // Order failures are both logged and shown to the user as a modal.
            selectPhotoView.showFailedApiModal(e)
        }
    }

    inner class GetHareImageListWithoutImageData : DisposableSingleObserver<List<HareImage>>() {
        override fun onSuccess(t: List<HareImage>) {
            Log.d(this::class.java.simpleName, ".onSuccess")
            // Only thumbnail entries are kept, each stripped of its image data. Unlike
            // `GetHareInfoSubscriber`, this list is shown unsorted.
            selectPhotoView.showUserHareImage(
                t
                    .filter { it.pictureType == PictureType.THUMBNAIL }
                    .map { it.removeImageData() }
            )
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.simpleName, e.message.toString())
            selectPhotoView.showFailedApiModal(e)
        }
    }
}
