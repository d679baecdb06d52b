/*
 * Request whose nullable params, null by default, hold only the kn token as kn_token.
 */
package jp.co.telderel.pocketalice.family.data.kenri.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

data class RequestGetEventDay(
        override var params: Params? = null) : BaseRequest<RequestGetEventDay.Params>() {

    data class Params(
            val kn_token: String
    )
}
