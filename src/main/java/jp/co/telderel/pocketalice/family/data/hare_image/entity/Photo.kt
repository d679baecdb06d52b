/*
 * Immutable value type grouping eight required string fields for one photo, including thumbnail
 * and preview URL strings; equality and copy cover every field.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

data class Photo(
    val no_dp: String,
    val no_studio: String,
    val no_koma: String,
    val kb_hoko: String,
    val cd_char: String,
    val kn_url_thumbnail: String,
    val kn_url_preview: String,
    val resolution: String
)
