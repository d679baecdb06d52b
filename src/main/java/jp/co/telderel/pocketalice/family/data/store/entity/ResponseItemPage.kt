package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

/**
 * 商品表示用APIのレスポンスモデル
 */
class ResponseItemPage(
    override var result: ResponseItemPageResult? = null
) : BaseNewApiResponse<ResponseItemPageResult>()
