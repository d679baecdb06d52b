/*
 * Models a maintenance response whose nullable result carries a status, a message, and optional
 * start, end and message_no_tag strings.
 */
package jp.co.telderel.pocketalice.family.data.systemdata

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseMaintenance(override var result: Result? = null) : BaseNewApiResponse<ResponseMaintenance.Result>() {
    data class Result(
            val status: Int,
            val message: String?,
            val start: String? = "",
            val end: String? = "",
            val message_no_tag: String? = ""
    )
}
