/*
 * Binds BaseResponse, not BaseNewApiResponse, to a ReceiverResult that defaults to null.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseReceiverList(override var result: ReceiverResult? = null): BaseResponse<ReceiverResult>()
