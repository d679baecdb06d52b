/*
 * Carries six nullable text fields as read-only values, and data-class equality compares all six.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseOtodokesakiInfo(
  val kj_kokyaku: String?,
  val no_tel: String?,
  val kj_todofuken: String?,
  val no_yubin: String?,
  val kj_jusyo1: String?,
  val kj_jusyo2: String?
)
