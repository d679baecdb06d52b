/*
 * Holds one announcement's id, title and URL as they appear in the fetched list.
 */
package jp.co.telderel.pocketalice.family.data.announce.entity

data class AnnounceResponse(
    val announce_id: String,
    val announce_title: String,
    val announce_url: String
)
