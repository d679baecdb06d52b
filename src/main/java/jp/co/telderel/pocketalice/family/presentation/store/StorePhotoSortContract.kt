/*
 * Declares the view and presenter interfaces for the photo sort screen. The presenter turns photos
 * into thumbnail images and keeps the cart model, a temporary order item and a cached item value.
 * The view gets the finished image list or an error to show in a modal.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

class StorePhotoSortContract {
    interface View : BaseView<Presenter> {
        fun saveHareImageList(hareImageList: List<HareImage>)

        fun showFailedApiModal(exception: Throwable)
    }

    interface Presenter : ThumbnailLoadablePresenter {
        val registerCartModel: RegisterCartModel?

        fun saveTempOrderItem(lastStepActivity: String)

        fun saveRegisterCartModel(registerCartModel: RegisterCartModel)

        fun getKjSyohinFromCache(): String

        fun getThumbnailHareImageList(photoList: List<Photo>)
    }
}
