/*
 * Parses each date text with a fresh Japan-time formatter built from format and compares calendar
 * days through DateUtil, so the time of day never matters; text that does not fit format throws
 * ParseException.
 */
package jp.co.telderel.pocketalice.family.common.date

import java.util.Calendar
import java.util.Date

/**
 * Day checks on dates written as text in [format], read in Japan time.
 */
class StringDateCalculator(private val format: String) {

    private fun parse(date: String): Date = DateUtil.getSimpleDateFormatInJapan(format).parse(date)!!

    fun getTimeNowString(): String = DateUtil.toDateString(Date(), format)

    fun isToday(date: String): Boolean = DateUtil.diffDaysFromNow(parse(date)) == 0

    fun isBeforeToday(date: String): Boolean = DateUtil.isBeforeToday(parse(date))

    fun isThisYear(date: String): Boolean {
        // calendarInstance returns a new Calendar on each read, so setting target's time leaves
        // the calendar read for the current year untouched.
        val target = DateUtil.calendarInstance.apply { time = parse(date) }
        return target.get(Calendar.YEAR) == DateUtil.calendarInstance.get(Calendar.YEAR)
    }

    /**
     * True when today lies between the days of [from] and [to], both included.
     */
    fun isInRangeDayNow(from: String, to: String): Boolean =
        DateUtil.diffDaysFromNow(parse(from)) <= 0 && DateUtil.diffDaysFromNow(parse(to)) >= 0

    /**
     * True when [date] is today or one of the [days] - 1 days before it.
     */
    fun isInRangeOfDays(date: String, days: Int): Boolean = -DateUtil.diffDaysFromNow(parse(date)) in 0 until days
}
