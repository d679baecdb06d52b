/*
 * Wraps a single nullable shipping-slip number, kept as a String, not a number.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseOkurijoListItem (
    // 送り状番号
    val no_okurijo: String?
)
