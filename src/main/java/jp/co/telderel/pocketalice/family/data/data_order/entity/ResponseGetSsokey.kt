/*
 * BaseResponse that carries a nullable ResponseGetSsokeyResult as its reassignable result.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseGetSsokey(override var result: ResponseGetSsokeyResult?) : BaseResponse<ResponseGetSsokeyResult>()
