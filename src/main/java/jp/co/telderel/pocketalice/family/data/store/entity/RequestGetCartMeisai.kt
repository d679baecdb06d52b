/*
 * A request envelope whose nested Params pairs a required kn_token with a nullable no_meisai.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

data class RequestGetCartMeisai(override var params: Params? = null) : BaseRequest<RequestGetCartMeisai.Params>() {
    data class Params(
            val kn_token: String,
            val no_meisai: Int?
    )
}
