/*
 * Contract for editing a sender, in three groups: loading, fetching and uploading sender images
 * (through observers, Single or Completable); synchronous saves; and per-field validators. Each
 * validator takes the value plus an itemName and returns a List<String>. fetchAddressFromZipCode
 * and fetchFlKichijitu deliver their results through a caller-supplied SingleObserver.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleObserver

import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage
import jp.co.telderel.pocketalice.family.domain.model.sender.Size
import jp.co.telderel.pocketalice.family.domain.model.store.Address
import jp.co.telderel.pocketalice.family.domain.model.store.Mail
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.domain.model.store.SenderInterface
import jp.co.telderel.pocketalice.family.domain.model.store.Tel
import jp.co.telderel.pocketalice.family.domain.model.store.ZipCode
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow

interface EditSenderUseCase {
    fun isSenderRequired(): Boolean
    fun loadInitData(subscriber: SingleObserver<SenderInterface>)
    /**
     * In Kotlin, implementations inherit the null default of itemPagePtn and cannot declare their
     * own default.
     */
    fun fetchSenderImage(sender: Sender, size: Size, itemPagePtn: StoreItemPagePagePtnModel? = null): Single<SenderImage>
    fun fetchSizeByCdSize(): Single<Size>
    fun saveSenderImage(senderImage: SenderImage)
    /**
     * Unlike uploadSenderImage, the save methods return nothing, so callers get no completion or
     * error signal from them.
     */
    fun save(sender: Sender)
    fun uploadSenderImage(uploadImage: SenderImage): Completable
    fun getStoreCreationFlowLabels(): StoreProductCreationFlow
    fun validateName(name: String, itemName: String, isRequired: Boolean): List<String>
    fun validateOldName(oldName: String, itemName: String): List<String>
    /**
     * The first name is validated together with its kana reading, while validateNameKana checks a
     * kana value on its own.
     */
    fun validateFirstName(name: String, nameKana: String, itemName: String): List<String>
    fun validateNameKana(firstNameKana: String, itemName: String): List<String>
    fun validateAge(ageSelectedItemPosition: Int, monthSelectedItemPosition: Int, itemName: String): List<String>
    fun validateZipCode(zipCode: ZipCode, itemName: String): List<String>
    fun validateAddress(address: String, itemName: String): List<String>
    /**
     * Both zip code halves may be null; the resulting Address, or an error, reaches only the given
     * subscriber.
     */
    fun fetchAddressFromZipCode(
        zipCodePrefix: String?,
        zipCodeSuffix: String?,
        subscriber: SingleObserver<Address>
    )

    /**
     * Missing values are given as 0.
     */
    fun fetchFlKichijitu(subscriber: SingleObserver<Pair<Int, Int>>)

    fun validateEmail(mail: Mail, itemName: String): List<String>
    /**
     * validateTel and validateTelNotRequired share the same signature and differ only in which
     * rule set each implementation applies.
     */
    fun validateTel(tel: Tel, itemName: String): List<String>
    fun validateTelNotRequired(tel: Tel, itemName: String): List<String>
}
