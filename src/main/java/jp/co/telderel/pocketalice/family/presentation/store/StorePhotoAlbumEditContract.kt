/*
 * Declares both sides of the photo album edit screen: a Presenter for paging, slot data,
 * thumbnails and cart saving, and a View for the grid, pager, dialogs and navigation.
 * StorePhotoAlbumEditAdapter calls View methods when a cell is tapped and Presenter.getPreView to
 * load cell images.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.Bitmap

import io.reactivex.SingleObserver

import java.util.ArrayList

import jp.co.telderel.pocketalice.family.domain.model.StoreAlbumEditRowModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.StoreFlowBasePresenter

class StorePhotoAlbumEditContract {

    interface Presenter : StoreFlowBasePresenter {
        fun tapPrevPageButton()
        fun tapNextPageButton()
        fun updateData(position: Int, pictureId: String)
        fun deleteData(position: Int)
        fun deleteDataSingle()
        fun getHareImage(noPage: Int, cdKoma: Int, cdPtn: Int?)
        fun showSingleHareImage(hareImageId: String)
        fun tapPlusButton()
        /**
         * Results arrive through the caller's SingleObserver instead of a return value, so the
         * adapter can set each bitmap on its own ImageView when loading finishes.
         */
        fun getPreView(pictureId: String, subscriber: SingleObserver<HareImage>)
        fun createThumbnailImage()
        fun createThumbnailImageForNotAutoSaveTempSave()
        fun saveThumbnailBitmap()
        fun justifyPhotoListCdKoma()
        fun getSyohinType(): StorePurchaseConfirmActivity.SyohinType
        /**
         * cdSize and cdPtn may be null. The other codes are required.
         */
        fun saveRegisterCartModel(
            cdSyohin: Int,
            cdSize: Int?,
            noPage: Int,
            cdKoma: Int,
            cdPtn: Int?,
            hareImageId: String)
        fun getStoreProductCreationFlow(): StoreProductCreationFlow
        fun showPhotoSelectModal(cdKoma: Int)
    }

    interface View : BaseView<Presenter> {
        fun showFailedApiModal(e: Throwable)
        fun setStoreItemGridView(list: ArrayList<StoreAlbumEditRowModel>)
        fun setIsVisiblePrevPageButton(isVisible: Boolean)
        fun setIsVisibleNextPageButton(isVisible: Boolean)
        fun setIsVisiblePager(isVisible: Boolean)
        fun setPageText(pageText: String)
        /**
         * The adapter passes numberOfPhotos minus one, so position is zero-based: a row numbered 1
         * arrives as 0.
         */
        fun showActionSelectDialog(position: Int)
        fun showHareImage(cdKoma: Int, hareImageId: String)
        fun showSingleSelectLayout()
        fun showHareImageIntoSingle(hareImage: Bitmap)
        fun showNextActivity()
        fun onFinishCreateThumbnail(isFinish: Boolean)
        fun onCreateThumbnailSuccessNotAutoSaveLocal(isFinish: Boolean)
        fun setIsEnabledNextButton(isEnabled: Boolean)
        fun showHeaderTitle(title: String)
        /**
         * The adapter calls this only for rows without data, using the same zero-based index as
         * showActionSelectDialog.
         */
        fun showPhotoSelectActivity(position: Int)
        /**
         * Takes its arguments as a StorePhotoAlbumEditActivity.ShowPhotoSelectModalModel, unlike
         * the Presenter method of the same name, which takes only cdKoma.
         */
        fun showPhotoSelectModal(showPhotoSelectModalModel: StorePhotoAlbumEditActivity.ShowPhotoSelectModalModel)
    }
}
