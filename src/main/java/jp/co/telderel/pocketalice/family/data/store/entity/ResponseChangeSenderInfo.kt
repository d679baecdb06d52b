/*
 * Response for the sender info change call, which declares Unit as its BaseResponse result type.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseChangeSenderInfo : BaseResponse<Unit>() {
    override var result: Unit?
        get() {
            TODO("not implemented")
        }
        set(result) {
        }
}
