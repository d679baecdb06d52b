package jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params

import android.net.Uri

/**
 * ポイントの更新リクエストのリクエストパラメータを保持
 *
 * @property value 更新後ポイント
 */
data class UpdatePointParams(
    val value: Int
) {

    /**
     * A missing value becomes 0, which cannot be told apart from a real zero point value. A
     * non-numeric value makes toInt throw NumberFormatException.
     */
    companion object {
        /** ポイント リクエストパラメータキー */
        const val PARAM_KEY_VALUE = "value"

        /**
         * [uri]からパラメータを抜き取った[UpdatePointParams]を生成
         *
         * @param uri パラメータを含むUri
         * @return 生成された[UpdatePointParams]
         */
        fun of(uri: Uri): UpdatePointParams = UpdatePointParams(
            value = uri.getQueryParameter(PARAM_KEY_VALUE)?.toInt() ?: 0
        )
    }
}
