/*
 * Checks the status code of a PocketAlice response that carries a header name. On success the
 * response passes through unchanged; otherwise the Single fails with
 * PocketAliceApiResponseFailureException holding the mapped status.
 */
package jp.co.telderel.pocketalice.family.data.common.rx_mapper

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.BaseNewApiHaveHeaderName
import jp.co.telderel.pocketalice.family.data.exception.PocketAliceApiResponseFailureException

class ThrowablePocketAliceAPIFailureSingleFlatMapperForHaveHeader<R> : Function<BaseNewApiHaveHeaderName<R>, SingleSource<BaseNewApiHaveHeaderName<R>>> {

    override fun apply(t: BaseNewApiHaveHeaderName<R>): SingleSource<BaseNewApiHaveHeaderName<R>> {
        // This is the same check as the plain Single mapper, but no error message is attached to
        // the failure.
        return when (Constants.PocketAliceStatusCd.of(t.statusCode).isSuccess) {
            true -> Single.just(t)
            else -> Single.error(PocketAliceApiResponseFailureException(Constants.PocketAliceStatusCd.of(t.statusCode)))
        }
    }
}
