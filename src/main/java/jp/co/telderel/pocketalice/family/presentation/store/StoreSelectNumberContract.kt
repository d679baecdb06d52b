/*
 * Pairs the view and presenter interfaces for the quantity-selection screen. The view shows
 * errors, a title, a quantity range and an image list. The presenter keeps a RegisterCartModel,
 * saves temporary order state and fetches thumbnails and item details by product code.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

class StoreSelectNumberContract {

    interface View : BaseView<Presenter> {

        fun showFailedApiModal(exception: Throwable)

        fun setTitle(kjName: String)

        fun setAdapter(lowerLimit: Int, upperLimit: Int)

        fun setHareImageList(hareImageList: List<HareImage>)
    }

    /**
     * Extends ThumbnailLoadablePresenter, so this presenter can be handed to
     * StoreSelectNumberAdapter for loading row thumbnails.
     */
    interface Presenter : ThumbnailLoadablePresenter {

        val registerCartModel: RegisterCartModel?

        fun saveRegisterCartModel(registerCartModel: RegisterCartModel)

        fun saveTempOrderItem(lastStepActivity: String)

        fun getThumbnailHareImageList(syohinList: List<Syohin>)

        fun getPostcardItemDetail(cdSyohin: Int)

        fun getItemDetail(cdSyohin: Int)
    }

}
