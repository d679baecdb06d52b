/*
 * Holds one entry made of nullable text fields plus a nullable nested list of
 * ResponseRenmeiListItem values.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

/**
 * Every property is nullable with no default, so callers must check each for null.
 */
data class ResponseOkurisakiListItem(
  val kj_company: String?,
  val no_tel: String?,
  val kj_jusyo1: String?,
  val kj_jusyo2: String?,
  val no_yubin: String?,
  val kj_jusyo3: String?,
  val kj_department: String?,
  val no_atesaki: String?,
  val kj_position: String?,
  val renmei_list: List<ResponseRenmeiListItem>?
)
