/*
 * Groups position, scale and no_tori_kakudo values; every field is nullable except no_tori_scale,
 * which must always be present.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseTrimingInfo(
    val no_output_pos_x: Int?,
    val no_output_pos_y: Int?,
    val no_tori_scale: Float,
    val no_tori_pos_x: Int?,
    val no_tori_pos_y: Int?,
    val no_output_scale: Float?,
    val no_tori_kakudo: Int?,
)
