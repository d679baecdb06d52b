/*
 * Declares the view–presenter pair for the photo download screen. The view asks the presenter for
 * a preview by id. showChosenImage and showFailedApiModal are the view's callbacks for a loaded
 * bitmap and for an error.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.graphics.Bitmap

import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface SmilePhotoDownloadContract {
    interface View : BaseView<Presenter> {
        fun showChosenImage(image: Bitmap)
        fun showFailedApiModal(e: Throwable)
    }

    interface Presenter : BasePresenter {
        /** ユーザーが選択した画像を表示する **/
        fun loadPreviewImage(id: String, invitation: Invitation?)
    }
}
