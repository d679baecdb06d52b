/*
 * Response whose nullable result lists used friend coupons, each carrying only a coupon code.
 */
package jp.co.telderel.pocketalice.family.data.coupon.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseGetUsedFriendCoupon(
    override var result: List<ResponseGetUsedFriendCouponResult>? = null
) : BaseNewApiResponse<List<ResponseGetUsedFriendCouponResult>>()
