/*
 * Immutable data record in which cd_file, cd_font, no_atesaki, no_yubin and kj_jusyo1 are required
 * and the other fields are nullable; it nests its AtesakiRenmei entries in renmei_list.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class Atesaki(
    val cd_file: String,
    val cd_font: Int,
    val no_atesaki: String,
    val no_yubin: String,
    val kj_jusyo1: String,
    val kj_jusyo2: String?,
    val kj_jusyo3: String?,
    val kj_company: String?,
    val kj_department: String?,
    val kj_position: String?,
    val no_tel: String?,
    val renmei_list: List<AtesakiRenmei>
)
