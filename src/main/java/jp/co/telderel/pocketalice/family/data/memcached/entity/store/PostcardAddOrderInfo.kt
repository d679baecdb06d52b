/*
 * Holds a nullable Int and a nullable Long, each of which may be null on its own.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store

data class PostcardAddOrderInfo(
    var no_chumon_zenkai: Int?,
    var no_dp_zenkai: Long?,
)
