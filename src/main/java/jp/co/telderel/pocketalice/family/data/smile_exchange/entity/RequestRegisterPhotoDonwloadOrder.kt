/*
 * Order request combining the token, purchase type, points to spend and a HareInfo record.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

data class RequestRegisterPhotoDonwloadOrder(
    override var params: Params?
): BaseRequest<RequestRegisterPhotoDonwloadOrder.Params>() {
    /**
     * Only kn_token may be null; the type, point count and hare_info must always be given when
     * building Params.
     */
    data class Params(
        /**
         * アプリデータ管理APIで管理しているKey
         */
        val kn_token: String?,
        /**
         * 購入種類
         */
        val kb_photo_download_order: Int,
        /**
         * 使用ﾎﾟｲﾝﾄ数
         */
        val qn_point: Int,
        val hare_info: HareInfo
    )
}
