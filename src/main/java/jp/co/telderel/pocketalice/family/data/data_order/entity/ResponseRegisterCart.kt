/*
 * BaseResponse typed to ResponseRegisterCartResult, whose result may be null.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseRegisterCart(override var result: ResponseRegisterCartResult?) : BaseResponse<ResponseRegisterCartResult>()
