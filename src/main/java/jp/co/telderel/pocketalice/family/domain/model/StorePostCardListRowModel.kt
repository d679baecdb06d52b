package jp.co.telderel.pocketalice.family.domain.model

import java.util.ArrayList

/**
 * ポストカードを一覧で表示するためのモデルクラス
 */
data class StorePostCardListRowModel(
    var cdSyohin: Int?,
    var cdSize: Int?,
    var kjSize: String?,
    var cdThumFile: String?,
    var mnBaikaZeinuki: String?,
    var mnBaikaZeikomi: String?,
    var kjSyohin: String?,
    var ymYukouStart: String?,
    var kbCopyright: String?,
    var selectImageType: SelectImageType,
    var bunrui: ArrayList<String>?,
    var flFavorite: Int?,

    // ポストカード：追加項目
    var kjHinban: String? = null
)
