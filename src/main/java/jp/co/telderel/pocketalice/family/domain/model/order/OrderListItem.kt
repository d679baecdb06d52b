/*
 * Represents one order history entry carrying both a Web and a store order, and exposes the one
 * its kind selects.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

data class OrderListItem(
    val kb_tenpo_chumon: KbTenpoChumon?,
    /**
     * 表示内容
     */
    val kb_hyoji_naiyo: Int?,
    /**
     * Web注文情報
     */
    val web_order_info: WebOrderInfo?,
    /**
     * 店舗注文情報
     */
    val tenpo_order_info: TenpoOrderInfo?
) {
    /**
     * Accepts the raw integer kind, passing 0 to KbTenpoChumon.of when it is null.
     */
    constructor(
        kb_tenpo_chumon: Int?,
        /*  表示内容 */
        kb_hyoji_naiyo: Int?,
        /*  Web注文情報 */
        web_order_info: WebOrderInfo?,
        /*  店舗注文情報 */
        tenpo_order_info: TenpoOrderInfo?
    ) :
        this(
            KbTenpoChumon.of(kb_tenpo_chumon ?: 0),
            kb_hyoji_naiyo,
            web_order_info,
            tenpo_order_info
        )

    /**
     * Every kind other than WEB, null included, selects the store order.
     */
    val orderInfo: OrderInfo?
        get() = if (kb_tenpo_chumon == KbTenpoChumon.WEB) {
            web_order_info
        } else {
            tenpo_order_info
        }
}
