package jp.co.telderel.pocketalice.family.data.order_history.entity

/**
 * 購入商品金額情報
 */
data class ResponseSyohinKingakuInfo(
    /**
     * 数量
     */
    val qn_su: Int?,
    /**
     * 金額
     */
    val mn_kingaku: Int?,
    /**
     * 金額（外税）
     */
    val mn_kingaku_zeinuki: Int?,
    /**
     * 商品小計
     */
    val mn_syohin_shokei: Int?,
    /**
     * 商品小計（外税）
     */
    val mn_syohin_shokei_zeinuki: Int?
)
