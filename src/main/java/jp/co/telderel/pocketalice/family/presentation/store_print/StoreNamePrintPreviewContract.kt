/*
 * Pairs a View with a Presenter. The presenter takes MakeAtesakiPictureModel lists or single
 * entries to build or reload pictures. The view receives image lists, single results, progress
 * counts, completion and API failures.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import android.content.Context
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.store.MakeAtesakiPictureModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface StoreNamePrintPreviewContract {
    interface View : BaseView<Presenter> {
        val context : Context

        fun showFailedApiModal(e : Throwable)
        fun setImageContentsList(imageContentsList : List<MakeAtesakiPictureModel>)
        fun getReceiverAddressList() : List<MakeAtesakiPictureModel>
        fun modifyAtenaPicture(result : MakeAtesakiPictureModel)
        fun nextButton()
        fun updateProgress(count : Int)
        fun completeLoadAtenaImage()
    }
    interface Presenter : BasePresenter {
        /**
         * The nullable return means callers must handle a missing RegisterCartModel.
         */
        fun getRegisterCartModel() : RegisterCartModel?
        fun getSelectedAddressUniqueIdList(fontString : String)
        fun makeAtesakiPictures(imageContentsList : List<MakeAtesakiPictureModel>)
        fun reloadAddressThenMakeAtesakiPicture(info : MakeAtesakiPictureModel)
        fun registerAtenaInfo()
    }
}
