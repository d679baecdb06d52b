/*
 * Immutable record keyed by the non-null Int no_renmei, with every other field nullable.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class AtesakiRenmei(
    val no_renmei: Int,
    val kj_sei: String?,
    val kj_mei: String?,
    val kn_sei: String?,
    val kn_mei: String?,
    val kj_title: String?
)
