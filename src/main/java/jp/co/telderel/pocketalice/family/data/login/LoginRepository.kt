/*
 * Declares the login-related remote operations as RxJava types. They cover saving and updating
 * invitation state, three ways to log in, a mail duplicate check, member info lookup by kn token,
 * and reading or posting an agreement. The three logins take either mail and password, a uuid with
 * its invitation members, or a single token. Each operation returns a Single carrying its
 * response, except the two agreement calls, which return a Completable that only signals
 * completion or an error.
 */
package jp.co.telderel.pocketalice.family.data.login

import io.reactivex.Completable
import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.login.entity.RequestInvitationStateParam
import jp.co.telderel.pocketalice.family.data.login.entity.RequestSaveInformationParam
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseCheckMailDuplicateResult
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseGetKaiinInfo
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseLoginResult
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseSaveInvitationInfo
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseUpdateInvitationState
import jp.co.telderel.pocketalice.family.domain.model.CdKaiin
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo

interface LoginRepository {
    fun saveInvitationInfo(saveInvInfoParam: RequestSaveInformationParam)
            : Single<ResponseSaveInvitationInfo>

    fun updateInvitationState(updateInvStateParam: RequestInvitationStateParam)
            : Single<ResponseUpdateInvitationState>

    /**
     * pushNo defaults to null for callers that go through this interface, and an override may not
     * declare its own default, so the implementation always receives this one.
     */
    fun login(mailAddress: String, password: String, pushNo: Long? = null): Single<ResponseLoginResult>
    fun login(uuid: String, invitationMemberInfos: List<InvitationMemberInfo>): Single<ResponseLoginResult>
    fun login(token: String): Single<ResponseLoginResult>
    fun checkMailDuplicate(mailAddress: String): Single<ResponseCheckMailDuplicateResult>
    fun getKaiinInfo(knToken: String): Single<ResponseGetKaiinInfo.Result>
    /**
     * getAgreement takes the CdKaiin model while postAgreement takes a raw Long, so callers must
     * unwrap the code themselves before posting.
     */
    fun getAgreement(cdKaiin: CdKaiin): Completable
    fun postAgreement(cdKaiin: Long): Completable
}
