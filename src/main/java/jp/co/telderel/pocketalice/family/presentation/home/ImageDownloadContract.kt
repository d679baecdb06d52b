/*
 * Defines both sides of an image download screen. The presenter loads thumbnails, saves selected
 * images and looks up order data. The view lists the images, shows or hides a loading indicator
 * and reports how a save ended.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import io.reactivex.observers.DisposableSingleObserver
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface ImageDownloadContract {
    interface Presenter : BasePresenter {
        /**
         * The default of false lets callers pass only the id string. True makes the presenter use
         * the modal download lookup instead.
         */
        fun loadHareImage(pictureIdList: String, isNavigateFromDuplicateModal: Boolean = false)

        fun loadHareImage(hareImageInfoList: List<HareImageInfo>)

        /**
         * Each pair holds a picture id and an optional number, and the invitation may be null.
         */
        fun saveImages(pictureIdList: List<Pair<String, Int?>>, invitation: Invitation?)

        fun getkbHyojiTenpo(): Int

        fun fetchOrderListByNoChumon(hyojiTenpo: Int, noChumon: Long?, subscriber: DisposableSingleObserver<OrderHistoryModel.OrderListInfo>)
    }

    interface View : BaseView<Presenter> {
        fun showHareImageList(hareImageList: List<HareImage>)

        fun showLoadingProgress()

        fun hideLoadingProgress()

        fun showSaveComplete()

        fun showSaveErrorMessage()
    }
}
