package jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params

import android.net.Uri

/**
 * VL作成リクエストのリクエストパラメータを保持
 *
 * @property id 作成したVLのId
 */
data class UpdateTokenParams(
    val id: String
) {
    /**
     * A missing id parameter becomes an empty string, not null. So a missing id looks the same as
     * an empty one.
     */
    companion object {
        /** ID リクエストパラメータキー */
        const val PARAM_KEY_ID = "id"

        /**
         * [uri]からパラメータを抜き取った[UpdateTokenParams]を生成
         *
         * @param uri パラメータを含むUri
         * @return 生成された[UpdateTokenParams]
         */
        fun of(uri: Uri): UpdateTokenParams = UpdateTokenParams(
            id = uri.getQueryParameter(PARAM_KEY_ID).orEmpty()
        )
    }
}
