package jp.co.telderel.pocketalice.family.domain.model.order

import java.io.Serializable

/**
 * トリミング情報
 */
data class TrimingInfo(
    // 出力位置X
    val no_output_pos_x: Int?,

    // 出力位置Y
    val no_output_pos_y: Int?,

    // 取り込み画像倍率
    val no_tori_scale: Float?,

    // 取り込み画像位置X
    val no_tori_pos_x: Int?,

    // 取り込み画像位置Y
    val no_tori_pos_y: Int?,

    // 最終出力倍率
    val no_output_scale: Float?,

    // 取り込み画像角度
    val no_tori_kakudo: Int?

) : Serializable
