/*
 * Joins the parts into slash-separated text for DateUtil, so month 2, day 29 with no year is
 * checked as 2016/2/29, a leap year.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.util

import jp.co.telderel.pocketalice.family.common.date.DateUtil

object StoreNameEditDate {
    /**
     * 年・月・日をつなげて有効な日付か判定する（年・日が未指定なら2016年・1日とする）
     */
    fun isValid(year: Int?, month: Int, day: Int?): Boolean {
        val text = "${
                year ?: 2016 }/$month/${day ?: 1}"
        return DateUtil.isNotErrorDate(text)
    }

}
