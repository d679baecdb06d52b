/*
 * Holds convenience-store payment details from a response; every field is nullable.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseConveniInfo(
    val receipt_no: String?,        // 支払い受付番号
    val cd_conveni: String?,        // コンビニコード
    val ym_payment_limit: String?,  // 支払い期限
    val haraikomi_url: String?,     // コンビニ支払い時のurl
)
