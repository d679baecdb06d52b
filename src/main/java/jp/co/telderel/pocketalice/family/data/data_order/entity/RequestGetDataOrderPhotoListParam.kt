/*
 * Holds the photo-list request values; ym_satuei is a String here, while PresentInfo keeps
 * ym_satuei as an Int.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class RequestGetDataOrderPhotoListParam(
    val kn_token: String,
    val kb_data_order: Int,
    val cd_tenpo: Int,
    val ym_satuei: String,
    val no_satuei: Int
)
