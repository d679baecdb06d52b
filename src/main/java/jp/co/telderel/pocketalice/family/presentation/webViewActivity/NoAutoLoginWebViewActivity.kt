/*
 * Shows a single web page in a WebView; the auto-login and version-check callbacks are left empty.
 * onCreate picks the URL from a "page" query parameter on the launch intent's data, or else from
 * the URL extra, and applies the optional title and header-hiding extras. It then calls setup,
 * which installs a WebViewClient and loads the page. That client's page-finished hook updates
 * enableBackKey and the action bar's up button, and onBackPressed reads the flag to decide whether
 * WebView back navigation is allowed. The injected presenter is started and stopped along with the
 * activity.
 */
package jp.co.telderel.pocketalice.family.presentation.webViewActivity

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.fragment.app.DialogFragment

import im.delight.android.webview.AdvancedWebView

import java.net.URLDecoder

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.url.UrlUtils
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RegisterMemberWebViewActivityModule
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableWebView
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClient

class NoAutoLoginWebViewActivity : BaseViewerActivity(), NoAutoLoginWebViewActivityContract.View {

    /**
     * Does nothing, so this screen ignores the auto-login result.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {

    }


    @Inject
    lateinit var webviewActivityPresenterNoAutoLogin: NoAutoLoginWebViewActivityContract.Presenter

    /**
     * Looked up lazily by id, so it must not be read before the activity_webview layout is loaded
     * in onCreate.
     */
    private val targetWebView: MyObservableWebView by lazy {
        findViewById<MyObservableWebView>(R.id.targetWebView)
    }

    /**
     * Taken from the HIDE_HEADER_FOOTER extra, which defaults to false.
     */
    private var isHideHeader = false
    override fun getPresenter(): BasePresenter {
        return webviewActivityPresenterNoAutoLogin
    }

    /**
     * Builds the activity-scoped graph with RegisterMemberWebViewActivityModule and fills the
     * presenter field; getPresenter depends on this having run.
     */
    override fun onInject(appComponent: AppComponent) {
        appComponent.plus(RegisterMemberWebViewActivityModule(this)).inject(this)
    }

    override fun setPresenter(presenter: NoAutoLoginWebViewActivityContract.Presenter) {
        this.webviewActivityPresenterNoAutoLogin = presenter
    }

    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideLoadingProgressBar()
        loadContentView(R.layout.activity_webview)
        targetWebView?.let {
            targetWebView.setListener(this@NoAutoLoginWebViewActivity, MyAdvanceWebViewListener())
            // Precedence: a "page" query parameter wins, then the URL extra, and with neither the
            // activity fails with IllegalStateException. For example, page=a%2Fb is decoded to a/b
            // before it is passed to UrlUtils.addTeldeRelWebHost.
            val url = intent.data?.let {
                val pageName = it.getQueryParameter("page")
                if (pageName != null) {
                    UrlUtils.addTeldeRelWebHost(
                        URLDecoder.decode(
                            pageName,
                            "UTF-8"
                        )
                    ).apply {
                        // Only the new-member input page gets a title from its URL, and a TITLE
                        // extra applied just below overrides it.
                        if (this.startsWith("https://shop.example/member/input"))
                            setHeaderTitle(getString(R.string.new_member_header_title))
                    }
                } else {
                    null
                }
            } ?: intent.getStringExtra(WebViewActivityIntentKey.URL.name) ?: throw IllegalStateException("表示するURLが渡されていません。")
            intent.getStringExtra(WebViewActivityIntentKey.TITLE.name)?.also { setHeaderTitle(it) }
            isHideHeader = intent.getBooleanExtra(WebViewActivityIntentKey.HIDE_HEADER_FOOTER.name, false)
            if (isHideHeader) hideHeaderFooter()
            setup(
                appComponent,
                url
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Presenter start and stop are paired with onStart and onStop.
        webviewActivityPresenterNoAutoLogin.start()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        webviewActivityPresenterNoAutoLogin.stop()
    }

    //region 戻るボタンの処理
    var enableBackKey = true

    /**
     * Order: a dialog is dismissed first. Then, if the WebView has history, it goes back only
     * while enableBackKey is true; otherwise the press is swallowed. Only when the WebView has no
     * history does the activity handle back itself.
     */
    override fun onBackPressed() {
        // 開かれているダイアログがあったら、ダイアログを閉じる
        val fragments = supportFragmentManager.fragments
        if(fragments !=null && fragments.size != 0){
            // Only the first fragment is checked, so a dialog further down the list does not
            // intercept back.
            val fm = supportFragmentManager.fragments[0]
            if (fm is DialogFragment) {
                fm.dismiss()
                return
            }
        }

        if (targetWebView.canGoBack()) {
            if (enableBackKey)
                targetWebView.goBack()
            // Returning even when enableBackKey is false keeps the user on a blocked page instead
            // of closing the activity.
            return
        }
        super.onBackPressed()
    }

    //endregion

    private fun setup(appComponent: AppComponent, page: String) {
        hideHamburgerButton()
        // The client receives a provider of this activity, a title callback that sets the header
        // only for non-null titles, and a callback that finishes the activity.
        targetWebView.setWebViewClient(
            object : PocketAliceWebViewClient(appComponent, {
                this@NoAutoLoginWebViewActivity
            }, {
                it?.apply { setHeaderTitle(this) }
            }, {
                finish()
            })
            {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    // ID変更URLまたは送信完了画面なら戻るボタンを表示させない
                    val contains = if (url != null) url.contains(getString(R.string.changed_id_url)) else false

                    // When the title equals the sending-complete header, or the URL contains
                    // changed_id_url, both the up button and the back key are disabled.
                    if (title.equals(getString(R.string.webview_header_title_search_form_complete_sending)) || contains) {
                        supportActionBar?.setDisplayHomeAsUpEnabled(false)
                        enableBackKey = false
                    } else if (isShouldShowBackKey(url)) {
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        enableBackKey = true
                    } else {
                        enableBackKey = true
                    }

                }


            },
            appComponent
        )

        targetWebView.loadUrl(page)
        // Cached copies are preferred over the network, even when they have expired.
        targetWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        setScrollView(targetWebView)
    }

    //リマインダーTOPのURLのsuffixを表す
    private val REMINDER_TOP_URL_SUFFIX = "reminder/"

    /**
     * Example: ".../reminder/" gives true, ".../reminder" gives false and null gives false.
     */
    internal fun isShouldShowBackKey(url: String?): Boolean {
        if (url == null) return false
        return url.endsWith(REMINDER_TOP_URL_SUFFIX)
    }

    private fun setHeight(view: View, height: Int) {
        val layParams = view.layoutParams
        layParams.height = height
        view.layoutParams = layParams
    }

    /**
     * AdvancedWebView events: only page finished acts, by calling visibleByScroll. Errors,
     * downloads, external requests and page starts are ignored.
     */
    inner class MyAdvanceWebViewListener : AdvancedWebView.Listener {
        override fun onPageFinished(url: String?) {
            Log.d(this::class.simpleName, "onPageFinished")
            visibleByScroll()
        }

        override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        }

        override fun onPageError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        }

        override fun onDownloadRequested(
            url: String?,
            suggestedFilename: String?,
            mimeType: String?,
            contentLength: Long,
            contentDisposition: String?,
            userAgent: String?
        ) {
        }

        override fun onExternalPageRequest(url: String?) {
        }

        override fun onPageStarted(url: String?, favicon: Bitmap?) {
        }
    }
}
