/*
 * Groups six required Int fields with a nullable Int cd_syohin and a nullable Long cd_sku; the
 * generated equals compares all eight.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class PresentInfo(
    val cd_tenpo: Int,
    val ym_satuei: Int,
    val no_satuei: Int,
    val kb_siji: Int,
    val no_denpyo: Int,
    val no_gyo: Int,
    val cd_syohin: Int?,
    val cd_sku: Long?
)
