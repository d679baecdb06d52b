/*
 * Holds three Int amounts for a photo, and only mn_genka may be null.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class PhotoKingakuInfo(
    val mn_baika: Int,
    val mn_baika_zeinuki: Int,
    val mn_genka: Int?
)
