/*
 * Wraps one ResponseCheckCartResult as a BaseResponse result, which is null until assigned.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseCheckCart(
    override var result: ResponseCheckCartResult? = null
) : BaseResponse<ResponseCheckCartResult>() {

}
