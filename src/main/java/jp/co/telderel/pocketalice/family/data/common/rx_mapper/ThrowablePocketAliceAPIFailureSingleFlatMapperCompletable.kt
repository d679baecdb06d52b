/*
 * Turns a PocketAlice update response into a Completable for flatMapCompletable. It completes when
 * the status code maps to success and otherwise errors with
 * PocketAliceApiResponseFailureException, built from that status alone, so no payload travels on.
 */
package jp.co.telderel.pocketalice.family.data.common.rx_mapper

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.BaseNewApiUpdateResponse
import jp.co.telderel.pocketalice.family.data.exception.PocketAliceApiResponseFailureException

class ThrowablePocketAliceAPIFailureSingleFlatMapperCompletable : Function<BaseNewApiUpdateResponse, CompletableSource> {

    override fun apply(t: BaseNewApiUpdateResponse): CompletableSource {
        // Unlike the Single mapper, no error message is passed along with the failure.
        return when (Constants.PocketAliceStatusCd.of(t.statusCode).isSuccess) {
            true -> Completable.complete()
            else -> Completable.error(PocketAliceApiResponseFailureException(Constants.PocketAliceStatusCd.of(t.statusCode)))
        }
    }
}
