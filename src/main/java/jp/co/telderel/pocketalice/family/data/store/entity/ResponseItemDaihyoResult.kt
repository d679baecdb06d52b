package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * 代表商品
 *
 * @param syohin 商品リスト
 * @param size サイズ情報
 */
data class ResponseItemDaihyoResult(
        val syohin: List<ResponseItemDaihyoSyohinResult>?,
        val size: List<ResponseItemDaihyoSizeResult>?
)
