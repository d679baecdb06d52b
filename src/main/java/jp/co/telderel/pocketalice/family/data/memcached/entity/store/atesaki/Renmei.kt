/*
 * Mutable record of one number and five nullable strings; equality compares all six.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki

data class Renmei(
    var no_renmei: Int?,
    var kj_sei: String?,
    var kj_mei: String?,
    var kn_sei: String?,
    var kn_mei: String?,
    var kj_title: String?
)
