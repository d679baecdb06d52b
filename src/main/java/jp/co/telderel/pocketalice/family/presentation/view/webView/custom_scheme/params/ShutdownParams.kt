package jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params

import android.net.Uri

/**
 * 次ページの案内表示に使用するリクエストを保持
 *
 * @property message 表示メッセージ
 */
data class ShutdownParams(
    val message: String?
) {
    /**
     * message stays null when the parameter is missing, and callers must handle that. An empty
     * "message=" gives an empty string.
     */
    companion object {
        /** メッセージ リクエストパラメータキー */
        const val PARAM_KEY_MESSAGE = "message"

        /**
         * [uri]からパラメータを抜き取った[ShutdownParams]を生成
         *
         * @param uri パラメータを含むUri
         * @return 生成された[ShutdownParams]
         */
        fun of(uri: Uri): ShutdownParams = ShutdownParams(
            message = uri.getQueryParameter(PARAM_KEY_MESSAGE)
        )
    }
}
