/*
 * Holds one order record: identifying scalars, a nullable ResponseTenpoSyohinListItem list and one
 * nested ResponseTenpoKingakuInfo.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

/**
 * Every property is nullable, including the list itself.
 */
data class ResponseTenpoOrderInfo(
        val syohin_list: List<ResponseTenpoSyohinListItem>?,
        val no_satuei: String?,
        val cd_kokyaku: Long?,
        val cd_tenpo: Int?,
        val kj_tenpo: String?,
        val ym_satuei: String?,
        val kb_order_condition: Int?,
        val kingaku_info: ResponseTenpoKingakuInfo?,
        val kb_siji: Int?
)
