/*
 * Wraps one Date as the last-seen time of an invitation notice. Instances come only from the two
 * of() factories, and the text toString() writes is what of(String) reads back.
 */
package jp.co.telderel.pocketalice.family.domain.model.invitation

import java.util.Date
import jp.co.telderel.pocketalice.family.common.date.DateUtil

/**
 * When the user last saw an invitation notice. Kept in preferences as toString() and read back
 * with of(String), so both use the same "yyyyMMddHHmmss" Japan-time format.
 */
class LastNotificationCheckTime private constructor(val date: Date) {

    /**
     * Builds a new formatter on each call. The 14-digit output keeps whole seconds, so
     * milliseconds are lost in a round trip through of(String).
     */
    override fun toString(): String = DateUtil.getSimpleDateFormatInJapan(FORMAT).format(date)

    companion object {
        private const val FORMAT = "yyyyMMddHHmmss"

        fun of(date: Date): LastNotificationCheckTime = LastNotificationCheckTime(date)

        /** Text that does not parse falls back to the earliest date, so every later event counts. */
        fun of(formatted: String): LastNotificationCheckTime =
            LastNotificationCheckTime(
                runCatching { DateUtil.getSimpleDateFormatInJapan(FORMAT).parse(formatted) }.getOrNull()
                    ?: DateUtil.minDate()
            )
    }
}
