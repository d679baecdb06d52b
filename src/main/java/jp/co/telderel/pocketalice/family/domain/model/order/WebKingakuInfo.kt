/*
 * Exposes nullable order amount fields through KingakuInfo, turning each missing value into 0.
 * Charges and the subtotal use the tax-excluded fields, while the total and tax do not.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

data class WebKingakuInfo(
    val total_count: Int?,
    val mn_shokei: Int?,
    val mn_shokei_zeinuki: Int?,
    val mn_daibiki: Int?,
    val mn_daibiki_zeinuki: Int?,
    val mn_soryo: Int?,
    val mn_soryo_zeinuki: Int?,
    val mn_tesuryo: Int?,
    val mn_tesuryo_zeinuki: Int?,
    val mn_kei: Int?,
    val mn_kei_zeinuki: Int?,
    val qn_tax: Int?,
    val mn_zei : Int?
): KingakuInfo {


    /**
     * Uses mn_kei rather than mn_kei_zeinuki.
     */
    override val totalPrice: Int
        get() = mn_kei ?: 0

    override val sumQuantity: Int
        get() = total_count ?: 0

    override val sumPrice: Int
        get() = mn_shokei_zeinuki ?: 0

    /**
     * A null, zero or negative charge gives false, so 300 shows and 0 hides; the same rule holds
     * for soryo and tesuryo.
     */
    override val canDisplayDaibiki: Boolean
        get() = mn_daibiki_zeinuki != null && mn_daibiki_zeinuki >= 1

    override val canDisplaySoryo: Boolean
        get() = mn_soryo_zeinuki != null && mn_soryo_zeinuki >= 1

    override val canDisplayTesuryo: Boolean
        get() = mn_tesuryo_zeinuki != null && mn_tesuryo_zeinuki >= 1

    override val tax: Int
        get() = mn_zei?: 0

    override val daibiki: Int
        get() = mn_daibiki_zeinuki ?: 0

    override val soryo: Int
        get() = mn_soryo_zeinuki ?: 0

    override val tesuryo: Int
        get() = mn_tesuryo_zeinuki ?: 0

    override val taxPar: Int
        get() = qn_tax ?: 0

    /**
     * Stays true even when qn_tax is null, in which case taxPar reports 0.
     */
    override val canDisplayTaxPar: Boolean
        get() = true
}
