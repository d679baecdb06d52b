/*
 * Follows the birthday response's shape without kb_seibetu: a nullable result wraps a nullable
 * eventday_list, so readers null-check both levels before iterating its entries.
 */
package jp.co.telderel.pocketalice.family.data.kenri.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

data class ResponseGetEventDay(override var result: ResponseGetEventDay.Result?) :
        BaseResponse<ResponseGetEventDay.Result>() {
    data class Result(
            val eventday_list: List<Eventday>?
    )

    data class Eventday(
            val kj_name: String,
            val ym_kinenbi: String,
            val fl_push_tuuti: Int
    )
}
