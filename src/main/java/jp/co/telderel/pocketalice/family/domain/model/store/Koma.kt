/*
 * Builds a Koma for one of a page koma's two masks, from either the server response or the store
 * model, and carries the mask's placement plus a mask bitmap filled in later. The fromMask1
 * factories read the first set of mask fields and fromMask2 the fields ending in 2; the caller
 * picks which. Both sources share toDegree for the angle and toMaskUrl for the file.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

import android.graphics.Bitmap
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePageKoma
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel

/**
 * コマ: the area of a page a photo fills, with the mask that cuts it. A koma has two masks; which
 * one a photo uses depends on the mask type and the photo's direction.
 */
class Koma(
    val kbMask2: String?,
    val noZorder: Int,
    val noMaskLeft: Int,
    val noMaskTop: Int,
    val noMaskWidth: Int,
    val noMaskHeight: Int,
    /** degrees */
    val cdMaskKakudo: Float,
    val maskUrl: String?
) {
    /**
     * Starts null and is set after creation; nothing here loads maskUrl into it.
     */
    var maskImage: Bitmap? = null

    companion object {
        /** ２段マスク区分 */
        enum class MaskType(val value: Int) {
            /** 縦横共通のマスク */
            SHARE(0),
            /** 写真の向きでマスクを使い分ける */
            LENGTHWISE_WITH_MASK1_AND_CROSSWISE_WITH_MASK2(1);

            companion object {
                /**
                 * Any value other than 0 or 1 falls back to SHARE.
                 */
                fun of(value: Int): MaskType = values().firstOrNull { it.value == value } ?: SHARE
            }
        }

        /**
         * Unlike the StoreItemPagePageKomaModel overloads, no field here gets a default of 0.
         */
        fun fromMask1(koma: ResponseItemPagePageKoma): Koma = Koma(
            koma.kb_mask2,
            koma.no_zorder.toInt(),
            koma.no_mask_left.toInt(),
            koma.no_mask_top.toInt(),
            koma.no_mask_width.toInt(),
            koma.no_mask_height.toInt(),
            toDegree(koma.no_mask_kakudo),
            toMaskUrl(koma.cd_mask_file)
        )

        /**
         * Same koma, second mask: left, top, width, height, angle and file come from the fields
         * suffixed 2, while kb_mask2 and no_zorder are shared with the first mask.
         */
        fun fromMask2(koma: ResponseItemPagePageKoma): Koma = Koma(
            koma.kb_mask2,
            koma.no_zorder.toInt(),
            koma.no_mask_left2.toInt(),
            koma.no_mask_top2.toInt(),
            koma.no_mask_width2.toInt(),
            koma.no_mask_height2.toInt(),
            toDegree(koma.no_mask_kakudo2),
            toMaskUrl(koma.cd_mask_file2)
        )

        /**
         * Each null number becomes 0, and a null mask file name becomes empty, which toMaskUrl
         * turns into a null URL.
         */
        fun fromMask1(koma: StoreItemPagePageKomaModel): Koma = Koma(
            koma.kb_mask2,
            koma.no_zorder?.toInt() ?: 0,
            koma.no_mask_left?.toInt() ?: 0,
            koma.no_mask_top?.toInt() ?: 0,
            koma.no_mask_width?.toInt() ?: 0,
            koma.no_mask_height?.toInt() ?: 0,
            toDegree(koma.no_mask_kakudo),
            toMaskUrl(koma.cd_mask_file.orEmpty())
        )

        fun fromMask2(koma: StoreItemPagePageKomaModel): Koma = Koma(
            koma.kb_mask2,
            koma.no_zorder?.toInt() ?: 0,
            koma.no_mask_left2?.toInt() ?: 0,
            koma.no_mask_top2?.toInt() ?: 0,
            koma.no_mask_width2?.toInt() ?: 0,
            koma.no_mask_height2?.toInt() ?: 0,
            toDegree(koma.no_mask_kakudo2),
            toMaskUrl(koma.cd_mask_file2.orEmpty())
        )

        // no_mask_kakudo is in degrees, as TrimmingModel.from reads it: "90" is a quarter turn.
        private fun toDegree(kakudo: String?): Float = kakudo?.toFloatOrNull() ?: 0f

        // Mask files lie beside the page images; an empty name means no mask.
        private fun toMaskUrl(cdMaskFile: String): String? =
            if (cdMaskFile.isEmpty()) null else Urls.getProductSourceImageUrl(cdMaskFile, false)
    }
}
