package jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params

import android.net.Uri

/**
 * クーポンチェック処理に使用されるリクエストを保持
 *
 * @property cd 表示対象のクーポンコード
 * @property coupon 表示対象のクーポン
 */
data class ItemListParams(
    val cd: String,
    val coupon: String?
) {
    /**
     * If the parameter is missing, cd becomes an empty string and coupon stays null. The caller
     * has to check one for empty and the other for null.
     */
    companion object {
        /** Couponコード リクエストパラメータキー */
        const val PARAM_KEY_CD_COUPON = "cd"

        /** クーポン リクエストパラメータキー */
        const val PARAM_KEY_CD_SYOHIN = "coupon"

        /**
         * [uri]からパラメータを抜き取った[ItemListParams]を生成
         *
         * @param uri パラメータを含むUri
         * @return 生成された[ItemListParams]
         */
        fun of(uri: Uri): ItemListParams = ItemListParams(
            cd = uri.getQueryParameter(PARAM_KEY_CD_COUPON).orEmpty(),
            coupon = uri.getQueryParameter(PARAM_KEY_CD_SYOHIN)
        )
    }
}
