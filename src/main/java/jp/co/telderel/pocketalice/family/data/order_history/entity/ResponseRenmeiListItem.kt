/*
 * Holds one element of ResponseOkurisakiListItem.renmei_list, made of a nullable Int and five
 * nullable strings.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseRenmeiListItem(
  val no_renmei: Int?,
  val kn_mei: String?,
  val kj_mei: String?,
  val kn_sei: String?,
  val kj_title: String?,
  val kj_sei: String?
)
