/*
 * Carries the token and paging values for RequestGetAtesakiList, and any field may be null.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class RequestGetAtesakiListParam(
        val kn_token: String?,
        val page_num: Int?,
        val row_per_page: Int?
)
