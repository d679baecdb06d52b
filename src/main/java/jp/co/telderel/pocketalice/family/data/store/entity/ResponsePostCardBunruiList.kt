package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

/**
 * ポストカードの分類一覧
 */
class ResponsePostCardBunruiList(override var result: List<ResponsePostCardBunruiListResult>? = null): BaseNewApiResponse<List<ResponsePostCardBunruiListResult>?>()
