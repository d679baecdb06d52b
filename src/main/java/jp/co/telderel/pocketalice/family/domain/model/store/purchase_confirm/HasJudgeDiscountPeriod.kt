/*
 * Defines the date-window and minimum-quantity rules that Discount consults, with one
 * implementation nested in the companion object.
 */
package jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm

import java.util.Date

interface HasJudgeDiscountPeriod {
    fun betweenDiscountPeriod(targetDate: Date, startDayOfDiscountOver40: Date): Boolean
    fun requireMinPostcardQuantity(): PostcardQuantity

    companion object {
        /**
         * 割引期間判定の実装。対象日が40歳以上割引の開始日より前であれば期間内とみなす。
         * 必要最低枚数は0枚。
         */
        class AllDiscountPeriod: HasJudgeDiscountPeriod {
            /**
             * Date.before is strict, so a target equal to the start day falls outside the period.
             */
            override fun betweenDiscountPeriod(targetDate: Date, startDayOfDiscountOver40: Date) = targetDate.before(startDayOfDiscountOver40)
            override fun requireMinPostcardQuantity() = PostcardQuantity(0)
        }
    }
}
