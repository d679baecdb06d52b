/*
 * Request body whose params carry only the kn_token string, wrapped in Params.
 */
package jp.co.telderel.pocketalice.family.data.kenri.my_history.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

data class RequestMyHistoryKenri(override var params: Params? = null) : BaseRequest<RequestMyHistoryKenri.Params>() {
    data class Params(
            val kn_token: String
    )
}
