/*
 * Holds five string fields, each defaulting to empty, so it builds without arguments.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

data class ResponseGetSearchTenpoResult (
    val kj_tenmei: String = "",
    val no_yubin: String = "",
    val kj_state: String = "",
    val kj_municipality: String = "",
    val kj_town: String = ""
)
