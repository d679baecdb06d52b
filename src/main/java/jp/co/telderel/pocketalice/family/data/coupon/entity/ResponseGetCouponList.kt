/*
 * Models a coupon list response as a tree of immutable data classes. The outer class passes its
 * Result type to BaseResponse, Result holds the coupon list, and each coupon nests its usage
 * conditions and present details. Every property is nullable, so readers must null-check at each
 * level.
 */
package jp.co.telderel.pocketalice.family.data.coupon.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * result is a var that overrides the base property, so it can be reassigned after construction.
 */
data class ResponseGetCouponList(override var result: Result?) : BaseResponse<ResponseGetCouponList.Result>() {
    data class Result(
        val coupon_list: List<CouponListItem>?
    )

    /**
     * The date fields are raw strings, so comparing or formatting them needs parsing first.
     */
    data class CouponListItem(
        val cd_tenpo_riyo: Int?,
        val ym_yoyaku: String?,
        val kb_condition: Int?,
        val kj_coupon_disc: String?, //クーポン説明
        val cd_tenpo_hakko: Int?,
        val ym_yuko_start:String?,  //有効開始日
        val ym_get:String?,  //取得日
        val ym_yuko_end:String?, //有効終了日
        val kj_coupon: String?,
        val coupon_id: Int?,
        val kb_own: Int?,
        val cd_coupon_type: Int?,
        val cd_coupon: String?,
        val ym_use:String?,  //使用済年月日
        val conditions: Conditions?,
        val present: Present?,
    )

    /**
     * cd_sku is Long, unlike the Int codes beside it.
     */
    data class CartSyohinListItem(
        val cd_pos_syohin: Int?,
        val cd_bunrui:Int?,
        val cd_sku:Long?,
        val cd_syohin:Int?,
        val cd_pos_bunrui:Int?,
        val cd_kakaku:Int?,
        val kb_pos_bunrui: Int?
    )

    data class Present(
        val cd_pos_syohin: Int?,
        val cd_size: Int?,
        val cd_pos_size:Int?,
        val qn_point:Int?,
        val cd_sku: Long?,
        val cd_syohin: Int?,
        val cd_category: Int?,
        val cd_kakaku: Int?,
        val mn_nebiki: Int?,
        val cd_hansoku: Int?,
        val mn_nebiki_rate: Int?
    )

    data class RiyoSyosaiInfo(
        val qn_buy_shortage: Int?,
        val mn_buy_riyo_min:Int?,
        val mn_buy_shortage:Int?,
        val qn_buy: Int?,
    )

    /**
     * A null cart_syohin_list and an empty one are different values under data class equality.
     */
    data class Conditions(
        val kb_riyo: Int?,
        val kb_uriage_riyo: String?,
        val fl_riyo_yoyaku: Int?,
        val kb_use_duplicate: Int?,
        val mn_buy_riyo_min: Int?,
        val riyo_syosai_info: RiyoSyosaiInfo?,
        val fl_riyo_tenpo: Int?,
        val fl_riyo_esmile: Int?,
        val qn_buy_riyo_min:Int?,
        val cart_syohin_list: List<CartSyohinListItem>?,
    )
}
