/*
 * Response type whose result holds an optional kenri_list of Kenri records.
 */
package jp.co.telderel.pocketalice.family.data.kenri.my_history.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

data class ResponseMyHistoryKenri(override var result: Result?) : BaseResponse<ResponseMyHistoryKenri.Result>() {

    /**
     * kenri_list is nullable, so a null list and an empty list are distinct cases.
     */
    data class Result(
            val kenri_list: List<Kenri>?
    )

    /**
     * Only cd_syohin and cd_sku may be null; cd_sku is a Long.
     */
    data class Kenri(
            val cd_tenpo: Int,
            val ym_satuei: String,
            val no_satuei: Int,
            val kb_siji: Int,
            val no_denpyo: Int,
            val no_gyo: Int,
            val qn_tensu: Int,
            val cd_syohin: Int?,
            val cd_sku: Long?
    )

}
