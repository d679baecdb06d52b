/*
 * Shows the exchange-present-ticket web page in a web view. onCreate inflates the layout, and once
 * BaseActivity reports that auto-login has completed, onCompleteAutoLogin installs a
 * PocketAliceWebViewClient and loads a URL built from the presenter's login token. The presenter
 * is injected through a subcomponent built with SmileGiftWebViewModule. The back key steps through
 * the web history before leaving the activity.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.os.Bundle
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileGiftWebViewModule
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableWebView
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClient
import javax.inject.Inject

/**
 * Shows the smile gift exchange page in a web view.
 */
class SmileGiftWebViewActivity : BaseActivity(), SmileGiftWebViewContract.View {
    @Inject
    lateinit var giftWebPresenter: SmileGiftWebViewContract.Presenter

    override fun getPresenter(): BasePresenter = giftWebPresenter

    /**
     * Looked up lazily on first use, which must come after loadContentView in onCreate has
     * inflated the layout containing this view.
     */
    private val webViewSmileGift: MyObservableWebView by lazy {
        findViewById<MyObservableWebView>(R.id.webViewSmileGift)
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // The client's callbacks supply this activity, set the header title only when the page
        // title is non-null, and finish the activity.
        webViewSmileGift.setWebViewClient(
            PocketAliceWebViewClient(
                appComponent,
                { this },
                { title -> title?.let { setHeaderTitle(it) } },
                { finish() }
            ),
            appComponent
        )
        // getLoginToken() can throw when there is no token; the call runs only after auto-login
        // has completed.
        webViewSmileGift.loadUrl(Urls.getExchangePresentTicketUrl(giftWebPresenter.getLoginToken()))
    }

    override fun onInject(appComponent: AppComponent) {
        // Builds a subcomponent bound to this activity and fills the @Inject presenter field.
        appComponent.plus(SmileGiftWebViewModule(this)).inject(this)
    }

    override fun setPresenter(presenter: SmileGiftWebViewContract.Presenter) {
        giftWebPresenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.smile_exchange_gift)
    }

    override fun onBackPressed() {
        // While the web view has history, back navigates to the previous page, and only otherwise
        // closes the activity.
        if (webViewSmileGift.canGoBack()) {
            webViewSmileGift.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
