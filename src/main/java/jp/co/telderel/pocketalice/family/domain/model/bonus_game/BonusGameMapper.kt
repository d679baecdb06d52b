/*
 * Builds a BonusGameAvailable from a treasure-box state result by turning its integer flags into
 * enums and copying the bonus rate as is.
 */
package jp.co.telderel.pocketalice.family.domain.model.bonus_game

import jp.co.telderel.pocketalice.family.data.bonus_game.entity.ResponseGetSmileTreasureBoxState

/**
 * Domain用のデータに変換
 */
class BonusGameMapper {
    companion object {

        /**
         * ドメインモデルに変換
         */
        fun toBonusGameAvailable(responseGetSmileTreasureBoxState: ResponseGetSmileTreasureBoxState.Result): BonusGameAvailable {
            return BonusGameAvailable(
                flGetTreasure = FlGetTreasure.of(responseGetSmileTreasureBoxState.fl_get_treasure),
                flBonus = FlBonus.of(responseGetSmileTreasureBoxState.fl_bonus),
                bonusRate = responseGetSmileTreasureBoxState.qn_bonus_rate
            )
        }
    }
}
