/*
 * Declares coupon operations: refreshing the available coupon count, keeping a code locally,
 * marking used friend coupons as opened and listing nenga coupons, with results passed through Rx
 * observers.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.MaybeObserver
import io.reactivex.SingleObserver

import jp.co.telderel.pocketalice.family.domain.model.coupon.Coupon

interface CouponUseCase {

    //サーバーから取得して更新を促す必要があるクーポン情報（数）を更新
    fun fetchCouponNumForUpdate()

    //クーポン情報をローカルに保持
    fun saveCouponCode(couponCode: String)

    // クーポンを使用済み状態にする
    // 使用済みにされたクーポンのリスト（ID List）を流す
    fun openCoupon(subscriber: MaybeObserver<List<String>>)

    //年賀クーポン一覧を取得
    fun getNengaCouponList(subscriber: SingleObserver<List<Coupon>>)
}
