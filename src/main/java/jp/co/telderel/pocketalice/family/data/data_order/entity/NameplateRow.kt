/*
 * Pairs an Int no_row with a String kn_moji; neither accepts null.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class NameplateRow(
  val no_row: Int,
  val kn_moji: String
)
