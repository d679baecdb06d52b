/*
 * Shows the smile lottery application page in a web view. The layout is loaded in onCreate and the
 * presenter is injected through SmileLotteryWebViewModule. The page itself loads only once
 * onCompleteAutoLogin runs, which installs a web view client and builds the lottery URL from the
 * presenter's login token. The back key steps through the web view's history before leaving the
 * screen.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.os.Bundle

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileLotteryWebViewModule
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableWebView
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClient

/**
 * スマイル抽選応募ページを表示するWebView画面
 */
class SmileLotteryWebViewActivity : BaseActivity(), SmileLotteryWebViewContract.View {

    @Inject lateinit var lotteryPresenter: SmileLotteryWebViewContract.Presenter
    /**
     * Looked up lazily on first use, which must come after loadContentView in onCreate has set the
     * layout.
     */
    private val webViewSmileLottery by lazy {findViewById<MyObservableWebView>(R.id.webViewSmileLottery)}
    override fun getPresenter(): BasePresenter = lotteryPresenter

    //region Android Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.smile_exchange_lottery)
    }

    override fun onInject(appComponent: AppComponent) {
        appComponent
                .plus(SmileLotteryWebViewModule(this))
                .inject(this)
    }
    //endregion

    //region Android Back Key Handling
    override fun onBackPressed() {
        if(webViewSmileLottery.canGoBack()){
            webViewSmileLottery.goBack()
        }else{
            super.onBackPressed()
        }
    }
    //endregion

    //region Life Cycle
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // The client gets the app component and lambdas that return this activity, set the header
        // title when a non-null title arrives, and finish the activity.
        webViewSmileLottery.setWebViewClient(PocketAliceWebViewClient(
                appComponent,
                { this },
                { title: String? -> if (title != null) setHeaderTitle(title) },
                { finish() }),
                appComponent)
        webViewSmileLottery.loadUrl(Urls.getApplyForLotteryUrl(lotteryPresenter.getLoginToken()))
    }

    /**
     * Replaces the injected presenter with the one given.
     */
    override fun setPresenter(presenter: SmileLotteryWebViewContract.Presenter) {
        lotteryPresenter = presenter
    }
    //endregion
}
