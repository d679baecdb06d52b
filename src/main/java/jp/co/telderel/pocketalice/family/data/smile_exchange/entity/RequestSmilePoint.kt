package jp.co.telderel.pocketalice.family.data.smile_exchange.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

/**
 * ポイント獲得API
 */
data class RequestSmilePoint(
        override var params: Params?
): BaseRequest<RequestSmilePoint.Params>(){

    /**
     * ポイント取得API用Param
     *
     * @property kn_token アプリデータ管理APIで管理しているKey
     */
    data class Params(
            val kn_token: String?
    )
}
