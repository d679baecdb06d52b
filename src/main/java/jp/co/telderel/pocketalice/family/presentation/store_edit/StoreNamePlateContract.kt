/*
 * Declares the contract for the store edit name plate screen. The View shows plates, a title,
 * reference buttons and an API failure modal. The Presenter loads, rebuilds and saves plate data.
 * BaseView ties each View to this Presenter type.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit

import android.content.Context
import android.widget.LinearLayout
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowResult
import jp.co.telderel.pocketalice.family.domain.model.ProductPlateModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNamePlateModel
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.StoreFlowBasePresenter
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView

interface StoreNamePlateContract {

    interface View : BaseView<Presenter> {
        /**
         * Takes the error from the failed call.
         */
        fun showFailedApiModal(t: Throwable)
        fun getRootLayout(): LinearLayout
        fun setNamePlateListForCreateDialog(data: StoreNamePlateModel)
        fun showNamePlate(namePlate: ProductPlateModel)
        fun setReferenceClickListener(listener: android.view.View.OnClickListener)
        /**
         * Hides the reference button for the given plate views.
         */
        fun hideReferenceButton(list: List<NamePlateView>)
        fun showReferenceButton(nameKoumokuViewList: List<NamePlateView>)
        fun setTitle(title:String)
    }

    interface Presenter : StoreFlowBasePresenter {
        /**
         * Loading needs an Android Context from the caller.
         */
        fun loadNamePlateList(context:Context)
        /**
         * Nullable, so callers must handle the case where no cart model is available.
         */
        fun getRegisterCartModel(): RegisterCartModel?
        fun saveEditNamePlate(): Pair<Boolean, android.view.View?>
        fun saveEditNamePlateNotValidate()

        fun showReferenceButtonIfNeeded()
        /**
         * The row result list may be null.
         */
        fun remakeNamePlate(productIndex: Int, list:List<NamePlateRowResult>?)
    }
}
