/*
 * Common shape of a named anniversary with its date and days from now.
 */
package jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary

import java.util.Date

/**
 * 記念日
 */
interface Anniversary {

    val name: String
    val anniversaryDate: Date
    val numberOfDaysFromNow: Int
}
