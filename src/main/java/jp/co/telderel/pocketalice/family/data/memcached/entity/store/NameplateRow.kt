/*
 * Pairs a nullable Int with a nullable String, both reassignable after construction.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store

data class NameplateRow(
    var no_row: Int?,
    var kn_moji: String?
)
