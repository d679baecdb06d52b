package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * Typed as Unit, so this response has no result value to hold.
 */
class ResponseChangeSenderInfo : BaseResponse<Unit>() {
    override fun getResult(): Unit {
        TODO("not implemented")
    }

    /**
     * A Unit result carries nothing, so the value is dropped.
     */
    override fun setResult(result: Unit) {
    }
}
