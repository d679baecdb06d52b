/*
 * Declares the call that fetches the smile treasure box state for a given knToken as a single
 * Result.
 */
package jp.co.telderel.pocketalice.family.data.bonus_game

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.bonus_game.entity.ResponseGetSmileTreasureBoxState

interface BonusGameRepository {

  fun getSmileTreasureBoxState(knToken: String): Single<ResponseGetSmileTreasureBoxState.Result>

}
