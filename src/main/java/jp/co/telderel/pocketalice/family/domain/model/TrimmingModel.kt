/*
 * Describes a koma's mask area (left, top, width, height, angle) and its maximum scale as a
 * Serializable value. Each source koma carries two mask sets: the plain fields and the fields
 * suffixed 2. Both from() overloads copy exactly one of these sets. The first picks the set from
 * the mask type and the image direction, and the second takes a flag from the caller.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.io.Serializable

import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePageKoma
import jp.co.telderel.pocketalice.family.domain.model.store.Koma

/**
 * 画像のトリミング情報
 */
data class TrimmingModel(
    val maskX: Float,
    val maskY: Float,
    val maskWidth: Float,
    val maskHeight: Float,
    val maskAngle: Float,
    val maxScale: Int,
) : Serializable {
    companion object {
        @Suppress("unused")
        private const val serialVersionUID = 6412233738531245739L

        /**
         * Mask 2 is picked only when kb_mask2 maps to
         * LENGTHWISE_WITH_MASK1_AND_CROSSWISE_WITH_MASK2 and the image is CROSSWISE. The same koma
         * with any other direction gets mask 1. A null kb_mask2 is passed to MaskType.of as 0.
         * Only the angle is null-checked here, and it defaults to 0f.
         */
        fun from(
            koma: ResponseItemPagePageKoma,
            hareImageDirection: ImageDirectionType
        ): TrimmingModel {
            // 横向き画像でマスク2を使うコマならマスク2、それ以外はマスク1
            return if (
                Koma.Companion.MaskType.of(koma.kb_mask2?.toInt() ?: 0) == Koma.Companion.MaskType.LENGTHWISE_WITH_MASK1_AND_CROSSWISE_WITH_MASK2 &&
                hareImageDirection == ImageDirectionType.CROSSWISE
            ) {
                TrimmingModel(
                    koma.no_mask_left2.toFloat(),
                    koma.no_mask_top2.toFloat(),
                    koma.no_mask_width2.toFloat(),
                    koma.no_mask_height2.toFloat(),
                    koma.no_mask_kakudo2?.toFloat() ?: 0f,
                    koma.qn_max_scale2.toInt()
                )

            } else {
                TrimmingModel(
                    koma.no_mask_left.toFloat(),
                    koma.no_mask_top.toFloat(),
                    koma.no_mask_width.toFloat(),
                    koma.no_mask_height.toFloat(),
                    koma.no_mask_kakudo?.toFloat() ?: 0f,
                    koma.qn_max_scale.toInt()
                )
            }
        }

        /**
         * When shouldUseMask1 is true, mask 1 is copied; when it is false, mask 2 is copied. Every
         * field is nullable here. A missing position, size or angle becomes 0f, and a missing max
         * scale becomes 1.
         */
        fun from(
            koma: StoreItemPagePageKomaModel,
            shouldUseMask1: Boolean
        ): TrimmingModel {
            return if (shouldUseMask1) {
                TrimmingModel(
                    koma.no_mask_left?.toFloat() ?: 0f,
                    koma.no_mask_top?.toFloat() ?: 0f,
                    koma.no_mask_width?.toFloat() ?: 0f,
                    koma.no_mask_height?.toFloat() ?: 0f,
                    koma.no_mask_kakudo?.toFloat() ?: 0f,
                    koma.qn_max_scale?.toInt() ?: 1
                )
            }  else {
                TrimmingModel(
                    koma.no_mask_left2?.toFloat() ?: 0f,
                    koma.no_mask_top2?.toFloat() ?: 0f,
                    koma.no_mask_width2?.toFloat() ?: 0f,
                    koma.no_mask_height2?.toFloat() ?: 0f,
                    koma.no_mask_kakudo2?.toFloat() ?: 0f,
                    koma.qn_max_scale2?.toInt() ?: 1
                )
            }
        }
    }
}
