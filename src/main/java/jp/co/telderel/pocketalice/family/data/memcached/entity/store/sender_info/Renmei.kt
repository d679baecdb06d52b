/*
 * Serializable, mutable data record whose fields may all be null; SenderInfo holds a list of these
 * in renmei_list.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info

import java.io.Serializable

data class Renmei(
    var no_renmei: Int?,
    var kj_mei: String?,
    var kn_mei: String?,
    var kn_kyusei: String?,
    var qn_nenrei: Int?,
    var qn_nenrei_tuki: Int?
) : Serializable
