/*
 * Models a point-history response: BaseResponse carries a nullable Result, whose point_rireki_list
 * holds History entries with every field nullable.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * ポイント履歴
 */
data class ResponseSmileHistory (
    /** レスポンス情報 */
    override var result: Result?
) : BaseResponse<ResponseSmileHistory.Result>() {

    /**
     * The list itself is non-null, unlike the fields of each History entry.
     */
    data class Result (
        val point_rireki_list: List<History>
    )

    /**
     * ポイント履歴リスト
     */
    data class History(
        /** 年月ポイント */
        val ym_point: Long?,
        /** 数量ポイント */
        val qn_point: Int?,
        /** 漢字 理由 */
        val kj_riyu: String?,
        /** 漢字 内容 */
        val kj_naiyo: String?,
        /** 年月 期限 */
        val ym_kigen: String?
    )
}
