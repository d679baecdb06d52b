/*
 * Defines the view and presenter pair for the received-image screen. The presenter loads data and
 * reports an image count and an optional date. The view receives shop and web thumbnails,
 * privilege updates and API failure modals.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import java.util.Date

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.privilege.KbUseNyukaiTokuten
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

interface RecievedMatiukeImageBodyContract {
    interface View : BaseView<Presenter> {
        fun setThumbnailShop(receivedHareImageList: List<HareImage>)
        /**
         * Unlike setThumbnailShop, web thumbnails arrive with an Int? paired to each image, the
         * same shape the controller receives.
         */
        fun setThumbnailWeb(hareImageCdInfoList: List<Pair<HareImage, Int?>>)
        /**
         * errorAction defaults to null, so a caller can show the modal without supplying a
         * follow-up action.
         */
        fun showFailedApiModal(exception: Throwable, errorAction: (() -> Unit)? = null)
        fun updatePrivilegeCount(privilegeCount: Int)
        fun initViewsAfterLogin()
        fun updateUsePrivilegeButton(kbUseNyukaiTokuten: KbUseNyukaiTokuten)
    }

    /**
     * Thumbnail loading comes from ThumbnailLoadablePresenter and is not declared here.
     */
    interface Presenter : ThumbnailLoadablePresenter {
        fun getHareImageCount(): Int
        fun getHareKigen(): Date?
        fun initLoadData()
    }

}
