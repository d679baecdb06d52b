/*
 * Holds string constants for the web view code, namely five URL scheme names and a user agent
 * value, exposed through the companion object.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

class WebViewConstant {
    companion object {
        const val CUSTOM_DEEP_LINK_SCHEME = "pocketalice"
        const val CUSTOM_WEB_VIEW_APP_SCHEME = "pocketaliceapp"
        const val HTTP_SCHEME = "http"
        const val HTTPS_SCHEME = "https"
        const val FILE_SCHEME = "file"
        const val USER_AGENT = "pocketAliceRequest_Android_Family"
    }
}
