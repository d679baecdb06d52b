/*
 * Models a smile point response: the nullable result from BaseResponse holds two non-null Int
 * totals and an optional ym_kigen string.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * スマイルポイント
 */
data class ResponseSmilePoint (
    /** レスポンス情報 */
    override var result: Result?
) : BaseResponse<ResponseSmilePoint.Result>() {

    data class Result (
        /** 数量ポイント_残・合計 */
        val qn_point_zan_sum: Int,
        /** 数量ポイント_期限切・合計 */
        val qn_point_deadline_sum: Int,
        /** 年月 期限 */
        val ym_kigen: String?
    )
}
