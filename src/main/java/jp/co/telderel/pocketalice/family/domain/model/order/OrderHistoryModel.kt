/*
 * Wraps the full order history list with separate Web and store totals, all kept as nullable
 * strings.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

class OrderHistoryModel {

    data class OrderListInfo(

        val qn_order: String,
        /*  全量注文履歴データ */
        var orderList: MutableList<OrderListItem>?,
        // Web合計金額
        val qn_web_total_kingaku: String?,
        // 店舗合計金額
        val qn_tenpo_total_kingaku: String?
    )
}
