/*
 * Declares the view and presenter contract for a store name-plate input screen, pairing a View
 * that renders a title, a selection spinner, a plate image and reference buttons with a Presenter
 * that loads plate options, rebuilds and saves the plate, and exposes the cart model.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit

import android.content.Context
import android.widget.LinearLayout
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowResult
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.StoreFlowBasePresenter
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView

interface StoreInputPatternContract {

    interface View : BaseView<Presenter> {

        fun getRootLayout(): LinearLayout

        fun setTitle(title: String)

        /**
         * initIndex selects the spinner's starting entry within list.
         */
        fun setNamePlateSpinner(initIndex: Int, list: List<String>)

        fun setReferenceClickListener(listener: android.view.View.OnClickListener)

        fun showImageView()

        fun showNamePlate(fileName: String)

        fun hideReferenceButton(nameKoumokuViewList: List<NamePlateView>)

        fun showReferenceButton(nameKoumokuViewList: List<NamePlateView>)

        fun showFailedApiModal(e: Throwable)
    }

    interface Presenter : StoreFlowBasePresenter {

        fun loadNamePlateList(context: Context)

        fun fetchKbSyosai()

        /**
         * rowResultList is nullable, so implementations must handle a null list.
         */
        fun remakeNamePlate(plateNumber: Int, rowResultList: List<NamePlateRowResult>?)

        /**
         * Unlike saveEditNamePlateNotValidate, this returns a Boolean paired with an optional
         * View.
         */
        fun saveEditNamePlate(): Pair<Boolean, android.view.View?>

        fun saveEditNamePlateNotValidate()

        fun getRegisterCartModel(): RegisterCartModel?
    }

}
