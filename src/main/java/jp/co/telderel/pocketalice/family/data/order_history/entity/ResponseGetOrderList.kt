/*
 * Holds the decoded reply to an order-list request. The inherited result field is typed as the
 * nested Result, which carries three nullable strings and a nullable list of order items.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseGetOrderList(override var result: Result) : BaseResponse<ResponseGetOrderList.Result>() {
    data class Result (
        val qn_order: String?,
        val qn_web_total_kingaku: String?,
        val qn_tenpo_total_kingaku: String?,

        val order_list: List<ResponseOrderListItem>?
    )
}
