/*
 * Store-level totals that adapt nullable fields to KingakuInfo. Each amount falls back to 0 when
 * missing, and shipping, cash-on-delivery, fee and tax rate are always 0 with their display flags
 * false.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

/**
 * 店舗の金額情報モデル
 */
data class TenpoKingakuInfo(
	val total_count: Int?,		// 合計の注文数
	val qn_chumon_tensu: Int?,	// 注文点数
	val mn_kei: Int?,			// 合計
	val mn_zei: Int?,			// 消費税
	val mn_shokei: Int?		// 小計
) : KingakuInfo {
	override val totalPrice: Int
		get() = mn_kei ?: 0

	override val sumQuantity: Int
		get() = total_count ?: 0

	/**
	 * sumPrice comes from the subtotal mn_shokei, whereas totalPrice comes from mn_kei.
	 */
	override val sumPrice: Int
		get() = mn_shokei ?: 0

	override val tax: Int
		get() = mn_zei ?: 0

	override val soryo: Int
		get() = 0

	override val daibiki: Int
		get() = 0

	override val tesuryo: Int
		get() = 0

	override val taxPar: Int
		get() = 0

	override val canDisplaySoryo: Boolean
		get() = false

	override val canDisplayDaibiki: Boolean
		get() = false

	override val canDisplayTesuryo: Boolean
		get() = false

	override val canDisplayTaxPar: Boolean
		get() = false

}
