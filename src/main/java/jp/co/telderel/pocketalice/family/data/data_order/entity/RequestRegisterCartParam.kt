/*
 * Immutable data payload that pairs a kn_token and a kb_order with a list of Syohin items.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class RequestRegisterCartParam(
    val kn_token: String,
    val kb_order: Int,
    val syohin_list: List<Syohin>
    )
