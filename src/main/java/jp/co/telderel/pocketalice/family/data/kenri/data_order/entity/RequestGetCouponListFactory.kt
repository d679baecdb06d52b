/*
 * Turns one kn token into parts of the coupon package's RequestGetCouponList: createRequestParam
 * wraps the token in new params on each call, and getMethod returns the fixed name GetCouponList.
 */
package jp.co.telderel.pocketalice.family.data.kenri.data_order.entity

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.coupon.entity.RequestGetCouponList

class RequestGetCouponListFactory(
        private val knToken: String
) : RequestFactory<RequestGetCouponList>() {

    override fun createRequestParam(): RequestGetCouponList {

        return RequestGetCouponList(
                RequestGetCouponList.Params(
                        knToken
                )
        )
    }

    override fun getMethod(): String {

        return "GetCouponList"
    }
}
