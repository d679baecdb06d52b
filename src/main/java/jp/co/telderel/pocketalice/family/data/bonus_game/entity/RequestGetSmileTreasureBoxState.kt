/*
 * Request body for the GetSmileTreasureBoxState call, carrying a single kn_token inside the
 * BaseRequest params slot.
 */
package jp.co.telderel.pocketalice.family.data.bonus_game.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

data class RequestGetSmileTreasureBoxState(
        override var params: Params? = null
) : BaseRequest<RequestGetSmileTreasureBoxState.Params>() {
    data class Params(val kn_token: String)
}
