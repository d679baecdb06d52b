/*
 * Declares the contract between a photo-history view and its presenter: the presenter is asked for
 * tokens, image lists and cart actions by product code, and it reports back through the view.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import jp.co.telderel.pocketalice.family.domain.model.dataOrder.OrderType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

/**
 * Holds no state and only groups the View and Presenter interfaces under one name.
 */
class GetPhotoContract {

    interface View : BaseView<Presenter> {
        fun showWebView()
        fun setHareImage(hareImageList: List<HareImage>)
        fun showFailedApiModal(exception: Throwable)
        fun setVisibilityCartButton(isVisible: Boolean)
    }

    /**
     * Implementations must also satisfy ThumbnailLoadablePresenter.
     */
    interface Presenter : ThumbnailLoadablePresenter {
        fun getToken(): String
        fun getHareImageList(satueiModel: SatueiModel)
        fun checkCart(cdSyohin: Int)
        fun registerCartProcess(kbOrder: OrderType, cdSyohin: Int, satueiModel: SatueiModel)
    }
}
