package jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params

import android.net.Uri

/**
 * 年賀状コーポン表明処理に使用するパスパラメータを格納
 *
 * @property cdCoupon Couponコード
 * @property cdSyohin クーポンコード
 * @property mnBaika 売価
 * @property mnBaikaZeinuki 売価（税抜き）
 * @property mnGenka 原価
 */
data class NengaCouponParams(
    val cdCoupon: String,
    val cdSyohin: Int,
    val mnBaika: Int,
    val mnBaikaZeinuki: Int,
    val mnGenka: Int
) {
    /**
     * A missing cdCoupon becomes an empty string. Each missing numeric field becomes 0. A numeric
     * value that is present but not a valid Int, such as "1.5" or "3000000000", makes toInt throw
     * NumberFormatException. Named arguments keep the order here independent of the constructor's
     * order.
     */
    companion object {
        /** 売価 リクエストパラメータキー */
        const val PARAM_KEY_MN_BAIKA = "mnBaika"

        /** 売価（税抜き） リクエストパラメータキー */
        const val PARAM_KEY_MN_BAIKA_ZEINUKI = "mnBaikaZeinuki"

        /** 原価 リクエストパラメータキー */
        const val PARAM_KEY_MN_GENKA = "mnGenka"

        /** クーポンコード リクエストパラメータキー */
        const val PARAM_KEY_CD_SYOHIN = "cdSyohin"

        /** Couponコード リクエストパラメータキー */
        const val PARAM_KEY_CD_COUPON= "cdCoupon"

        /**
         * [uri]からパラメータを抜き取った[NengaCouponParams]を生成
         *
         * @param uri パラメータを含むUri
         * @return 生成された[NengaCouponParams]
         */
        fun of(uri: Uri): NengaCouponParams = NengaCouponParams(
            cdCoupon = uri.getQueryParameter(PARAM_KEY_CD_COUPON).orEmpty(),
            mnBaika = uri.getQueryParameter(PARAM_KEY_MN_BAIKA)?.toInt() ?: 0,
            mnBaikaZeinuki = uri.getQueryParameter(PARAM_KEY_MN_BAIKA_ZEINUKI)?.toInt() ?: 0,
            mnGenka = uri.getQueryParameter(PARAM_KEY_MN_GENKA)?.toInt() ?: 0,
            cdSyohin = uri.getQueryParameter(PARAM_KEY_CD_SYOHIN)?.toInt() ?: 0
        )
    }
}
