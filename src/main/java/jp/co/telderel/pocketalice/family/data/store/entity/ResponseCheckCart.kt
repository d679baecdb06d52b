package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * Wraps the cart check result; getResult returns null until setResult stores one.
 */
class ResponseCheckCart(
    private var result: ResponseCheckCartResult? = null
) : BaseResponse<ResponseCheckCartResult>() {

    override fun getResult(): ResponseCheckCartResult? {
        return result
    }

    override fun setResult(result: ResponseCheckCartResult?) {
        this.result = result
    }
}
