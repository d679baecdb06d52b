/*
 * Holds seven nullable trimming values and derives isNoData, which is true only when all seven are
 * present and equal to zero.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo

data class TrimingInfo(
    var no_tori_pos_x: Int?,
    var no_tori_pos_y: Int?,
    var no_tori_scale: Float?,
    var no_output_pos_x: Int?,
    var no_output_pos_y: Int?,
    var no_output_scale: Float?,
    var no_tori_kakudo: Int?
){
    /** トリミングデータの有無（全項目が0のときtrue、nullを含むときはfalse） */
    val isNoData: Boolean
        get() {
            // Null falls back to -1 so it never equals zero; for example no_tori_scale = null with
            // the other six at 0 makes isNoData false.
            val operateImagePosition =
                (no_tori_pos_x ?: -1) == 0 &&
                        (no_tori_pos_y ?: -1) == 0 &&
                        (no_tori_scale
                            ?: -1F) == 0F

            val operateCharImagePosition =
                (no_output_pos_x ?: -1) == 0 &&
                        (no_output_pos_y ?: -1) == 0 &&
                        (no_output_scale
                            ?: -1F) == 0F

            val operateImageAngle =
                (no_tori_kakudo ?: -1) == 0

            return operateImagePosition && operateCharImagePosition && operateImageAngle
        }
}
