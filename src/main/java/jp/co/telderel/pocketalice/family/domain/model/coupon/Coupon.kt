package jp.co.telderel.pocketalice.family.domain.model.coupon

/**
 * All fields are var, so equals and hashCode follow their current, possibly changed, values.
 */
data class Coupon(
    var syohinCd: Int, // 商品コード
    var couponCd: String, // クーポンコード
    var name: String, // クーポン名称
    var baikaZeinuki: Int, // 売価（税抜）
    var genka: Int // 原価
)
