/*
 * Decides whether a discount applies: only new-year cards qualify, and then the injected period
 * object must accept both the date and the quantity.
 */
package jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm

import java.util.Date

class Discount(
    private val isNewYearCard: Boolean,
    private val period: HasJudgeDiscountPeriod
) {
    fun isAvailable(
        quantity: PostcardQuantity = PostcardQuantity(0),
        now: Date,
        startDayOfDiscountOver40: Date
    ): Boolean {
        if (!isNewYearCard) return false

        val availableByPeriod = period.betweenDiscountPeriod(now, startDayOfDiscountOver40)
        // An omitted quantity defaults to 0, which passes only when the required minimum is 0 or
        // less.
        val availableByQuantity = quantity.ge(period.requireMinPostcardQuantity())

        // 割引期間内かつ必要最低枚数以上であれば割引
        return availableByPeriod && availableByQuantity
    }
}
