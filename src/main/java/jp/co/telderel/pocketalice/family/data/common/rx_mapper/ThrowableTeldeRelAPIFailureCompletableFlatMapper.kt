/*
 * Turns a TeldeRel BaseResponse into a Completable that errors with
 * TeldeRelApiResponseFailureException when the response carries an error code and completes
 * otherwise; the result field is ignored.
 */
package jp.co.telderel.pocketalice.family.data.common.rx_mapper

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import jp.co.telderel.pocketalice.family.data.BaseResponse
import jp.co.telderel.pocketalice.family.data.exception.TeldeRelApiResponseFailureException

class ThrowableTeldeRelAPIFailureCompletableFlatMapper<R: Any> : Function<BaseResponse<R>, CompletableSource> {

    override fun apply(t: BaseResponse<R>): CompletableSource {
        return when {
            // An error object whose code is null counts as success here.
            t.error?.code != null -> Completable.error(TeldeRelApiResponseFailureException(t.error))
            else -> Completable.complete()
        }
    }
}
