package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * 分類情報のレスポンス
 *
 * @param kj_bunrui 分類名
 */
data class ResponseItemBunruiListResult(
    val kj_bunrui: String?
)
