/*
 * MVP contract for the memorial edit step of the store product flow. The View renders the header,
 * step labels, initial sender and anniversary choices, while the Presenter owns the creation flow,
 * the cart model and the saving of sender data.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_memorial

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.NameplateRow
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.StoreFlowBasePresenter
import jp.co.telderel.pocketalice.family.presentation.edit_sender.entity.EditSenderModel

class EditMemorialContract {

    interface Presenter : StoreFlowBasePresenter {
        val storeCreationFlow: StoreProductCreationFlow

        fun getRegisterCartModel(): RegisterCartModel?

        fun saveRegisterCartModel(registerCartModel: RegisterCartModel)

        /**
         * save and saveSenderToCache share one argument list, with a nullable editSenderModel and
         * two independent print flags.
         */
        fun save(editSenderModel: EditSenderModel?, namePlates: List<NameplateRow>, printKichi: Boolean, printMemorial: Boolean)

        fun saveSenderToCache(editSenderModel: EditSenderModel?, namePlates: List<NameplateRow>, printKichi: Boolean, printMemorial: Boolean)
    }

    interface View : BaseView<Presenter> {
        fun showHeaderTitle(headerTitle: String)

        /**
         * Accepts a nullable flow, unlike transitionNextFlow, which requires one.
         */
        fun setStepViewLabels(storeCreationFlow: StoreProductCreationFlow?)

        fun showInitData(initSender: Sender)

        fun showAnniversaryGroup(data: DataSenderMemorial)

        fun transitionNextFlow(storeProductCreationFlow: StoreProductCreationFlow)

        /**
         * errorAction defaults to null, so callers may leave it out and pass only the failure.
         */
        fun showFailedApiModal(exception: Throwable, errorAction: (() -> Unit)? = null)
    }
}
