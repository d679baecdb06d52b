/*
 * Holds one record's codes and flags with its Photo and Syohin lists; only kj_tenpo may be null,
 * and no field has a default.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

data class Satuei(
    val ym_satuei: String,
    val cd_tenpo: String,
    val kj_tenpo: String?,
    val no_satuei: String,
    val cd_kokyaku: String,
    val kj_satuei_syosai: String,
    val fl_cd_order: String,
    val fl_download_order: String,
    val fl_new_download_order: String,
    val fl_ordered: String,
    val photo_list: List<Photo>,
    val syohin_list: List<Syohin>
)
