/*
 * Anniversary defined by a fixed day offset; its date is derived from that offset.
 */
package jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary

import java.util.Date
import jp.co.telderel.pocketalice.family.common.date.DateUtil

/**
 * メンバー追加情報の記念日
 */
class MemberAdditionalInfoAnniversary(
    override val name: String,
    override val numberOfDaysFromNow: Int
) : Anniversary {

    override val anniversaryDate: Date
        get() = DateUtil.addDaysDateFromNow(numberOfDaysFromNow)
}
