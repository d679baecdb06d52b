/*
 * Implements the announcement contract on top of PocketAliceClient. Both calls run upstream work
 * on a new thread and deliver results on the Android main thread. Only the list call passes
 * through the failure flat-mapper and unwraps the nested list.
 */
package jp.co.telderel.pocketalice.family.data.announce

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.data.announce.entity.AnnounceResponse
import jp.co.telderel.pocketalice.family.data.announce.entity.ResponseAnnounceRegister
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper

class AnnounceRepositoryImpl(
    private val pocketAliceClient: PocketAliceClient
): AnnounceRepository {

  override fun getAnnounceList() : Single<List<AnnounceResponse>> {
    return pocketAliceClient.getAnnounce()
        // API失敗時の例外処理
        .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
        .map { it.result?.announce_list ?: emptyList() }
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
  }

  override fun registerAnnounce(announce_id: String): Single<ResponseAnnounceRegister> {
    val map = mapOf(
        "announce_id" to announce_id
    )

    return pocketAliceClient.registerAnnounce(map)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())

  }
}
