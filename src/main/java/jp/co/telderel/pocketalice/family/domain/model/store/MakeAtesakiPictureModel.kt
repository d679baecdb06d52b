/*
 * Carries one recipient's postcode, address lines, company fields and names to the address-picture
 * request. The secondary constructor fills it from a ReceiverAddress. A postcode such as
 * "123-4567" splits into zip1 "123" and zip2 "4567", and one without a hyphen leaves zip2 null.
 * The four name slots keep their order, and slots with neither sei nor mei are dropped. fileName
 * and fontCode are var, the only fields that can change after creation. The class is Serializable
 * with a fixed serialVersionUID.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

import java.io.Serializable
import jp.co.telderel.pocketalice.family.data.store.entity.ReceiverAddress

/**
 * 宛名画像の作成に渡す宛先. kanriCode is the address's number (no_atesaki) and identifies the
 * picture, so it is also its uniqueId.
 */
data class MakeAtesakiPictureModel(
    var fileName: String?,
    var fontCode: String?,
    val zip1: String?,
    val zip2: String?,
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val companyName: String?,
    val departmentName: String?,
    val positionName: String?,
    val telephoneNumber: String?,
    val seiKana: String?,
    val meiKana: String?,
    val atenaList: List<AtenaName?>?,
    val kanriCode: String?
) : Serializable {

    /**
     * From an address of the address book. Up to four names; a name without sei and mei is left
     * out.
     */
    constructor(address: ReceiverAddress, fontCode: String?) : this(
        fileName = null,
        fontCode = fontCode,
        zip1 = address.no_yubin?.split("-")?.getOrNull(0),
        zip2 = address.no_yubin?.split("-")?.getOrNull(1),
        address1 = address.kj_jusyo1,
        address2 = address.kj_jusyo2,
        address3 = address.kj_jusyo3,
        companyName = address.kj_company,
        departmentName = address.kj_department,
        positionName = address.kj_position,
        telephoneNumber = address.no_tel,
        seiKana = address.kn_sei1,
        meiKana = address.kn_mei1,
        atenaList = listOf(
            AtenaName(address.kj_sei1, address.kj_mei1, address.kj_title1),
            AtenaName(address.kj_sei2, address.kj_mei2, address.kj_title2),
            AtenaName(address.kj_sei3, address.kj_mei3, address.kj_title3),
            AtenaName(address.kj_sei4, address.kj_mei4, address.kj_title4)
        ).filter { !it.sei.isNullOrEmpty() || !it.mei.isNullOrEmpty() },
        kanriCode = address.no_atesaki
    )

    /**
     * Same value as kanriCode; null when the address has no no_atesaki.
     */
    val uniqueId: String?
        get() = kanriCode

    companion object {
        const val serialVersionUID = 1L
    }
}
