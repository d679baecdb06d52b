/*
 * Carries three nullable integer codes for an order's delivery and receipt options.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseHisoInfo (
    // 配送種別コード
    val kb_hiso_type: Int?,
    // 配送時間コード
    val kb_hiso_time: Int?,
    // 領収書区分
    val kb_ryoshusho: Int?
)
