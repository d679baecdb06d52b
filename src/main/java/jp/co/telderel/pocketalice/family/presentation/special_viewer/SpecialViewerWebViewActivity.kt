/*
 * Shows a web page inside the app, at an address made by appending a token to the fixed base URL.
 * Callers use the companion startActivity, which puts the token in the Intent under the enum key's
 * name. onCreate injects dependencies, sets the layout, keeps the screen on and loads the address
 * that getURL builds from that extra. Back presses go back through the WebView's history before
 * leaving the screen.
 */
package jp.co.telderel.pocketalice.family.presentation.special_viewer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SpecialViewerWebViewModule

class SpecialViewerWebViewActivity: AppCompatActivity() {

    /**
     * Lazy, so the lookup runs on first use, which comes after setContentView in onCreate; an
     * earlier lookup would not find the view.
     */
    private val webView by lazy {
        findViewById<WebView>(R.id.webView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DI
        val component = (application as PocketAliceApp).component.plus(SpecialViewerWebViewModule(this))
        component.inject(this)

        super.setContentView(R.layout.special_viewer_web_view)

        // 画面を自動的にOFFにしない
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //ウェブビューページ内リンクを外部ブラウザでなくこのアプリ内のwebViewで開く
        webView.webViewClient = WebViewClient()
        // Web フレームをロード
        webView.loadUrl(getURL())
    }

    // 遷移先のURLを取得する
    private fun getURL(): String {
        // リクエスト元からトークンを取得
        val kn_token = intent.getStringExtra(SpecialViewerWebViewActivityIntentKey.KN_TOKEN.name)
        // トークンが無かった場合はException
        if(TextUtils.isEmpty(kn_token)) {
            // Thrown when the extra is null or empty, which is the case if the activity was
            // started without the companion startActivity.
            throw IllegalStateException(
                "トークンを取得できませんでした。" +
                "SpecialViewerWebViewActivity.startActivity()メソッドを使ってください。"
            )
        }

        // The token is appended as is, with no URL encoding: a token "abc" gives the base URL
        // followed directly by "abc".
        return "$URL$kn_token"
    }

    // 戻るボタン実装
    override fun onBackPressed() {
        // Leaves the screen only when the WebView has no earlier page to return to.
        if(webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val URL = "https://viewer.example/pocket_sp3/Photo-Viewer?kn_token="
        const val DEBUG_URL = "https://viewer-test.example/pocket_sp3/Photo-Viewer?kn_token="

        fun startActivity(activity: Activity, kn_token: String) {
            val intent = Intent(activity, SpecialViewerWebViewActivity::class.java)
            intent.putExtra(SpecialViewerWebViewActivityIntentKey.KN_TOKEN.name, kn_token)
            activity.startActivity(intent)
        }
    }

    private enum class SpecialViewerWebViewActivityIntentKey {
        KN_TOKEN
    }
}
