/*
 * Declares the contract for fetching the announcement list and registering an announcement by id,
 * each returned as an RxJava Single.
 */
package jp.co.telderel.pocketalice.family.data.announce

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.announce.entity.AnnounceResponse
import jp.co.telderel.pocketalice.family.data.announce.entity.ResponseAnnounceRegister

interface AnnounceRepository {

  fun getAnnounceList(): Single<List<AnnounceResponse>>

  fun registerAnnounce(announce_id: String): Single<ResponseAnnounceRegister>

}
