/*
 * Item list response built on BaseNewApiHaveHeaderName, whose result is a list of item entries.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiHaveHeaderName

/**
 * 商品一覧のレスポンスクラス
 */
class ResponseItemList(
        result: List<ResponseItemListResult>? = null
) : BaseNewApiHaveHeaderName<List<ResponseItemListResult>>() {
    /**
     * Defaults to null, not an empty list.
     */
    override var result: List<ResponseItemListResult>? = result
}
