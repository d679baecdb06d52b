/*
 * Declares the view and presenter interfaces of the photo detail screen. The presenter loads one
 * shooting record, then its image list, and can update that record's contents. The view stores
 * what comes back, sets the title, and shows a failure modal for errors.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

/**
 * This specifies the contract between the view and the presenter.
 */
class PhotoInfoContract {

    interface View : BaseView<Presenter> {
        fun saveSatueiModel(satueiModel: SatueiModel)
        fun saveHareImageList(hareImageList: List<HareImage>)
        fun setSatueiTitle(title: String)
        fun showFailedApiModal(exception: Throwable)
    }

    interface Presenter : ThumbnailLoadablePresenter {
        /**
         * Only noSatuei must be non-null. The customer, month and store codes may be passed as
         * null.
         */
        fun getSatuei(cdKokyaku: String?, ymSatuei: String?, cdTenpo: String?, noSatuei: String)
        fun getHareImageList(satueiModel: SatueiModel)
        fun updateSatueiNaiyo(satueiModel: SatueiModel, kjNaiyo: String)
    }
}
