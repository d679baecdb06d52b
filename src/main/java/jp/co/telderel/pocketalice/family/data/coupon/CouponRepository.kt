/*
 * Declares the coupon operations: opening a coupon by its code, fetching the coupon list with a
 * token, and fetching used friend coupons.
 */
package jp.co.telderel.pocketalice.family.data.coupon

import io.reactivex.Completable
import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.coupon.entity.ResponseGetCouponList
import jp.co.telderel.pocketalice.family.data.coupon.entity.ResponseGetUsedFriendCouponResult

interface CouponRepository {
    fun open(cd_coupon: String): Completable
    fun getCouponList(knToken: String): Single<ResponseGetCouponList.Result>
    fun getUsedFriendCoupon(): Single<List<ResponseGetUsedFriendCouponResult>>
}
