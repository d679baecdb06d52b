/*
 * Implements CouponRepository over two API clients. open and getUsedFriendCoupon call
 * PocketAliceClient and validate its status code, while getCouponList calls TeldeRelClient and
 * validates its error object. Each call pipes the raw response through one of the rx_mapper
 * functions, so API-level failures arrive as error signals rather than as values. All three
 * subscribe on a new thread and deliver on the Android main thread, so subscribers may touch the
 * UI directly.
 */
package jp.co.telderel.pocketalice.family.data.coupon

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapperCompletable
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.coupon.entity.ResponseGetCouponList
import jp.co.telderel.pocketalice.family.data.coupon.entity.ResponseGetUsedFriendCouponResult
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.RequestGetCouponListFactory

class CouponRepositoryImpl @Inject constructor(
        private val pocketAliceClient: PocketAliceClient,
        private val teldeRelClient: TeldeRelClient
) : CouponRepository {

    override fun open(cd_coupon: String): Completable {
        // The API receives the coupon code in a one-entry map under the key cd_coupon.
        val parameter = hashMapOf("cd_coupon" to cd_coupon)
        // Errors from the client call itself and status failures both arrive through the returned
        // Completable's onError.
        return pocketAliceClient
                .putOpenedCoupon(parameter)
                .flatMapCompletable(ThrowablePocketAliceAPIFailureSingleFlatMapperCompletable())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getUsedFriendCoupon(): Single<List<ResponseGetUsedFriendCouponResult>> {
        return pocketAliceClient
                .getUsedFriendCoupon()
                .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
                .map {
                    // A successful response without a result becomes an empty list, so the Single
                    // never emits null.
                    it.result ?: listOf()
                }
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCouponList(knToken: String): Single<ResponseGetCouponList.Result> {
        val requestBodyObject = RequestGetCouponListFactory(knToken = knToken).create()
        // Fails when the response has an error code or no result, in both cases with
        // TeldeRelApiResponseFailureException.
        return teldeRelClient
                .getCouponList(requestBodyObject)
                .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }
}
