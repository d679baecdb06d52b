/*
 * Declares the invitation lookups as RxJava Singles: a list fetched by a uuid string, member info
 * for a given Invitation, and state info for a token string. Callers receive each result, or an
 * error, through the returned Single.
 */
package jp.co.telderel.pocketalice.family.data.invitation

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.invitation.entity.ResponseGetInvitationList
import jp.co.telderel.pocketalice.family.data.invitation.entity.ResponseGetInvitationMemberInfo
import jp.co.telderel.pocketalice.family.data.invitation.entity.ResponseGetInvitationStateInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation

interface InvitationRepository {
    fun getInvitationListByUUID(uuid: String): Single<List<ResponseGetInvitationList.Result>>
    fun getInvitationMemberInfo(invitation: Invitation): Single<ResponseGetInvitationMemberInfo.Result>
    fun getInvitationStateInfo(knToken: String): Single<ResponseGetInvitationStateInfo.Result>
}
