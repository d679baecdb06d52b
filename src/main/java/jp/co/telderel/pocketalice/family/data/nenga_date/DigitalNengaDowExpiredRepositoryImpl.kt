/*
 * Implements DigitalNengaDowExpiredRepository. The ymChumon argument becomes the only entry of a
 * request map, and that map is sent through PocketAliceClient.getDigitalNengaDate. The reply
 * passes through ThrowablePocketAliceAPIFailureSingleFlatMapper, and any value that is not a
 * ResponseDigitalNengaDate is swapped for one built with null. Subscription runs on a new thread,
 * and values arrive on the Android main thread.
 */
package jp.co.telderel.pocketalice.family.data.nenga_date

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseDigitalNengaDate

class DigitalNengaDowExpiredRepositoryImpl @Inject constructor(
        private val pocketAliceClient: PocketAliceClient
) : DigitalNengaDowExpiredRepository {
    override fun getNengaDate(ymChumon: String): Single<ResponseDigitalNengaDate> {
        return hashMapOf<String, String>()
                .apply {
                    // The value is sent under the key ym_chumon exactly as given, with no format
                    // check here.
                    put("ym_chumon", ymChumon)
                }
                .run {
                    // Inside run, this is the map built by apply above.
                    pocketAliceClient
                            .getDigitalNengaDate(this)
                            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
                            .map {
                                // ResponseDigitalNengaDate以外の場合は空のレスポンスを返す
                                if (it is ResponseDigitalNengaDate) {
                                    it
                                } else {
                                    ResponseDigitalNengaDate(null)
                                }
                            }
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }
}
