/*
 * Holds one photo entry with its URL; only kb_hoko and resolution may be null.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

data class HareImagePhoto(
    val no_koma: String,
    val no_studio: String,
    val kb_hoko: String?,
    val kn_url: String,
    val resolution: String?,
)
