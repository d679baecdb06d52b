/*
 * Immutable pair of Long values, no_chumon_zenkai and no_dp_zenkai, both required and non-null.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class PostcardAddOrderInfo (
        val no_chumon_zenkai: Long,
        val no_dp_zenkai: Long
)
