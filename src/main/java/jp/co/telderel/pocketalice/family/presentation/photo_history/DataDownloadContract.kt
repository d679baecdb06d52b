/*
 * Pairs the download screen's view and presenter interfaces. The activity implements View, and it
 * calls Presenter for the login token and to load a chosen photo into an image view.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.widget.ImageView

import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

class DataDownloadContract {
    interface View: BaseView<Presenter> {
        fun showFailedApiModal(exception: Throwable)
    }

    interface Presenter: BasePresenter {
        fun getHareImageList(satueiModel: SatueiModel, photo: PhotoModel, imageView: ImageView)
        fun getToken() : String
    }
}
