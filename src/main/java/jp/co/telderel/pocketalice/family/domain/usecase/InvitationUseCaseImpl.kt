/*
 * Builds invitation member lists for the user whose UUID is saved in shared preferences. The
 * repository's invitation list is mapped item by item into Invitation values. A second repository
 * call turns each one into an InvitationMemberInfo, with its yyyyMMddHHmmss strings parsed to
 * dates, and the results are gathered into one list. Shared preferences also hold the invitation
 * status and the last stop-sharing check time. The notification check reads that time and
 * overwrites it whenever it answers true.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.invitation.InvitationRepository
import jp.co.telderel.pocketalice.family.data.invitation.entity.ResponseGetInvitationList
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbTaikai
import jp.co.telderel.pocketalice.family.domain.model.invitation.LastNotificationCheckTime

class InvitationUseCaseImpl @Inject constructor(
    val application: Application,
    private val invitationRepository: InvitationRepository,
    private val sPrefRep: SharedPreferencesRepository
) : InvitationUseCase {
    /**
     * Parses the server's 14-character timestamps (four-digit year through seconds) in the
     * Japanese time zone that DateUtil configures. One instance is shared by every parseDate call.
     */
    private val dateTimeFormat: SimpleDateFormat =
        DateUtil.getSimpleDateFormatInJapan("yyyyMMddHHmmss")

    /**
     * Read from shared preferences on every access, with no caching, so it reflects the latest
     * stored value or null.
     */
    override val status: Int?
        get() = sPrefRep.invitationStatus

    override fun getAvailableInvitationMemberList(subscriber: SingleObserver<List<InvitationMemberInfo>>) {
        getAvailableInvitationMemberList().subscribe(subscriber)
    }

    /**
     * Keeps only members whose kbState is USED or PENDING, who are not past three years per
     * isPastThreeYears, and whose kbTaikai is VALID. The kbTaikai destructuring is positional
     * (fifteenth component), so reordering InvitationMemberInfo's properties changes what is
     * tested. An error from any member lookup fails the whole Single, and an empty server list
     * yields an empty list.
     */
    override fun getAvailableInvitationMemberList(): Single<List<InvitationMemberInfo>> {
        // Each result needs its own getInvitationMemberInfo call, and flatMapSingle lets those
        // calls overlap. The collected list therefore follows completion order, not server order.
        return invitationRepository.getInvitationListByUUID(uuid).flatMap {
            Observable.fromIterable(it)
                .flatMapSingle { invitationMemberInfo(parseResponseInvitation(it)) }
                .filter { it.kbState === KbState.USED || it.kbState === KbState.PENDING }
                .filter { !it.isPastThreeYears() }
                .filter { (_, _, _, _, _, _, _, _, _, _, _, _, _, _, kbTaikai) -> kbTaikai === KbTaikai.VALID }
                .toList()
        }
    }

    override fun getInvitationMemberList(subscriber: SingleObserver<List<InvitationMemberInfo>>) {
        getInvitationMemberList().subscribe(subscriber)
    }

    /**
     * Same pipeline as the filtered variant, but it returns every member regardless of state,
     * withdrawal flag or age.
     */
    override fun getInvitationMemberList(): Single<List<InvitationMemberInfo>> {
        return invitationRepository.getInvitationListByUUID(uuid).flatMap {
            Observable.fromIterable(it)
                .flatMapSingle { invitationMemberInfo(parseResponseInvitation(it)) }.toList()
        }
    }

    override fun getInvitationMemberInfo(info: Invitation, subscriber: SingleObserver<InvitationMemberInfo>) {
        invitationMemberInfo(info).subscribe(subscriber)
    }

    /**
     * Identical to getInvitationMemberList, except that it subscribes the given observer directly
     * instead of delegating.
     */
    override fun getInvitationListForTop(subscriber: SingleObserver<List<InvitationMemberInfo>>) {
        invitationRepository.getInvitationListByUUID(uuid).flatMap {
            Observable.fromIterable(it)
                .flatMapSingle { invitationMemberInfo(parseResponseInvitation(it)) }.toList()
        }.subscribe(subscriber)
    }

    /**
     * Falls back to an empty string when no UUID is saved, so the list request is still made with
     * that value.
     */
    private val uuid: String
        get() {
            return sPrefRep.savedUUID ?: ""
        }

    /**
     * Combines the caller's cdInvitation with the repository response. A ParseException from
     * parseDate inside map reaches the subscriber as onError rather than being thrown.
     */
    private fun invitationMemberInfo(info: Invitation): Single<InvitationMemberInfo> {
        return invitationRepository.getInvitationMemberInfo(info)
            .map { response ->
                InvitationMemberInfo(
                    cdInvitation = info.cdInvitation,
                    kjSei = response.kj_sei,
                    kjMei = response.kj_mei,
                    invitationKjSei = response.invitation_kj_sei,
                    invitationKjMei = response.invitation_kj_mei,
                    noTel1 = response.no_tel1,
                    noTel2 = response.no_tel2,
                    noTel3 = response.no_tel3,
                    kbState = KbState.of(response.kb_state),
                    ymApproval = parseDate(response.ym_approval),
                    ymInvitationKigen = parseDate(response.ym_invitation_kigen),
                    ymKigen = parseDate(response.ym_kigen),
                    ymHareKigen = parseDate(response.ym_hare_kigen),
                    ymHinin = parseDate(response.ym_hinin.orEmpty()),
                    kbTaikai = KbTaikai.of(response.kb_taikai)
                )
            }
    }

    @Throws(ParseException::class)
    private fun parseDate(s: String): Date? {
        // Empty input maps to null instead of a parse error. ymHinin relies on this, since orEmpty
        // turns a null denial time into an empty string.
        if (s.isEmpty()) {
            return null
        }
        return dateTimeFormat.parse(s)
    }

    /**
     * Copies only the invitation code, name and three phone fields. The remaining
     * InvitationMemberInfo data comes from the follow-up member lookup.
     */
    private fun parseResponseInvitation(r: ResponseGetInvitationList.Result): Invitation {
        return Invitation(
            cdInvitation = r.cd_invitation,
            kjSei = r.kj_sei,
            kjMei = r.kj_mei,
            noTel1 = r.no_tel1,
            noTel2 = r.no_tel2,
            noTel3 = r.no_tel3,
        )
    }

    override fun shouldDisplayInvitedMemberStopSharingNotificationDialog(
        list: List<InvitationMemberInfo>, selectedInvitation: Invitation
    ): Boolean {
        val shouldDisplayStopSharingByInvitedNotification: Boolean =
            shouldDisplayStopSharingByInvitedNotification(list, selectedInvitation)
        if (shouldDisplayStopSharingByInvitedNotification) {
            // Stamping the current time moves the baseline for the next check. A repeated call for
            // the same denial compares ymHinin against this new time.
            sPrefRep.lastCheckStopSharingTime = LastNotificationCheckTime.of(Date())
        }
        return shouldDisplayStopSharingByInvitedNotification
    }

    /**
     * 招待者による共有停止のお知らせを表示すべきか. 以下の条件を満たせば`true`、そうでなければ`false`を返す
     *
     * - 選択された招待IDに対応する
     * - 状態(kb_state)が[KbState.DENIED_AFTER_APPROVAL]
     * - 最後のお知らせ確認時間(アプリ内に保存)と否認日時(ym_hinin)が[DateUtil.after]を満たす
     *
     * @param responseMemberInfos  システムから受け取った招待ＩＤの最新のステータス
     * @param invitation           現在選択された招待ID
     * @return お知らせを表示すべきか
     */
    private fun shouldDisplayStopSharingByInvitedNotification(
        responseMemberInfos: List<InvitationMemberInfo>, invitation: Invitation
    ): Boolean {
        // 最後確認時間
        val lastCheckTime: Date = sPrefRep.lastCheckStopSharingTime.date
        // Destructuring is positional: kbState and ymHinin are the ninth and fourteenth
        // components. A missing ymHinin is compared as DateUtil.minDate(). The infix and evaluates
        // DateUtil.after even when the state does not match. Non-matching invitation codes or an
        // empty list give false.
        return responseMemberInfos.asSequence()
            //選択された招待ユーザー
            .filter { (cdInvitation) -> cdInvitation == invitation.cdInvitation }
            .any { (_, _, _, _, _, _, _, _, kbState, _, _, _, _, ymHinin): InvitationMemberInfo ->
                ((kbState == KbState.DENIED_AFTER_APPROVAL)
                        and DateUtil.after(
                    lastCheckTime,  // 否認日時が取得できない場合はDateUtil#minDateで比較
                    ymHinin?.let { LastNotificationCheckTime.of(it).date } ?: DateUtil.minDate()
                ))
            }
    }
}
