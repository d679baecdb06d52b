/*
 * Holds five nullable Int fields that can be reassigned after the record is created.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store

data class CopyOrderInfo(
    var cd_tenpo: Int?,
    var no_satuei: Int?,
    var kb_siji: Int?,
    var no_denpyo: Int?,
    var no_gyo: Int?,
)
