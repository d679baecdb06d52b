/*
 * Immutable record of five required Int fields, with value-based equality.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class CopyOrderInfo(
    val cd_tenpo: Int,
    val no_satuei: Int,
    val kb_siji: Int,
    val no_denpyo: Int,
    val no_gyo: Int
)
