/*
 * Defines the view and presenter pair for the store's photo multi-select screen. The presenter
 * loads each invitation's images, orders them, builds thumbnails and saves order and cart data. It
 * also looks up the product type, the creation flow and the expiry date. The view shows the header
 * and grid, starts image downloads, shows API failure modals and moves to the next screen.
 * Thumbnail results come back to the view through onFinishCreateThumbnail with two flags.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select

import android.widget.ImageView

import io.reactivex.CompletableSource

import java.util.Date

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaper
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperCollection
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity

class StorePhotoMultiSelectContract {
    interface View : BaseView<Presenter> {

        fun isPostCard(): Boolean
        fun showHeaderTitle(headerTitle: String)
        fun showFailedApiModal(exception: Throwable)
        /**
         * Receives the whole selection model, so the grid can use its shootings and the selection
         * cap that drives canNext.
         */
        fun setStorePhotoMultiSelectGridView(dataSet: PhotoMultiSelectData)
        /**
         * The boolean lets a download run with or without a progress indicator.
         */
        fun startHareImageDownload(invitationList: List<Invitation>, shouldShowIndicator: Boolean)
        fun updateInvitationMember(availableInvitationMembers: List<Invitation>)
        fun onFinishCreateThumbnail(isFinish: Boolean, isGotoNextActivity: Boolean)
        fun showNextActivity()
        fun showAlreadyDownloadedWallpaper(downloadedWallpapers: DownloadedWallpaperCollection<DownloadedWallpaper>)
        fun finish()
    }

    interface Presenter : ThumbnailLoadablePresenter {
        fun getPreview(pictureId: String, imageView: ImageView)
        fun getAvailableInvitationMembers()
        /**
         * Both lookups are nullable, so callers must handle a missing product type or creation
         * flow.
         */
        fun getSyohinType(): StorePurchaseConfirmActivity.SyohinType?
        fun getStoreProductFlow(): StoreProductCreationFlow?
        fun getSelectedPictureIdsFromTempSave(): List<String>
        fun loadInitData(invitation: Invitation)
        /**
         * Returns a CompletableSource rather than running the load itself, so callers can compose
         * or chain loads with other Rx streams.
         */
        fun loadHareImage(invitation: Invitation): CompletableSource
        fun checkHareImageUpdate(invitations: List<Invitation>)
        /**
         * Passing true selects ascending order and false selects descending order.
         */
        fun setOrder(isAsc: Boolean)
        fun createThumbnailImage(pictureIds: List<String>, isGotoNextActivity: Boolean)
        fun saveThumbnailBitmap()
        fun saveTempOrderItem(lastStepActivity: String)
        fun saveRegisterCartModel(pictureIds: List<String>)
        /**
         * Takes the same picture ID list as saveRegisterCartModel but saves it as a draft.
         */
        fun saveRegisterCartModelDraft(pictureIds: List<String>)
        /**
         * Takes the keys and the images as separate lists; the view's
         * showAlreadyDownloadedWallpaper accepts a collection of already downloaded wallpapers.
         */
        fun checkExistsAlreadyDownloadWallpaper(hareImageKeys: List<String>, hareImages: List<HareImage>)
        fun getHareKigen(): Date
    }
}
