/*
 * Serializable pair of an imported-file code and its page number.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

import java.io.Serializable

data class ToriFileListItem(
    // 取り込みファイル
    val cd_tori_file: String?,

    // ページNo.
    val no_page: Int?

) : Serializable
