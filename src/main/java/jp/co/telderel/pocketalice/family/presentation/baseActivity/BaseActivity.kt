/*
 * Provides the shared base for the app's screens. onCreate injects dependencies and installs a
 * common frame with toolbar, cart button, hamburger menu and loading overlay; subclasses then
 * inflate their own layout into baseContainer through loadContentView, which also fires
 * onCompleteAutoLogin. In onStart the per-screen presenter receives six observers, five of which
 * push coupon, order, point, anniversary and cart data into the menu and cart badge. Navigation,
 * web modals and error dialogs are built here. Finishing across screens runs through flags on the
 * application object, which resumeEvent reads on resume and after logout or shutDown, while a
 * layout listener tracks keyboard and status bar to size the newest web modal.
 */
package jp.co.telderel.pocketalice.family.presentation.baseActivity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver

import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.exception.PocketAliceApiResponseFailureException
import jp.co.telderel.pocketalice.family.data.exception.TeldeRelApiResponseFailureException
import jp.co.telderel.pocketalice.family.domain.model.CartInfo
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.Anniversaries
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.domain.model.maintenance.MaintenanceNowException
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.animation.MarginRightResizeAnimation
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.favorite.FavoriteListActivity
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopActivity
import jp.co.telderel.pocketalice.family.presentation.view.HamburgerMenuView
import jp.co.telderel.pocketalice.family.presentation.view.NoEventPropagationFrameLayout
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragmentBundleKey
import jp.co.telderel.pocketalice.family.presentation.view.TouchPropagationControlableToolbar
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollViewCallbacksImpl
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollViewOnMeetToggleBarRequirementsListener
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyScrollState
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragmentIntentKey
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragmentListener
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityIntentKey

//基底activity
abstract class BaseActivity : AppCompatActivity(),
    WebViewModalFragmentListener {

    /**
     * DISPLAY_KEYBOARD_JUDGMENT_HEIGHT_DIFF is in pixels and is compared with root view height
     * minus visible frame height in setKeyboardListener. PREVIOUS_FRAGMENT_TAG holds the same text
     * that addWebViewModal writes literally as its default tag prefix.
     */
    companion object {
        // キーボード表示時のcontainer viewのmarginTopの調整のために、
        // キーボード表示と判断するheightの差の最小値を指定
        const val DISPLAY_KEYBOARD_JUDGMENT_HEIGHT_DIFF = 500

        //WebViewModalFragmentのタグの接頭辞
        const val PREVIOUS_FRAGMENT_TAG = "fragmentTagCount"
    }

    //region 変数
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set by hideCartButton. Once true, GetCartInfoSubscriber no longer touches the cart button or
     * badge, though the hamburger menu still receives the count and total.
     */
    private var activityNotDisplayCart = false

    /**
     * Hands this activity to the WebViewModalFragmentListener contract through a lambda evaluated
     * on each call.
     */
    override val activity: () -> Activity = { this }

    /**
     * Assigned from the application's component at the start of onCreate, before onInject. Being
     * lateinit, any read before that throws.
     */
    override lateinit var appComponent: AppComponent

    //ヘッダーが背景透過かどうか
    private var isTransparentHeader = false

    //loadContentViewまたは自動ログイン完了の処理が一度実行されたかどうか
    private var isEndLoadContentViewOrCompleteAutoLogin = false

    //フッターが表示されていないかどうか
    private var isFooterHide = false

    /**
     * Each view below is looked up once on first access and the result is kept, so none of them
     * may be read before setContentView in onCreate.
     */
    private val baseToolbarLayout by lazy { findViewById<LinearLayout>(R.id.baseToolbarLayout) }
    private val baseHamburgerMenu by lazy { findViewById<HamburgerMenuView>(R.id.baseHamburgerMenu) }
    private val btnHamburger by lazy { findViewById<ImageButton>(R.id.btnHamburger) }
    private val headerTitle by lazy { findViewById<TextView>(R.id.headerTitle) }
    private val loadingProgressBar by lazy { findViewById<NoEventPropagationFrameLayout>(R.id.loading_progress_bar) }
    private val baseContainer by lazy { findViewById<FrameLayout>(R.id.baseContainer) }
    private val baseLayout by lazy { findViewById<FrameLayout>(R.id.baseLayout) }
    /**
     * Both dummy views get the status bar height in handleGetStatusBarHeight whenever window focus
     * changes.
     */
    private val baseStatusBarHeightDummyView by lazy { findViewById<View>(R.id.baseStatusBarHeightDummyView) }
    private val baseStatusBarHeightDummyView2 by lazy { findViewById<View>(R.id.baseStatusBarHeightDummyView2) }
    private val baseCart by lazy { findViewById<FrameLayout>(R.id.baseCart) }
    private val cartBadge by lazy { findViewById<TextView>(R.id.cartBadge) }
    private val baseToolbarDummyLayout by lazy { findViewById<LinearLayout>(R.id.baseToolbarDummyLayout) }
    /**
     * Installed as the support action bar in onCreate; its current height is the distance used by
     * the scroll show and hide animations.
     */
    private val baseToolbar by lazy { findViewById<TouchPropagationControlableToolbar>(R.id.baseToolbar) }

    //カウンターとして使っている
    private var fragmentTagCounter = 0

    //キーボード表示時に、WebViewModalFragmentの高さを縮めるために使うListener、高さを設定したいFragmentを保持させる
    private val fragmentTagList: MutableList<String> = mutableListOf()
    //endregion

    //region データ取得Subscriber
    private inner class GetLoginUserInfoSubscriber : DisposableObserver<LoginUserInfo>(){
        // The user info is received but not used here; only errors are logged.
        override fun onNext(t: LoginUserInfo) {

        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "メモリ内データ通知取得(注文数)エラー", e)
        }
    }
    
    private inner class GetCouponCountSubscriber : DisposableObserver<Int>(){
        override fun onNext(t: Int) {
            // Each emitted count overwrites the menu's value; there is no filtering of repeats.
            baseHamburgerMenu.setCouponNum(t)
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "メモリ内データ通知取得(クーポン数)エラー", e)
        }
    }

    private inner class GetOrderCountSubscriber : DisposableObserver<Int>(){
        override fun onNext(t: Int) {
            baseHamburgerMenu.setOrderCount(t)
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "メモリ内データ通知取得(注文数)エラー", e)
        }
    }

    private inner class GetSmilePointInfoSubscriber : DisposableObserver<SmilePoint>(){
        override fun onNext(t: SmilePoint) {
            // Only the point value of SmilePoint reaches the menu.
            baseHamburgerMenu.setSmilePoint(t.point)
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "メモリ内データ通知取得(注文数)エラー", e)
        }
    }

    private inner class GetAnniversariesSubscriber : DisposableObserver<Anniversaries>(){
        override fun onNext(t: Anniversaries) {
            baseHamburgerMenu.setAnniversaries(t)
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "メモリ内データ通知取得(記念日)エラー", e)
        }
    }

    private inner class GetCartInfoSubscriber : DisposableObserver<CartInfo>(){
        override fun onNext(t: CartInfo) {
            // カートボタン表示
            if(!activityNotDisplayCart) {
                // Zero hides the cart button. A positive count only rewrites the badge text, for
                // example count 3 makes the badge read 3; this method itself never sets the button
                // visible.
                if (t.count == 0) {
                    baseCart.visibility = View.GONE
                } else {
                    cartBadge.text = t.count.toString()
                }
            }
            // Menu figures are updated even when the cart button is suppressed for this screen.
            baseHamburgerMenu.setCartCount(t.count)
            baseHamburgerMenu.setCartTotalPrice(t.totalPrice)
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "メモリ内データ通知取得(カート)エラー", e)
        }
    }

    //endregion

    //region override function
    abstract fun getPresenter(): BasePresenter

    /**
     * getPresenter() の結果（画面ごとのPresenter）
     */
    val presenter: BasePresenter
        /**
         * Calls getPresenter() on every read instead of storing the result, so the subclass
         * decides which instance comes back. The JvmName avoids a JVM signature clash with the
         * abstract getPresenter().
         */
        @JvmName("presenter") get() = getPresenter()

    /**
     * Called from onCreate with the fresh component and before setContentView, so subclasses
     * receive their dependencies before any view work.
     */
    abstract fun onInject(appComponent: AppComponent): Unit

    /**
     * 自動ログイン完了時、またはレイアウト読み込み後に呼び出される
     */
    abstract fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean): Unit
    //endregion

    //baseContainerの高さ(レイアウト変化時に更新)
    protected var mContentHeight = 0

    //レイアウト設定処理
    fun loadContentView(layoutResID: Int) {
        // Attaches the subclass layout as children of baseContainer, inside the shared header,
        // cart and overlay views.
        layoutInflater.inflate(layoutResID, baseContainer, true)

        // onCreate already made the first call, which returned false and set the flag, so here the
        // helper returns true and the completion path runs. Each later call runs it as well.
        if (isEndLoadContentViewOrCompleteAutoLoginUpadateTrue()) {
            //画面の変化により再取得の必要があるか確認して、取得を行う
            updateCartInfoWhenTransitionFooterHidePageToFooterVisiblePage()

            // The saved state is not forwarded from here, and the flag value tells the subclass
            // this call came from layout loading.
            onCompleteAutoLogin(null,true)
        }
    }

    fun setScrollView(scrollView: MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener){
        // Each call installs a new ToggleHeaderFooter, so this scroll view's threshold events
        // drive visibleByScroll and goneByScroll. The animation flags are shared by every scroll
        // view of this activity.
        scrollView.onMeetToggleBarRequirementsListener = ToggleHeaderFooter()

    }

    /**
     * Hides the header at once and marks the screen footer-less through hideFooter, which also
     * suppresses the cart button.
     */
    fun hideHeaderFooter() {
        hideHeader()
        hideFooter()
    }

    private fun hideHeader() {

        // Toolbar and dummy layout are hidden together, matching how the scroll animations move
        // them as a pair.
        baseToolbarLayout.visibility = View.GONE
        baseToolbarDummyLayout.visibility = View.GONE
    }
    private fun showHeader() {

        baseToolbarLayout.visibility = View.VISIBLE

        // 背景透過のトップヘッダーの場合は、ダミーレイアウトは常に不可視扱いとする
        if (!isTransparentHeader) {
            baseToolbarDummyLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Marks this screen as having no footer. onStop then reports that to the application, and the
     * cart refresh helper skips this screen.
     */
    fun hideFooter() {
        //フッターが表示されていないページのフラグを立てる
        hideCartButton()
        isFooterHide = true

    }

    fun hideCartButton() {
        // The flag is set before hiding, so any later cart emission leaves the button hidden.
        activityNotDisplayCart = true
        //カート画面を表示しない
        baseCart.visibility = View.GONE
    }

    //ハンバーガーメニューボタンを非表示にする
    fun hideHamburgerButton(){
        btnHamburger.visibility = View.GONE
    }

    /**
     * Reads views, so it must run after the base layout is set in onCreate. The stored flag also
     * makes showHeader keep the dummy layout hidden.
     */
    fun setIsTransparentHeader(isTransparentHeader: Boolean) {
        this.isTransparentHeader = isTransparentHeader

        // ヘッダーが背景透過のトップヘッダーの場合はタイトルの表示を隠す
        if (isTransparentHeader) {
            headerTitle.visibility = View.GONE
            // ダミースペースを削除
            baseToolbarDummyLayout.visibility = View.GONE
            // Swaps the hamburger icon and makes the toolbar background transparent so the screen
            // content shows through.
            btnHamburger.setImageResource(R.drawable.btn_hamburger_menu)
            baseToolbarLayout.setBackgroundColor(
                ContextCompat.getColor(this, R.color.colorTransparent)
            )
            //Back ボタンを表示しない
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setHomeButtonEnabled(false)
        } else {
            // ヘッダーが通常のヘッダーの場合はヘッダーのタイトルを表示
            headerTitle.visibility = View.VISIBLE
            supportActionBar?.setDisplayHomeAsUpEnabled(true)  //backボタンを表示する
            supportActionBar?.setHomeButtonEnabled(true)
        }
    }

    /**
     * Only true changes anything; false leaves whatever background is already set.
     */
    fun setIsNengaHeader(isNenaga: Boolean) {
        if (isNenaga) {
            baseToolbarLayout.background =
                ContextCompat.getDrawable(baseContext, R.drawable.bg_header_nenga_pattern)
        }
    }

    /**
     * Asks the application to finish all activities but one and turns analytics collection off. It
     * then runs resumeEvent right away so this activity acts on the new state without waiting for
     * a resume; the login route there turns analytics back on.
     */
    fun logout() {
        val app = application
        if (app is PocketAliceApp) {
            app.setFinishActivitiesLeftOne(true)
            AnalyticsUtil.setAnalyticsCollectionEnabled(this, false)
            resumeEvent()
        }
    }

    /**
     * Same path as logout, but asks the application to finish every activity. The error and
     * maintenance dialogs call it from their positive buttons.
     */
    fun shutDown() {
        val app = application
        if (app is PocketAliceApp) {
            app.setFinishAllActivities(true)
            resumeEvent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the application is not a PocketAliceApp, unlike the is-checks used
        // elsewhere in this class.
        appComponent = (application as PocketAliceApp).component
        onInject(appComponent)

        // Must come before every lazy view access that follows.
        setContentView(R.layout.activity_base)

        //基底Activity時のstatusBar周りの装飾についての設定
        //ステータスバーを表示したまま、アプリ画面をその後ろに表示させるための処理
        baseLayout.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // アニメーションを設定
        val anim: Animation = AnimationUtils.loadAnimation(this, R.anim.activity_start_content_anim)
        // The start animation plays on the empty container, before the subclass content is
        // inflated into it.
        baseContainer.startAnimation(anim)

        setSupportActionBar(baseToolbar)
        //Backボタンを表示
        supportActionBar?.setDisplayHomeAsUpEnabled(true)  //backボタンを表示する
        supportActionBar?.setHomeAsUpIndicator(R.drawable.arrow_white_left)
        supportActionBar?.setHomeButtonEnabled(true)

        // ヘッダーのタイトルを空にする
        setHeaderTitle("")

        //カートボタンをタップした時の処理
        baseCart.setOnClickListener {
            // Same handler the menu's cart area uses: it opens the cart web modal.
            clickCartListener()
        }

        setupHamburgerMenu()

        // Every screen starts marked footer-less, with the cart button hidden.
        hideFooter()

        // Registers the global layout listener that keeps mContentHeight, the container's top
        // margin and the newest modal's height up to date.
        setKeyboardListener()

        // No auto login runs here (these screens follow a logged-in one): loadContentView completes it
        isEndLoadContentViewOrCompleteAutoLoginUpadateTrue()
    }


    /**
     * Shows a non-cancelable alert whose OK button runs the caller's callback, dismisses the
     * dialog and finishes this activity. The message also serves as the fragment tag.
     */
    fun showEmptyInviteesPopup(errorMessage: String, onClickFun: () -> Unit) {
        val fragment = NormalAlertDialogFragment()
        val bundle = Bundle()
        bundle.putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name, errorMessage)
        bundle.putString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name, "OK")
        fragment.isCancelable = false
        fragment.setOnClickPositiveButtonListener { dialog, _ ->
            onClickFun()
            dialog.dismiss()
            finish()
        }
        fragment.arguments = bundle
        fragment.show(supportFragmentManager,errorMessage)
    }


    /**
     * Wires every menu entry. The hamburger button and the open menu are shown alternately, and
     * the menu's dismiss listener brings the button back.
     */
    private fun setupHamburgerMenu() {
        btnHamburger.setOnClickListener {
            btnHamburger.visibility = View.GONE
            baseHamburgerMenu.visibility = View.VISIBLE
        }
        baseHamburgerMenu.setOnDismissListener {
            btnHamburger.visibility = View.VISIBLE
        }

        baseHamburgerMenu.setAccountSettingOnClickListener {
            val intent = Intent(baseContext, WebViewActivity::class.java)
            intent.putExtra(
                WebViewActivityIntentKey.URL.name,
                "https://app.familyphoto.example/profile/"
            )
            intent.putExtra(
                WebViewActivityIntentKey.TITLE.name,
                getString(R.string.member_profile_header)
            )
            startActivity(intent)
        }

        baseHamburgerMenu.setCartAreaOnClickListener (clickCartListener)

        // Builds a fresh observer for each tap, because an RxJava DisposableSingleObserver can be
        // subscribed only once.
        fun getSsoKeyObserver() = object : DisposableSingleObserver<String>() {
            override fun onSuccess(sso_key: String) {
                // The SSO key from the presenter is turned into the reservation URL and opened
                // outside the app with ACTION_VIEW.
                val uri = Uri.parse(Urls.getReserveUrl(sso_key))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.java.name.toString(), "onError", e)
                // Errors follow the same dialog routing as API failures, including the maintenance
                // and unknown-member cases.
                showFailedApiModal(e)
            }
        }
        baseHamburgerMenu.setReserveConfirmAreaOnClickListener {
            presenter.baseActivityGetSsoKey().subscribe(getSsoKeyObserver())
        }

        // Home simply finishes this screen, returning to whatever lies below it in the task.
        baseHamburgerMenu.setHomeBtnOnClickListener { finish() }
        
        baseHamburgerMenu.setAnniversaryAreaOnClickListener {
            val intent = Intent(baseContext, WebViewActivity::class.java)
            // A missing token becomes an empty string before the anniversary URL is built.
            intent.putExtra(
                WebViewActivityIntentKey.URL.name,
                Urls.getAnniversaryUrl(presenter.baseActivityGetToken() ?: "")
            )
            intent.putExtra(
                WebViewActivityIntentKey.TITLE.name,
                getString(R.string.smile_anniversary_header)
            )
            //記念日
            intent.putExtra(
                WebViewActivityIntentKey.ACTIVE_TAB.name,
                FooterTab.ANNIVERSARY.index
            )
            startActivity(intent)
        }
        baseHamburgerMenu.setPointAreaOnClickListener {
            val intent = Intent(baseContext, SmileExchangeActivity::class.java)
            startActivity(intent)
        }
        baseHamburgerMenu.setCouponAreaOnClickListener {
            val intent = Intent(baseContext, WebViewActivity::class.java)
            intent.putExtra(
                WebViewActivityIntentKey.URL.name,
                "https://app.familyphoto.example/coupon/"
            )
            intent.putExtra(
                WebViewActivityIntentKey.TITLE.name,
                getString(R.string.coupon_header)
            )
            startActivity(intent)
        }
        baseHamburgerMenu.setOrderAreaOnClickListener {
            val intent = Intent(baseContext, OrderHistoryListActivity::class.java)
            startActivity(intent)
        }
        baseHamburgerMenu.setAlbumBtnOnClickListener {
            // Album and share are the two entries that close the menu and finish this screen after
            // starting the next one; the other entries leave this screen on the stack.
            val intent = Intent(baseContext, AlbumActivity::class.java)
            startActivity(intent)
            baseHamburgerMenu.closeHm()
            finish()
        }
        baseHamburgerMenu.setFaqBtnOnClickListener {
            // FAQ and the legal pages open as web modals above this screen rather than as new
            // activities, each with an empty title.
            addWebViewModal("https://app.familyphoto.example/static/familyshare_question/","" )
        }
        baseHamburgerMenu.setShareBtnOnClickListener {
            //　webViewActivityへ遷移
            val title = getString(R.string.hamburger_menu_album_sharing)
            showWebActivity("https://app.familyphoto.example/familyshare/",title)
            baseHamburgerMenu.closeHm()
            finish()
        }
        baseHamburgerMenu.setTermsOfServiceBtnOnClickListener {
            addWebViewModal("https://app.familyphoto.example/static/familyshare_agreement","" )
        }
        baseHamburgerMenu.setPrivacyPolicyOnClickListener {
            addWebViewModal("https://app.familyphoto.example/static/familyshare_privacy","" )
        }
        baseHamburgerMenu.setNotationBasedOnSpecifiedCommercialTransactionBtnOnClickListener {
            addWebViewModal("https://app.familyphoto.example/static/tradelaw","" )
        }
        baseHamburgerMenu.setOperatingCompanyBtnOnClickListener {
            val uri = Uri.parse("http://www.familyphoto.example/company/company/data.html")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        baseHamburgerMenu.setCopyrightInformationBtnOnClickListener {
            addWebViewModal("file:///android_asset/html/copyright.html","" )
        }
        baseHamburgerMenu.setWebSiteBtnOnClickListener {
            val uri = Uri.parse("http://www.familyphoto.example")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        baseHamburgerMenu.setLogoutBtnOnClickListener {
            logout()
        }
        // The version text is read once, while the menu is being set up.
        setVersionNotation()
        baseHamburgerMenu.setFavTempAreaOnClickListener {
            // The favorite list receives the web-store tab index under the WebViewActivity tab
            // key.
            val intent = Intent(baseContext, FavoriteListActivity::class.java)
            intent.putExtra(
                WebViewActivityIntentKey.ACTIVE_TAB.name,
                FooterTab.WEB_STORE.index
            )
            startActivity(intent)
        }
    }

    /**
     * Launches WebViewActivity with a URL and title; it goes through the startActivity override,
     * so no transition animation plays.
     */
    fun showWebActivity(url:String,title:String){
        val intent = Intent(baseContext, WebViewActivity::class.java)
        intent.putExtra(WebViewActivityIntentKey.URL.name,url)
        intent.putExtra(WebViewActivityIntentKey.TITLE.name,title)
        startActivity(intent)
    }

    //スタート時登録
    override fun onStart() {
        super.onStart()

        // Runs on every start, so each return to the foreground hands the presenter a fresh set of
        // six observers. The presenter is stopped in onDestroy.
        presenter.addSubscriberOfDataRequiredByBaseActivity(
            GetLoginUserInfoSubscriber(),
            GetCouponCountSubscriber(),
            GetOrderCountSubscriber(),
            GetSmilePointInfoSubscriber(),
            GetAnniversariesSubscriber(),
            GetCartInfoSubscriber()
        )
    }

    override fun onResume() {
        super.onResume()

        // resumeEvent may finish this activity and start login; in that case isPause is left as it
        // was.
        val isFinish = resumeEvent()

        if (isFinish) return

        isPause = false
    }

    /**
     * Checked by showFailedApiModal and addWebViewModal, which return without showing anything
     * while it is true. onResume clears it.
     */
    var isPause = false

    /**
     * Intents delivered again to an existing instance suppress the transition animation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        //画面遷移アニメーションを無効にする
        overridePendingTransition(0, 0)
    }

    //ウィンドウのフォーカス変化時にステータスバーの高さを反映する
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Each focus change re-reads the top of the visible frame and applies it to both dummy
        // views and the menu.
        handleGetStatusBarHeight(getStatusBarHeight())
    }

    // アクションバーの戻るボタンの動作
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's home arrow is handled here, as a back press; every other item goes to
        // the default handling.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Maps a footer tab to a screen. NONE and HOME both open HomeActivity, while ANNIVERSARY and
     * INFO open WebViewActivity carrying the tab index. Every branch returns true.
     */
    private fun showActivity(tab: FooterTab, hasBackButton: Boolean = true) : Boolean {

        when(tab) {
            FooterTab.NONE ->{
                startActivity(
                    Intent(this, HomeActivity::class.java)
                )
            }
            FooterTab.HOME ->{
                startActivity(
                    Intent(this, HomeActivity::class.java)
                )
            }
            FooterTab.ALBUM ->{
                startActivity(
                    Intent(this, AlbumActivity::class.java)
                )
            }
            FooterTab.WEB_STORE ->{
                startActivity(
                    Intent(this, StoreTopActivity::class.java)
                )
            }
            FooterTab.ANNIVERSARY ->{
                val intent = Intent(baseContext, WebViewActivity::class.java)
                intent.putExtra(
                    WebViewActivityIntentKey.URL.name,
                    Urls.getAnniversaryUrl(presenter.baseActivityGetToken() ?: "")
                )
                intent.putExtra(
                    WebViewActivityIntentKey.TITLE.name,
                    getString(R.string.smile_anniversary_header)
                )
                intent.putExtra(
                    WebViewActivityIntentKey.ACTIVE_TAB.name,
                    FooterTab.ANNIVERSARY.index
                )
                startActivity(intent)
            }
            FooterTab.INFO ->{
                val intent = Intent(baseContext, WebViewActivity::class.java)
                intent.putExtra(
                    WebViewActivityIntentKey.URL.name,
                    "https://app.familyphoto.example/info/"
                )
                intent.putExtra(
                    WebViewActivityIntentKey.TITLE.name,
                    getString(R.string.info_header)
                )
                intent.putExtra(WebViewActivityIntentKey.ACTIVE_TAB.name,tab.index)
                startActivity(intent)
            }

        }
        return true
    }

    /**
     * Shorthand for the overload with no error action, so the generic failure dialog is used.
     */
    fun showFailedApiModal(exception: Throwable){
        showFailedApiModal(exception,null)
    }

    /**
     * The checks run in a fixed order. A paused screen shows nothing, maintenance comes first,
     * then the unknown-member case, then a caller action replaces the generic dialog. Only after
     * all of these is the generic message built.
     */
    fun showFailedApiModal(exception: Throwable, errorAction: (() -> Unit)?){
        if (isPause) {
            return
        }

        //メンテナンスエラーの場合
        if(exception is MaintenanceNowException){
            showMaintenanceInfoDialog(exception.maintenance)
            return
        }

        //会員が見つからないエラーの場合
        if (exception is TeldeRelApiResponseFailureException){
            if (exception.isNotFoundMemberError()){
                showUnavailableTokenErrorModal()
                return
            }
        }

        // A caller action bypasses only the generic dialog; maintenance and unknown-member errors
        // still get their own dialogs first.
        if(errorAction != null){
            errorAction()
            return
        }

        // Example: a PocketAliceApiResponseFailureException whose statusCode raw value is 500
        // yields the base text followed by (500). A TeldeRel failure appends (code: kb_error), and
        // a null error prints null in both slots through string concatenation.
        var message = "通信に失敗しました。"

        // APIのエラーコードが存在する場合はそれを全て追記する
        if( exception is PocketAliceApiResponseFailureException){
            message += "(" + exception.statusCode.rawValue + ")"
        }

        if (exception is TeldeRelApiResponseFailureException){
            message += "(" + exception.error?.code + ": " + exception.error?.data?.kb_error + ")"
        }

        val fragment = NormalAlertDialogFragment()
        val bundle = Bundle()
        bundle.putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name, message)
        bundle.putString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name, getString(R.string.duplicate_error_modal_positive_btn))
        // On OK every fragment tagged with this message is removed synchronously, and then the app
        // is shut down.
        fragment.setOnClickPositiveButtonListener { dialogInterface, i ->
            val fragmentTagged= supportFragmentManager.fragments.filter { fm ->
                fm.tag == message

            }
            for(tagged in fragmentTagged)
            {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(tagged)
                // commitNow applies each removal before the loop continues, so all of them are
                // done before shutDown runs.
                transaction.commitNow()

            }
            shutDown()
        }
        bundle.putBoolean(NormalAlertDialogFragmentBundleKey.CANCELABLE.name, true)
        fragment.isCancelable = false
        fragment.arguments = bundle
        // The message text doubles as the fragment tag, which is how the positive button finds
        // this dialog again.
        fragment.show(supportFragmentManager, message)
    }

    // ポップアップ表示
    fun addWebViewModal(
        url: String,
        title: String,
        onDismissListener: ((dialog: DialogInterface) -> Unit) = { dialog -> dialog.dismiss() },
        onDismissByValueListener: ((dialog: DialogInterface, string: String) -> Unit) = { dialog, _ -> onDismissListener(dialog) },
        isHideCloseButton: Boolean = false,
        isHideHeader: Boolean = false,
        onClickCloseButtonListener: ((dialog: DialogInterface) -> Unit)? = null,
        tag :String? = null,
        onBackPressedListener: ((dialog: DialogInterface) -> Unit)? = null
    ) {

        // By default, dismissing closes the dialog, and dismissing with a value falls back to
        // onDismissListener. Passing a tag makes the modal findable later, as the cart modal does
        // with cartWebViewFragmentTag. Nothing is shown while paused.
        if (isPause) {
            return
        }

        val fragment = WebViewModalFragment()
        val bundle = Bundle()

        bundle.putString(WebViewModalFragmentIntentKey.URL.name, url)
        bundle.putString(WebViewModalFragmentIntentKey.TITLE.name, title)
        bundle.putBoolean(WebViewModalFragmentIntentKey.IS_HIDE_CLOSE_BUTTON.name, isHideCloseButton)
        bundle.putBoolean(WebViewModalFragmentIntentKey.IS_HIDE_HEADER.name, isHideHeader)
        fragment.arguments = bundle
        fragment.onDismissListener = onDismissListener

        //dialog破棄
        fragment.onDismissByValueListener = onDismissByValueListener

        if (onBackPressedListener != null) {
            //WebViewの戻るボタンの制御を行っている
            fragment.onBackPressLister = onBackPressedListener
        }
        //ListenerがNullの場合がある
        if (onClickCloseButtonListener != null) {
            fragment.onClickCloseButtonListener = onClickCloseButtonListener
        }

        // Without a tag the counter is pre-incremented, so the first default tag ends in 1 and the
        // next in 2. The counter is never reset.
        val tag = tag ?: "fragmentTagCount${++fragmentTagCounter}"
        // The tag list works as a stack. The keyboard listener resizes the fragment named by its
        // last entry, and each dismissal pops the last entry.
        fragmentTagList.add(tag)
        fragment.onDismissRemoveTagListener = {
            fragmentTagList.removeAt(fragmentTagList.size-1)
        }

        fragment.show(supportFragmentManager, tag)
    }

    fun showLoadingProgressBar() {
        loadingProgressBar.visibility = View.VISIBLE
        // The menu button stays disabled while the overlay is visible; hideLoadingProgressBar
        // enables it again.
        btnHamburger.setEnabled(false)
    }

    fun hideLoadingProgressBar() {
        loadingProgressBar.visibility = View.GONE
        btnHamburger.setEnabled(true)
    }

    override fun onStop() {
        super.onStop()

        // フッターなしの現在画面を離れるときにフラグを立てる画面推移時に利用する
        if (isFooterHide) {
            // Leaving a footer-less screen sets the application flag that a footer screen's
            // onRestart or loadContentView reads to refresh cart and news data.
            val app = application as PocketAliceApp
            app.setFooterNoneToExistFooterPage(true)
        }
        // If the cart web modal, tagged in clickCartListener, is still attached when the screen
        // stops, cart info is refreshed through the presenter's use case.
        val cartWebViewFragment= supportFragmentManager.fragments.filter { fm ->
            fm.tag == "cartWebViewFragmentTag"

        }
        if(cartWebViewFragment.isNotEmpty())
        {
            presenter.basePresenterUseCase.updateCartInfo()
        }
    }

    override fun onRestart() {
        super.onRestart()

        //画面の変化により再取得の必要があるか確認して、取得を行う
        updateCartInfoWhenTransitionFooterHidePageToFooterVisiblePage()
    }

    override fun onDestroy() {
        // The presenter is stopped and this class's disposables are cleared before the framework
        // teardown runs.
        presenter.stop()
        compositeDisposable.clear()
        super.onDestroy()
        Log.d("Destroy", this::class.simpleName.toString())
    }

    /**
     * Assigning flags replaces any flags the caller put on the intent with
     * FLAG_ACTIVITY_NO_ANIMATION alone. A null intent is passed on unchanged.
     */
    override fun startActivity(intent: Intent?) {
        // 画面遷移アニメーションを無効にする
        intent?.flags = (Intent.FLAG_ACTIVITY_NO_ANIMATION)
        super.startActivity(intent)
    }

    /**
     * Every finish, including those triggered by resumeEvent, is counted by the application before
     * the activity actually finishes.
     */
    override fun finish() {
        val app = application
        if (app is PocketAliceApp) {
            app.addFinishCount()
        }
        super.finish()
    }


    // ヘッダーに表示するタイトルを設定する
    fun setHeaderTitle(title: String) {
        //デフォルトのタイトル表示を消す
        setTitle("")
        headerTitle.text = title
    }

    //ヘッダーとフッターの顕示/非表示状態
    private var isNowVisibleByScrollAnimation = false
    /**
     * With the flag above, these make repeated requests for the same bar state no-ops until the
     * other state is requested.
     */
    private var isNowGoneByScrollAnimation = false

    //スクロールタイミングで上もしくは下にくるときの処理
    private inner class ToggleHeaderFooter: MyObservableScrollViewOnMeetToggleBarRequirementsListener {
        /**
         * MEET_VISIBLE_BAR_REQUIREMENTS shows the bars; every other scroll state hides them.
         */
        override fun invoke(state: MyScrollState) {
            if (state == MyScrollState.MEET_VISIBLE_BAR_REQUIREMENTS) {
                visibleByScroll()
            } else {
                goneByScroll()
            }
        }


    }
    // スクロールして上に来た時の処理
    fun visibleByScroll() {

        // Ignores repeated show requests. A show after a hide flips both flags, so the next hide
        // runs.
        if(isNowVisibleByScrollAnimation == false){
            isNowVisibleByScrollAnimation = true
            isNowGoneByScrollAnimation = false
        }else{
            return
        }

        // ヘッダー
        val params = baseToolbarLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The target baseToolbar.height - (baseToolbar.height + topMargin) reduces to -topMargin.
        // A top margin of 0 gives 0, and -40 gives 40.
        baseToolbarLayout.startAnimation(
            MarginRightResizeAnimation(
            baseToolbarLayout, 0,  baseToolbar.height - (baseToolbar.height + params.topMargin),0,0)
        )
        // ヘッダーダミーレイアウト
        val dummyLayoutParams = baseToolbarDummyLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        baseToolbarDummyLayout.startAnimation(
            MarginRightResizeAnimation(
                baseToolbarDummyLayout,
                0,
                baseToolbar.height - (baseToolbar.height + dummyLayoutParams.topMargin),
                0,
                0
            )
        )
    }
    // スクロールしてヘッダーを隠す時の処理
    private fun goneByScroll() {

        if(isNowGoneByScrollAnimation == false){
            isNowGoneByScrollAnimation = true
            isNowVisibleByScrollAnimation = false
        }else{
            return
        }

        // ヘッダー
        val params = baseToolbarLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The target is -height - topMargin, so a 168 px toolbar with margin 0 gives -168.
        baseToolbarLayout.startAnimation(
            MarginRightResizeAnimation(
                baseToolbarLayout,
                0,
                -baseToolbar.height - params.topMargin,
                0,
                0
            )
        )
        // ヘッダーダミーレイアウト
        val dummyLayoutParams = baseToolbarDummyLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        baseToolbarDummyLayout.startAnimation(
            MarginRightResizeAnimation(
                baseToolbarDummyLayout,
                0,
                -baseToolbar.height - dummyLayoutParams.topMargin,
                0,
                0
            )
        )
    }

    /**
     * The status bar height feeds both dummy views and the menu's own dummy view.
     */
    private fun handleGetStatusBarHeight(height: Int) {
        setHeight(baseStatusBarHeightDummyView, height)
        setHeight(baseStatusBarHeightDummyView2, height)
        baseHamburgerMenu.setStatusViewDummyHeight(height)
    }

    private fun setHeight(view: View, height: Int) {
        val lp = view.layoutParams
        lp.height = height
        // Reassigning layoutParams, rather than only mutating them, makes the view request a new
        // layout.
        view.layoutParams = lp
    }

    /**
     * Takes the top offset of the window's visible frame as the status bar height; a frame
     * starting 63 px down returns 63.
     */
    fun getStatusBarHeight(): Int {
        val rect = Rect()
        // ActivityのViewを取得
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // 状態バーの高さ
        return rect.top
    }

    /**
     * Returns true only when the application asks this activity to finish, either plainly or with
     * a jump to login. It returns false when the application is not a PocketAliceApp.
     */
    private fun resumeEvent(): Boolean {
        val app = application
        if (app is PocketAliceApp) {
            when (app.shouldFinishNowActivity()) {
                PocketAliceApp.ResumeEvent.FINISH -> finish()
                PocketAliceApp.ResumeEvent.FINISH_AND_LOGIN_ACTIVITY -> {
                    // On the login route the presenter logs out, login starts, this screen
                    // finishes and analytics collection is turned back on.
                    presenter.logout()
                    startActivity(Intent(baseContext, LoginActivity::class.java))
                    finish()
                    AnalyticsUtil.setAnalyticsCollectionEnabled(this, true)
                }
                else -> return false
            }
            return true
        }
        return false
    }

    private fun setVersionNotation(){
        // versionName comes from the installed package info of this app.
        val currentVersion: String = application.packageManager.getPackageInfo(application.packageName, 0).versionName
        baseHamburgerMenu.setVersionNotation(currentVersion)
    }


    /**
     * Returns the flag's previous value and then sets it, so only the first call on an instance
     * returns false. onCreate makes that first call.
     */
    protected fun isEndLoadContentViewOrCompleteAutoLoginUpadateTrue(): Boolean {
        return isEndLoadContentViewOrCompleteAutoLogin.also {
            isEndLoadContentViewOrCompleteAutoLogin = true
        }
    }

    /**
     * Runs only on screens not marked footer-less, and only while a footer-less screen's onStop
     * has set the application flag. It refreshes cart and unread news, then clears the flag so a
     * later screen does not refresh again for the same transition.
     */
    private fun updateCartInfoWhenTransitionFooterHidePageToFooterVisiblePage(): Unit {
        //フッター非表示ページをこの画面の以前に表示されて、
        //この行が実行されたときにフッター表示ページに遷移していた場合は
        //カートの情報を取得する。（onRestartとloadContentViewで実行を行っている。）
        if (!isFooterHide) {
            val app = application as PocketAliceApp
            if (app.isFooterNoneToExistFooterPage()) {
                presenter.updateCartInfo()
                presenter.updateNewsUnReadList()
                app.setFooterNoneToExistFooterPage(false)
            }
        }
    }

    /**
     * A getter, so every read builds a new lambda that reads the current token. The cart modal is
     * tagged for onStop, its dismiss callback refreshes the cart, and back both closes it and
     * refreshes.
     */
    private val clickCartListener : () -> Unit
        get() = {
            val cartUrl = Urls.getCartUrl(presenter.baseActivityGetToken() ?: "")
            addWebViewModal(cartUrl, "",
                { presenter.updateCartInfo() },
                tag = "cartWebViewFragmentTag",
                onBackPressedListener = { dialog ->
                    dialog.dismiss()
                    presenter.updateCartInfo()
                }
            )
        }

    /**
     * Shows the server's maintenance message with no cancel option; OK shuts the app down. The tag
     * is the class name, not the message.
     */
    private fun showMaintenanceInfoDialog(maintenance: Maintenance) {
        val fragment = NormalAlertDialogFragment()
        val bundle = Bundle()
        bundle.putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name, maintenance.maintenanceMessage)
        bundle.putString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name, getString(R.string.maintenance_now_modal_positive_btn))
        fragment.setOnClickPositiveButtonListener{ dialog, _ ->
            shutDown()
        }
        bundle.putBoolean(NormalAlertDialogFragmentBundleKey.IS_TAG_MESSAGE.name, true)
        fragment.arguments = bundle
        fragment.isCancelable = false
        fragment.show(supportFragmentManager,fragment::class.simpleName)
    }

    /**
     * Shown for the unknown-member error from showFailedApiModal; OK shuts the app down.
     */
    private fun showUnavailableTokenErrorModal(){
        val fragment = NormalAlertDialogFragment()
        val bundle = Bundle()

        bundle.putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name, getString(R.string.unavailable_token_error_modal_message))
        bundle.putString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name, getString(R.string.duplicate_error_modal_positive_btn))
        fragment.setOnClickPositiveButtonListener{dialogInterface, i -> shutDown()}
        fragment.isCancelable = false
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, fragment::class.simpleName)
    }

    private fun setKeyboardListener() {
        baseContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // previousHeightDiff starts at 0, so the first layout with any height difference
            // counts as a change.
            private var previousHeightDiff = 0
            private val rect: Rect = Rect()

            // Runs on every global layout of the tree. It records mContentHeight, keeps the
            // container's top margin at -rect.top, and resizes the newest web modal only when the
            // height difference changes.
            override fun onGlobalLayout() {

                // baseContainerの高さを保持する
                mContentHeight = baseContainer.height

                // キーボードが表示されているかを判定するためviewの大きさを調べるためrectにviewの大きさを返す。
                baseContainer.getWindowVisibleDisplayFrame(rect)

                // Activityのrootviewの高さと表示領域の高さの差からキーボードの表示を判定する
                val rootViewHeight = baseContainer.rootView.height
                // Example: a 2280 px root with a 1200 px visible frame gives 1080, above 500, so
                // the keyboard counts as shown; 2280 against 2200 gives 80 and counts as hidden.
                val heightDiff = rootViewHeight - rect.height()
                val isShowKeyboard = heightDiff > DISPLAY_KEYBOARD_JUDGMENT_HEIGHT_DIFF

                val layoutParams = baseContainer.layoutParams as FrameLayout.LayoutParams
                // A negative top margin equal to rect.top pulls the container up behind the status
                // bar. For example, rect.top 63 gives a margin of -63. It is set only when it
                // changes, since setting layout params requests another layout and global layout.
                if (layoutParams.topMargin != 0 - rect.top) {
                    layoutParams.setMargins(0, 0 - rect.top, 0, 0)
                    baseContainer.layoutParams = layoutParams
                }

                //キーボードの表示や非表示が変化している場合に処理を行う。
                if (heightDiff != previousHeightDiff ) {

                    // キーボード開閉時のキーボード領域除いたFLのfragmentHeightの設定処理
                    previousHeightDiff = heightDiff
                    // The target is the modal named by the newest tag. If that tag does not map to
                    // a WebViewModalFragment, the safe cast yields null and nothing is resized.
                    val fragment = supportFragmentManager
                        .findFragmentByTag(fragmentTagList.lastOrNull()) as? WebViewModalFragment
                    if (isShowKeyboard) {
                        // Visible frame height plus status bar height, so a 1200 px frame with a
                        // 63 px status bar sets the modal to 1263. When the keyboard counts as
                        // hidden, -1 is passed instead.
                        fragment?.setFragmentHeight(rect.height() + StatusBarHelper.getStatusBarHeight(this@BaseActivity))
                    } else {
                        fragment?.setFragmentHeight(-1)
                    }
                }
            }
        })
    }

}
