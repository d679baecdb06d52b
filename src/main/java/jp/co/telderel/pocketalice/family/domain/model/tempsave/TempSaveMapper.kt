/*
 * Converts store listing rows and item detail responses into temp-save records, and converts
 * detail responses into store list rows. Two functions flatten an item or postcard list row into a
 * TempSaveItemResponse; the caller supplies the id, update time and thumbnail path, and fields the
 * source row lacks are set to null. Two more build list rows from only the first syohin and size
 * entries of a detail response, and take selectImageType from a scan of the page model. The
 * fromNew functions rebuild a model with a new flFavorite value, and the object holds no state
 * between calls.
 */
package jp.co.telderel.pocketalice.family.domain.model.tempsave

import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailSizeResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailSyohinResult
import jp.co.telderel.pocketalice.family.domain.model.SelectImageType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailResultModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardListRowModel
import jp.co.telderel.pocketalice.family.domain.model.favorite.FavoriteItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo

object TempSaveMapper {

    /**
     * Builds a temp-save record from a postcard row. isPostCard is always true, and item-only
     * fields such as cdBunrui, kbSyosai, kbParts and the tamen prices are null. kjSize uses the
     * row's size name unless that name is null or empty, in which case kjSize2 is used instead.
     * For example, a row kjSize of "" with kjSize2 "A4" stores "A4", while a row kjSize of "B5"
     * stores "B5" whatever kjSize2 is.
     */
    fun fromPostCardModel(id: String, it: StorePostCardListRowModel, updateAt: String, thumbnailPath: String, kjSize2: String = ""): TempSaveItemResponse =
            TempSaveItemResponse(
                    id = id,
                    cdBunrui = null,
                    cdSyohin = it.cdSyohin,
                    cdSize = it.cdSize,
                    isPostCard = true,
                    kjSyohin = it.kjSyohin,
                    kjSyohinDisc = null,
                    cdThumFile = it.cdThumFile,
                    mnBaikaZeinuki = it.mnBaikaZeinuki,
                    mnBaikaHyouji = null,
                    kbSyosai = null,
                    kbCopyright = it.kbCopyright,
                    kbParts = null,
                    selectImageType = it.selectImageType,
                    kjYobi1 = null,
                    kbTamen = null,
                    mnBaikaTamen = null,
                    mnBaikaTamenZeikomi = null,
                    mnBaikaHyoujiZeinuki = null,
                    mnBaikaHyoujiZeikomi = null,
                    sizeMnBaikaZeinuki = null,
                    sizeMnBaikaZeikomi = null,
                    // an empty size name from the row falls back to kjSize2 as well
                    kjSize = it.kjSize?.ifEmpty { kjSize2 } ?: kjSize2,
                    ymYukouStart = it.ymYukouStart,
                    updateAt = updateAt,
                    thumbnailPath = thumbnailPath
            )

    /**
     * Builds a temp-save record from an item row. Unlike the postcard mapping, isPostCard comes
     * from the row, kjSize is always null, and the row's snake_case kb_ fields fill the camelCase
     * kb fields of the record.
     */
    fun fromItemModel(id: String, it: StoreItemListRowModel, updateAt: String, thumbnailPath: String): TempSaveItemResponse =
            TempSaveItemResponse(
                    id = id,
                    cdSyohin = it.cdSyohin,
                    cdSize = it.cdSize,
                    isPostCard = it.isPostcard,
                    cdBunrui = it.cdBunrui,
                    kjSyohin = it.kjSyohin,
                    kjSyohinDisc = it.kjSyohinDisc,
                    cdThumFile = it.cdThumFile,
                    mnBaikaZeinuki = it.mnBaikaZeinuki,
                    mnBaikaHyouji = it.mnBaikaHyouji,
                    kbSyosai = it.kb_syosai,
                    kbCopyright = it.kb_copyright,
                    kbParts = it.kb_parts,
                    selectImageType = it.selectImageType,
                    kjYobi1 = it.kjYobi1,
                    kbTamen = it.kbTamen,
                    mnBaikaTamen = it.mnBaikaTamen,
                    mnBaikaTamenZeikomi = it.mnBaikaTamenZeikomi,
                    mnBaikaHyoujiZeinuki = it.mnBaikaHyoujiZeinuki,
                    mnBaikaHyoujiZeikomi = it.mnBaikaHyoujiZeikomi,
                    sizeMnBaikaZeinuki = it.sizeMnBaikaZeinuki,
                    sizeMnBaikaZeikomi = it.sizeMnBaikaZeikomi,
                    kjSize = null,
                    ymYukouStart = it.ymYukouStart,
                    updateAt = updateAt,
                    thumbnailPath = thumbnailPath
            )

    /**
     * Builds an item list row from a detail response. Fields with no source in the response
     * (kjYobi1, mnBaikaHyouji, ymYukouStart, bunrui, cdSize) are null, and flFavorite always
     * starts at 0. The size entry supplies only the two size prices, and every other value comes
     * from the syohin entry.
     */
    fun fromItemDetail(it: ResponseItemDetailResult, isPostcard: Boolean, storeItemPageModel: StoreItemPageModel?): StoreItemListRowModel {
        // firstOrNull yields null for both a null list and an empty one, so any extra entries are
        // ignored and a missing list leaves every syohin-derived field null.
        val syohinResult: ResponseItemDetailSyohinResult? = it.syohin?.firstOrNull()
        val sizeResult: ResponseItemDetailSizeResult? = it.size?.firstOrNull()
        return StoreItemListRowModel(isPostcard = isPostcard,
                cdBunrui = syohinResult?.cd_bunrui,
                cdSyohin = syohinResult?.cd_syohin?.toInt(),
                kjSyohin = syohinResult?.kj_syohin,
                kjSyohinDisc = syohinResult?.kj_syohin_disc,
                kjYobi1 = null,
                cdThumFile = syohinResult?.cd_thum_file,
                mnBaikaZeinuki = syohinResult?.mn_baika_zeinuki,
                mnBaikaHyouji = null,
                ymYukouStart = null,
                sizeMnBaikaZeinuki = sizeResult?.mn_baika_zeinuki,
                sizeMnBaikaZeikomi = sizeResult?.mn_baika_zeikomi,
                kb_copyright = syohinResult?.kb_copyright,
                kb_syosai = syohinResult?.kb_syosai,
                kb_parts = syohinResult?.kb_parts,
                kbTamen = syohinResult?.kb_tamen,
                mnBaikaTamen = syohinResult?.mn_baika_tamen,
                mnBaikaTamenZeikomi = syohinResult?.mn_baika_tamen_zeikomi,
                mnBaikaHyoujiZeinuki = syohinResult?.mn_baika_hyouji_zeinuki,
                mnBaikaHyoujiZeikomi = syohinResult?.mn_baika_hyouji_zeikomi,
                selectImageType = getSelectImageType(storeItemPageModel),
                bunrui = null,
                cdSize = null,
                flFavorite = 0)
    }

    /**
     * Builds a postcard list row from a detail response. Unlike the item mapping, cdSize, kjSize
     * and the thumbnail come from the size entry rather than the syohin entry. mnBaikaZeikomi and
     * bunrui are null, and flFavorite starts at 0.
     */
    fun fromPostcardDetail(it: ResponseItemDetailResult, storeItemPageModel: StoreItemPageModel?): StorePostCardListRowModel {
        val syohinResult: ResponseItemDetailSyohinResult? = it.syohin?.firstOrNull()
        val sizeResult: ResponseItemDetailSizeResult? = it.size?.firstOrNull()
        // cd_syohin and cd_size are converted with toInt. A missing syohin or size entry
        // short-circuits through ?. and leaves the field null.
        return StorePostCardListRowModel(cdSyohin = syohinResult?.cd_syohin?.toInt(),
                cdSize = sizeResult?.cd_size?.toInt(),
                kjSize = sizeResult?.kj_size,
                cdThumFile = sizeResult?.cd_thum_file,
                mnBaikaZeinuki = syohinResult?.mn_baika_zeinuki,
                mnBaikaZeikomi = null,
                kjSyohin = syohinResult?.kj_syohin,
                ymYukouStart = syohinResult?.ym_yuko_start,
                kbCopyright = syohinResult?.kb_copyright,
                selectImageType = getSelectImageType(storeItemPageModel),
                bunrui = null,
                flFavorite = 0)
    }

    /**
     * Scans every page of the model and returns HARE_KE_COLLABORATION at the first koma whose
     * kb_gazo selectable types include KE. The return inside the inline forEach lambdas leaves
     * this function directly. Otherwise it falls through to UNKNOWN, which is also the result when
     * pageModel, result or page is null.
     */
    private fun getSelectImageType(pageModel: StoreItemPageModel?): SelectImageType {
        // Each lambda's it shadows the outer one. Inside the koma loops it is a koma; at the ptn
        // loop it again refers to the page, because the first koma lambda has already closed.
        pageModel?.result?.page?.forEach {
            it.koma?.forEach {
                if (it.kb_gazo.selectableTypeSet.contains(ImageInfo.ImageType.KE)) {
                    return SelectImageType.HARE_KE_COLLABORATION
                }
            }
            // Komas nested in a page's ptn entries are checked too. A page with no direct komas
            // but one ptn koma that allows KE still yields HARE_KE_COLLABORATION.
            it.ptn?.forEach {
                it.koma?.forEach {
                    if (it.kb_gazo.selectableTypeSet.contains(ImageInfo.ImageType.KE)) {
                        return SelectImageType.HARE_KE_COLLABORATION
                    }
                }
            }
        }
        // Reached only after no koma on any page, direct or nested, allowed KE.
        return SelectImageType.UNKNOWN
    }

    /**
     * Returns a new item row that copies each field passed here from it and replaces only
     * flFavorite. The input row is left unchanged.
     */
    fun fromNewItemModel(it: StoreItemListRowModel, flFavorite: Int): StoreItemListRowModel =
            StoreItemListRowModel(
                    isPostcard = it.isPostcard,
                    cdBunrui = it.cdBunrui,
                    cdSyohin = it.cdSyohin,
                    kjSyohin = it.kjSyohin,
                    kjSyohinDisc = it.kjSyohinDisc,
                    kjYobi1 = it.kjYobi1,
                    cdThumFile = it.cdThumFile,
                    mnBaikaZeinuki = it.mnBaikaZeinuki,
                    mnBaikaHyouji = it.mnBaikaHyouji,
                    ymYukouStart = it.ymYukouStart,
                    sizeMnBaikaZeinuki = it.sizeMnBaikaZeinuki,
                    sizeMnBaikaZeikomi = it.sizeMnBaikaZeikomi,
                    kb_copyright = it.kb_copyright,
                    kb_syosai = it.kb_syosai,
                    kb_parts = it.kb_parts,
                    kbTamen = it.kbTamen,
                    mnBaikaTamen = it.mnBaikaTamen,
                    mnBaikaTamenZeikomi = it.mnBaikaTamenZeikomi,
                    mnBaikaHyoujiZeinuki = it.mnBaikaHyoujiZeinuki,
                    mnBaikaHyoujiZeikomi = it.mnBaikaHyoujiZeikomi,
                    selectImageType = it.selectImageType,
                    bunrui = it.bunrui,
                    cdSize = it.cdSize,
                    flFavorite = flFavorite
            )

    /**
     * Postcard counterpart of fromNewItemModel: it copies the postcard fields and sets only the
     * given flFavorite.
     */
    fun fromNewPostCardModel(it: StorePostCardListRowModel, flFavorite: Int): StorePostCardListRowModel =
            StorePostCardListRowModel(
                    cdSyohin = it.cdSyohin,
                    cdSize = it.cdSize,
                    kjSize = it.kjSize,
                    cdThumFile = it.cdThumFile,
                    mnBaikaZeinuki = it.mnBaikaZeinuki,
                    mnBaikaZeikomi = it.mnBaikaZeikomi,
                    kjSyohin = it.kjSyohin,
                    ymYukouStart = it.ymYukouStart,
                    kbCopyright = it.kbCopyright,
                    selectImageType = it.selectImageType,
                    bunrui = it.bunrui,
                    flFavorite = flFavorite
            )

    /**
     * Favorite-list counterpart: it copies the row, including cd_oya_bunrui and kj_size, which the
     * store item row does not carry, and replaces flFavorite.
     */
    fun fromNewFavoriteListModel(item: FavoriteItemListRowModel, flFavorite: Int): FavoriteItemListRowModel =
            FavoriteItemListRowModel(
                    isPostcard = item.isPostcard,
                    cdBunrui = item.cdBunrui,
                    cdSyohin = item.cdSyohin,
                    kjSyohin = item.kjSyohin,
                    kjSyohinDisc = item.kjSyohinDisc,
                    kjYobi1 = item.kjYobi1,
                    cdThumFile = item.cdThumFile,
                    mnBaikaZeinuki = item.mnBaikaZeinuki,
                    mnBaikaHyouji = item.mnBaikaHyouji,
                    ymYukouStart = item.ymYukouStart,
                    sizeMnBaikaZeinuki = item.sizeMnBaikaZeinuki,
                    sizeMnBaikaZeikomi = item.sizeMnBaikaZeikomi,
                    kb_copyright = item.kb_copyright,
                    kb_syosai = item.kb_syosai,
                    cd_oya_bunrui = item.cd_oya_bunrui,
                    cdSize = item.cdSize,
                    kj_size = item.kj_size,
                    kb_parts = item.kb_parts,
                    kbTamen = item.kbTamen,
                    mnBaikaTamen = item.mnBaikaTamen,
                    mnBaikaTamenZeikomi = item.mnBaikaTamenZeikomi,
                    mnBaikaHyoujiZeinuki = item.mnBaikaHyoujiZeinuki,
                    mnBaikaHyoujiZeikomi = item.mnBaikaHyoujiZeikomi,
                    selectImageType = item.selectImageType,
                    flFavorite = flFavorite
            )

    /**
     * Passes its arguments by position, so it depends on the StoreItemDetailResultModel
     * constructor taking flFavorite, syohin and size in that order. syohin and size are passed
     * through as the same references.
     */
    fun fromNewStoreItemDetail(item: StoreItemDetailResultModel, flFavorite: Int): StoreItemDetailResultModel =
            StoreItemDetailResultModel(flFavorite, item.syohin, item.size)
}
