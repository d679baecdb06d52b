/*
 * Mutable holder of a nullable page number and file code string.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store

data class ToriFile(
        var no_page: Int?,
        var cd_tori_file: String?
)
