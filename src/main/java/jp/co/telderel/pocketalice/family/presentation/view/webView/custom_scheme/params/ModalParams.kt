/*
 * Turns the "page" query parameter of a custom-scheme Uri into the popup page URL by URL-decoding
 * it as UTF-8 and passing it to UrlUtils.addTeldeRelWebHost.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params

import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import jp.co.telderel.pocketalice.family.common.url.UrlUtils

/**
 * ポップアップ表示時のリクエストパラメータを保持
 *
 * @property url 表示させるページのURL
 */
data class ModalParams(
    val url: String
) {
    /**
     * getQueryParameter already decodes once, so URLDecoder decodes a second time: "%252F" becomes
     * "%2F", then "/".
     */
    companion object {
        /** URL リクエストパラメータキー */
        private const val PARAM_KEY_URL = "page"

        /**
         * [uri]からパラメータを抜き取った[ModalParams]を生成
         *
         * @param uri パラメータを含むUri
         * @return 生成された[ModalParams]
         */
        @Throws(UnsupportedEncodingException::class)
        fun of(uri: Uri): ModalParams = ModalParams(
            url = UrlUtils.addTeldeRelWebHost(URLDecoder.decode(uri.getQueryParameter(PARAM_KEY_URL), "UTF-8"))
        )
    }
}
