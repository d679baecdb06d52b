/*
 * Anniversary with a fixed date and a push setting; days from now are computed from that date.
 */
package jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary

import java.util.Date
import jp.co.telderel.pocketalice.family.common.date.DateUtil

/**
 * 記念日イベント
 */
class EventAnniversary(
    override val name: String,
    override val anniversaryDate: Date,
    val pushNotification: PushNotification
) : Anniversary {

    override val numberOfDaysFromNow: Int
        get() = DateUtil.diffDaysFromNow(anniversaryDate)
}
