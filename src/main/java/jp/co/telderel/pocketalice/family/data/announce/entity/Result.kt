/*
 * Payload of the list response; announce_list itself may be null.
 */
package jp.co.telderel.pocketalice.family.data.announce.entity

data class Result(
    val announce_list: List<AnnounceResponse>?
)
