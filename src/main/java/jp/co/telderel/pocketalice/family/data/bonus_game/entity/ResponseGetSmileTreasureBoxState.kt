/*
 * Response shape for GetSmileTreasureBoxState. The result may be null, and it holds two Int flags
 * plus a Long qn_bonus_rate.
 */
package jp.co.telderel.pocketalice.family.data.bonus_game.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

data class ResponseGetSmileTreasureBoxState(
        override var result: Result?
) : BaseResponse<ResponseGetSmileTreasureBoxState.Result>() {

    data class Result(
            val fl_get_treasure: Int,
            val fl_bonus: Int,
            val qn_bonus_rate: Long
    )
}
