/*
 * Wraps ResponseGetSenderInfoResult as a BaseResponse result, which is null until set.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseGetSenderInfo(
    override var result: ResponseGetSenderInfoResult? = null
) : BaseResponse<ResponseGetSenderInfoResult>() {

}
