/*
 * Maps a TeldeRel BaseResponse to a Maybe of its result. An error code takes precedence, a missing
 * result gives an empty Maybe rather than a failure, and otherwise the result is emitted.
 */
package jp.co.telderel.pocketalice.family.data.common.rx_mapper

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import jp.co.telderel.pocketalice.family.data.BaseResponse
import jp.co.telderel.pocketalice.family.data.exception.TeldeRelApiResponseFailureException

class ThrowableTeldeRelAPIFailureMaybeFlatMapper<R: Any> : Function<BaseResponse<R>, MaybeSource<R>> {

    override fun apply(t: BaseResponse<R>): MaybeSource<R> {
        return when {
            t.error?.code != null -> Maybe.error(TeldeRelApiResponseFailureException(t.error))
            // An error whose code is null is not treated as a failure, so such a response falls
            // through to this branch or the next one.
            t.result == null -> Maybe.empty()
            else -> Maybe.just(t.result)
        }
    }
}
