/*
 * Holds prices for a discount item; priceWithTax alone is mutable and defaults to 0.
 */
package jp.co.telderel.pocketalice.family.data.discount

class DiscountSyohin (
    val priceWithoutTax: Int,
    var priceWithTax: Int = 0,
    /* 割引可能な枚数(最小) */
    val min: Int,
    /* 割引可能な枚数(最大) */
    val max: Int
)
