/*
 * Holds the list of page entries returned as an item-page result.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class ResponseItemPageResult (
    val page: List<ResponseItemPagePage>
)
