/*
 * Shows the user's name, smile point balance and the points needed for a photo download, and opens
 * the menu, lottery, present-ticket and history screens. onInject fills the presenter, which then
 * fills the text views through the View callbacks. onStart reloads the balance each time the
 * screen becomes visible, and onCompleteAutoLogin starts the presenter. A deep link whose type is
 * "A" skips this screen and forwards to the menu.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeModule
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.HowToChargeDialog
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityIntentKey

/**
 * スマイル交換 top
 */
class SmileExchangeActivity : BaseActivity(), SmileExchangeContract.View {

    /**
     * Set by onInject through a SmileExchangeModule built with this activity, and replaceable
     * through setPresenter; reading it before either runs throws, because it is lateinit.
     */
    @Inject
    lateinit var smileExchangePresenter: SmileExchangeContract.Presenter

    /**
     * Each view is looked up on first use, so none may be touched before loadContentView in
     * onCreate sets the layout.
     */
    private val textUserFullName by lazy { findViewById<TextView>(R.id.textUserFullName) }
    private val textUserPoint by lazy { findViewById<TextView>(R.id.textUserPoint) }
    private val buttonReceivePicture by lazy { findViewById<Button>(R.id.buttonReceivePicture) }
    private val buttonSmileLotteryActivity by lazy { findViewById<Button>(R.id.buttonSmileLotteryActivity) }
    private val buttonSmileGiftActivity by lazy { findViewById<Button>(R.id.buttonSmileGiftActivity) }
    private val buttonHistory by lazy { findViewById<Button>(R.id.buttonHistory) }
    private val textHowToSmileCharge by lazy { findViewById<TextView>(R.id.textHowToSmileCharge) }

    override fun getPresenter(): BasePresenter = smileExchangePresenter

    /**
     * The presenter is started only after auto-login completes, not in onCreate; neither argument
     * is used here.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        smileExchangePresenter.start()
    }

    override fun onInject(appComponent: AppComponent) {
        appComponent.plus(SmileExchangeModule(this)).inject(this)
    }

    override fun showUserFullName(fullName: String) {
        // The resource text is appended directly after the name, with no separator added.
        textUserFullName.text = fullName + getString(R.string.smile_change_home_balance_01)
    }

    override fun showUserSmilePoint(point: Int) {
        // Shown as plain decimal digits with no grouping, e.g. 1200 becomes "1200".
        textUserPoint.text = point.toString()
    }

    override fun setPhotoDlSmileExchangeRequiredPoint(requiredPoint: String) {
        // requiredPoint is passed as the format argument of the button's label resource.
        buttonReceivePicture.text = getString(R.string.smile_change_home_change_01, requiredPoint)
    }

    override fun setPresenter(presenter: SmileExchangeContract.Presenter) {
        this.smileExchangePresenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadContentView(R.layout.smile_exchange)
        val title = getString(R.string.smile_ex_history_title)
        setHeaderTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // One dialog instance is created here and reused on every tap.
        val howToChargeDialog = HowToChargeDialog(this)
        textHowToSmileCharge.setOnClickListener {
            howToChargeDialog.show()
            // After each show, the dialog's placeholder view is set to the status bar height.
            val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
            val dummyView = howToChargeDialog.findViewById<android.view.View>(R.id.statusBarHeightDummyView)
            dummyView.layoutParams.height = statusBarHeight
            // google analytics send screen
            AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.smile_ex_charge_screen_name))
        }

        // A launch URI whose "type" query parameter equals "A" opens the menu and finishes this
        // activity; other values, or no data, leave it open. The listener setup below still runs
        // in either case.
        intent?.data?.let {
            val pattern = it.getQueryParameter("type")
            if (pattern == "A") {
                startActivity(Intent(this, SmileExchangeMenuActivity::class.java))
                overridePendingTransition(R.anim.slide_up_info, R.anim.no_change)
                finish()
            }
        }

        // 写真動画データダウンロード
        buttonReceivePicture.setOnClickListener {
            // Unlike the deep link, this does not finish, so back returns here.
            startActivity(Intent(this, SmileExchangeMenuActivity::class.java))
            overridePendingTransition(R.anim.slide_up_info, R.anim.no_change)
        }

        buttonSmileLotteryActivity.setOnClickListener {
            // The analytics event is sent before the lottery screen opens.
            AnalyticsUtil.sendEvent(
                this,
                resources.getString(R.string.smile_exchange_button_smile_lottery_analytics_event),
                resources.getString(R.string.smile_change_screen_name),
                resources.getString(R.string.smile_exchange_button_smile_lottery_analytics_event_action),
            )

            // スマイルチケット抽選
            val intent = Intent(this, SmileLotteryWebViewActivity::class.java)
            startActivity(intent)
        }

        buttonSmileGiftActivity.setOnClickListener {
            AnalyticsUtil.sendEvent(
                this,
                resources.getString(R.string.smile_exchange_button_present_ticket_analytics_event),
                resources.getString(R.string.smile_change_screen_name),
                resources.getString(R.string.smile_exchange_button_present_ticket_analytics_event_action),
            )

            // プレゼント券
            val intent = Intent(this, WebViewActivity::class.java)
            // The login token is read from the presenter at click time to build the present-ticket
            // URL.
            intent.putExtra(WebViewActivityIntentKey.URL.name, Urls.getExchangePresentTicketUrl(smileExchangePresenter.getLoginToken()))
            startActivity(intent)
        }

        buttonHistory.setOnClickListener {
            // Opens the exchange history.
            startActivity(Intent(this, SmileHistoryActivity::class.java))
        }
    }

    /**
     * The screen view is logged on every resume, including returns from the screens opened here.
     */
    override fun onResume() {
        super.onResume()
        // google analytics
        AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.smile_change_screen_name))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the balance refreshes after returning from an exchange or
        // lottery screen.
        smileExchangePresenter.loadUserSmilePoint()
    }

}
