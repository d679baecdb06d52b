package jp.co.telderel.pocketalice.family.domain.model.invitation

import java.util.Date
import jp.co.telderel.pocketalice.family.common.date.DateUtil

/**
 * An invitation's member info (GetInvitationMemberInfo) joined with its invitation code. Dates are
 * null when the server sends none.
 */
data class InvitationMemberInfo(
    val cdInvitation: String,
    val kjSei: String,
    val kjMei: String,
    val invitationKjSei: String,
    val invitationKjMei: String,
    val noTel1: String,
    val noTel2: String,
    val noTel3: String,
    val kbState: KbState,
    val ymApproval: Date?,
    val ymInvitationKigen: Date?,
    val ymKigen: Date?,
    val ymHareKigen: Date?,
    val ymHinin: Date?,
    val kbTaikai: KbTaikai
) {
    /** ハレ着の閲覧期限切れ */
    val isExpired: Boolean
        get() = DateUtil.isBeforeToday(ymHareKigen)

    /** 有効期限(招待者の撮影日から3年)を過ぎている */
    fun isPastThreeYears(): Boolean = DateUtil.isBeforeToday(ymKigen)
}
