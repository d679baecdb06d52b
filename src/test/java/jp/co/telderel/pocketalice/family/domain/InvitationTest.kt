/*
 * Tests of InvitationUseCaseImpl with an inline InvitationRepository over a map of member infos,
 * and with fake preferences that hold the last stop-sharing check time. They cover when the photo
 * and three-year deadlines count as passed and which members the available list keeps. They also
 * cover how empty API dates are read and the stop-sharing dialog that is shown only once.
 */
package jp.co.telderel.pocketalice.family.domain

import android.app.Application
import io.reactivex.Single
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.invitation.InvitationRepository
import jp.co.telderel.pocketalice.family.data.invitation.entity.ResponseGetInvitationList
import jp.co.telderel.pocketalice.family.data.invitation.entity.ResponseGetInvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbTaikai
import jp.co.telderel.pocketalice.family.domain.model.invitation.LastNotificationCheckTime
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCaseImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** An invited member's state, the three-year and photo deadlines, and which members are shown. */
class InvitationTest {

    /**
     * Dates are offsets from now, in the yyyyMMddHHmmss form that the member info fields carry.
     */
    private fun ymd(daysFromNow: Int) = DateUtil.toDateString(DateUtil.addDaysDateFromNow(daysFromNow), "yyyyMMddHHmmss")

    /**
     * ym_kigen, read by isPastThreeYears, defaults to 100 days ahead, and ym_hare_kigen, read by
     * isExpired, is 10 days ahead; ym_approval and ym_invitation_kigen are empty.
     */
    private fun memberInfo(state: KbState, kigenDays: Int = 100, taikai: Int = 0, hinin: String? = null) =
        ResponseGetInvitationMemberInfo.Result(
            kj_sei = "山田", kj_mei = "花子", invitation_kj_sei = "山田", invitation_kj_mei = "太郎",
            no_tel1 = "090", no_tel2 = "1234", no_tel3 = "5678", kb_state = state.value, ym_approval = "",
            ym_invitation_kigen = "", ym_kigen = ymd(kigenDays), ym_hare_kigen = ymd(10), ym_hinin = hinin,
            kb_taikai = taikai
        )

    /**
     * JUnit creates a new instance for each test, so each test starts with the minimum date, no
     * saves and no recorded UUID.
     */
    private var lastCheck = LastNotificationCheckTime.of(DateUtil.minDate())
    private var savedChecks = 0
    private var askedUuid: String? = null

    private fun useCase(members: Map<String, ResponseGetInvitationMemberInfo.Result>): InvitationUseCaseImpl {
        val repository = object : InvitationRepository {
            // The UUID is recorded inside the map lambda, so it stays null if no members are
            // given.
            override fun getInvitationListByUUID(uuid: String) = Single.just(members.keys.map {
                askedUuid = uuid
                ResponseGetInvitationList.Result(it, 0, "山田", "花子", "090", "1234", "5678")
            })
            // getValue throws for a code that is not in the map.
            override fun getInvitationMemberInfo(invitation: Invitation) = Single.just(members.getValue(invitation.cdInvitation))
            override fun getInvitationStateInfo(knToken: String) = throw UnsupportedOperationException()
        }
        // The proxy sees property accessors as get and set method names; the setter counts saves
        // and keeps the new time for later reads.
        val preferences = fake<SharedPreferencesRepository>(
            "getSavedUUID" to { _ -> "uuid-1" },
            "getLastCheckStopSharingTime" to { _ -> lastCheck },
            "setLastCheckStopSharingTime" to { args -> savedChecks++; lastCheck = args[0] as LastNotificationCheckTime; Unit }
        )
        // A bare Application instance is passed, since this class does not run under Robolectric.
        return InvitationUseCaseImpl(Application(), repository, preferences)
    }

    private fun invitation(code: String) = Invitation(code, "山田", "花子", "090", "1234", "5678")

    @Test
    fun deadlinesPassOnlyOnTheDayAfter() {
        fun info(hareKigen: Date?, kigen: Date?) = InvitationMemberInfo("I", "", "", "", "", "", "", "",
            KbState.USED, null, null, kigen, hareKigen, null, KbTaikai.VALID)
        val yesterday = DateUtil.addDaysDateFromNow(-1)
        val today = Date()
        // Yesterday's date has passed, today's has not, and a null date never does.
        assertEquals(listOf(true, false, false), listOf(yesterday, today, null).map { info(it, null).isExpired })
        assertEquals(listOf(true, false, false), listOf(yesterday, today, null).map { info(null, it).isPastThreeYears() })
    }

    @Test
    fun onlyCurrentMembersWithinThreeYearsAreAvailable() {
        val used = memberInfo(KbState.USED)
        // linkedMapOf keeps insertion order, so the first entry of the full list is "used".
        val useCase = useCase(linkedMapOf(
            "used" to used, "pending" to memberInfo(KbState.PENDING),
            "denied" to memberInfo(KbState.DENIED_AFTER_APPROVAL), "withdrawn" to memberInfo(KbState.USED, taikai = 1),
            "old" to memberInfo(KbState.USED, kigenDays = -1)))
        // Denied, withdrawn (kb_taikai 1) and past-ym_kigen members are dropped, and the list is
        // fetched for the UUID read from preferences.
        assertEquals(setOf("used", "pending"), useCase.getAvailableInvitationMemberList().blockingGet().map { it.cdInvitation }.toSet())
        assertEquals("uuid-1", askedUuid)
        val all = useCase.getInvitationMemberList().blockingGet()
        assertEquals(5, all.size)
        // empty dates from the API are absent dates
        assertNull(all.first().ymApproval)
        assertEquals(DateUtil.convertYYYYMMDD_hhmmss(used.ym_hare_kigen), all.first().ymHareKigen)
    }

    @Test
    fun stopSharingIsShownOnceForARefusalNewerThanTheLastCheck() {
        // The last check was two days ago and both refusals are dated yesterday, so both refusals
        // are newer.
        lastCheck = LastNotificationCheckTime.of(DateUtil.addDaysDateFromNow(-2))
        val members = mapOf("stopped" to memberInfo(KbState.DENIED_AFTER_APPROVAL, hinin = ymd(-1)),
            "used" to memberInfo(KbState.USED, hinin = ymd(-1)))
        val useCase = useCase(members)
        val list = useCase.getInvitationMemberList().blockingGet()

        // A member still in the USED state gives no dialog and saves no check time.
        assertFalse(useCase.shouldDisplayInvitedMemberStopSharingNotificationDialog(list, invitation("used")))
        assertEquals(0, savedChecks)
        // The refused member gives the dialog and saves the check time once.
        assertTrue(useCase.shouldDisplayInvitedMemberStopSharingNotificationDialog(list, invitation("stopped")))
        assertEquals(1, savedChecks)
        // the check time moved past the refusal, so it is not shown again
        assertFalse(useCase.shouldDisplayInvitedMemberStopSharingNotificationDialog(list, invitation("stopped")))
    }
}
