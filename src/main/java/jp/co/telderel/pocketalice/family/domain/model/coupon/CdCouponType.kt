/*
 * Maps integer codes 1 to 9 to coupon kinds and back.
 */
package jp.co.telderel.pocketalice.family.domain.model.coupon

//クーポン種別
enum class CdCouponType(val rawValue: Int) {
    SMILE_ADMISSION(1), // スマイル入会
    SMILE(2), // スマイル
    PRESENT_ESMILE(3), // プレゼント(ESMILE)
    BILL_DISCOUNT_ESMILE(4), // 会計割引(ESMILE)
    PRESENT_STORE(5), // プレゼント(店舗)
    BILL_DISCOUNT_STORE(6), // 会計割引(店舗)
    REFER_A_FRIEND(7), // リファーアフレンド
    PRESENT(8), // プレゼント
    NENGA_DISCOUNT(9); // 年賀状割引

    companion object {
        fun of(value: Int): CdCouponType {
            // Scans the constants in order; any code outside 1 to 9, such as 0, throws
            // IllegalArgumentException.
            return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
        }
    }
}
