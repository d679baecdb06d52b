package jp.co.telderel.pocketalice.family.domain.model.coupon

// 利用可否区分
// 利用可否区分(0:利用可\n1：利用済\n2:利用期限外\n3：対象ユーザー区分外 4：e-smile未加入 5：カート合計不足 6：カート合計不足（共通割引クーポン）7：カート合計不足（商品割引特典）8:カート利用条件なし 9：カート登録不可10:同時に利用できない 11:単品購入回数不足 12：商品が有効ではない 13：スマホアプリでは利用不可 14：店舗のみ利用可)
enum class KbRiyo(val value: Int) {
    /**
     * Only 0 means the coupon can be used; every other value gives a reason it cannot. The numbers
     * match the list above and must not be renumbered.
     */
    AVAILABLE(0), // 0:利用可
    USED(1), // 1：利用済
    OUTSIDE_USE_PERIOD(2), // 2:利用期限外
    USER_CLASSIFICATION_IS_INVALID(3), // 3：対象ユーザー区分外
    E_SMILE_UNAVAILABLE(4), // 4：e-smile未加入
    SHOPPING_CART_TOTAL_SHORTAGE(5), // 5：カート合計不足
    SHOPPING_CART_TOTAL_SHORTAGE_DISCOUNT_COUPON(6), // 6：カート合計不足（共通割引クーポン）
    SHOPPING_CART_TOTAL_SHORTAGE_DISCOUNTED_PRODUCT_GIFT(7), //7：カート合計不足（商品割引特典）
    TERMS_OF_USE_CARTS_NO_ITEMS(8), // 8:カート利用条件なし
    CART_REGISTRATION(9), // 9：カート登録不可
    CAN_NOT_BE_USED_SIMULTANEOUSLY(10), //10:同時に利用できない
    INSUFFICIENT_NUMBER_OF_PURCHASES(11), // 11：単品購入回数不足
    PRODUCT_IS_NOT_VALID(12), // 12：商品が有効ではない
    NOT_AVAILABLE_FOR_SMART_PHONE(13), // 13：スマホアプリでは利用不可
    AVAILABLE_ONLY_STORE(14) // 14：店舗のみ利用可
}
