/*
 * Declares the view and presenter contract for choosing an album in the store. The presenter loads
 * thumbnails, builds a product-creation flow and pushes rows back through
 * setStoreAlbumSelectGridView, and isPostCard lets it choose which flow to create.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.domain.model.StoreAlbumSelectRowModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

class StoreAlbumSelectContract {
    interface View : BaseView<Presenter>{
        fun setStoreAlbumSelectGridView(list : ArrayList<StoreAlbumSelectRowModel>)
        fun isPostCard(): Boolean
    }

    interface Presenter : BasePresenter{
        fun setSyohinCd(cdSyohin : String)
        fun setCdSize(cdSize : String)
        fun createStoreCreateProductFlow(subscriber: SingleObserver<StoreProductCreationFlow>)
        /**
         * The observer receives the image list for the given picture id.
         */
        fun getThumbnail(pictureId : String, subscriber: SingleObserver<List<HareImage>>)
        fun setOrderAsc(isAsc: Boolean)
    }
}
