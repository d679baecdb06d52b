/*
 * Holds four Int fields, of which only mn_genka may be null.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class KingakuInfo(
  val qn_su: Int,
  val mn_baika: Int,
  val mn_baika_zeinuki: Int,
  val mn_genka: Int?,
)
