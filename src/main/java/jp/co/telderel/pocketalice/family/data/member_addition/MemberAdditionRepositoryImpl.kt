/*
 * Fetches member-addition data through PocketAliceClient and returns only the result part of the
 * response. The query map goes to the client, and each response passes through
 * ThrowablePocketAliceAPIFailureSingleFlatMapper before the result is unwrapped. If the result is
 * missing, a zero-filled Result takes its place, so subscribers get a non-null value or an error.
 */
package jp.co.telderel.pocketalice.family.data.member_addition

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.member_addition.entitiy.ResponseMemberAddition
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.KbHyojiTenpo

class MemberAdditionRepositoryImpl @Inject constructor(val client: PocketAliceClient): MemberAdditionRepository {

    override fun getMemberAddition(kbHyojiTenpo: KbHyojiTenpo): Single<ResponseMemberAddition.Result> {
        // Three keys are always sent with "1"; only kb_hyoji_tenpo varies, holding the passed
        // KbHyojiTenpo's value as a string.
        val map: HashMap<String, String> =  hashMapOf(
                "c10" to "1",
                "a15" to "1",
                "a12" to "1",
                "kb_hyoji_tenpo" to kbHyojiTenpo.value.toString()
        )
        // Each subscription does the work on a new thread and delivers the outcome on the Android
        // main thread.
        return client.getMemberAddition(map)
                .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
                .map {
                    // If either cast fails, map throws ClassCastException, and the Single reports
                    // it as an error instead of a value.
                    val result: ResponseMemberAddition.Result? =
                            ((it as BaseNewApiResponse<*>).result as ResponseMemberAddition.Result?)
                    return@map result ?: ResponseMemberAddition.Result(
                            coupon = 0,
                            eventDayList = emptyList(),
                            point = ResponseMemberAddition.Point(null, 0, 0),
                            order = 0,
                            maintenance_start = "",
                            maintenance_end = "",
                            maintenance_message =  "")
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
