/*
 * Mutable holder for one temp-saved item response. Most fields, prices included, are nullable
 * strings, so parsing them is left to callers.
 */
package jp.co.telderel.pocketalice.family.domain.model.tempsave

import jp.co.telderel.pocketalice.family.domain.model.SelectImageType

/**
 * It is a plain class, so equality is by identity. isNew has a default but sits before updateAt
 * and thumbnailPath, so a positional call must pass isNew anyway. mnBaikaHyoujiZeikomi alone is
 * val and cannot be reassigned.
 */
class TempSaveItemResponse(
    var id: String,
    var cdBunrui: String?,
    var cdSyohin: Int?,
    var cdSize: Int?,
    var isPostCard: Boolean,
    var kjSyohin: String?,
    var kjSyohinDisc: String?,
    var cdThumFile: String?,
    var mnBaikaZeinuki: String?,
    var mnBaikaHyouji: String?,
    var kbSyosai: String?,
    var kbCopyright: String?,
    var kbParts: String?,
    var selectImageType: SelectImageType?,
    var kjYobi1: String?,
    var kbTamen: String?,
    var mnBaikaTamen: String?,
    var mnBaikaTamenZeikomi: String?,
    var mnBaikaHyoujiZeinuki: String?,
    val mnBaikaHyoujiZeikomi: String?,
    var sizeMnBaikaZeinuki: String?,
    var sizeMnBaikaZeikomi: String?,
    var kjSize: String?,
    var ymYukouStart: String?,
    var isNew: Boolean = false,
    var updateAt: String?,
    var thumbnailPath: String
)
