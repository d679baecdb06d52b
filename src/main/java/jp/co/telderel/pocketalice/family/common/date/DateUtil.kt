/*
 * Builds a fresh SimpleDateFormat or Calendar fixed to Asia/Tokyo and Locale.JAPAN on every call,
 * so no formatter is shared between threads. Every day comparison passes through diffDays, which
 * cuts both times back to Japan midnight before subtracting. isBeforeToday, isAfterToday, the
 * seasonal checks and StringDateCalculator all rest on it. The parsing helpers throw
 * ParseException when text does not fit its pattern, instead of returning a default.
 */
package jp.co.telderel.pocketalice.family.common.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date parsing, formatting and day arithmetic. Every date is read in Japan time, and day
 * differences count calendar days, not 24-hour spans.
 */
object DateUtil {

    private val TIME_ZONE_JAPAN: TimeZone = TimeZone.getTimeZone("Asia/Tokyo")
    /**
     * This is a Double, so the division in diffDays runs in floating point and Math.round can
     * absorb a span that is not an exact multiple of a day.
     */
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000.0

    fun getSimpleDateFormatInJapan(pattern: String): SimpleDateFormat {
        return SimpleDateFormat(pattern, Locale.JAPAN).apply { timeZone = TIME_ZONE_JAPAN }
    }

    /**
     * A new calendar at the current time in Japan time on every read.
     */
    val calendarInstance: Calendar
        @JvmName("calendarInstance") get() = getCalendarInstance()

    fun getCalendarInstance(): Calendar = Calendar.getInstance(TIME_ZONE_JAPAN, Locale.JAPAN)

    /**
     * 1970/01/01 00:00:00, the stand-in for a date never set.
     */
    fun minDate(): Date = getSimpleDateFormatInJapan("yyyyMMddHHmmss").parse("19700101000000")!!

    /**
     * 9999/12/31 23:59:59, the stand-in for a date without limit.
     */
    fun maxDate(): Date = getSimpleDateFormatInJapan("yyyyMMddHHmmss").parse("99991231235959")!!

    fun toDateString(date: Date, pattern: String): String = getSimpleDateFormatInJapan(pattern).format(date)

    /**
     * Reads date with fromPattern and writes it again with toPattern.
     */
    fun toDateString(date: String, fromPattern: String, toPattern: String): String {
        return toDateString(getSimpleDateFormatInJapan(fromPattern).parse(date)!!, toPattern)
    }

    fun getTimeToString(date: Date, pattern: String): String = toDateString(date, pattern)

    fun getNowToString(pattern: String): String = toDateString(Date(), pattern)

    fun convertYYYYMMDD(date: Date): String = toDateString(date, "yyyyMMdd")

    fun convertYYYYMMDD(date: String): Date = getSimpleDateFormatInJapan("yyyyMMdd").parse(date)!!

    fun convertYYYYMMDD_hhmmss(date: String?): Date = getSimpleDateFormatInJapan("yyyyMMddHHmmss").parse(date)!!

    /**
     * Epoch milliseconds of a yyyyMMddHHmmss text.
     */
    fun convertDateToLong(date: String?): Long = convertYYYYMMDD_hhmmss(date).time

    private fun startOfDay(date: Date): Date {
        // Keeps the date but zeroes the time in Japan time, so 23:30 UTC, already 08:30 the next
        // day in Japan, lands on that Japan day.
        return getCalendarInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }

    /**
     * Calendar days from [from] to [to]: positive when [to] is a later day, 0 on the same day.
     */
    fun diffDays(from: Date, to: Date): Int {
        // Example: from 23:50 on one day to 00:10 on the next is only 20 minutes, but the two
        // midnights are 86,400,000 ms apart, so the result is 1.
        return Math.round((startOfDay(to).time - startOfDay(from).time) / DAY_MILLIS).toInt()
    }

    /**
     * Calendar days from today to [date]: negative when [date] is a past day.
     */
    fun diffDaysFromNow(date: Date): Int = diffDays(Date(), date)

    /**
     * Keeps the current time of day; a negative days value goes back.
     */
    fun addDaysDateFromNow(days: Int): Date = getCalendarInstance().apply { add(Calendar.DATE, days) }.time

    fun getTempSaveExpireDate(date: Date, days: Int): Date {
        return getCalendarInstance().apply {
            time = date
            // Calendar.add carries into the month and year, so 3 days after the 30th of a 31-day
            // month gives the 2nd of the next month.
            add(Calendar.DATE, days)
        }.time
    }

    /**
     * True when [date] is a day before today. A missing date is not.
     */
    fun isBeforeToday(date: Date?): Boolean = date != null && diffDaysFromNow(date) < 0

    /**
     * True when [date] is a day after today.
     */
    fun isAfterToday(date: Date): Boolean = diffDaysFromNow(date) > 0

    /**
     * True for any other day, past or future.
     */
    fun isNotSameDay(date: Date): Boolean = diffDaysFromNow(date) != 0

    /**
     * True when [target] is later than [base].
     */
    fun after(base: Date, target: Date): Boolean = target.after(base)

    /**
     * True when [target] lies from [start] to [end], both included.
     */
    fun isDateBetween(start: Date, end: Date, target: Date): Boolean = !target.before(start) && !target.after(end)

    /**
     * True when text is a real day written yyyy/M/d, so 2016/2/30 is not.
     */
    fun isNotErrorDate(text: String): Boolean {
        return try {
            // Setting isLenient to false makes an impossible day, such as the 30th of February,
            // throw instead of rolling into March.
            getSimpleDateFormatInJapan("yyyy/M/d").apply { isLenient = false }.parse(text)
            true
        } catch (e: java.text.ParseException) {
            false
        }
    }

    /**
     * The n-th given weekday of a month (Calendar.MONTH value) this year.
     */
    private fun nthWeekdayOfMonth(month: Int, n: Int, dayOfWeek: Int): Date {
        // set keeps the current time of day, and DAY_OF_WEEK with DAY_OF_WEEK_IN_MONTH 2 picks the
        // Sunday between the 8th and the 14th. The year is always this year, so once the day has
        // passed, the month-before checks stay false for the rest of the year.
        return getCalendarInstance().apply {
            set(get(Calendar.YEAR), month, 1)
            set(Calendar.DAY_OF_WEEK, dayOfWeek)
            set(Calendar.DAY_OF_WEEK_IN_MONTH, n)
        }.time
    }

    /**
     * Today is in the month leading up to the day, the day included.
     */
    private fun isInMonthBefore(day: Date): Boolean = diffDaysFromNow(day) in 0..30

    /**
     * The month before Mother's Day, the second Sunday of May.
     */
    fun isMotherDay(): Boolean = isInMonthBefore(nthWeekdayOfMonth(Calendar.MAY, 2, Calendar.SUNDAY))

    /**
     * The month before Father's Day, the third Sunday of June.
     */
    fun isFatherDay(): Boolean = isInMonthBefore(nthWeekdayOfMonth(Calendar.JUNE, 3, Calendar.SUNDAY))

    /**
     * The month before Respect for the Aged Day, the third Monday of September.
     */
    fun isAgedDay(): Boolean = isInMonthBefore(nthWeekdayOfMonth(Calendar.SEPTEMBER, 3, Calendar.MONDAY))

    /**
     * The New Year's card season: November 1 to January 7.
     */
    fun isNengaDay(): Boolean {
        val today = getCalendarInstance()
        // Calendar months start at 0 with JANUARY, so >= NOVEMBER covers November and December.
        return today.get(Calendar.MONTH) >= Calendar.NOVEMBER ||
            (today.get(Calendar.MONTH) == Calendar.JANUARY && today.get(Calendar.DATE) <= 7)
    }
}
