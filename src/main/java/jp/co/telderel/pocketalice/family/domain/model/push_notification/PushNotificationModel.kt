/*
 * Groups the push notification fields in a nested data class; every field is nullable, and
 * ym_satuei is kept as a String, not a Date.
 */
package jp.co.telderel.pocketalice.family.domain.model.push_notification

class PushNotificationModel {
    data class PushNotificationInfo(
        val kb_push: Int?,
        val kn_url: String?,
        val cd_kokyaku: Long?,
        val ym_satuei: String?,
        val cd_tenpo: Int?,
        val no_satuei: Int?
    )
}
