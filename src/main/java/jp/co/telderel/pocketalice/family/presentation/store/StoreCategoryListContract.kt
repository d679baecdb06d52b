/*
 * Declares the view and presenter interfaces for the store category list screen, each typed
 * against the other through BaseView and BasePresenter. The view takes ready-made data: lists for
 * two grids, a message string, an error, and a StoreNewSyohinModel with its Bitmap.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.Bitmap
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.domain.model.StoreBunruiRowModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNewSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreRecommendListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreRecommendListRowModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

class StoreCategoryListContract {

interface View : BaseView<Presenter> {
    fun showFailedApiModal(e: Throwable)
    fun setStoreItemGridView(categoryList: List<StoreBunruiRowModel>)
    fun setPhotoGridview(photoList: ArrayList<StoreRecommendListRowModel>)
    fun setHokkaidoOkinawaMessage(message: String)
    /**
     * The Bitmap comes in already decoded, so the view does no image loading for this dialog.
     */
    fun showNewSyohinDialog(storeNewSyohinModel: StoreNewSyohinModel, newSyohinImage: Bitmap)

}

interface Presenter: BasePresenter{
    /**
     * Nullable, so readers must handle the case where no model is held.
     */
    val storeRecommendListModel: StoreRecommendListModel?
    fun readNewSyohin()
    fun setIdNewSyohin(idSyohin: Int)
    /**
     * The HareImage is not returned but handed to the given SingleObserver, which gets either one
     * value or an error.
     */
    fun getPreView(insatsuPictureId: String, subscriber: SingleObserver<HareImage>)
}


}
