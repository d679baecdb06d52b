/*
 * Holds one photo entry of a web order response: integer codes, file name strings and nested
 * Response objects, all nullable.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseWebPhotoListItem(
    val no_page: Int?,
    val cd_ptn: Int?,
    val cd_koma: Int?,
    val kb_gazo: Int?,
    val hare_info: ResponseHareInfo?,
    val ke_info: ResponseKeInfo?,
    val cd_char: Int?,
    val cd_sb_file: String?,
    val cd_sb_thum_file: String?,
    val triming_info: ResponseTrimingInfo?
)
