package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiHaveHeaderName

/**
 * ポストカード一覧
 */
class ResponsePostCardList(override var result: List<ResponsePostCardListResult>? = null): BaseNewApiHaveHeaderName<List<ResponsePostCardListResult>?>()
