/*
 * Bundles one downloaded image's identifying string fields and its PictureType with the raw OkHttp
 * ResponseBody and an integer sort value.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

import jp.co.telderel.pocketalice.family.domain.model.PictureType
import okhttp3.ResponseBody

/**
 * responseBody is an OkHttp stream whose content can be read only once.
 */
data class DownloadImageInfo(
  val cd_tenpo: String,
  val cd_kokyaku: String,
  val pictureType: PictureType,
  val kjTenmei: String,
  val kjSatueiSyosai: String,
  val resolution: String,
  val no_dp: String,
  val ym_satuei: String,
  val no_studio: String,
  val no_koma: String,
  val no_satuei: String,
  val kb_hoko: String,
  val cd_char: String,
  val responseBody: ResponseBody,
  val sort: Int
)
