/*
 * Holds one row of a favorite item list as a data class, mostly nullable strings plus a postcard
 * marker, image type and favorite flag.
 */
package jp.co.telderel.pocketalice.family.domain.model.favorite

import jp.co.telderel.pocketalice.family.domain.model.SelectImageType

/**
 * Equality, hashCode and copy use every constructor property, so changing a var changes how the
 * row compares; isNew alone has a default and may be omitted.
 */
data class FavoriteItemListRowModel (
    var isPostcard: Boolean,
    var cdBunrui: String?,
    var cdSyohin: String?,
    var kjSyohin: String?,
    var kjSyohinDisc: String?,
    var kjYobi1: String?,
    var cdThumFile: String?,
    var mnBaikaZeinuki: String?,
    var mnBaikaHyouji: String?,
    var ymYukouStart: String?,
    var sizeMnBaikaZeinuki: String?,
    var sizeMnBaikaZeikomi: String?,
    var kb_copyright: String?,
    var kb_syosai: String?,
    var cd_oya_bunrui: String?,
    var cdSize: String?,
    var kj_size: String?,
    var kb_parts: String?,
    val kbTamen: String?,
    val mnBaikaTamen: String?,
    val mnBaikaTamenZeikomi: String?,
    val mnBaikaHyoujiZeinuki: String?,
    val mnBaikaHyoujiZeikomi: String?,
    val selectImageType: SelectImageType?,
    var flFavorite: Int?,
    var isNew: Boolean = false
)
