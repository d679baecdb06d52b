/*
 * Unwraps a TeldeRel BaseResponse to its result for a Single, and fails with
 * TeldeRelApiResponseFailureException when it cannot.
 */
package jp.co.telderel.pocketalice.family.data.common.rx_mapper

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import jp.co.telderel.pocketalice.family.data.BaseResponse
import jp.co.telderel.pocketalice.family.data.exception.TeldeRelApiResponseFailureException

class ThrowableTeldeRelAPIFailureSingleFlatMapper<R: Any> : Function<BaseResponse<R>, SingleSource<R>> {

    override fun apply(t: BaseResponse<R>): SingleSource<R> {
        return when {
            // Both conditions must hold. A null result fails even without an error, and the
            // exception then receives t.error, which may itself be null.
            t.result != null && t.error?.code == null -> Single.just(t.result)
            else -> Single.error(TeldeRelApiResponseFailureException(t.error))
        }
    }
}
