/*
 * Models the member-addition response: an optional Result inside the BaseNewApiHaveErrorMessage
 * base type, holding coupon, point, event-day and order figures and maintenance text.
 */
package jp.co.telderel.pocketalice.family.data.member_addition.entitiy

import jp.co.telderel.pocketalice.family.data.BaseNewApiHaveErrorMessage

data class ResponseMemberAddition(
        override var result: Result?
): BaseNewApiHaveErrorMessage<ResponseMemberAddition.Result>() {

    /**
     * Every field is nullable and has a default, so a Result built with no arguments holds zeros,
     * empty strings, an empty list and a Point whose ym_kigen is null.
     */
    data class Result(
            val coupon: Int? = 0,
            val eventDayList: List<EventDayListItem>? = emptyList(),
            val point:  Point? = Point(null, 0, 0),
            /** ネット注文件数 */
            val order: Int? = 0,
            /** メンテナンス_開始_日時 **/
            val maintenance_start: String? = "",
            /** メンテナンス_終了_日時 **/
            val maintenance_end: String? = "",
            /** メンテナンス_メッセージ **/
            val maintenance_message: String? = ""
    )

    data class EventDayListItem(
            val kj_name: String = "",
            val days: Int = 0
    )

    data class Point(
            val ym_kigen: String?,
            val qn_point_zan_sum: Int = 0,
            val qn_point_deadline_sum: Int = 0
    )
}
