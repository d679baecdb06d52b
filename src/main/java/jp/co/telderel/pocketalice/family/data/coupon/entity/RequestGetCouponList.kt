/*
 * Request body for the coupon list call, whose only parameter is a token.
 */
package jp.co.telderel.pocketalice.family.data.coupon.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestGetCouponList(override var params: Params? = null) : BaseRequest<RequestGetCouponList.Params>() {
    data class Params(val kn_token: String?)
}
