/*
 * Holds how an imported image was trimmed as a Serializable value: the image's move position,
 * scale and angle, plus the cut-out's position and scale. from() builds it from a cached
 * TrimingInfo.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.io.Serializable

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.TrimingInfo

data class TrimmedModel(
    val no_tori_pos_x: Int,    // 画像トリミング：取り込んだ画像の移動位置X
    val no_tori_pos_y: Int,    // 画像トリミング：取り込んだ画像の移動位置Y
    val no_tori_scale: Float,  // 画像トリミング：取り込んだ画像の拡大率
    val no_output_pos_x: Int,  // 画像トリミング：切り出し画像のX座標
    val no_output_pos_y: Int,  // 画像トリミング：切り出し画像のY座標
    val no_output_scale: Float, // 画像トリミング：切り出し画像の拡大率
    val no_tori_kakudo: Float, // 画像トリミング：取り込んだ画像の角度
) : Serializable {
    companion object {
        /**
         * Java serialization reads this field by reflection, so Kotlin code never refers to it and
         * the warning is suppressed.
         */
        @Suppress("unused")
        private const val serialVersionUID = 4573953164123738232L

        /**
         * Each null field becomes 0 or 0f, so a TrimingInfo with no stored scale yields a scale of
         * 0f.
         */
        fun from(trimingInfo: TrimingInfo): TrimmedModel {
            return TrimmedModel(
                trimingInfo.no_tori_pos_x ?: 0,
                trimingInfo.no_tori_pos_y ?: 0,
                trimingInfo.no_tori_scale ?: 0f,
                trimingInfo.no_output_pos_x ?: 0,
                trimingInfo.no_output_pos_y ?: 0,
                trimingInfo.no_output_scale ?: 0f,
                trimingInfo.no_tori_kakudo?.toFloat() ?: 0f,
            )
        }
    }
}
