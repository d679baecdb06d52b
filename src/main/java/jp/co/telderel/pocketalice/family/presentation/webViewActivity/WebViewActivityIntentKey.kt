/*
 * Seven constants naming the web view screen's options, from header hiding to URL.
 */
package jp.co.telderel.pocketalice.family.presentation.webViewActivity

enum class WebViewActivityIntentKey {
    HIDE_HEADER_FOOTER,
    HIDE_FOOTER,
    TITLE,
    URL,
    ACTIVE_TAB,
    KEEP_SCREEN_ON,
    IS_NENGA
}
