/*
 * Carries kb_updated as a string, plus a non-null list of CdKokyaku entries.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

data class ResponseCheckHareImageUpdatedResult(
    val kb_updated: String,
    val cd_kokyaku_list: List<CdKokyaku>
)
