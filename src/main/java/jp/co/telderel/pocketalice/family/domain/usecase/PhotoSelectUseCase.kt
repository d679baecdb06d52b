/*
 * Declares page-pattern selection for photos. getDirectionList produces (Int, ImageDirectionType)
 * pairs whose type matches the directionList input of getMatchingPatternList, so the two can be
 * chained. getMatchCdPtn resolves an Int pattern code as a Single.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single

import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo

interface PhotoSelectUseCase {

    fun getMatchingPatternList(
        directionList: List<Pair<Int, ImageDirectionType>>,
        patternList: List<StoreItemPagePagePtnModel>
    ): List<StoreItemPagePagePtnModel>

    /**
     * newDirection and ignoreKomaCode are nullable, so callers may pass null for either.
     */
    fun getDirectionList(
        noPage: Int,
        newDirection: Pair<Int, ImageDirectionType>?,
        ignoreKomaCode: Int?
    ): List<Pair<Int, ImageDirectionType>>

    fun getMatchCdPtn(
        cdSyohin: Int,
        cdSize: Int?,
        noPage: Int,
        cdKoma: Int,
        imageInfoId: String,
        imageType: ImageInfo.ImageType,
        oldPtn: String?
    ): Single<Int>
}
