/*
 * Extends the shared web view client and keeps its page-finished handling. When the data-sharing
 * top page finishes loading, it also wipes the WebView's back/forward history.
 */
package jp.co.telderel.pocketalice.family.presentation.webViewActivity

import android.app.Activity
import android.webkit.WebView

import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClient

internal class SetupWebViewClient(
    component: AppComponent,
    getActivity: () -> Activity,
    onTitle: (title: String?) -> Unit,
    onFinish: () -> Unit
) : PocketAliceWebViewClient(component, getActivity , onTitle, onFinish) {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // The comparison is an exact string match, so a query string or a missing trailing slash
        // skips the clear. After the clear, back from the top page cannot return to pages such as
        // the invitation-code input.
        if (url == "https://app.family-photo.example/familyshare/" && view != null) {
            // データ共有のトップページが読み込まれたら閲覧履歴をクリアする
            view.clearHistory()
        }
    }

}
