package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * 店内クーポン: the coupon code entered in the store, sent with the cart as cd_coupon.
 */
data class Coupon(val code: String)
