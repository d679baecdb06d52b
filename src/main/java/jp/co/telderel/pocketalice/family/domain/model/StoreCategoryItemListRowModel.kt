/*
 * Holds the values of one list row with no logic of its own; callers construct it and then read or
 * reassign its properties.
 */
package jp.co.telderel.pocketalice.family.domain.model

/**
 * As a data class, its equality, hashCode and copy cover every constructor property, including the
 * mutable bunrui list. Only isPostcard and selectImageType are non-null, and the seven properties
 * from cdOyaBunrui through mnBaikaHyoujiZeikomi are val and cannot be reassigned.
 */
data class StoreCategoryItemListRowModel(

    var isPostcard: Boolean,
    var cdBunrui: String?,
    var cdSyohin: Int?,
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
    var kb_parts: String?,
    var bunrui: ArrayList<String>?,
    var isWebLimited: Boolean?,
    var cdSize: Int?,
    val cdOyaBunrui: String?,
    val kjSize: String?,
    val kbTamen: String?,
    val mnBaikaTamen: String?,
    val mnBaikaTamenZeikomi: String?,
    val mnBaikaHyoujiZeinuki: String?,
    val mnBaikaHyoujiZeikomi: String?,
    var selectImageType: SelectImageType,
    var flFavorite: Int?,
    var kjHinban: String?
)
