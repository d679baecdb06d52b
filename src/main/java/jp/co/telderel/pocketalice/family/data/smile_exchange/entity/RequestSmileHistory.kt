package jp.co.telderel.pocketalice.family.data.smile_exchange.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

/**
 * スマイル履歴取得API
 */
data class RequestSmileHistory(
        override var params: Params?
): BaseRequest<RequestSmileHistory.Params>(){

    /**
     * スマイル履歴取得API用Param
     */
    data class Params(
            /**
             * アプリデータ管理APIで管理しているKey
             */
            val kn_token: String?
    )
}
