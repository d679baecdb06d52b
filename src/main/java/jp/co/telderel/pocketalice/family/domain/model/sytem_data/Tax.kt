/*
 * Adds tax to a price. The tax is price × rate, turned into an integer by the chosen rounding
 * mode. The mode can be resolved from its string name.
 */
package jp.co.telderel.pocketalice.family.domain.model.sytem_data

import kotlin.math.ceil
import kotlin.math.floor

class Tax(private val price: Int, private val taxRate: Double, private val taxCalc: TaxCalc) {

    /**
     * This is recomputed on each read. The rate is a fraction, not a percent. For example, price
     * 99 at rate 0.1 gives 9.9, so FLOOR returns 108 and CEIL or ROUND returns 109.
     */
    val priceIncludeTax: Int
        get() {
            val calcValue = price.toDouble() * taxRate
            val tax: Int = when (taxCalc) {
                TaxCalc.FLOOR -> floor(calcValue).toInt()
                TaxCalc.CEIL -> ceil(calcValue).toInt()
                // half-up rounding, as Math.round does
                TaxCalc.ROUND -> Math.round(calcValue).toInt()
            }

            return price + tax
        }

    enum class TaxCalc(val rawValue: String) {

        FLOOR("floor"), CEIL("ceil"), ROUND("round");

        companion object {
            /**
             * The name must match exactly and is case-sensitive, so "Floor" throws
             * IllegalArgumentException.
             */
            fun of(value: String): TaxCalc {
                return values().firstOrNull { it.rawValue == value } ?: throw  IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }
}
