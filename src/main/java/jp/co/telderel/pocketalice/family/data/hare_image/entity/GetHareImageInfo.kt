/*
 * Groups cd_kokyaku, kjTenmei, kjSatueiSyosai, PictureType and cdChar with a
 * ResponseGetHareImageParam into one immutable value.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

import jp.co.telderel.pocketalice.family.domain.model.PictureType

data class GetHareImageInfo(
  val cd_kokyaku: String,
  val kjTenmei: String,
  val kjSatueiSyosai: String,
  val pictureType: PictureType,
  val cdChar: String,
  val responseGetHareImage: ResponseGetHareImageParam
)
