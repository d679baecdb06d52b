/*
 * Groups cd_syohin with optional nested details; every other field has a default, and photo_list
 * defaults to an empty list instead of null.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class MyPhotoHistorySyohin(
  val cd_syohin: Int,
  val cd_size: Int? = null,
  val cd_nameplate: Int? = null,
  val nameplate_row_list: List<NameplateRow>? = null,
  val tori_file_list: List<ToriFile>? = null,
  val present_info: PresentInfo? = null,
  val photo_list: List<Photo> = listOf()
)
