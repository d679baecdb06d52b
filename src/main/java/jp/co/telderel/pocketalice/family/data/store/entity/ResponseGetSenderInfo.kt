package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * Holds the sender info result; getResult returns null until setResult stores one.
 */
class ResponseGetSenderInfo(
    private var result: ResponseGetSenderInfoResult? = null
) : BaseResponse<ResponseGetSenderInfoResult>() {

    override fun getResult(): ResponseGetSenderInfoResult? {
        return result
    }

    override fun setResult(result: ResponseGetSenderInfoResult?) {
        this.result = result
    }
}
