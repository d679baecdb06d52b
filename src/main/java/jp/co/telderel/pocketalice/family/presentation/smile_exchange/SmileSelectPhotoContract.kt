/*
 * Defines how the photo selection screen and its presenter work together. The presenter loads the
 * user's photos or one album's images, loads a preview into a ConfirmationDialog and places a
 * download order. The view supplies the download order type, shows image lists and API failures,
 * and moves to the next step once an order number exists.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.view.LayoutInflater

import java.util.Date

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.ConfirmationDialog

interface SmileSelectPhotoContract {
    interface Presenter : ThumbnailLoadablePresenter {
        /**
         * This property is non-null, so the presenter must hold a picture whenever it is read.
         */
        val selectedPicture: HareImage
        /**
         * This returns null when no cart model is available.
         */
        fun getRegisterCartModel(): RegisterCartModel?

        fun loadUserPhotos()
        /**
         * An album is identified by three values together: a date and two integers.
         */
        fun getAlbumHareImageList(ymSatuei: Date, cdTenpo: Int, noSatuei: Int): Unit
        fun loadPreviewImage(hareImage: HareImage, dialog: ConfirmationDialog)
        /**
         * The order type has the same type as the value returned by View.getJoinPrivilegeType.
         */
        fun orderPhotoDownload(photoDLType: Constants.KbPhotoDownloadOrder, hareImage: HareImage): Unit
    }

    interface View : BaseView<Presenter> {
        fun getLayoutInflater(): LayoutInflater
        fun getJoinPrivilegeType(): Constants.KbPhotoDownloadOrder
        fun showUserHareImage(hareImageList: List<HareImage>)
        fun showFailedApiModal(exception: Throwable)
        /**
         * This receives the order number as a Long together with the id of the chosen picture.
         */
        fun finishThenNextStep(orderNo: Long, selectedPictureId: String)
    }
}
