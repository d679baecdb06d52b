package jp.co.telderel.pocketalice.family.data.hare_image.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

/**
 * 店舗検索APIのレスポンスクラス
 */
class ResponseGetSearchTenpo(
    override var result: ResponseGetSearchTenpoResult?
) : BaseNewApiResponse<ResponseGetSearchTenpoResult>()
