/*
 * Holds integer amounts, mostly paired with a _zeinuki counterpart, plus total_count, qn_tax and
 * mn_zei; every field is nullable, so any may be absent.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseWebKingakuInfo(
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
    val mn_zei: Int?
)
