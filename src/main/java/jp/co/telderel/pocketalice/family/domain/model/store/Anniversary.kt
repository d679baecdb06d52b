/*
 * Wraps a Date and reads its year, month and day on each access from a calendar set to that date,
 * adding one to the zero-based month. The companion parses yyyyMMdd text into an instance, and
 * formatApi writes the same pattern back.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

import java.util.Calendar
import java.util.Date

import jp.co.telderel.pocketalice.family.common.date.DateUtil

/**
 * 記念日。年/月/日を取り出す時など作成
 */
class Anniversary(private val value: Date, var sentenceNengoText: String? = null) {
    /** 年(西暦) */
    val year: Int
        get() = DateUtil.calendarInstance.apply { time = value }.get(Calendar.YEAR)

    /** 月 */
    val month: Int
        get() = (DateUtil.calendarInstance.apply { time = value }.get(Calendar.MONTH) + 1)

    /** 日*/
    val day: Int
        get() = DateUtil.calendarInstance.apply { time = value }.get(Calendar.DATE)

    /** APIに渡す文字列 **/
    fun formatApi(): String = DateUtil.getSimpleDateFormatInJapan(FORMAT_PATTERN).format(value)

    /** リスト表示用文字列 **/
    fun getFormattedString(): String = "${year}年${month}月${day}日"

    /**
     * of pads each part, so of(2020, 3, 5) builds "20200305" and passes it to from; a value wider
     * than its padding is kept whole, not cut.
     */
    companion object {
        private const val FORMAT_PATTERN = "yyyyMMdd"

        /**
         * yyyyMMddの文字列から記念日を生成
         *
         * @param from 文字列
         * @param sentenceNengoText 表示用の年号文字列
         * @return Anniversary
         */
        @JvmOverloads
        fun from(from: String, sentenceNengoText: String? = null) =
                Anniversary(DateUtil.getSimpleDateFormatInJapan(FORMAT_PATTERN).parse(from), sentenceNengoText)

        /**
         * 年月日を0詰めした上で記念日を生成
         *
         * @param year 年
         * @param month 月
         * @param day 日
         * @return Anniversary
         */
        fun of(year: Int, month: Int, day: Int) =
                from("%04d%02d%02d".format(year, month, day))
    }
}
