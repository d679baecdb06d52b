package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseGetCartInfo(
    private var result: Result? = null
) : BaseResponse<ResponseGetCartInfo.Result>() {

    override fun getResult(): Result? {
        return result
    }

    override fun setResult(result: Result?) {
        this.result = result
    }

    /**
     * Nested type, named in the superclass as ResponseGetCartInfo.Result; all four Ints are
     * required.
     */
    data class Result(
        var mn_kei: Int,
        var mn_kei_zeinuki: Int,
        var qn_cart: Int,
        var qn_meisai: Int)
}
