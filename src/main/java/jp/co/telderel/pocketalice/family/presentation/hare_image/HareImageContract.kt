/*
 * Defines the view and presenter pair for the hare image download. The presenter takes a list of
 * invitations, either to count files or to start the download. The view receives progress rates,
 * completion, errors and a file size to confirm.
 */
package jp.co.telderel.pocketalice.family.presentation.hare_image

import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface HareImageContract {

    interface View: BaseView<Presenter> {
        fun updateProgress(rate: Double)
        fun completeHareImageDownload()
        fun errorHareImageDownload(e: Throwable)
        fun showConfirmDownloadFileSize(size: Float)
    }

    interface Presenter: BasePresenter {
        fun start(invitationList: List<Invitation>)
        fun getHareFileCount(invitationList: List<Invitation>)
        fun setFlagNoCache(flNoCache: Int?)
    }

}
