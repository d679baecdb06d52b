/*
 * Declares the view and presenter contracts for the sender-editing step of a store product
 * creation flow. The presenter reads and saves the cart model, caches sender data, looks up
 * addresses from a zip code split in two parts, and reports back through View methods such as
 * showAddressData and transitionNextFlow. Each validate method returns a list of message strings,
 * and the joint-signature rules return an empty list when their check does not apply.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.store.Address
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.domain.model.store.SenderInterface
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.StoreFlowBasePresenter
import jp.co.telderel.pocketalice.family.presentation.edit_sender.entity.EditSenderModel

class EditSenderContract {

    interface View : BaseView<Presenter> {
        /**
         * errorAction defaults to null, so callers may show the error with no follow-up action.
         */
        fun showFailedApiModal(exception: Throwable, errorAction: (() -> Unit)? = null)
        fun showStoreTopBackWhenErrorModal()
        fun transitionNextFlow(storeProductCreationFlow: StoreProductCreationFlow)
        fun showInitData(initSender: SenderInterface)
        fun showCancelEditSender()
        /**
         * isValidating matches the flag taken by fetchAddressFromZipCode, where it defaults to
         * false.
         */
        fun showAddressData(fetchAddress: Address, isValidating: Boolean)
        fun showHeaderTitle(headerTitle: String)
        fun setStepViewLabels(storeCreationFlow: StoreProductCreationFlow?)

        fun showAnniversaryGroup()
        fun hasAnniversaryScreen()
    }

    interface Presenter : StoreFlowBasePresenter {
        fun getStoreCreationFlow(): StoreProductCreationFlow
        fun getRegisterCartModel(): RegisterCartModel?
        fun saveRegisterCartModel(registerCartModel: RegisterCartModel)
        fun nextFlowWithoutEditSender()
        fun fetchAddressFromZipCode(zipCodePrefix: String, zipCodeSuffix: String, isValidating: Boolean = false)
        fun save(editSenderModel: EditSenderModel)
        /**
         * Unlike save, this hands back the Sender it builds from the model.
         */
        fun saveSenderToCache(editSenderModel: EditSenderModel): Sender
        fun getStepViewLabels()
        fun validateZipCode(zipCodePrefix: String, zipCodeSuffix: String, itemName: String): List<String>
        fun validateAddress(address: String, itemName: String): List<String>
        fun validateName(name: String, itemName: String, isRequired: Boolean): List<String>
        /**
         * This takes the name together with its kana reading, while validateNameKana checks a
         * single string.
         */
        fun validateFirstName(name: String, nameKana: String, itemName: String): List<String>
        fun validateNameKana(name: String, itemName: String): List<String>
        fun validateOldName(oldName: String, itemName: String): List<String>
        /**
         * This takes spinner positions rather than age values. JointSignatureAgeRule passes the
         * selectedItemPosition of its age and month spinners.
         */
        fun validateAge(ageSelectedItemPosition: Int, monthSelectedItemPosition: Int, itemName: String): List<String>
        /**
         * The phone number arrives split into three separate parts.
         */
        fun validateTel(prefixTel: String, middleTel: String, suffixTel: String, itemName: String): List<String>
        fun validateEMail(mail: String, itemName: String): List<String>
    }
}
