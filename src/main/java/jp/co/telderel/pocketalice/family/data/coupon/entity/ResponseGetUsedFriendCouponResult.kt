/*
 * One entry of the used friend coupon response, holding one coupon code.
 */
package jp.co.telderel.pocketalice.family.data.coupon.entity

data class ResponseGetUsedFriendCouponResult(
    // クーポンコード
    val cd_coupon: String
)
