/*
 * Wraps a mutable Calendar as a date-time value with field properties, chainable in-place
 * arithmetic, strict parsing through a Japan-bound format, and formatting through Android's
 * DateFormat. The constructor gives a cleared calendar, now() captures the current moment with
 * milliseconds zeroed, and parse() replaces the calendar's time with the parsed instant. The add
 * methods change this object and return it, so a chained call alters the original rather than a
 * copy.
 */
package jp.co.telderel.pocketalice.family.presentation.helper

import android.text.format.DateFormat

import java.util.Calendar
import java.util.Date

import jp.co.telderel.pocketalice.family.common.date.DateUtil

class DateTime {
    companion object {
        fun now(): DateTime {
            val obj = DateTime()
            obj.mCalendar = Calendar.getInstance()
            obj.mCalendar.set(Calendar.MILLISECOND, 0)
            return obj
        }

        fun parse(dateTimeString: String, format: String): DateTime {
            val obj = DateTime()
            try {
                // With isLenient false, out-of-range input such as day 32 fails. Any failure is
                // rethrown as IllegalArgumentException, and the original exception is dropped.
                obj.mCalendar.time = DateUtil.getSimpleDateFormatInJapan(format).apply { isLenient = false }.parse(dateTimeString)
            } catch (e: Exception) {
                throw IllegalArgumentException("can't convert String to DateTime")
            }
            return obj
        }

        fun tryParse (dateTimeString: String, format: String): Boolean {
            return try {
                // Applies the same strict parse as parse() but reports only whether it succeeded
                // and discards the Date.
                DateUtil.getSimpleDateFormatInJapan(format).apply { isLenient = false }.parse(dateTimeString)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * A cleared calendar holds no set fields, so reads on a new instance compute them from
     * Calendar's defaults.
     */
    private var mCalendar: Calendar =
            Calendar.getInstance().apply { clear() }

    // Setters write the calendar; getters always read from the calendar.
    var year: Int = mCalendar.get(Calendar.YEAR)
        get() = mCalendar.get(Calendar.YEAR)
        set(value) {
            // The backing field is written here but never read, because the getter reads the
            // calendar.
            field = value
            mCalendar.set(Calendar.YEAR, value)
        }

    /**
     * Months are zero-based as in Calendar: 0 is January and 11 is December.
     */
    var month: Int = mCalendar.get(Calendar.MONTH)
        get() = mCalendar.get(Calendar.MONTH)
        set(value) {
            field = value
            mCalendar.set(Calendar.MONTH, value)
        }

    var day: Int = mCalendar.get(Calendar.DAY_OF_MONTH)
        get() = mCalendar.get(Calendar.DAY_OF_MONTH)
        set(value) {
            field = value
            mCalendar.set(Calendar.DAY_OF_MONTH, value)
        }

    /**
     * HOUR_OF_DAY runs from 0 to 23, unlike the 12-hour field paired with isAm.
     */
    var hour: Int = mCalendar.get(Calendar.HOUR_OF_DAY)
        get() = mCalendar.get(Calendar.HOUR_OF_DAY)
        set(value) {
            field = value
            mCalendar.set(Calendar.HOUR_OF_DAY, value)
        }

    var minute: Int = mCalendar.get(Calendar.MINUTE)
        get() = mCalendar.get(Calendar.MINUTE)
        set(value) {
            field = value
            mCalendar.set(Calendar.MINUTE, value)
        }

    var second: Int = mCalendar.get(Calendar.SECOND)
        get() = mCalendar.get(Calendar.SECOND)
        set(value) {
            field = value
            mCalendar.set(Calendar.SECOND, value)
        }


    var isAm: Boolean = mCalendar.get(Calendar.AM_PM) == Calendar.AM
        get() = mCalendar.get(Calendar.AM_PM) == Calendar.AM
        set(value) {
            field = value
            mCalendar.set(Calendar.AM_PM, if (value) Calendar.AM else Calendar.PM)
        }

    var dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK)
        get() = mCalendar.get(Calendar.DAY_OF_WEEK)
        set(value) {
            field = value
            mCalendar.set(Calendar.DAY_OF_WEEK, value)
        }

    var dayOfYear = mCalendar.get(Calendar.DAY_OF_YEAR)
        get() = mCalendar.get(Calendar.DAY_OF_YEAR)
        set(value) {
            field = value
            mCalendar.set(Calendar.DAY_OF_YEAR, value)
        }

    fun add(
            year: Int,
            month: Int,
            day: Int,
            hour: Int,
            minute: Int,
            second: Int
    ): DateTime {
        this.mCalendar.apply {
            // The steps run in this order, which matters at month ends: January 31 plus one month
            // clamps to February 28 in a non-leap year, and only then are days added.
            add(Calendar.YEAR, year)
            add(Calendar.MONTH, month)
            add(Calendar.DATE, day)
            // HOUR is the 12-hour field, but add still moves the time by whole hours, so adding 3
            // to 23:00 gives 02:00 on the next day.
            add(Calendar.HOUR, hour)
            add(Calendar.MINUTE, minute,)
            add(Calendar.SECOND, second)
        }
        return this
    }

    fun addYears(year: Int): DateTime {
        this.mCalendar.add(Calendar.YEAR, year)
        return this
    }

    fun addMonths(month: Int): DateTime {
        this.mCalendar.add(Calendar.MONTH, month)
        return this
    }

    fun addDays(day: Int): DateTime {
        this.mCalendar.add(Calendar.DATE, day)
        return this
    }

    fun addHours(hour: Int): DateTime {
        this.mCalendar.add(Calendar.HOUR, hour)
        return this
    }

    fun addMinutes(minute: Int): DateTime {
        this.mCalendar.add(Calendar.MINUTE, minute)
        return this
    }

    fun addSeconds(second: Int): DateTime {
        this.mCalendar.add(Calendar.SECOND, second)
        return this
    }

    fun setDateTime(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) {
        // The month is zero-based here. Milliseconds keep their old value, unlike
        // setDateTime(Date), which zeroes them.
        this.mCalendar.set(year, month, day, hour, minute, second)
    }

    fun setDateTime(date: Date) {
        mCalendar.time = date
        mCalendar.set(Calendar.MILLISECOND, 0)
    }

    fun setDateTime(calendar: Calendar) {
        // Only the instant is copied through calendar.time; the other calendar's time zone and
        // settings are not.
        setDateTime(calendar.time)
    }

    override fun toString(): String {
        // Used when no pattern is given, for example 2020/01/05 09:03:07 with 24-hour time.
        return DateFormat.format("yyyy/MM/dd HH:mm:ss", mCalendar.time).toString()
    }

    fun toString(format: String): String {
        return DateFormat.format(format, mCalendar.time).toString()
    }

    fun clear() {
        mCalendar.clear()
    }

    fun toDate(): Date {
        // Calendar.getTime returns a new Date, so changing it does not affect this object.
        return mCalendar.time
    }

    operator override fun equals(other: Any?): Boolean {
        return if (other is DateTime) {
            // Two DateTimes are equal when they hold the same millisecond instant, whatever their
            // calendar settings.
            compareTo(other) == 0
        } else {
            false
        }
    }

    fun compareTo(dateTime: DateTime): Int {
        // Builds a default Calendar from the other instant, so Calendar.compareTo compares
        // millisecond times and returns a negative number, 0 or a positive number.
        val cal = Calendar.getInstance()
        cal.time = dateTime.toDate()
        return mCalendar.compareTo(cal)
    }

    override fun hashCode(): Int {
        return mCalendar.hashCode()
    }
}
