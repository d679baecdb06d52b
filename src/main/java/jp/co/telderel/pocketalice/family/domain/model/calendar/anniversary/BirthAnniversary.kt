/*
 * Birth anniversary that reuses an event anniversary's date and push setting and puts a person's
 * name before the event name.
 */
package jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary

import java.util.Date
import jp.co.telderel.pocketalice.family.common.date.DateUtil

class BirthAnniversary(
    private val eventAnniversary: EventAnniversary,
    private val personName: String,
    val gender: Gender
) : Anniversary {

    override val name: String
        get() = personName + eventAnniversary.name

    override val anniversaryDate: Date
        get() = eventAnniversary.anniversaryDate

    val pushNotification: PushNotification
        get() = eventAnniversary.pushNotification

    override val numberOfDaysFromNow: Int
        get() = DateUtil.diffDaysFromNow(anniversaryDate)
}
