package jp.co.telderel.pocketalice.family.data.data_order.entity

/**
 * トリミング情報
 */
data class TrimingInfo(
    val no_tori_pos_x: Int?,
    val no_tori_pos_y: Int?,
    val no_tori_scale: Float?,
    val no_output_pos_x: Int,
    val no_output_pos_y: Int,
    val no_output_scale: Float,
    val no_tori_kakudo: Int?,
)
