package jp.co.telderel.pocketalice.family.domain.model.order

import java.io.Serializable

/**
 * 共通　 注文商品毎情報
 */
data class SyohinKingakuInfo(
    val qn_su: Int?,					// 注文数
    val mn_kingaku: Int?,				// 商品金額
    val mn_kingaku_zeinuki: Int?,		// 商品金額（税抜き）
    val mn_syohin_shokei: Int?,			// 商品小計金額
    val mn_syohin_shokei_zeinuki: Int?	// 商品小計金額（税抜き）
) : Serializable
