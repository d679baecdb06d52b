/*
 * Immutable record of eight required fields, none nullable; data class equality compares all
 * fields.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class HareInfo(
  val ym_satuei: String,
  val cd_tenpo: Int,
  val no_satuei: Int,
  val cd_kokyaku: Long,
  val no_dp: Long,
  val no_studio: Int,
  val no_koma: Int,
  val kb_hoko: Int
)
