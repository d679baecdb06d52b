/*
 * Shows a web page inside the viewer screen, taking its URL from a URL-scheme host or from intent
 * extras. onCreate resolves the URL and header title, inflates the layout, attaches the listener
 * and calls setup. setup installs the client and the presenter's two JavaScript interfaces, then
 * loads the page. After auto-login, extras choose the header style and which bars are hidden. Back
 * presses close a dialog, skip repeated history entries on the invitation-code page, or close the
 * screen when no history remains.
 */
package jp.co.telderel.pocketalice.family.presentation.webViewActivity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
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
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.WebViewActivityModule
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableWebView
import jp.co.telderel.pocketalice.family.presentation.view.webView.GetHareImageWebInterface
import jp.co.telderel.pocketalice.family.presentation.view.webView.LoginWebInterface
import jp.co.telderel.pocketalice.family.presentation.view.webView.webView_history.WebViewHistory

class WebViewActivity : BaseViewerActivity(), WebViewActivityContract.View {

    /**
     * While true, onBackPressed returns at once, so dialogs, web history and the screen all ignore
     * back. It starts false, and this class never sets it.
     */
    var paymentCompletedBlockBack = false

    @Inject
    lateinit var webviewActivityPresenterRegisterMember: WebViewActivityContract.Presenter

    /**
     * The presenter field is lateinit, so reading it before this injection throws.
     */
    override fun onInject(appComponent: AppComponent) {
        appComponent.plus(WebViewActivityModule(this))
            .inject(this)
    }

    override fun getPresenter(): BasePresenter = webviewActivityPresenterRegisterMember

    override fun setPresenter(presenter: WebViewActivityContract.Presenter) {
        this.webviewActivityPresenterRegisterMember = presenter
    }

    /**
     * Holds the URL resolved in onCreate. The invitation-code check reads the WebView's live URL
     * instead.
     */
    private var url: String? = null
    /**
     * These views are looked up on first use, so they must not be touched before loadContentView
     * inflates activity_webview.
     */
    private val targetWebView: MyObservableWebView by lazy { findViewById<MyObservableWebView>(R.id.targetWebView) }
    private val dummyStatusBarHeightViewWhenHideHeaderView: View by lazy { findViewById<View>(R.id.dummyStatusBarHeightViewWhenHideHeaderView) }
    private var isHideHeaderAndFooter = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return // a link: BaseViewerActivity has sent it to Login or Home

        // 遷移元から渡されたタイトルを取得
        val title = intent.getStringExtra(WebViewActivityIntentKey.TITLE.name)
        // 招待コードの確認画面はシェアボタンが右上に有り、使用可能にする
        if (title == getString(R.string.hamburger_menu_album_sharing)
            || title == getString(R.string.invitation_code_url_title)) {
            // 「シェアする」ボタンの押下時の処理を設定する
            this.baseHamburgerMenu.setShareBtnOnClickListener {
                // 招待コード入力ページ表示中ならデータ共有のトップページを読み込む
                if (this.isWebUrlInvitationCd()) {
                    targetWebView.loadUrl("https://app.family-photo.example/familyshare/")
                }
                baseHamburgerMenu.closeHm()
            }
        }


        // URLスキームからの遷移かどうか取得
        val data = this.intent.data
        // getQueryParameter already decodes once, so URLDecoder removes a second layer of
        // encoding. A missing page parameter makes this branch null, which then fails
        // checkNotNull. Unlike the other hosts, viewHome sets no header title here.
        val loadPageUrl: String? = when {
            data?.host == "viewHome" -> {
                data
                    ?.getQueryParameter("page")
                    ?.let { page: String ->
                        URLDecoder.decode(page, "UTF-8")
                    }
                    ?.let { page: String ->
                        UrlUtils.addTeldeRelWebHost(page)
                    }
            }
            data?.host == "profile" -> {
                this.setHeaderTitle(
                    title = this.getString(R.string.member_profile_header)
                )
                "https://app.family-photo.example/profile/"
            }
            data?.host == "coupon" -> {
                this.setHeaderTitle(
                    title = this.getString(R.string.coupon_header)
                )
                "https://app.family-photo.example/coupon/"
            }
            data?.host == "contact" -> {
                this.setHeaderTitle(
                    title = this.getString(R.string.faq_header)
                )
                "https://app.family-photo.example/static/familyshare_question/"
            }
            data?.host == "news" -> {
                this.setHeaderTitle(
                    title = this.getString(R.string.info_header)
                )
                "https://app.family-photo.example/info/"
            }
            else -> {
                this.setHeaderTitle(
                    title = title ?: ""
                )
                // Covers intents with no data and unknown hosts. The header falls back to an empty
                // title when the title extra is absent.
                this.intent.getStringExtra(WebViewActivityIntentKey.URL.name)
            }
        }


        // Throws IllegalStateException with this message, for example for viewHome without page,
        // or a plain intent without the URL extra.
        checkNotNull(value = loadPageUrl) { "表示するURLが渡されていません。" }
        this.url = loadPageUrl

        this.setTitle("")

        // From this point the lazy views above can be resolved.
        this.loadContentView(layoutResID = R.layout.activity_webview)

        // Only onPageFinished in this listener acts.
        this.targetWebView.setListener(this, MyAdvanceWebViewListener())

        setup(appComponent = this.appComponent, page = loadPageUrl)
    }

    /**
     * Nothing is shown when no newer version exists.
     */
    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {
        if(hasNewVersion) {
            showUpdateVersionDialog()
        }
    }

    /**
     * Only a non-null title extra changes the header here; otherwise the current header title
     * stays.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // タイトルが明示的に渡されたらそれを使う
        this.intent.getStringExtra(WebViewActivityIntentKey.TITLE.name)?.also {
            this.setHeaderTitle(it)
        }

        // 年賀状用ヘッダーかどうかを設定
        this.setIsNengaHeader(this.intent.getBooleanExtra(WebViewActivityIntentKey.IS_NENGA.name, false))

        // ヘッダー・フッターが非表示にするかどうかの変数を取得
        this.isHideHeaderAndFooter = this.intent.getBooleanExtra(WebViewActivityIntentKey.HIDE_HEADER_FOOTER.name, false)
        // The placeholder view takes the status bar's height only while the header and footer are
        // hidden.
        if (this.isHideHeaderAndFooter) {
            // ヘッダー・フッターを非表示
            hideHeaderFooter()

            // ダミーのステータスバーを表示
            this.dummyStatusBarHeightViewWhenHideHeaderView.visibility = View.VISIBLE
        } else {
            // ダミーのステータスバーを非表示
            this.dummyStatusBarHeightViewWhenHideHeaderView.visibility = View.GONE
        }

        // HIDE_FOOTER only hides the cart button, independently of HIDE_HEADER_FOOTER.
        if (this.intent.getBooleanExtra(WebViewActivityIntentKey.HIDE_FOOTER.name, false)) {
            this.hideCartButton()
        }
    }

    /**
     * Every callback except onPageFinished is empty, so errors, external links and downloads get
     * no handling here.
     */
    inner class MyAdvanceWebViewListener : AdvancedWebView.Listener {
        //WebView Listen Start
        override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
            //ERROR
        }

        override fun onPageError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            //ERROR
        }

        override fun onPageStarted(url: String?, favicon: Bitmap?) {
            //PAGE LOADING
        }

        override fun onPageFinished(url: String?) {
            // Runs after every finished page, including later navigations.
            this@WebViewActivity.visibleByScroll()

        }


        override fun onExternalPageRequest(url: String?) {
            //EXTERNAL PAGE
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
        //WebView Listen End
    }

    override fun onStart() {
        super.onStart()
        this.webviewActivityPresenterRegisterMember.start()

        // The flag is added on each start. onStop always clears it, so the screen only stays on
        // while this screen is visible.
        if (this.intent.getBooleanExtra(WebViewActivityIntentKey.KEEP_SCREEN_ON.name, false)) {
            // スリープさせない
            this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onStop() {
        super.onStop()

        this.webviewActivityPresenterRegisterMember.stop()

        // スリープさせるようにする
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 端末の戻るボタンの処理
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (this.paymentCompletedBlockBack) {
            return
        }
        // 表示中のダイアログがあれば閉じる
        val fm = supportFragmentManager
        // Only the first fragment is checked. If it is a dialog it is dismissed and back does
        // nothing else; a dialog further down the list is not found.
        if(fm.fragments.size != 0) {
            val dialog = fm.fragments[0]
            if (dialog is DialogFragment) {
                dialog.dismiss()
                return
            }
        }
        if (!this.targetWebView.canGoBack()) {
            // 戻れる履歴が無い場合は画面を閉じる
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
        if (this.isWebUrlInvitationCd()) {
            // 招待コードなら

            // 履歴中で最後の表示ページをと同じものを検索し最後までGOすれば通常は戻れるが
            //  履歴はPV毎で同じURLが入るのでGO_BACK回数を検索し複数回GO・BACK
            val webViewHistory = WebViewHistory(this.targetWebView.copyBackForwardList())
            // Because each page view of the same URL adds its own entry, n counts the back steps
            // to the nearest earlier entry whose URL differs. Example: history top, input, input,
            // input with the last one current gives n = 3, following the comment above.
            val n = webViewHistory.numberOfBackTimesToDifferentCurrentPage()
            // No differing page in the history means there is nowhere to go back to, so the screen
            // closes as cancelled.
            if (n.isNotFound()) {
                // 現在と異なるページが履歴に無い場合
                setResult(Activity.RESULT_CANCELED)
                super.onBackPressed()
                return
            }

            // 該当前ページまでGO・BACK
            this.targetWebView.goBackOrForward(/* steps= */ -n.value)

        } else {
            this.targetWebView.goBack()
        }
    }

    /**
     * This is a substring test, so any URL under the input path, with or without a query, counts.
     * It returns false before anything is loaded, when getUrl gives null.
     */
    private fun isWebUrlInvitationCd(): Boolean {
        val url = this.targetWebView.getUrl()
        return url != null && url.contains("https://app.family-photo.example/familyshare/input")
    }


    /**
     * The client and JavaScript interfaces are set before loadUrl. Android injects interface
     * objects on the next page load, so doing this first makes them reach the first page.
     */
    private fun setup(appComponent: AppComponent, page: String) {

        this.targetWebView.setWebViewClient(
            SetupWebViewClient(
                component = appComponent,
                getActivity = {
                    this
                },
                onTitle = { title ->
                    if (title != null) this.setHeaderTitle(title)
                },
                onFinish = {
                    this.finish()
                }
            ),
            appComponent = appComponent
        )

        // JavaScript sees each object under its class's simple name, here GetHareImageWebInterface
        // and LoginWebInterface.
        this.targetWebView.addJavascriptInterface(
            /* object = */ this.webviewActivityPresenterRegisterMember.createGetHareImageWebInterface(),
            /* name = */ GetHareImageWebInterface::class.simpleName.toString()
        )

        this.targetWebView.addJavascriptInterface(
            /* object = */ this.webviewActivityPresenterRegisterMember.createLoginWebInterface(),
            /* name = */ LoginWebInterface::class.simpleName.toString()
        )

        this.targetWebView.loadUrl(page)

        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when expired, and uses the network
        // only when nothing is cached.
        this.targetWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        this.setScrollView(this.targetWebView)
    }
}
