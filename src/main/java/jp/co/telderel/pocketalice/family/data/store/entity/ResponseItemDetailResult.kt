package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * 商品詳細
 *
 * @param fl_favorite お気に入り登録フラグ
 * @param syohin 商品詳細リスト
 * @param size サイズ情報
 */
data class ResponseItemDetailResult(
        var fl_favorite: Int? = 0,
        val syohin: List<ResponseItemDetailSyohinResult>?,
        val size: List<ResponseItemDetailSizeResult>?
)
