/*
 * Holds one store item page and resolves its koma list and source image. getKomas picks a
 * pattern's koma list, or the page's own list when there are no patterns. sourceImageUrl picks a
 * pair of image codes and reads the first koma's direction and mask. It then lets the private
 * helper choose one code for Urls.
 */
package jp.co.telderel.pocketalice.family.domain.model

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.domain.model.store.Koma

data class StoreItemPagePageModel(
    val cd_syohin: String?,
    val cd_size: String?,
    val no_page: String?,
    val kb_background: String?,
    val qn_setteisu_max: String?,
    val qn_setteisu_min: String?,
    val cd_gazo_file: String?,
    val cd_gazo_file2: String?,
    val kb_tori: String?,
    val kb_page: String?,
    val ptn: List<StoreItemPagePagePtnModel>?,
    val koma: List<StoreItemPagePageKomaModel>?
) {
    /**
     * When patterns exist, this returns the koma of the first pattern whose cd_ptn text equals
     * cdPtn, or null if none matches, and never the page's own koma; a null cdPtn compares as
     * "null".
     */
    fun getKomas(cdPtn: Int? = 1): List<StoreItemPagePageKomaModel>? {
        // ptnが定義されており、空でない場合
        this.ptn?.let { _ptn ->
            if (_ptn.isNotEmpty()) {
                return _ptn.firstOrNull{ it.cd_ptn == cdPtn.toString() }?.koma
            }
        }

        // 定義されていない場合は、直接の値を返す
        return koma
    }

    /**
     * ページの元画像を取得
     */
    val sourceImageUrl: String get() {
        val sourceImageUrlPair: Pair<String?, String?>
        // With fewer than two patterns (for example one), the page's own cd_gazo_file pair is
        // used; otherwise only the chosen pattern's second image is offered.
        if ( this.ptn.isNullOrEmpty() || (ptn?.size ?: 0) < 2) {
            sourceImageUrlPair = Pair(cd_gazo_file, cd_gazo_file2)
        } else {
            val firstPtn = this.getFirstPtn()
            sourceImageUrlPair = Pair(null, firstPtn?.cd_gazo_file2)
        }

        // PORTRAIT or BOTH gives LENGTHWISE; a missing koma or kb_hoko compares as null and gives
        // CROSSWISE, and a non-numeric kb_hoko makes toByte throw.
        val imageDirectionType =
            if (this.getKomas()?.first()?.kb_hoko?.let { it1 ->
                    Constants.KomaKbHoko.of(it1.toByte())
                }.let { it2 ->
                    it2 == Constants.KomaKbHoko.PORTRAIT || it2 == Constants.KomaKbHoko.BOTH

                }) ImageDirectionType.LENGTHWISE else ImageDirectionType.CROSSWISE

        return getProductSourceImageUrlByHareDirection(
            sourceImageUrlPair = sourceImageUrlPair,
            kbMask2 = this.getKomas()?.first()?.kb_mask2?.toInt() ?: 0,
            imageDirectionType = imageDirectionType
        )

    }


    /**
     * cd_ptnが1のPtnを取得し、無ければ先頭のPtnを取得
     */
    private fun getFirstPtn(): StoreItemPagePagePtnModel? {
        this.ptn?.run {
            firstOrNull { it.cd_ptn == 1.toString() }?.let {
                return@getFirstPtn it
            }
        }
        // This is reached when no pattern has cd_ptn "1"; the caller only gets here with two or
        // more patterns, so first() finds an entry.
        return this.ptn?.first()
    }

    /**
     * 片方の画像のみ設定されていれば、その画像を取得
     * 表裏兼用、または [imageDirectionType] が縦向きの場合は、表面画像を取得
     * それ以外の場合は、裏面画像を取得
     */
    private fun getProductSourceImageUrlByHareDirection(
        sourceImageUrlPair: Pair<String?, String?>,
        kbMask2: Int,
        imageDirectionType: ImageDirectionType
    ): String {
        // Order matters: a lone set image wins regardless of mask or direction; with both set,
        // SHARE or LENGTHWISE picks the first and otherwise the second; with neither set, the
        // result is empty.
        val imageUrl =
            when {
                sourceImageUrlPair.first == null && sourceImageUrlPair.second != null -> {
                    sourceImageUrlPair.second.orEmpty()
                }
                sourceImageUrlPair.first != null && sourceImageUrlPair.second == null -> {
                    sourceImageUrlPair.first.orEmpty()
                }
                Koma.Companion.MaskType.of(kbMask2) == Koma.Companion.MaskType.SHARE -> sourceImageUrlPair.first.orEmpty()
                imageDirectionType == ImageDirectionType.LENGTHWISE -> sourceImageUrlPair.first.orEmpty()
                else -> sourceImageUrlPair.second.orEmpty()
            }

        return Urls.getProductSourceImageUrl(imageUrl, isPostCard = false)
    }
}
