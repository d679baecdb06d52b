/*
 * Typed API response whose result holds the representative items and their sizes.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

/**
 * 代表商品のレスポンスクラス
 */
class ResponseItemDaihyo(
        result: ResponseItemDaihyoResult? = null
) : BaseNewApiResponse<ResponseItemDaihyoResult>() {
    /**
     * Settable later; null when constructed without an argument.
     */
    override var result: ResponseItemDaihyoResult? = result
}
