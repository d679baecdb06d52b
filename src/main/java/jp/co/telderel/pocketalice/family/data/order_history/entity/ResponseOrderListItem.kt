/*
 * Pairs two nullable integer codes with a nullable ResponseWebOrderInfo and a nullable
 * ResponseTenpoOrderInfo.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

/**
 * Nothing here checks that the codes agree with which object is set.
 */
data class ResponseOrderListItem(
  val kb_tenpo_chumon: Int?,
  val kb_hyoji_naiyo: Int?,
  val web_order_info: ResponseWebOrderInfo?,
  val tenpo_order_info: ResponseTenpoOrderInfo?
)
