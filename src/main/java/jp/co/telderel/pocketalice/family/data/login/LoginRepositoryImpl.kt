/*
 * Implements LoginRepository by building request bodies and sending them through two injected
 * clients. Requests to TeldeRelClient are objects with id, jsonrpc, method, auth and params
 * fields. Requests to PocketAliceClient are flat string maps. Five of the six TeldeRel calls pass
 * their Single through ThrowableTeldeRelAPIFailureSingleFlatMapper, and getAgreement goes through
 * ThrowablePocketAliceAPIFailureSingleFlatMapperCompletable. Every method subscribes on a new
 * thread and observes on the Android main thread, so callers receive results on the UI thread
 * without choosing schedulers.
 */
package jp.co.telderel.pocketalice.family.data.login

import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapperCompletable
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.RequestGetKaiinInfoFactory
import jp.co.telderel.pocketalice.family.data.login.entity.RequestAutoLogin
import jp.co.telderel.pocketalice.family.data.login.entity.RequestAutoLoginParam
import jp.co.telderel.pocketalice.family.data.login.entity.RequestCheckMailDuplicate
import jp.co.telderel.pocketalice.family.data.login.entity.RequestCheckMailDuplicateParam
import jp.co.telderel.pocketalice.family.data.login.entity.RequestGuestLoginFactory
import jp.co.telderel.pocketalice.family.data.login.entity.RequestInvitationStateParam
import jp.co.telderel.pocketalice.family.data.login.entity.RequestLogin
import jp.co.telderel.pocketalice.family.data.login.entity.RequestLoginParam
import jp.co.telderel.pocketalice.family.data.login.entity.RequestSaveInformationParam
import jp.co.telderel.pocketalice.family.data.login.entity.RequestUpdateInvitationState
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseCheckMailDuplicateResult
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseGetKaiinInfo
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseLoginResult
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseSaveInvitationInfo
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseUpdateInvitationState
import jp.co.telderel.pocketalice.family.domain.model.CdKaiin
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo

class LoginRepositoryImpl @Inject constructor(
        private val teldeRelClient: TeldeRelClient,
        private val pocketAliceClient: PocketAliceClient
) : LoginRepository {
    /**
     * A null field in the param becomes an empty string, so all eight keys are always present in
     * the map. For example, a missing no_tel3 is sent as no_tel3 with an empty value.
     */
    override fun saveInvitationInfo(saveInvInfoParam: RequestSaveInformationParam): Single<ResponseSaveInvitationInfo> {
        return pocketAliceClient.saveInvitationInfo(
                hashMapOf<String, String>().apply {
                    this.put("cd_invitation", saveInvInfoParam.cd_invitation ?: "")
                    this.put("kj_sei", saveInvInfoParam.kj_sei ?: "")
                    this.put("kj_mei", saveInvInfoParam.kj_mei ?: "")
                    this.put("no_tel1", saveInvInfoParam.no_tel1 ?: "")
                    this.put("no_tel2", saveInvInfoParam.no_tel2 ?: "")
                    this.put("no_tel3", saveInvInfoParam.no_tel3 ?: "")
                    this.put("kb_state", saveInvInfoParam.kb_state ?: "")
                    this.put("uuid", saveInvInfoParam.uuid ?: "")
                }
        )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The caller's param object is placed into params unchanged. Like every hand-built TeldeRel
     * request here, the body uses id 5, jsonrpc 2.0 and a null auth.
     */
    override fun updateInvitationState(updateInvStateParam: RequestInvitationStateParam): Single<ResponseUpdateInvitationState> {
        return teldeRelClient.updateInvitationState(
                RequestUpdateInvitationState()
                        .apply {
                            this.id = 5
                            this.jsonrpc = "2.0"
                            this.method = "UpdateInvitationState"
                            this.auth = null
                            this.params = updateInvStateParam
                        }
        )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The request object is built when this method is called, before the Single exists. Because of
     * that, the Firebase token is read at call time rather than at subscribe time.
     */
    override fun login(mailAddress: String, password: String, pushNo: Long?): Single<ResponseLoginResult> {
        return teldeRelClient.postLogin(
                RequestLogin()
                        .apply {
                            this.id = 5
                            this.jsonrpc = "2.0"
                            this.method = "Login"
                            this.auth = null
                            // FirebaseInstanceId token can be null if Firebase has not yet
                            // produced one, and in that case null is sent in the login params
                            // alongside the mail address, password and pushNo.
                            this.params = RequestLoginParam(
                                    mailAddress,
                                    password,
                                    FirebaseInstanceId.getInstance().token,
                                    pushNo
                            )
                        }
        )
                .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This guest login for a uuid and its invitation members takes its whole request body from
     * RequestGuestLoginFactory.create rather than setting the fields one by one.
     */
    override fun login(uuid: String, invitationMemberInfos: List<InvitationMemberInfo>): Single<ResponseLoginResult> {
        return teldeRelClient.postLogin(
                RequestGuestLoginFactory(uuid, invitationMemberInfos).create()
        )
                .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the method name GuestLogin through postAutoLogin, with only the token as params.
     */
    override fun login(token: String): Single<ResponseLoginResult> {
        return teldeRelClient.postAutoLogin(
                RequestAutoLogin()
                        .apply {
                            this.id = 5
                            this.jsonrpc = "2.0"
                            this.method = "GuestLogin"
                            this.auth = null
                            this.params = RequestAutoLoginParam(token)
                        }
        )
                .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only the mail address goes into params, and the response passes through the same TeldeRel
     * failure mapper as the login calls before reaching the caller.
     */
    override fun checkMailDuplicate(mailAddress: String): Single<ResponseCheckMailDuplicateResult> {
        return teldeRelClient.postCheckMailDuplicate(
                RequestCheckMailDuplicate()
                        .apply {
                            this.id = 5
                            this.jsonrpc = "2.0"
                            this.method = "CheckMailDuplicate"
                            this.auth = null
                            this.params = RequestCheckMailDuplicateParam(mailAddress)
                        }
        )
                .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The request is built by RequestGetKaiinInfoFactory from the data_order package. After the
     * TeldeRel failure mapper, the Single yields ResponseGetKaiinInfo.Result rather than a whole
     * response object.
     */
    override fun getKaiinInfo(knToken: String): Single<ResponseGetKaiinInfo.Result> {
        val request = RequestGetKaiinInfoFactory(knToken).create()
        return teldeRelClient.postGetKaiinInfo(request)
                .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * cd_kaiin is sent as the decimal string of cdKaiin.getValue(). flatMapCompletable with the
     * PocketAlice failure mapper turns the response Single into a Completable, so callers see only
     * completion or an error.
     */
    override fun getAgreement(cdKaiin: CdKaiin): Completable {
        val map = hashMapOf<String, String>().apply {
            this["cd_kaiin"] = cdKaiin.getValue().toString()
        }
        return pocketAliceClient.getAgreement(map)
                .flatMapCompletable(ThrowablePocketAliceAPIFailureSingleFlatMapperCompletable())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * The Long is sent as a one-entry read-only map, so 42 becomes cd_kaiin=42.
     * pocketAliceClient.postAgreement already yields a Completable, and only the schedulers are
     * applied here.
     */
    override fun postAgreement(cdKaiin: Long): Completable {
        return pocketAliceClient.postAgreement(mapOf("cd_kaiin" to cdKaiin.toString()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
