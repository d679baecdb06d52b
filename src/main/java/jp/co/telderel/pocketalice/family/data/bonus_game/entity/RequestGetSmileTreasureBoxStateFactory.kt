/*
 * Builds a RequestGetSmileTreasureBoxState from the token fixed at construction and names the
 * server method GetSmileTreasureBoxState.
 */
package jp.co.telderel.pocketalice.family.data.bonus_game.entity

import jp.co.telderel.pocketalice.family.data.RequestFactory

class RequestGetSmileTreasureBoxStateFactory(private val knToken: String)
    : RequestFactory<RequestGetSmileTreasureBoxState>() {

    /**
     * Each call wraps the stored token in fresh Params and returns a new request object.
     */
    override fun createRequestParam(): RequestGetSmileTreasureBoxState {
        val params = RequestGetSmileTreasureBoxState.Params(knToken)
        return RequestGetSmileTreasureBoxState(params)
    }

    override fun getMethod(): String = "GetSmileTreasureBoxState"
}
