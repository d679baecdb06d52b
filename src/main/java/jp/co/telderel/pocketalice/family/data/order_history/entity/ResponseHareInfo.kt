package jp.co.telderel.pocketalice.family.data.order_history.entity

/**
 * Only cd_syohin is var; customer code and DP number are Long.
 */
data class ResponseHareInfo (
    // 商品コード
    var cd_syohin: Int?,
    // 駒番号
    val no_koma: Int?,
    // 撮影場所番号
    val no_studio: Int?,
    // 撮影番号
    val no_satuei: Int?,
    // 顧客コード
    val cd_kokyaku: Long?,
    // DP番号
    val no_dp: Long?,
    // 店コード
    val cd_tenpo: Int?,
    // 年月（撮影）
    val ym_satuei: String?
)
