/*
 * Handles closing the cart web view dialog. When no fragment is registered under the cart tag, it
 * falls back to the activity's back handling. Otherwise it steps back through the WebView history,
 * or dismisses the modal when there is no history.
 */
package jp.co.telderel.pocketalice.family.presentation.baseActivity

import android.content.DialogInterface

import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment

internal class CartWebViewCloseListener(private val activity: BaseActivity) : ((DialogInterface) -> Unit) {
    override fun invoke(di: DialogInterface) {
        val webViewModalFragment = activity.supportFragmentManager.findFragmentByTag("cartWebViewFragmentTag")
                as WebViewModalFragment? ?: return activity.onBackPressed()

        if (webViewModalFragment.webView.canGoBack()) {
            // WebViewのバックヒストリーが存在する場合は、一つ前のバックヒストリーを表示する
            webViewModalFragment.webView.goBack()
        } else {
            // WebViewのバックヒストリーが存在しなければ、モーダルを閉じる
            webViewModalFragment.dismiss()
        }
    }
}
