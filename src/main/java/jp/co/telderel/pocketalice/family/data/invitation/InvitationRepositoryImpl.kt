/*
 * Implements the invitation lookups with two injected clients. Each lookup builds a request,
 * passes the reply through a flatMap mapper for that client, and delivers the result on the
 * Android main thread. Member and state info go to TeldeRelClient, with request bodies built by
 * factories. The list goes to PocketAliceClient with a one-entry map. Nothing runs until a Single
 * is subscribed, and each subscription starts its work on a fresh thread from
 * Schedulers.newThread().
 */
package jp.co.telderel.pocketalice.family.data.invitation

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.invitation.entity.ResponseGetInvitationList
import jp.co.telderel.pocketalice.family.data.invitation.entity.ResponseGetInvitationMemberInfo
import jp.co.telderel.pocketalice.family.data.invitation.entity.ResponseGetInvitationStateInfo
import jp.co.telderel.pocketalice.family.data.invitation.factory.GetInvitationMemberInfoRequestFactory
import jp.co.telderel.pocketalice.family.data.invitation.factory.GetInvitationStateInfoRequestFactory
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import javax.inject.Inject

class InvitationRepositoryImpl @Inject constructor(
    private val teldeRelClient: TeldeRelClient,
    private val pocketAliceClient: PocketAliceClient
) : InvitationRepository {
    /**
     * The factory turns the Invitation into the request body. The flatMap sits before observeOn,
     * so whatever the mapper emits, value or error, also reaches subscribers on the main thread.
     */
    override fun getInvitationMemberInfo(invitation: Invitation): Single<ResponseGetInvitationMemberInfo.Result> =
        teldeRelClient.getInvitationMemberInfo(GetInvitationMemberInfoRequestFactory(invitation).create())
            .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())

    /**
     * This follows the same chain as the member-info call, but the knToken is wrapped by its own
     * request factory.
     */
    override fun getInvitationStateInfo(knToken: String): Single<ResponseGetInvitationStateInfo.Result> =
        teldeRelClient.getInvitationStateInfo(GetInvitationStateInfoRequestFactory(knToken).create())
            .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())

    /**
     * A null result becomes an empty list, so subscribers never receive null.
     */
    override fun getInvitationListByUUID(uuid: String): Single<List<ResponseGetInvitationList.Result>> =
        pocketAliceClient.getInvitationList(HashMap<String, String>().apply {
            // The list endpoint takes its parameters as a string map, and here "uuid" is the only
            // key.
            this["uuid"] = uuid
        })
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map { it.result ?: emptyList() }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
}
