/*
 * Request wrapper that types BaseRequest's params as the nested Params, whose only field is a
 * nullable kn_token.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

/**
 * params defaults to null, so the request can be built empty and given params later.
 */
class RequestGetKaiinInfo(
    override var params: RequestGetKaiinInfo.Params? = null
) : BaseRequest<RequestGetKaiinInfo.Params>() {
    data class Params(
        val kn_token: String?
    )
}
