/*
 * Immutable cart totals; every field defaults to zero, so CartInfo() has all four values at 0.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class CartInfo(
    val totalPrice: Int = 0,
    val totalPriceZeinuki: Int = 0,
    val count: Int = 0,
    val qnMeisai: Int = 0
) {
}
