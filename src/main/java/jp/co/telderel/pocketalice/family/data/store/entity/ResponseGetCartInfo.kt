/*
 * Wraps the nested Result type as a BaseResponse result, which is null by default.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseGetCartInfo(
    override var result: Result? = null
) : BaseResponse<ResponseGetCartInfo.Result>() {

    /**
     * Four mutable Int fields, none of them nullable.
     */
    data class Result(
        var mn_kei: Int,
        var mn_kei_zeinuki: Int,
        var qn_cart: Int,
        var qn_meisai: Int)
}
