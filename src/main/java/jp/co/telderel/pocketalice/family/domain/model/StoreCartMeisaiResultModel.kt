/*
 * Holds one cart meisai result as nullable fields, with nested result models for kingaku,
 * nameplate rows, sender info, tori files, postcard add and copy orders, photos and atesaki.
 */
package jp.co.telderel.pocketalice.family.domain.model

/**
 * Equality, hashCode, toString and copy use all fourteen properties; each is a nullable var, so
 * callers must handle null and may change any field after construction.
 */
data class StoreCartMeisaiResultModel(
    var no_meisai: Int?,
    var cd_syohin: Int?,
    var cd_size: Int?,
    var kingaku_info: StoreCartMeisaiKingakuResultModel?,
    var kb_fukamei: Int?,
    var cd_nameplate: Int?,
    var nameplate_row_list: List<StoreCartMeisaiNameplateResultModel>?,
    var sender_info: StoreCartMeisaiSenderInfoResultModel?,
    var tori_file_list: List<StoreCartMeisaiToriFileResultModel>?,
    var postcard_add_order_info: StoreCartMeisaiPostcardAddOrderResultModel?,
    var copy_order_info: StoreCartMeisaiCopyOrderResultModel?,
    var cd_coupon: Int?,
    var photo_list: List<StoreCartMeisaiPhotoResultModel>?,
    var atesaki_list: List<StoreCartMeisaiAtesakiResultModel>?
)
