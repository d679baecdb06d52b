/*
 * Response wrapper whose result defaults to null. In Result only kb_push is non-null, and every
 * other field is nullable, so callers must check those fields.
 */
package jp.co.telderel.pocketalice.family.data.push_notification.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseGetPushNotificationInfo(
        override var result: Result? = null
) : BaseResponse<ResponseGetPushNotificationInfo.Result>() {
    data class Result(
            val kb_push: Int,
            val kn_url: String?,
            val cd_kokyaku: Long?,
            val ym_satuei : String?,
            val cd_tenpo : Int?,
            val no_satuei: Int?
    )
}
