/*
 * Holds one atesaki item from a response, with address, phone, company and font fields plus a
 * nested renmei_list.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

/**
 * Every field, renmei_list included, is nullable, so readers must handle null for each.
 */
data class ResponseAtesakiListItem(
    val cd_file: String?,           // 画像のID
    val kj_company: String?,        // 会社名
    val no_tel: String?,            // 電話番号
    val cd_font: Int?,              // 盛込文字フォントコード
    val kj_jusyo1: String?,         // 住所1
    val kj_jusyo2: String?,         // 住所2
    val no_yubin: String?,          // 郵便番号
    val kj_jusyo3: String?,         // 住所3
    val kj_department: String?,     // 部署
    val no_atesaki: String?,
    val kj_position: String?,       // 役職
    val renmei_list: List<ResponseRenmeiListItem>?

)
