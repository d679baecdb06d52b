/*
 * Holds three nullable integer amounts; any of them may be null.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo

data class KingakuInfo(
    var mn_baika: Int?,
    var mn_baika_zeinuki: Int?,
    var mn_genka: Int?
)
