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
	/**
	 * A null amount is read as 0, so totals still come back when fields are missing.
	 */
	override fun getTotalPrice(): Int {
		return mn_kei ?: 0
	}

	override fun getSumQuantity(): Int {
		return total_count ?: 0
	}

	override fun getSumPrice(): Int {
		return mn_shokei ?: 0
	}

	override fun getTax(): Int {
		return mn_zei ?: 0
	}

	/**
	 * Store totals carry no shipping, cash-on-delivery, fee or tax rate. These return 0 and their
	 * display flags stay false.
	 */
	override fun getSoryo(): Int {
		return 0
	}

	override fun getDaibiki(): Int {
		return 0
	}

	override fun getTesuryo(): Int {
		return 0
	}

	override fun getTaxPar(): Int {
		return 0
	}

	override fun getCanDisplaySoryo(): Boolean {
		return false
	}

	override fun getCanDisplayDaibiki(): Boolean {
		return false
	}

	override fun getCanDisplayTesuryo(): Boolean {
		return false
	}

	override fun getCanDisplayTaxPar(): Boolean {
		return false
	}

}
