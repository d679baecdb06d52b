/*
 * Wraps one nullable ResponseHareInfo, so an item may carry none.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseTenpoPhotoListItem(
        val hare_info: ResponseHareInfo?
)
