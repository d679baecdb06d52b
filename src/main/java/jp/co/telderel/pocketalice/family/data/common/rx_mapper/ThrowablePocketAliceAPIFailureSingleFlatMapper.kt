/*
 * Unwraps a PocketAlice response inside an RxJava flatMap. A response whose status code maps to a
 * successful PocketAliceStatusCd is emitted again unchanged, and any other response fails the
 * Single with PocketAliceApiResponseFailureException. The response type is kept, so callers can
 * still read its result afterwards.
 */
package jp.co.telderel.pocketalice.family.data.common.rx_mapper

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.BaseNewApiHaveErrorMessage
import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse
import jp.co.telderel.pocketalice.family.data.exception.PocketAliceApiResponseFailureException

class ThrowablePocketAliceAPIFailureSingleFlatMapper<R> : Function<BaseNewApiResponse<R>, SingleSource<BaseNewApiResponse<R>>> {

    override fun apply(t: BaseNewApiResponse<R>): SingleSource<BaseNewApiResponse<R>> {
        // A failure carries the mapped status plus errorMessage when the response type implements
        // BaseNewApiHaveErrorMessage, and null otherwise.
        return when (Constants.PocketAliceStatusCd.of(t.statusCode).isSuccess) {
            true -> Single.just(t)
            false ->
                if (t is BaseNewApiHaveErrorMessage) {
                    Single.error(PocketAliceApiResponseFailureException(Constants.PocketAliceStatusCd.of(t.statusCode), t.errorMessage))
                } else {
                    Single.error(PocketAliceApiResponseFailureException(Constants.PocketAliceStatusCd.of(t.statusCode), null))
                }
        }
    }
}
