/*
 * Drives the sender-entry screen of a store product-creation flow. On start it subscribes Rx
 * observers to the use cases to load initial sender data, the anniversary flags and the product
 * name; each observer forwards a success to the view or logs and shows an error modal. Form fields
 * are checked through thin validator methods that return message lists from the use case. Saving
 * turns the form model into a Sender domain object, caches it, marks EDIT_FROM active and hands
 * the flow to the view, while skipping clears the first product's sender instead. Each observer
 * created here is appended to one shared list that stop() disposes.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender

import android.util.Log

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.exception.NotSaveRegisterCartModelInStoreFlow
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.store.Address
import jp.co.telderel.pocketalice.family.domain.model.store.Anniversary
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySuffix
import jp.co.telderel.pocketalice.family.domain.model.store.JointSignatures
import jp.co.telderel.pocketalice.family.domain.model.store.Mail
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.domain.model.store.SenderInterface
import jp.co.telderel.pocketalice.family.domain.model.store.SenderPerson
import jp.co.telderel.pocketalice.family.domain.model.store.Tel
import jp.co.telderel.pocketalice.family.domain.model.store.ZipCode
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.EditSenderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseStoreFlowPresenter
import jp.co.telderel.pocketalice.family.presentation.edit_sender.entity.EditSenderModel

/**
 * 差出人入力画面のプレゼンター
 */
class EditSenderPresenter @Inject constructor(
    private val editSenderView: EditSenderContract.View,
    private val editSenderUseCase: EditSenderUseCase,
    private val storeUseCase: StoreUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : BaseStoreFlowPresenter(storeUseCase), EditSenderContract.Presenter {

    /**
     * Any exception from the use case is caught and only logged, so the view keeps whatever labels
     * it already shows.
     */
    override fun getStepViewLabels() {
        try {
            editSenderView.setStepViewLabels(editSenderUseCase.getStoreCreationFlowLabels())
        } catch (ex: Exception) {
            Log.e("error", "not throw")
        }
    }


    /**
     * Entries are appended here and never removed, so repeated start() calls or zip lookups keep
     * adding observers until stop() disposes them.
     */
    val disposables = mutableListOf<Disposable>()

    override fun start() {

        // Each observer is put in disposables before the use case subscribes it, so stop() can
        // cancel it while the request is still pending.
        LoadInitDataSubscriber().also { disposables.add(it) }.let { disposable ->
            editSenderUseCase.loadInitData(disposable)
        }

        FetchFlKichijituSubscriber().also { disposables.add((it)) }.let { disposable ->
            editSenderUseCase.fetchFlKichijitu(disposable)
        }

        // Unlike getStepViewLabels, this call has no try/catch, so an exception from the use case
        // propagates out of start().
        editSenderView.setStepViewLabels(editSenderUseCase.getStoreCreationFlowLabels())

        fetchProductName()

        /* 差出人が必須でない場合のみ差出人入力の取り消しを表示 */
        showCancelEditSender()
    }

    /**
     * The cancel option is shown only when the use case reports the sender as not required;
     * otherwise the view is left unchanged.
     */
    private fun showCancelEditSender() {
        if(editSenderUseCase.isSenderRequired().not()) {
            editSenderView.showCancelEditSender()
        }
    }

    private fun fetchProductName() {
        FetchProductNameSubscriber().also { disposables.add(it) }
            .let { disposable ->
                storeUseCase.fetchProductName(disposable)
            }
    }

    /**
     * On success the product name becomes the screen's header title; on failure it logs and shows
     * the API error modal.
     */
    inner class FetchProductNameSubscriber : DisposableSingleObserver<String>() {
        override fun onSuccess(productName: String) {
            editSenderView.showHeaderTitle(productName)
        }

        override fun onError(t: Throwable) {
            Log.e(this::class.simpleName, t.message, t)
            editSenderView.showFailedApiModal(t)
        }
    }

    /**
     * The sender is cached before the flow is checked, so if no cart model or no flow is cached,
     * StoreFlowNotFoundException is thrown with the new sender already saved.
     */
    override fun save(editSenderModel: EditSenderModel) {
        // キャッシュ保存
        saveSenderToCache(editSenderModel)

        storeUseCase.registerCartModel?.storeProductCreationFlow?.let {
            it.activeScreen(StoreProductCreationFlow.Screen.EDIT_FROM)
            editSenderView.transitionNextFlow(it)
        } ?: throw StoreFlowNotFoundException()
    }

    /**
     * 差出人情報をドメインモデルに変換後、キャッシュに保存
     */
    override fun saveSenderToCache(editSenderModel: EditSenderModel): Sender {
        val zipCode = ZipCode(editSenderModel.zipCodePrefix, editSenderModel.zipCodeSuffix)
        val address = Address(
            editSenderModel.address1,
            editSenderModel.address2,
            editSenderModel.address3
        )
        val tel1 =
            Tel(
                editSenderModel.tel1Prefix,
                editSenderModel.tel1Middle,
                editSenderModel.tel1Suffix,
                editSenderModel.tel1Type
            )
        val tel2 =
            Tel(
                editSenderModel.tel2Prefix,
                editSenderModel.tel2Middle,
                editSenderModel.tel2Suffix,
                editSenderModel.tel2Type
            )
        // When email use is off, an empty Mail is stored instead of the typed text, so an address
        // entered earlier is dropped.
        val mail = if (editSenderModel.isUseEmail) Mail(editSenderModel.email) else Mail("")
        // The first jointSignatures entry is the main sender. If the list is empty, the names
        // become "" and age, month and old name become null. Age and month go through toInt, so
        // non-blank text that is not a number throws NumberFormatException.
        val sender1 = SenderPerson(
            editSenderModel.jointSignatures.firstOrNull()?.familyName ?: "",
            editSenderModel.jointSignatures.firstOrNull()?.firstName ?: "",
            editSenderModel.jointSignatures.firstOrNull()?.firstNameKana ?: "",
            // 「選択しない」もしくは未選択の場合はnullにする
            editSenderModel.jointSignatures.firstOrNull()?.age?.let { if (it.isNotBlank()) it.toInt() else null },
            editSenderModel.jointSignatures.firstOrNull()?.month?.let { if (it.isNotBlank()) it.toInt() else null },
            editSenderModel.jointSignatures.firstOrNull()?.oldName?.let { if (it.isNotBlank()) it else null }
            )

        // 連名部分の情報からドメインモデルを生成
        val jointSignatures = if (editSenderModel.jointSignatures.isNotEmpty() && editSenderModel.jointSignatures.size > 1) {
            // 1番目は連名署名ではないので除外
            editSenderModel.jointSignatures.drop(1)
                .map { jointSignaturesModel ->
                    JointSignatures(
                        jointSignaturesModel.index,
                        jointSignaturesModel.firstName,
                        jointSignaturesModel.firstNameKana,
                        if (jointSignaturesModel.oldName.isNotBlank()) jointSignaturesModel.oldName else null,
                        // 「選択しない」もしくは未選択の場合はnullにする
                        if (jointSignaturesModel.age.isNotBlank()) jointSignaturesModel.age else null,
                        if (jointSignaturesModel.month.isNotBlank()) jointSignaturesModel.month else null
                    )
                }
        } else {
            // Reached with zero or one entries. With three entries the branch above drops the
            // first and maps the other two, each keeping its own index, with blank old name, age
            // or month turned into null and age and month kept as strings.
            emptyList()
        }

        // A date is built only when year, month and day are all set; if any one is missing the
        // result is null and the partial date is discarded.
        val anniversary =
            if (editSenderModel.anniversaryYear != null && editSenderModel.anniversaryMonth != null && editSenderModel.anniversaryDay != null) {
                Anniversary.of(
                    editSenderModel.anniversaryYear!!,
                    editSenderModel.anniversaryMonth!!,
                    editSenderModel.anniversaryDay!!
                )
            } else {
                null
            }

        // The suffix is mapped separately from the date, so it can be set even when anniversary is
        // null.
        val anniversarySuffix =
            editSenderModel.anniversarySuffix?.let {
                AnniversarySuffix.of(it)
            }

        // All arguments before sentenceNengoText are positional, so their order must match the
        // Sender constructor.
        val newSender = Sender(
            zipCode,
            address,
            tel1,
            mail,
            sender1,
            tel2,
            jointSignatures,
            anniversary,
            anniversarySuffix,
            sentenceNengoText = editSenderModel.sentenceNengoText,
        )

        // キャッシュに保存
        editSenderUseCase.save(newSender)

        // Returns the same instance that was passed to the cache.
        return newSender
    }

    /**
     * Fills the form with the SenderInterface the use case loads; failures are logged and shown as
     * an API error modal.
     */
    inner class LoadInitDataSubscriber : DisposableSingleObserver<SenderInterface>() {
        override fun onSuccess(senderInterface: SenderInterface) {
            editSenderView.showInitData(senderInterface)
        }

        override fun onError(t: Throwable) {
            Log.e(this::class.simpleName, t.message, t)
            editSenderView.showFailedApiModal(t)
        }

    }

    inner class FetchFlKichijituSubscriber :
        DisposableSingleObserver<Pair<Int, Int>>() {
        /**
         * The pair works as two flags. (0, 5) marks the flow as having an anniversary screen but
         * keeps the input group hidden, (3, 0) does both, and (0, 0) does neither.
         */
        override fun onSuccess(flKichijitu: Pair<Int, Int>) {
            // どちらかの値が0以外の場合は記念日画面あり
            val hasAnniversaryScreen = flKichijitu.first != 0 || flKichijitu.second != 0
            if (hasAnniversaryScreen) {
                editSenderView.hasAnniversaryScreen()
            }
            // 1つ目の値が0以外の場合のみ記念日入力欄を表示する
            if (flKichijitu.first != 0) editSenderView.showAnniversaryGroup()
        }

        override fun onError(t: Throwable) {
            Log.e(this::class.simpleName, t.message, t)
            editSenderView.showFailedApiModal(t)
        }
    }

    /**
     * Disposes every observer added so far, including completed ones; the list itself is not
     * cleared.
     */
    override fun stop() {
        for (disposable in disposables) {
            disposable.dispose()
        }
    }

    /**
     * Does not read any form model. It empties the first product's sender_info and writes the cart
     * back before advancing. first() throws NoSuchElementException on an empty syohin_list, a null
     * sender_info stays null, and a missing cart throws NotSaveRegisterCartModelInStoreFlow.
     */
    override fun nextFlowWithoutEditSender() {

        // 差出人情報をクリアして次のフローへ進む
        storeUseCase.registerCartModel?.let { registerCartModel ->
            // syohin_list の最初の要素のみを扱う
            registerCartModel.syohin_list.first().let { syohin ->
                // 差出人情報をクリア
                syohin.sender_info = syohin.sender_info?.getEmptySender()
            }
            // The cart is saved before the flow lookup, so the cleared sender stays stored even
            // when the flow is missing and StoreFlowNotFoundException is thrown.
            storeUseCase.saveRegisterCartModel(registerCartModel)
            registerCartModel.storeProductCreationFlow?.let {
                it.activeScreen(StoreProductCreationFlow.Screen.EDIT_FROM)
                editSenderView.transitionNextFlow(it)
            } ?: throw StoreFlowNotFoundException()
        } ?: throw NotSaveRegisterCartModelInStoreFlow()
    }

    /**
     * 郵便番号から住所を取得する
     */
    override fun fetchAddressFromZipCode(
        zipCodePrefix: String,
        zipCodeSuffix: String,
        isValidating: Boolean
    ) {
        // isValidating travels inside the observer and comes back to the view with the looked-up
        // address, so the view gets the same flag it passed in.
        FetchAddressFromZipCodeSubscriber(isValidating).also { disposables.add(it) }
            .let { disposable ->
                editSenderUseCase.fetchAddressFromZipCode(zipCodePrefix, zipCodeSuffix, disposable)
            }
    }

    /**
     * 郵便番号のバリデーションチェックを行う
     */
    override fun validateZipCode(
        zipCodePrefix: String,
        zipCodeSuffix: String,
        itemName: String
    ): List<String> {
        // The two zip parts are wrapped in the same ZipCode domain type that saveSenderToCache
        // builds, so validation and saving see one shape.
        val zipCode = ZipCode(zipCodePrefix, zipCodeSuffix)
        return editSenderUseCase.validateZipCode(zipCode, itemName)
    }

    /**
     * 住所のバリデーションチェックを行う
     */
    override fun validateAddress(address: String, itemName: String): List<String> {
        return editSenderUseCase.validateAddress(address, itemName)
    }

    /**
     * メールアドレスのバリデーションチェックを行う
     */
    override fun validateEMail(mail: String, itemName: String): List<String> {
        return editSenderUseCase.validateEmail(Mail(mail), itemName)
    }

    /**
     * 電話のバリデーションチェックを行う
     */
    override fun validateTel(
        prefixTel: String,
        middleTel: String,
        suffixTel: String,
        itemName: String
    ): List<String> {
        // Tel is built here without the fourth type argument that saveSenderToCache passes, so
        // validation covers only the three number parts.
        val tel = Tel(prefixTel, middleTel, suffixTel)
        return editSenderUseCase.validateTel(tel, itemName)
    }

    /**
     * お名前のバリデーションチェックを行う
     */
    override fun validateName(name: String, itemName: String, isRequired: Boolean): List<String> {
        return editSenderUseCase.validateName(name, itemName, isRequired)
    }

    /**
     * お名前(カナ)のバリデーションチェックを行う
     */
    override fun validateNameKana(name: String, itemName: String): List<String> {
        return editSenderUseCase.validateNameKana(name, itemName)
    }

    /**
     * 名のバリデーションチェックを行う
     */
    override fun validateFirstName(name: String, nameKana: String, itemName: String): List<String> {
        return editSenderUseCase.validateFirstName(name, nameKana, itemName)
    }

    /**
     * 旧お名前のバリデーションチェックを行う
     */
    override fun validateOldName(oldName: String, itemName: String): List<String> {
        return editSenderUseCase.validateOldName(oldName, itemName)
    }

    /**
     * 年齢のバリデーションチェックを行う
     */
    override fun validateAge(
        ageSelectedItemPosition: Int,
        monthSelectedItemPosition: Int,
        itemName: String
    ): List<String> {
        // Spinner positions are passed through unchanged; turning them into age and month values
        // is left to the use case.
        return editSenderUseCase.validateAge(
            ageSelectedItemPosition,
            monthSelectedItemPosition,
            itemName
        )
    }

    inner class FetchAddressFromZipCodeSubscriber(private val isValidating: Boolean) :
        DisposableSingleObserver<Address>() {
        override fun onSuccess(address: Address) {
            editSenderView.showAddressData(address, isValidating)
        }

        override fun onError(t: Throwable) {
            Log.e(this::class.simpleName, t.message, t)
            editSenderView.showFailedApiModal(t)
        }
    }

    /**
     * Image upload result. Success advances the flow as save does. On failure, the error modal
     * gets a callback that sends the user back to the store top.
     */
    inner class UploadSenderImageSubscriber : DisposableCompletableObserver() {
        override fun onError(t: Throwable) {

            Log.e(this::class.simpleName, t.message, t)

            editSenderView.showFailedApiModal(t) {
                editSenderView.showStoreTopBackWhenErrorModal()
            }
        }

        /**
         * Throws StoreFlowNotFoundException from inside the observer callback when no cart model
         * or flow is cached.
         */
        override fun onComplete() {
            storeUseCase.registerCartModel?.storeProductCreationFlow?.let {
                it.activeScreen(StoreProductCreationFlow.Screen.EDIT_FROM)
                editSenderView.transitionNextFlow(it)
            } ?: throw StoreFlowNotFoundException()
        }
    }

    /**
     * キャッシュから注文カートモデルを取得する
     */
    override fun getRegisterCartModel(): RegisterCartModel? {
        // Reads the cart model straight from the store use case; it is null when none is cached.
        return storeUseCase.registerCartModel
    }

    /**
     * キャッシュに注文カートモデルを保存する
     */
    override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) {
        // Writes through to the same store use case that save and nextFlowWithoutEditSender read
        // from.
        storeUseCase.saveRegisterCartModel(registerCartModel)
    }

    /**
     * 商品作成フローを取得する
     */
    override fun getStoreCreationFlow(): StoreProductCreationFlow = editSenderUseCase.getStoreCreationFlowLabels()
}
