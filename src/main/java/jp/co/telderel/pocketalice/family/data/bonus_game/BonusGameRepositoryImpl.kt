/*
 * Implements the treasure box lookup over TeldeRelClient. The knToken goes into a request factory,
 * and the client call's Single goes through a failure flat-mapper. Work runs on a new thread, and
 * results are delivered on the Android main thread.
 */
package jp.co.telderel.pocketalice.family.data.bonus_game

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.bonus_game.entity.RequestGetSmileTreasureBoxStateFactory
import jp.co.telderel.pocketalice.family.data.bonus_game.entity.ResponseGetSmileTreasureBoxState
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper

class BonusGameRepositoryImpl @Inject constructor(
    val client: TeldeRelClient
) : BonusGameRepository {

  override fun getSmileTreasureBoxState(knToken: String): Single<ResponseGetSmileTreasureBoxState.Result> {
    // The method returns ResponseGetSmileTreasureBoxState.Result, so the flatMap stage is what
    // hands subscribers that type.
    return client.getSmileTreasureBoxState(RequestGetSmileTreasureBoxStateFactory(knToken).create())
        .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
  }
}
