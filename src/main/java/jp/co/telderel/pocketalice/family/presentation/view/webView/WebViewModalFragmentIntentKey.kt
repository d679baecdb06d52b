/*
 * Argument keys that WebViewModalFragment reads from its bundle by each constant's name.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

enum class WebViewModalFragmentIntentKey {
    URL,
    TITLE,
    IS_HIDE_CLOSE_BUTTON,
    IS_HIDE_HEADER
}
