/*
 * Holds one list entry as three nullable strings; any of them may be null.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class ResponseBunruiListResult(
    val cd_bunrui: String?,
    val kj_bunrui: String?,
    val path: String?
)
