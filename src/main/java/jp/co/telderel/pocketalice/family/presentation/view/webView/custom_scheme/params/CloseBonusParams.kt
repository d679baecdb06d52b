/*
 * Reads the integer "value" query parameter of a custom-scheme Uri into a CloseBonusParams through
 * the companion factory of.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params

import android.net.Uri

/**
 * クーポン示後バーコード表示画面を閉じる際の判定比較用パラメータを保持
 *
 * @property value 表示させるクーポン価値
 */
data class CloseBonusParams(
    val value: Int
) {
    /**
     * A missing "value" yields 0, while a non-numeric one such as "abc" makes toInt throw
     * NumberFormatException.
     */
    companion object {
        /** 表示させるクーポン価値のパラメータキー */
        const val PARAM_KEY_VALUE = "value"

        /**
         * [uri]からパラメータを抜き取った[CloseBonusParams]を生成
         *
         * @param uri パラメータを含むUri
         * @return 生成された[CloseBonusParams]
         */
        fun of(uri: Uri): CloseBonusParams = CloseBonusParams(
            value = uri.getQueryParameter(PARAM_KEY_VALUE)?.toInt() ?: 0
        )
    }
}
