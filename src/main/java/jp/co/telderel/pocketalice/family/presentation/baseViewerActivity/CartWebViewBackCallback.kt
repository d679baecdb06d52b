/*
 * Handles back for the cart web view dialog. It goes back one page while history remains and
 * dismisses the dialog once history is empty. When that fragment is absent, the activity handles
 * back instead.
 */
package jp.co.telderel.pocketalice.family.presentation.baseViewerActivity

import android.content.DialogInterface

import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment

class CartWebViewBackCallback(
        private val activity: BaseViewerActivity
) : (DialogInterface) -> Unit{
    override fun invoke(p1: DialogInterface) {
        // This is null when no fragment carries this tag, which sends control to the run branch
        // below.
        val fragment = activity.supportFragmentManager.findFragmentByTag("cartWebViewFragmentTag") as WebViewModalFragment?

        fragment?.let { dialogFragment ->
            val webView = dialogFragment.webView
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                dialogFragment.dismiss()
            }
        } ?: run {
            activity.onBackPressed()
        }
    }
}
