package jp.co.telderel.pocketalice.family.data.login.entity

/**
 * クーポンDTO
 *
 * @property cd_coupon クーポンコード
 * @property kj_coupon クーポン名
 * @property ym_kigen クーポン有効期限
 */
data class CouponData(
    var cd_coupon: String?,
    var kj_coupon: String?,
    var ym_kigen: Int?
)
