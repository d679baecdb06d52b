/*
 * Defines the contract between the image-download screen's view and presenter. The presenter takes
 * a preview request or a save request, and answers through the view with either a success callback
 * or an error message for each.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface FirstFragmentContract {
    interface View : BaseView<Presenter> {
        fun showPreviewHareImage(hareImage: HareImage)
        fun showPreviewImageErrorMessage()

        fun showSaveComplete()
        fun showSaveErrorMessage()
    }

    interface Presenter : BasePresenter {
        fun getPreviewHareImage(
            hareImage: HareImage,
            invitation: Invitation?,
            overlayCdSyohin: Int?
        )

        /**
         * pictureId names the one image to save, while overlayCdSyohin and invitation may each be
         * null.
         */
        fun saveImage(pictureId: String, overlayCdSyohin: Int?, invitation: Invitation?)
    }
}
