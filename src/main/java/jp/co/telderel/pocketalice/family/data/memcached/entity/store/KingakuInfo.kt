/*
 * Groups four nullable Int fields; data-class equality compares all four together.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store

data class KingakuInfo(
    var qn_su: Int?,
    var mn_baika: Int?,
    var mn_baika_zeinuki: Int?,
    var mn_genka: Int?
)
