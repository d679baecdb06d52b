/*
 * Implements java.io.Serializable so instances can go through Java serialization; no_renmei is
 * required and the other five fields may be null.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

import java.io.Serializable

data class Renmei(
    val no_renmei: Int,
    val kj_mei: String?,
    val kn_mei: String?,
    val kn_kyusei: String?,
    val qn_nenrei: Int?,
    val qn_nenrei_tuki: Int?
) : Serializable
