/*
 * Holds a parsed response that splits its items into two nullable lists. Each item in both lists
 * has cd_tenpo, ym_satuei, no_satuei and qn_tensu. Items in the not-accepted list also carry
 * kb_riyo and an optional nested RiyoSyosaiInfo.
 */
package jp.co.telderel.pocketalice.family.data.kenri.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * result is a nullable var that overrides the generic property of BaseResponse, so callers must
 * null-check it, and then each list, before reading any item.
 */
data class ResponseDataOrderKenri(override var result: ResponseDataOrderKenri.Result?) :
        BaseResponse<ResponseDataOrderKenri.Result>() {
    data class Result(
            val accept_kenri_list: List<AcceptKenri>?,
            val not_accept_kenri_list: List<NoAcceptKenri>?
    )

    data class AcceptKenri(
            val cd_tenpo: Int,
            val ym_satuei: String,
            val no_satuei: Int,
            val qn_tensu: Int
    )

    data class NoAcceptKenri(
            val cd_tenpo: Int,
            val ym_satuei: String,
            val no_satuei: Int,
            val qn_tensu: Int,
            val kb_riyo: Int,
            val riyo_syosai_info: RiyoSyosaiInfo?
    )

    data class RiyoSyosaiInfo(
            val qn_nissu_riyo: Int?
    )
}
