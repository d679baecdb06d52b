/*
 * Wraps the "url" query parameter of a custom-scheme Uri as an OpenWebParams, built through the
 * companion factory of.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params

import android.net.Uri

/**
 * 新規ページを開くリクエストのリクエストパラメータを保持
 *
 * @property url 遷移先のURL
 */
data class OpenWebParams(
    val url: String
) {
    /**
     * Unlike ModalParams, no second decoding or host is added, and a missing "url" becomes an
     * empty string.
     */
    companion object {
        /** URLリクエストパラメータキー */
        const val PARAM_KEY_URL = "url"

        /**
         * [uri]からパラメータを抜き取った[OpenWebParams]を生成
         *
         * @param uri パラメータを含むUri
         * @return 生成された[OpenWebParams]
         */
        fun of(uri: Uri): OpenWebParams = OpenWebParams(
            url = uri.getQueryParameter(PARAM_KEY_URL).orEmpty()
        )
    }
}
