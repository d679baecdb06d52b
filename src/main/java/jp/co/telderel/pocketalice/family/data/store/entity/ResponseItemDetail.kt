/*
 * Typed API response whose result carries item details, sizes and the favorite flag.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

/**
 * 商品詳細のレスポンスクラス
 */
class ResponseItemDetail(
        result: ResponseItemDetailResult? = null
) : BaseNewApiResponse<ResponseItemDetailResult>() {
    /**
     * Null unless a result is passed in.
     */
    override var result: ResponseItemDetailResult? = result
}
