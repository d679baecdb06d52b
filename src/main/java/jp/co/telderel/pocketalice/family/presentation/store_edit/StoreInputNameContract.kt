/*
 * Declares the presenter and view pair for entering names in a store edit flow. The view is a
 * BaseView bound to this Presenter, and the presenter extends StoreFlowBasePresenter. The
 * presenter loads, rebuilds and saves name plate data. The view shows the title, the API failure
 * modal, the reference buttons and the item description.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit

import android.content.Context
import android.view.View.OnClickListener
import android.widget.LinearLayout
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.StoreFlowBasePresenter
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView

interface StoreInputNameContract {
    interface Presenter : StoreFlowBasePresenter {
        fun loadNamePlateInfo(context: Context)
        fun saveEditNamePlate(): Pair<Boolean, android.view.View?>
        fun saveEditNamePlateNotValidate()
        fun saveEditNamePlateNoPrint()
        fun getRegisterCartModel(): RegisterCartModel?
        fun hideBtHelpOfCdBunRuiInAllConditions(): Boolean
        fun remakeNamePlate(plateNumber: Int)
        fun getItemDescription()
    }

    interface View : BaseView<Presenter> {
        fun getRootLayout(): LinearLayout
        fun showFailedApiModal(e: Throwable)
        fun setTitle(kjName: String)
        /**
         * Both this method and hideReferenceButton take the list of name plate views the buttons
         * belong to.
         */
        fun showReferenceButton(nameKoumokuViewList: List<NamePlateView>)
        fun hideReferenceButton(nameKoumokuViewList: List<NamePlateView>)
        fun setReferenceClickListener(listener: OnClickListener)
        fun hideBtHelpOfCdBunRuiInAllConditions(isHide: Boolean)
        fun setItemDescription(description: String)
    }
}
