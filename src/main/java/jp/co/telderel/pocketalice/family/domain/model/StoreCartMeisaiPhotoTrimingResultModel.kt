/*
 * Holds seven mutable nullable values: the no_tori_ position, scale and angle, plus the no_output_
 * position and scale.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreCartMeisaiPhotoTrimingResultModel(
    var no_tori_pos_x: Int?,
    var no_tori_pos_y: Int?,
    var no_tori_scale: Double?,
    var no_output_pos_x: Int?,
    var no_output_pos_y: Int?,
    var no_output_scale: Double?,
    var no_tori_kakudo: Int?
)
