/*
 * Describes one element of photo_list; kingaku_info and three Int fields are required, while the
 * other six default to null.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class Photo(
  val no_page: Int,
  val cd_ptn: Int? = null,
  val cd_koma: Int,
  val cd_size: Int? = null,
  val kb_gazo: Int? = null,
  val hare_info: HareInfo? = null,
  val cd_char: Int,
  val cd_file: String? = null,
  val kingaku_info: PhotoKingakuInfo,
  val triming_info: TrimingInfo? = null
)
