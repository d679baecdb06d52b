/*
 * Declares the contract between the store flow's photo selection screen and its presenter as two
 * nested interfaces. View lists the commands the presenter can send to the screen: set the title
 * and image pager, show modals and alerts, move to trimming or the next screen, and toggle the
 * next button. Presenter lists what the screen calls back into: pattern lookup, cart registration,
 * preview loading, thumbnails and trimming. Most calls identify a slot by noPage with cdKoma,
 * often with cdSyohin, cdSize and cdPtn.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.Bitmap

import io.reactivex.Single
import io.reactivex.SingleObserver

import java.util.Date

import jp.co.telderel.pocketalice.family.common.image.JpegImage
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.ToriFile
import jp.co.telderel.pocketalice.family.domain.ThumbnailModel
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.TrimmedModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.model.store.OrderImage
import jp.co.telderel.pocketalice.family.domain.model.store.OrderItemImage
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.StoreFlowBasePresenter

class StorePhotoSelectTopContract {

    /**
     * Every method here returns Unit, so the view reports back to the presenter only through later
     * presenter calls or the callback given to showConfirmDelete.
     */
    interface View : BaseView<Presenter> {
        fun showHeaderTitle(title: String)
        /**
         * Both maps are typed as read-only Map, nested two levels deep in the image map, so this
         * contract gives the view no way to change the selection it receives.
         */
        fun setImageViewPager(
                selectedCdKomaList: Map<Int, Set<Int>>,
                hareImageByCdKomaMap: Map<Int, Map<Int, ImageDirectionType>>,
                storeItemPageModel: StoreItemPageModel,
                isDesignSeal: Boolean
        )

        /**
         * Despite the get prefix, this returns nothing; the presenter passes the view a Bitmap for
         * page noPage.
         */
        fun getImagePreview(noPage: Int, bitmap: Bitmap)
        fun showPhotoSelectModal(showPhotoSelectModel: StorePhotoSelectTopActivity.ShowPhotoSelectModalModel)
        fun showTrimmingActivity(showPhotoSelectModel: StorePhotoSelectTopActivity.ShowTrimmingModel )

        fun showNextActivity()

        fun showNotSelectableKeImageAlert(checkParameter: KeImage.Companion.ThresholdCheckParameter)
        fun harekeCollaboDiscriptionShow(pageList: List<StoreItemPagePageModel>?)

        fun isEnabledNextButton(isEnabled: Boolean)

        fun showFailedApiModal(e: Throwable)

        /**
         * @param onConfirmResultCallback (canDelete, isYes)
         */
        fun showConfirmDelete(bitmaps: ArrayList<Bitmap>, onConfirmResultCallback: (canDelete: Boolean, isYes: Boolean) -> Unit)

        /**
         * This method and the next two share one seven-argument signature in which only cdSize and
         * cdPtn may be null.
         */
        fun showAlertPatternChanged(
                cdSyohin: Int,
                cdSize: Int?,
                noPage: Int,
                cdKoma: Int,
                cdPtn: Int?,
                imageInfoId: String,
                imageType: ImageInfo.ImageType
        )

        fun transitionTrimmingIfNeeded(
                cdSyohin: Int,
                cdSize: Int?,
                noPage: Int,
                cdKoma: Int,
                cdPtn: Int?,
                imageInfoId: String,
                imageType: ImageInfo.ImageType
        )

        fun onSelectHareImage(
                cdSyohin: Int,
                cdSize: Int?,
                noPage: Int,
                cdKoma: Int,
                cdPtn: Int?,
                imageInfoId: String,
                imageType: ImageInfo.ImageType
        )

        fun showStoreItemListActivity()
    }

    interface Presenter: StoreFlowBasePresenter {
        /**
         * Nullable, so callers must handle the case where no cart model is available.
         */
        val registerCartModel: RegisterCartModel?

        fun getMatchCdPtn(cdSyohin: Int, cdSize: Int?, noPage: Int, cdKoma: Int, imageInfoId: String, imageType: ImageInfo.ImageType)

        /**
         * 次へボタンの有効状態を更新する
         */
        fun checkEnabledNextButton()

        /**
         * The OrderImage or an error reaches the caller only by subscribing to the returned
         * Single.
         */
        fun getOrderItemImage(noPage: Int) : Single<OrderImage>

        /**
         * Unlike getOrderItemImage, the caller passes in its own observer, and the presenter
         * subscribes it to the HareImage result.
         */
        fun getPreView(pictureId: String, subscriber: SingleObserver<HareImage>)

        fun getSelectedPagePtn(cdPtn: Int, noPage: Int)
        fun getHareKigen(): Date
        fun saveThumbnailBitmap(thumbnailModel: ThumbnailModel?)
        fun getCdPtn(noPage: Int): Int?
        fun saveShowAcceptChangeDialog(isShow: Boolean)
        fun isNotShowAcceptChangeDialog(): Boolean
        /**
         * Returns PhotoSelectCheckResultReturnType rather than a Boolean, so callers branch on
         * that type's values.
         */
        fun isKomaChanged(cdSyohin: Int, cdSize: Int?, noPage: Int, cdKoma: Int, newCdPtn: Int?): PhotoSelectCheckResultReturnType

        /**
         * 商品画像をマージする
         */
        fun mergeProductImage()

        fun fetchOnSelectHareInfoDataForKeImage(cdKoma: Int, noPage: Int, keImage: JpegImage, fileName: String)
        fun saveSelectedPagePtnToRegisterCardModel()
        fun showPhotoSelectModal(noPage: Int, cdKoma: Int)
        fun showTrimmingActivity(noPage: Int, cdKoma: Int)
        fun setTorimmingFileList(toriFileList: List<ToriFile>)
        fun needsTrimming(noPage: Int): Boolean
        fun saveOrderItemImage(orderItemImage: OrderItemImage)
        fun doTrimmingNextImage()
        /**
         * trimmedModel defaults to null, so callers that have no trimming result can omit it;
         * Kotlin does not let implementations declare their own default.
         */
        fun saveRegisterCartModel(cdSyohin: Int, cdSize: Int?, noPage: Int, cdKoma: Int, cdPtn: Int?, imageInfoId: String, imageInfoTypeId: Int, trimmedModel: TrimmedModel? = null)
    }
}
