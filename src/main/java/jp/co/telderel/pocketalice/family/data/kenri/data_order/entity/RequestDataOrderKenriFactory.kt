/*
 * Builds request parts from one kn token: createRequestParam wraps the token in
 * RequestGetSmileTreasureBoxState params, and getMethod returns the fixed name GetDataOrderKenri.
 */
package jp.co.telderel.pocketalice.family.data.kenri.data_order.entity

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.bonus_game.entity.RequestGetSmileTreasureBoxState

class RequestDataOrderKenriFactory(
        private val knToken: String
) : RequestFactory<RequestGetSmileTreasureBoxState>() {

    /**
     * A new request object is made on every call, holding the token given at construction.
     */
    override fun createRequestParam(): RequestGetSmileTreasureBoxState {

        return RequestGetSmileTreasureBoxState(
                RequestGetSmileTreasureBoxState.Params(
                        knToken
                )
        )
    }

    override fun getMethod(): String {

        return "GetDataOrderKenri"
    }
}
