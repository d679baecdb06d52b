/*
 * Chooses a page layout pattern (cd_ptn) for a photo placed in a koma. getMatchCdPtn loads the
 * item page and the photo's print direction, then calls getDirectionList to merge that direction
 * with those of the photos already on the page in the cached cart. It then calls
 * getMatchingPatternList to keep the page patterns whose koma fit those directions. Cart data
 * comes from AppMemoryCachedRepository, so a cart must be registered there first.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo

class PhotoSelectUseCaseImpl(
        private val storeUseCase: StoreUseCase,
        private val hareImageUseCase: HareImageUseCase,
        private val keImageUseCase: KeImageUseCase,
        private val memoryCachedRepository: AppMemoryCachedRepository
) : PhotoSelectUseCase {

    /**
     * Lists (cd_koma, direction) for each photo on page noPage in the first syohin, in cart order,
     * and skips ignoreKomaCode. newDirection replaces the direction of the photo with the same
     * koma, or is appended when no photo has it. Example: with photos (1, LENGTHWISE) and (2,
     * CROSSWISE), newDirection (2, LENGTHWISE) gives [(1, LENGTHWISE), (2, LENGTHWISE)], and (3,
     * CROSSWISE) gives all three entries.
     */
    override fun getDirectionList(noPage: Int,
                                  newDirection: Pair<Int, ImageDirectionType>?,
                                  ignoreKomaCode: Int?
    ): List<Pair<Int, ImageDirectionType>> {
        val resultList: MutableList<Pair<Int, ImageDirectionType>> = mutableListOf()
        // Stays true unless a kept photo shares newDirection's koma; if ignoreKomaCode equals that
        // koma, the photo is skipped and newDirection is still appended.
        var isNewDirection = true
        val registerCartModel = memoryCachedRepository.registerCartModel
        // Throws when there is no cart or its syohin_list is null or empty.
        val photoList = registerCartModel?.syohin_list?.firstOrNull() ?: throw IllegalStateException("商品情報がありません")

        photoList.photo_list
                .filter { it.no_page == noPage }.forEach {
                    val cdKoma = it.cd_koma ?: throw IllegalStateException("コマ番号が取得できません")

                    if (ignoreKomaCode == null || cdKoma != ignoreKomaCode) {
                        val direction = if (newDirection != null && cdKoma == newDirection.first) {
                            isNewDirection = false
                            newDirection.second
                        } else {
                            it.imageInfo?.direction ?: throw IllegalStateException("選択写真の方向区分が取得できません")
                        }

                        resultList.add(Pair(cdKoma, direction))
                    }
                }
        if (isNewDirection && newDirection != null) {
            resultList.add(newDirection)
        }
        return resultList;
    }

    /**
     * A pattern is kept when it has at least as many koma as directions and no direction clashes
     * with its koma. A pattern that lacks a listed koma is excluded.
     */
    override fun getMatchingPatternList(directionList: List<Pair<Int, ImageDirectionType>>, patternList: List<StoreItemPagePagePtnModel>): List<StoreItemPagePagePtnModel> {
        val resultList: MutableList<StoreItemPagePagePtnModel> = mutableListOf()

        for (pattern in patternList) {
            // パターン配列内のコマ情報
            val komaList = pattern.koma ?: throw IllegalStateException("パターン配列内にコマ情報が存在しません")
            // A failed check only clears this flag, so every pattern still runs the direction
            // loop, and a koma without kb_hoko throws even for a pattern already excluded by
            // count.
            var canAddList: Boolean = true

            // 画像の数とコマの数が合わないものは除外
            if (directionList.size > komaList.size) {
                canAddList = false
            }

            //　指定コマを満たさないものは除外
            for ((cdKoma, direction) in directionList) {
                // 指定コマ番号のコマを見つける
                val koma = komaList.firstOrNull { it.cd_koma?.toInt() == cdKoma }
                if (koma == null) {
                    canAddList = false
                    break
                }

                // コマの種類を取得
                val kmKoma = Constants.KomaKbHoko.of(koma.kb_hoko?.toByte()
                        ?: throw IllegalStateException("パターン配列内コマ情報のプリント方向が取得できません"))

                // Only a PORTRAIT koma with CROSSWISE or a LANDSCAPE koma with LENGTHWISE counts
                // as a clash; any other koma kind accepts either direction.
                if (
                        (kmKoma == Constants.KomaKbHoko.PORTRAIT && direction == ImageDirectionType.CROSSWISE)
                        ||(kmKoma == Constants.KomaKbHoko.LANDSCAPE && direction == ImageDirectionType.LENGTHWISE)
                        ) {
                    canAddList = false
                }
            }

            if (canAddList) {
                resultList.add(pattern)
            }
        }
        return resultList
    }

    /**
     * StoreFlowNotFoundException is thrown at call time, while failures inside the chain,
     * including finding no fitting pattern, reach the Single as errors.
     */
    override fun getMatchCdPtn(cdSyohin: Int, cdSize: Int?, noPage: Int, cdKoma: Int, imageInfoId: String, imageType: ImageInfo.ImageType, oldPtn: String?): Single<Int> {
        val storeProductFlow = storeUseCase.registerStoreProductFlow ?: throw StoreFlowNotFoundException()

        // The size-specific page is fetched only for a postcard flow that has a cdSize.
        return (if (storeProductFlow.isPostCard && cdSize != null) {
            storeUseCase.getItemPage(cdSyohin, cdSize)
        } else {
            storeUseCase.getItemPage(cdSyohin)
        }).flatMap { itemPageModel ->
            val singleDirection = when (imageType) {
                ImageInfo.ImageType.HARE -> hareImageUseCase.getHareImageFromPictureId(imageInfoId).map { it.kbHoko }
                ImageInfo.ImageType.KE -> keImageUseCase.getKeImageForImageMergeFromPictureId(imageInfoId).map { it.kbHoko }
                // HARE_OR_KE uses the same ke lookup as KE.
                ImageInfo.ImageType.HARE_OR_KE -> keImageUseCase.getKeImageForImageMergeFromPictureId(imageInfoId).map { it.kbHoko }
            }
            singleDirection.map { direction ->
                val unselectPhotoDirection = Pair(cdKoma, direction)

                val directionList = getDirectionList(noPage, unselectPhotoDirection, null)

                // Page numbers are compared as strings; a missing page gives no patterns, so the
                // call ends in the exception below.
                val pattern = itemPageModel.result?.page?.firstOrNull { it.no_page == noPage.toString() }?.ptn ?: listOf()

                val matchingPatternList = getMatchingPatternList(directionList, pattern)

                // The earlier pattern is kept while it still fits, so the layout stays the same;
                // otherwise the first fitting pattern in page order wins.
                if (oldPtn != null && matchingPatternList.any { it.cd_ptn == oldPtn }) {
                    oldPtn.toInt()
                } else {
                    matchingPatternList.firstOrNull()?.cd_ptn?.toInt() ?: throw IllegalStateException("該当するパターン番号が取得できません")
                }
            }
        }
    }
}
