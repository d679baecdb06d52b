/*
 * Record of six nullable Strings that default to null, so any subset can be passed by name.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class DataOrderPhoto(
    val no_dp: String? = null,
    val no_studio: String? = null,
    val no_koma: String? = null,
    val kb_hoko: String? = null,
    val cd_char: String? = null,
    val kn_url_thumbnail: String? = null
)
