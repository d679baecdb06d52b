package jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params

import android.net.Uri

/**
 * メール送信リクエストのID/パスワード追加に使用するパラメータを格納
 *
 * @property id resultキー
 */
data class MailTokenParams(
    val id: String?
) {
    /**
     * id is null when the value parameter is missing. It is an empty string when the URI carries
     * "value=" with nothing after it.
     */
    companion object {
        /** ID/パスワード リクエストパラメータキー */
        const val PARAM_KEY_VALUE = "value"

        /**
         * [uri]からパラメータを抜き取った[MailTokenParams]を生成
         *
         * @param uri パラメータを含むUri
         * @return 生成された[MailTokenParams]
         */
        fun of(uri: Uri): MailTokenParams = MailTokenParams(
            id = uri.getQueryParameter(PARAM_KEY_VALUE)
        )
    }
}
