/*
 * Holds four identifying strings and an ordered list of HareImagePhoto entries.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

data class HareImage(
    val ym_satuei: String,
    val cd_tenpo: String,
    val no_dp: String,
    val no_satuei: String,
    val photo_list: List<HareImagePhoto>,
)
