/*
 * Abstract base Activity that every screen extends. It inflates a shared shell (activity_base)
 * holding the toolbar, hamburger menu, cart button, loading overlay and a container, and
 * subclasses load their own layout into that container with loadContentView. onCreate injects
 * dependencies, checks deep-link login, sets up the toolbar, menu and keyboard listener, checks
 * for maintenance and starts auto login. onStart subscribes observers to the presenter's in-memory
 * data, which feed the menu and cart badge; all Rx observers live in compositeDisposable until
 * onDestroy or a maintenance stop. Finishing other screens (logout, shut down, go to top) is
 * signalled through flags on PocketAliceApp and carried out by resumeEvent.
 */
package jp.co.telderel.pocketalice.family.presentation.baseViewerActivity

import android.app.Activity
import android.content.Context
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
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver

import java.net.URL

import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.FileUtils
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.exception.PocketAliceApiResponseFailureException
import jp.co.telderel.pocketalice.family.data.exception.TeldeRelApiResponseFailureException
import jp.co.telderel.pocketalice.family.domain.model.AgreementLoginModel
import jp.co.telderel.pocketalice.family.domain.model.CartInfo
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.Anniversaries
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.domain.model.maintenance.MaintenanceNowException
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.animation.MarginRightResizeAnimation
import jp.co.telderel.pocketalice.family.presentation.baseActivity.FooterTab
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.favorite.FavoriteListActivity
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListActivity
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

/**
 * HA用のBaseActivity。必ずこれを継承すること。
 *
 */
abstract class BaseViewerActivity : AppCompatActivity(), WebViewModalFragmentListener {


    /**
     *  webView内のfragmentを追加する際に、事前にタグリストを作成し、
     *  本タグのあとにカウント数を付け加えたものをタグとする
     */
    companion object {
        /**
         * Generated modal tags are this prefix plus the pre-incremented counter: with the counter
         * at 0, the first untagged modal gets "fragmentTagCount1" and the next
         * "fragmentTagCount2". The counter never goes down, so a generated tag is not reused
         * within one activity instance.
         */
        const val PREVIOUS_FRAGMENT_TAG: String = "fragmentTagCount"
        /**
         * setKeyboardListener compares this with root view height minus visible frame height. For
         * example, a root of 2000 and a visible frame of 1100 give 900, which is above 500, so the
         * keyboard counts as shown.
         */
        const val DISPLAY_KEYBOARD_JUDGMENT_HEIGHT_DIFF = 500 // キーボード表示と判断されている高さの差分
    }

    /**
     * This class only assigns false here and in onResume. While it is true, showFailedApiModal,
     * addWebViewModal and addWebViewModalKeepInstance return without showing anything.
     */
    var isPause = false

    /**
     * The lazy lookups resolve on first access, so the first access must come after
     * setContentView(R.layout.activity_base) in onCreate. Before that, findViewById finds nothing
     * and the non-null type fails.
     */
    val baseHamburgerMenu: HamburgerMenuView by lazy { findViewById<HamburgerMenuView>(R.id.baseHamburgerMenu) }
    private val baseLayout: FrameLayout by lazy { findViewById<FrameLayout>(R.id.baseLayout) }
    val baseContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.baseContainer) }
    private val baseToolbar: TouchPropagationControlableToolbar by lazy { findViewById<TouchPropagationControlableToolbar>(R.id.baseToolbar) }
    private val baseToolbarLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.baseToolbarLayout) }
    val headerTitle: TextView by lazy { findViewById<TextView>(R.id.headerTitle) }
    private val baseToolbarDummyLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.baseToolbarDummyLayout) }
    private val btnHamburger: ImageButton by lazy { findViewById<ImageButton>(R.id.btnHamburger) }
    private val loadingProgressBar: NoEventPropagationFrameLayout by lazy { findViewById<NoEventPropagationFrameLayout>(R.id.loading_progress_bar) }
    private val baseCart: FrameLayout by lazy { findViewById<FrameLayout>(R.id.baseCart) }
    private val baseStatusBarHeightDummyView: View by lazy { findViewById<View>(R.id.baseStatusBarHeightDummyView) }
    private val baseStatusBarHeightDummyView2: View by lazy { findViewById<View>(R.id.baseStatusBarHeightDummyView2) }
    private val cartBadge: TextView by lazy { findViewById<TextView>(R.id.cartBadge) }

    /**
     * One-way latch flipped by isEndLoadContentViewOrCompleteAutoLoginUpadateTrue. Of the two
     * events, loadContentView and a successful auto login, whichever comes second sees true and
     * triggers onCompleteAutoLogin.
     */
    private var isEndLoadContentViewOrCompleteAutoLogin = false

    /**
     * Assigned in onCreate just before onInject. Reading it earlier throws, because it is
     * lateinit.
     */
    override lateinit var appComponent: AppComponent


    /**
     * Holds the login, version-check and in-memory data observers. It is cleared in onDestroy and
     * also when a maintenance dialog appears; clear disposes the current members but still accepts
     * new ones.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * スクロールによるヘッダーとフッターの表示切替フラグ
     */
    private var isNowVisibleByScrollAnimation = false
    /**
     * Once set, the two scroll flags are opposite to each other. A repeated scroll event in the
     * same direction does not restart the running margin animation.
     */
    private var isNowGoneByScrollAnimation = false

    /**
     * Read by showHeader, which keeps the spacer layout hidden while the header is transparent.
     */
    private var isTransparentHeader = false

    /**
     * Set true the first time a maintenance dialog is shown and never reset in this class. It
     * blocks a second dialog and also skips the restored-state version check in
     * CheckMaintenanceNow.
     */
    private var isShowingMaintenanceNowDialog = false

    // フッターが非表示であればtrue、それ以外（表示されている、または閲覧導線）であればfalse
    private var isFooterHide = true

    // ショッピングカートが表示されないActivityでtrue、それ以外でfalse
    private var activityNotDisplayCart = false

    /**
     * Set when the update dialog is shown and cleared only by its positive button. The dialog is
     * not cancelable, so the flag stays set until that button is pressed.
     */
    private var isOpeningUpdateVersionDialog = false

    /**
     * Tags of shown web modals, used as a stack. Each modal's dismiss callback pops the last
     * entry, and the keyboard listener treats the last entry as the top-most modal.
     */
    private val fragmentTagList : MutableList<String> = mutableListOf()

    private var fragmentTagCounter: Int = 0

    /**
     * Only addWebViewModalKeepInstance assigns this. Each call replaces the reference with a new
     * fragment.
     */
    var webViewModalInstance: WebViewModalFragment? = null

    /**
     * URL of the latest modal opened by addWebViewModalKeepInstance. This class does not clear it
     * on dismiss.
     */
    var openingModalUrl: String? = null

    /**
     * When true, autoLogin checks the version before logging in, and CheckMaintenanceNow runs one
     * version check and then resets this to false. Nothing in this class sets it true.
     */
    var isRestored : Boolean = false

    /**
     * Implements the WebViewModalFragmentListener member by returning a function that yields this
     * activity.
     */
    override val activity: () -> Activity get() = { this }

    /**
     * インジェクション時に呼ばれるメソッド
     *
     * @param appComponent Component
     */
    abstract fun onInject(appComponent: AppComponent)

    /**
     * 各画面ごとのPresenterを返す
     *
     * @return BasePresenter
     */
    abstract fun getPresenter(): BasePresenter

    /**
     * getPresenter() の結果（画面ごとのPresenter）
     */
    val presenter: BasePresenter
        @JvmName("presenter") get() = getPresenter()

    /**
     * Activityに関連づいたlayoutファイルを取得し、[baseContainer]にロードする メソッド
     *
     * @param layoutResID Int
     */
    fun loadContentView(layoutResID: Int) {
        // attachToRoot true adds the subclass layout under baseContainer. baseContainer only
        // exists after onCreate's setContentView, so subclasses must call this after
        // super.onCreate.
        layoutInflater.inflate(layoutResID, baseContainer, true)
        // A true result means auto login already succeeded. This is then the second event, so the
        // cart and news are refreshed and onCompleteAutoLogin runs with a null bundle and
        // withoutAutoLoginFlag set to true.
        if (isEndLoadContentViewOrCompleteAutoLoginUpadateTrue()) {
            updateCartInfoWhenTransitionFooterHidePageToFooterVisiblePage()
            onCompleteAutoLogin(null, true)
        }
    }

    /**
     * Viewを受け取りスクロールによるヘッダー表示切替のリスナーを登録する メソッド
     *
     * @param scrollView MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener
     */
    fun setScrollView(scrollView: MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener) {
        // Each scroll-state change reported by the view goes through a new ToggleHeaderFooter to
        // visibleByScroll or goneByScroll.
        scrollView.onMeetToggleBarRequirementsListener = ToggleHeaderFooter()
    }


    /**
     * ヘッダーフッターを同時に非表示 にする メソッド
     */
    fun hideHeaderFooter() {
        // hideCartButton also sets activityNotDisplayCart, so later cart updates cannot show the
        // cart button again on this screen.
        hideHeader()
        hideCartButton()
    }

    /**
     * The spacer layout is hidden together with the toolbar, so the content is no longer pushed
     * down below the header area.
     */
    private fun hideHeader() {
        baseToolbarLayout.visibility = View.GONE
        baseToolbarDummyLayout.visibility = View.GONE
    }

    private fun showHeader() {
        baseToolbarLayout.visibility = View.VISIBLE
        // The spacer comes back only for an opaque header. With a transparent header, the content
        // stays under the toolbar.
        if (!isTransparentHeader) {
            baseToolbarDummyLayout.visibility = View.VISIBLE
        }
    }

    /**
     * カートボタンを非表示にするメソッド
     */
    fun hideCartButton() {
        // The flag is set before hiding, and GetCartInfoSubscriber.onNext checks it before
        // touching baseCart. Nothing in this class clears it.
        activityNotDisplayCart = true
        this.baseCart.visibility = View.GONE
    }

    /**
     * ハンバーガーボタンを非表示にするメソッド
     */
    fun hideHamburgerButton(){
        // The menu's dismiss listener sets this button visible again, so hiding it lasts only
        // until the hamburger menu is closed.
        btnHamburger.visibility = View.GONE
    }

    /**
     * 透過ヘッダー or not フラグを設置するメソッド
     *
     * @param isTransparentHeader Boolean
     */
    fun setIsTransparentHeader(isTransparentHeader: Boolean) {
        // The false branch only restores the title and the up button. The background, spacer
        // visibility and hamburger icon keep whatever values they already had.
        this.isTransparentHeader = isTransparentHeader
        if (isTransparentHeader) {
            headerTitle.visibility = View.GONE

            baseToolbarDummyLayout.visibility = View.GONE
            btnHamburger.setImageResource(R.drawable.btn_hamburger_menu)
            baseToolbarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransparent))

            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setHomeButtonEnabled(false)

        } else {
            headerTitle.visibility = View.VISIBLE

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }
    }

    fun setIsNengaHeader(isNenaga: Boolean) {
        // Only true changes the header. false leaves the current background in place.
        if (isNenaga) {
            baseToolbarLayout.background = ContextCompat.getDrawable(baseContext, R.drawable.bg_header_nenga_pattern)
        }
    }

    /**
     * ログアウトするメソッド
     */
    fun logout() {
        // Sets the application flag, then runs resumeEvent at once so this activity acts on the
        // ResumeEvent that PocketAliceApp derives from it. Other activities act on it when they
        // next reach onResume. Analytics collection is turned off here and turned back on in the
        // FINISH_AND_LOGIN_ACTIVITY branch.
        if(application is PocketAliceApp){
            (application as PocketAliceApp).setFinishActivitiesLeftOne(true)
            AnalyticsUtil.setAnalyticsCollectionEnabled(this, false)
            resumeEvent()
        }
    }

    /**
     * 全てのActivityを終了するメソッド
     */
    fun shutDown() {
        // Same pattern as logout, using the finish-all flag. Both the maintenance and
        // invalid-token dialogs end here.
        if(application is PocketAliceApp){
            (application as PocketAliceApp).setFinishAllActivities(true)
            resumeEvent()
        }
    }

    //region lifecycle

    /**
     * インジェクションと Activity に紐づいたレイアウトを取得し、OnCreate()ごとの処理
     * [ログイン自動化・バージョンアップ・ハンバーガーメニューの設置]
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: injection comes first, the deep-link checks may return before any view
        // exists, and everything that touches the lazy views follows setContentView.
        super.onCreate(savedInstanceState)

        val context: Context = this
        // ThumbNailDir作成
        FileUtils.createFolderThumbnailPath(context)

        Log.e("TAG", "Activity name " + javaClass.simpleName)

        // インジェクション
        (application as PocketAliceApp).component.also {
            // appComponent is assigned before onInject, so subclass injection can read it. The
            // presenter is first read only after onInject.
            this.appComponent = it
            onInject(it)
        }

        // A launch carrying a data URI is gated on login: if login is required the user goes to
        // LoginActivity, and if it is not accepted the user goes to HomeActivity. In both cases
        // this activity finishes and returns before any layout is set.
        if (intent.data != null) {
            if (presenter.userLoginRequired()) {
                val loginActivity: Intent = Intent(context, LoginActivity::class.java)
                startActivity(loginActivity)
                finish()
                return
            }
            if (!presenter.userLoginAccepted()) {
                val loginActivity: Intent = Intent(context, HomeActivity::class.java)
                startActivity(loginActivity)
                finish()
                return
            }
        }

        // レイアウトセット
        setContentView(R.layout.activity_base)
        // These flags lay content out behind the status bar. That is why the status-bar dummy
        // views are sized in onWindowFocusChanged and the keyboard listener adjusts the container
        // margin.
        baseLayout?.let {
            baseLayout.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } ?: return

        // Entry animation for the subclass content area.
        val animation = AnimationUtils.loadAnimation(context, R.anim.activity_start_content_anim)
        baseContainer.startAnimation(animation)

        // toolbar セット
        setSupportActionBar(baseToolbar as Toolbar)
        // The up arrow selects android.R.id.home, which onOptionsItemSelected turns into
        // onBackPressed.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.arrow_white_left)

        supportActionBar?.setHomeButtonEnabled(true)

        // Clears the platform title so only the custom headerTitle text is shown.
        setHeaderTitle("")

        baseCart.setOnClickListener {
            clickCart()
        }

        // Must follow setContentView, because the menu wiring accesses the lazy views.
        setupHamburgerMenu()

        // Registered once per activity. The listener keeps its own state for the activity's
        // lifetime.
        setKeyboardListener()

        // メンテナンスチェック
        presenter.fetcheMaintenance(this.CheckMaintenanceNow())

        // For a LoginActivity, nothing in this class flips the latch a second time, so this class
        // never calls its onCompleteAutoLogin.
        if (this !is LoginActivity) {
            autoLogin(savedInstanceState)
        }
    }

    /**
     * ログイン/アップデートバージョンチェック
     */
    private fun autoLogin(savedInstanceState: Bundle?) {
        // ログイン成功コールバック
        val loginSubscriber: DisposableSingleObserver<AgreementLoginModel> = object : DisposableSingleObserver<AgreementLoginModel>() {
            override fun onSuccess(at: AgreementLoginModel) {
                // On success, the latch is flipped. If loadContentView already ran,
                // onCompleteAutoLogin receives the real savedInstanceState and the server's
                // withoutAutoLoginFlag.
                hideLoadingProgressBar()

                if (isEndLoadContentViewOrCompleteAutoLoginUpadateTrue()) {
                    onCompleteAutoLogin(savedInstanceState, at.loginModel.withoutAutoLoginFlag)
                }

                // 同意フラグの判定処理
                if (this@BaseViewerActivity is HomeActivity) {
                    // Only HomeActivity gets the agreement handling. Depending on wasAggree, it
                    // either shows the confirm dialog or skips it.
                    if (!at.agreementModel.wasAggree) {
                        this@BaseViewerActivity.showAgreementConfirmDialog()
                    } else {
                        this@BaseViewerActivity.skipAgreementConfirmAndAfterAgreementExplanationDialog()
                    }
                }
            }

            // A failed login never flips the latch from this side, so onCompleteAutoLogin is not
            // called for that attempt.
            override fun onError(e: Throwable) {
                Log.e(this.javaClass.name.toString(), "onError", e)
                showFailedApiModal(e)
                hideLoadingProgressBar()
            }
        }
        // Added before subscribing, so onDestroy or a maintenance stop disposes it if the request
        // is still pending.
        compositeDisposable.add(loginSubscriber)

        // In restored state, the version check runs first and login follows whatever its outcome.
        // Otherwise login starts at once.
        if (isRestored) {
            // 最新のバージョン情報を取得>ログイン
            val versionSubscriber: DisposableSingleObserver<Boolean> = object : DisposableSingleObserver<Boolean>() {
                override fun onSuccess(shouldUpdateVersion: Boolean) {
                    // The update dialog does not stop login. Login proceeds in both branches.
                    if (shouldUpdateVersion) this@BaseViewerActivity.showUpdateVersionDialog()
                    presenter.autoLogin(loginSubscriber)
                }

                // A failed version check shows the API error and still logs in.
                override fun onError(e: Throwable) {
                    Log.e(this.javaClass.simpleName, "onError", e)
                    showFailedApiModal(e)
                    presenter.autoLogin(loginSubscriber)
                }
            }
            compositeDisposable.add(versionSubscriber)
            presenter.shouldUpdateVersion(versionSubscriber)
        } else {
            // ログイン
            presenter.autoLogin(loginSubscriber)
        }
    }

    /**
     * Called once both the subclass layout is loaded and auto login has succeeded, whichever
     * finishes last. The bundle is null when loadContentView is the second event.
     */
    abstract fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean)

    /**
     * 招待者が0のパターンの表示 メソッド
     *
     * @param errorMessage String
     * @param onClickFun () -> Unit
     */
    fun showEmptyInviteesPopup(errorMessage: String, onClickFun:  () -> Unit) {
        // The dialog is not cancelable and uses the message as its fragment tag. OK runs
        // onClickFun, dismisses the dialog and then finishes this activity.
        val alertDialog = NormalAlertDialogFragment()
        val bundle = Bundle()
        bundle.putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name, errorMessage)
        bundle.putString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name, "OK")
        alertDialog.isCancelable = false
        alertDialog.setOnClickPositiveButtonListener{ dialog, _id ->
            onClickFun()
            dialog.dismiss()
            finish()
        }
        alertDialog.arguments = bundle
        alertDialog.show(supportFragmentManager, errorMessage)
    }


    /**
     * ハンバーガーメニュー の 動作設置
     */
    private fun setupHamburgerMenu() {
        // * 開閉制御
        btnHamburger.setOnClickListener {
            // Opening the menu hides the button, and the dismiss listener below shows it again.
            btnHamburger.visibility = View.GONE
            baseHamburgerMenu.visibility = View.VISIBLE
        }
        baseHamburgerMenu.setOnDismissListener {
            btnHamburger.visibility = View.VISIBLE
        }
        // *メンバーズプロファイル(会員プロファイル)
        baseHamburgerMenu.setAccountSettingOnClickListener {
            // Fixed profile page shown in WebViewActivity. The menu is left open.
            val intent = Intent(baseContext, WebViewActivity::class.java)
            intent.putExtra(WebViewActivityIntentKey.URL.name, "https://service.example/profile/")
            intent.putExtra(WebViewActivityIntentKey.TITLE.name, getString(R.string.member_profile_header))
            this@BaseViewerActivity.startActivity(intent)
        }
        baseHamburgerMenu.setCartAreaOnClickListener {
            clickCart()
        }
        // 予約確認
        val getSsokeySubscriber: () -> DisposableSingleObserver<String> = { object : DisposableSingleObserver<String>() {
            /**
             * Called through a factory lambda, so each click gets a new observer, because an
             * RxJava DisposableSingleObserver may be subscribed only once. This observer is not
             * added to compositeDisposable.
             */
            override fun onSuccess(ssoKey: String) {
                // The reserve URL is built from the SSO key and opened with ACTION_VIEW in
                // whatever app handles it.
                val uri = Uri.parse(Urls.getReserveUrl(ssoKey))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }

            override fun onError(e: Throwable) {
                Log.e(this.javaClass.name.toString(), "onError", e)
                showFailedApiModal(e)
            }
        } }
        baseHamburgerMenu.setReserveConfirmAreaOnClickListener {
            presenter.baseActivityGetSsoKey().subscribe(getSsokeySubscriber())
        }
        baseHamburgerMenu.setHomeBtnOnClickListener {
            // Sets the go-to-top flag and runs resumeEvent, which opens HomeActivity and finishes
            // this screen.
            clearHistoryAndGoTop()
        }
        // 記念日
        baseHamburgerMenu.setAnniversaryAreaOnClickListener {
            val intent = Intent(baseContext, WebViewActivity::class.java)
            // Urls.getAnniversaryUrl receives the presenter's token, or an empty string when there
            // is none. ACTIVE_TAB passes the anniversary footer index.
            intent.putExtra(WebViewActivityIntentKey.URL.name, Urls.getAnniversaryUrl(presenter.baseActivityGetToken() ?: ""))
            intent.putExtra(WebViewActivityIntentKey.TITLE.name, getString(R.string.smile_anniversary_header))
            intent.putExtra(WebViewActivityIntentKey.ACTIVE_TAB.name, FooterTab.ANNIVERSARY.index)
            this@BaseViewerActivity.startActivity(intent)
        }

        // * ウェブストア -> ダウンロード
        baseHamburgerMenu.setStoreAreaOnClickListener {
            // Entries that call closeHm close the menu after starting the next screen. Entries
            // without it leave the menu open underneath.
            val intent = Intent(baseContext, StoreTopActivity::class.java)
            startActivity(intent)
            baseHamburgerMenu.closeHm()
        }
        // * スマイルポイント確認
        baseHamburgerMenu.setPointAreaOnClickListener {
            // Opens the smile point exchange screen without closing the menu.
            val smilePointExchangeActivity = Intent(baseContext, SmileExchangeActivity::class.java)
            this@BaseViewerActivity.startActivity(smilePointExchangeActivity)
        }
        baseHamburgerMenu.setCouponAreaOnClickListener {
            // Fixed coupon page in WebViewActivity, with the menu left open.
            val intent = Intent(baseContext, WebViewActivity::class.java)
            intent.putExtra(WebViewActivityIntentKey.URL.name, "https://service.example/coupon/")
            intent.putExtra(WebViewActivityIntentKey.TITLE.name, getString(R.string.coupon_header))
            this@BaseViewerActivity.startActivity(intent)
        }
        // * 注文履歴<--> 取り出し履歴
        baseHamburgerMenu.setOrderAreaOnClickListener {
            // Opens the store order history screen and closes the menu.
            val intent = Intent(baseContext, StoreOrderHistListActivity::class.java)
            startActivity(intent)
            baseHamburgerMenu.closeHm()
        }
        // * ALBUM
        baseHamburgerMenu.setAlbumBtnOnClickListener {
            // Album navigation also finishes this activity, so it does not stay on the back stack.
            val intent = Intent(baseContext, AlbumActivity::class.java)
            startActivity(intent)
            baseHamburgerMenu.closeHm()
            finish()
        }
        // * よくある質問
        baseHamburgerMenu.setFaqBtnOnClickListener {
            // The FAQ opens as an in-activity modal. Like any addWebViewModal call, it is tracked
            // in fragmentTagList and skipped while isPause is true.
            val url = "https://service.example/static/familyshare_question/"
            addWebViewModal(url, "")
        }
        // * 家族で Share！
        baseHamburgerMenu.setShareBtnOnClickListener {
            // Opens through showWebActivity, then finishes this screen.
            val url = "https://service.example/familyshare/"
            val title = getString(R.string.hamburger_menu_album_sharing)
            showWebActivity(url, title)
            baseHamburgerMenu.closeHm()
            finish()
        }
        // * 利用規約
        baseHamburgerMenu.setTermsOfServiceBtnOnClickListener {
            // The legal pages below open as untitled web modals on top of this screen.
            addWebViewModal("https://service.example/static/familyshare_agreement", "")
        }
        // * プライバシーポリシー
        baseHamburgerMenu.setPrivacyPolicyOnClickListener {
            addWebViewModal("https://service.example/static/familyshare_privacy", "")
        }

        // * 特定商取引法に基づく表記
        baseHamburgerMenu.setNotationBasedOnSpecifiedCommercialTransactionBtnOnClickListener {
            addWebViewModal("https://service.example/static/tradelaw", "")
        }
        // * 運営会社
        baseHamburgerMenu.setOperatingCompanyBtnOnClickListener {
            // Opens the external company page through ACTION_VIEW and closes the menu.
            val uri = Uri.parse("http://www.corporate.example/company/company/data.html")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
            baseHamburgerMenu.closeHm()
        }
        // * 著作権情報
        baseHamburgerMenu.setCopyrightInformationBtnOnClickListener {
            // Local asset page shown in the same modal type as the web pages.
            addWebViewModal("file:///android_asset/html/copyright.html", "")
        }
        // * ウェブサイト
        baseHamburgerMenu.setWebSiteBtnOnClickListener {
            val uri = Uri.parse("http://www.corporate.example")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
            baseHamburgerMenu.closeHm()
        }
        // * ログアウト
        baseHamburgerMenu.setLogoutBtnOnClickListener {
            // Logout goes through the application flag and resumeEvent.
            logout()
        }
        // The version name is read from the package manager once, at menu setup.
        setVersionNotation()
        // * テンポラリ、お気に入り、ウェブストア→ダウンロード
        baseHamburgerMenu.setFavTempAreaOnClickListener {
            // Opens FavoriteListActivity with the web-store footer tab as its active tab.
            val intent = Intent(baseContext, FavoriteListActivity::class.java)
            intent.putExtra(WebViewActivityIntentKey.ACTIVE_TAB.name, FooterTab.WEB_STORE.index)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            baseHamburgerMenu.closeHm()
        }
    }

    /**
     *  URLからの WebView起動
     *
     */
    fun showWebActivity(url: String, title: String) {
        // Goes through startActivityForResult with request code 0, not through the startActivity
        // override below. So neither the no-animation flag nor the cache check is applied here.
        val intent = Intent(baseContext, WebViewActivity::class.java)
        intent.putExtra(WebViewActivityIntentKey.URL.name, url)
        intent.putExtra(WebViewActivityIntentKey.TITLE.name, title)
        this.startActivityForResult(intent, 0)
    }

    override fun onStart() {
        // Each onStart creates new observers and hands them to the presenter. onStop does not
        // dispose them; they are released by compositeDisposable.clear in onDestroy or on a
        // maintenance stop.
        super.onStart()

        // メモリ内データの通知を受け取るDisposableを追加
        val loginUserInfoSubscriber = GetLoginUserInfoSubscriber()
        val couponCountSubscriber = GetCouponCountSubscriber()
        val orderCountSubscriber = GetOrderCountSubscriber()
        val smilePointInfoSubscriber = GetSmilePointInfoSubscriber()
        val anniversariesSubscriber = GetAnniversariesSubscriber()
        val cartInfoSubscriber = GetCartInfoSubscriber()

        compositeDisposable.add(loginUserInfoSubscriber)
        compositeDisposable.add(couponCountSubscriber)
        compositeDisposable.add(orderCountSubscriber)
        compositeDisposable.add(smilePointInfoSubscriber)
        compositeDisposable.add(anniversariesSubscriber)
        compositeDisposable.add(cartInfoSubscriber)

        presenter.addSubscriberOfDataRequiredByBaseActivity(
            loginUserInfoSubscriber,
            couponCountSubscriber,
            orderCountSubscriber,
            smilePointInfoSubscriber,
            anniversariesSubscriber,
            cartInfoSubscriber
        )
    }


    /**
     * 各Activity onResumeイベントからの復帰
     * 特定条件では閉じる
     */
    override fun onResume() {
        super.onResume()
        // If resumeEvent finished this activity, the method returns before the maintenance check
        // and before isPause is reset.
        if (resumeEvent()) {
            return
        }

        // メンテナンスチェック
        presenter.fetcheMaintenance(this.CheckMaintenanceNow())

        // Clearing this re-enables the error and web modals.
        isPause = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Suppresses the transition when an existing instance receives a new intent.
        overridePendingTransition(0, 0)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // ステータスバーの高さを取得してセット
        val statusBarHeight = getStatusBarHeight()
        handleGetStatusBarHeight(statusBarHeight)
    }

    /***
     * メニュー選択時の処理（ホームボタンで戻る）
     * @param item MenuItem
     * @return Boolean
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button behaves like the back key, so it also runs
            // checkAndClearCache.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Maps a footer tab to a screen. NONE and HOME both open HomeActivity, tabs not listed do
     * nothing, and the result is true for every tab.
     */
    private fun showActivity(tab: FooterTab, hasBackButton: Boolean = true): Boolean {
        when (tab) {
            FooterTab.NONE, FooterTab.HOME -> {
                val intent = Intent(this, HomeActivity::class.java)
                startActivity(intent)
            }
            FooterTab.ALBUM -> {
                val intent = Intent(this, AlbumActivity::class.java)
                startActivity(intent)
            }
            FooterTab.WEB_STORE -> {
                val intent = Intent(this, StoreTopActivity::class.java)
                startActivity(intent)
            }

            FooterTab.ANNIVERSARY -> {
                val intent = Intent(baseContext, WebViewActivity::class.java)
                intent.putExtra(WebViewActivityIntentKey.URL.name, Urls.getAnniversaryUrl(presenter.baseActivityGetToken() ?: ""))
                intent.putExtra(WebViewActivityIntentKey.TITLE.name, getString(R.string.smile_anniversary_header))
                intent.putExtra(WebViewActivityIntentKey.ACTIVE_TAB.name, FooterTab.ANNIVERSARY.index)
                this@BaseViewerActivity.startActivity(intent)
            }
            FooterTab.INFO -> {
                val intent = Intent(baseContext, WebViewActivity::class.java)
                intent.putExtra(WebViewActivityIntentKey.URL.name, "https://service.example/info/")
                intent.putExtra(WebViewActivityIntentKey.TITLE.name, getString(R.string.info_header))
                intent.putExtra(WebViewActivityIntentKey.ACTIVE_TAB.name, tab.index)
                this@BaseViewerActivity.startActivity(intent)
            }
            else -> {}
        }
        return true
    }

    //endregion


    /**
     * APIの通信エラーの表示 メソッド
     *
     * @param exception Throwable
     */
    fun showFailedApiModal(exception: Throwable) {

        // Checks run in order: paused shows nothing, maintenance shows the maintenance dialog, a
        // member-not-found error shows the token modal, and anything else builds a generic
        // message.
        if (isPause) return

        if (exception is MaintenanceNowException) {
            showMaintenanceInfoDialog(exception.maintenance)
            return
        }
        if (exception is TeldeRelApiResponseFailureException) {
            if(exception.isNotFoundMemberError()) {
                showUnavailableTokenErrorModal()
                return
            }
        }
        val sb = StringBuilder("通信に失敗しました。")
        if (exception is PocketAliceApiResponseFailureException) {
            // The !! throws if statusCode is null. For a status rawValue X, the message becomes
            // 通信に失敗しました。(X).
            sb.append("(" + exception.statusCode!!.rawValue + ")")
        }
        if (exception is TeldeRelApiResponseFailureException) {
            // Null parts print as "null". For example, code E1 with no kb_error gives "(E1:
            // null)".
            sb.append("(" + exception.error?.code + ": " + exception.error?.data?.kb_error + ")")
        }
        val errorMessage = sb.toString()

        val alertDialog = NormalAlertDialogFragment()
        val bundle = Bundle()
        bundle.putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name, errorMessage)
        bundle.putString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name, "OK")
        // The message doubles as the fragment tag. Repeated identical errors stack dialogs under
        // one tag, and a single OK removes all of them, each committed synchronously with
        // commitNow.
        alertDialog.setOnClickPositiveButtonListener{ dialog, _id ->
            // 同じメッセージをタグに持つダイアログを全て削除する
            for (target in supportFragmentManager.fragments.filter { it.tag == errorMessage }) {
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                transaction.remove(target)
                transaction.commitNow()
            }
            dialog.dismiss()
        }
        // Unlike the empty-invitees popup, this dialog can be cancelled.
        bundle.putBoolean(NormalAlertDialogFragmentBundleKey.CANCELABLE.name, true)
        alertDialog.arguments = bundle
        alertDialog.show(supportFragmentManager, errorMessage)
    }

    /**
     * WebViewのモーダル表示 メソッド
     *
     * @param url String
     * @param title String
     * @param onDismissListener Function1<DialogInterface, Unit>
     * @param onDismissByValueListener Function2<DialogInterface, String, Unit>
     * @param isHideCloseButton Boolean
     * @param isHideHeader Boolean
     * @param onClickCloseButtonListener Function1<DialogInterface, Unit>?
     * @param tag String?
     * @param onBackPressedListener Function1<DialogInterface, Unit>?
     */
    fun addWebViewModal(
        url: String,
        title: String,
        onDismissListener: (DialogInterface) -> Unit = {},
        onDismissByValueListener: (DialogInterface, String) -> Unit = {dialog, _ -> onDismissListener(dialog)},
        isHideCloseButton: Boolean = false,
        isHideHeader: Boolean = false,
        onClickCloseButtonListener: ((DialogInterface) -> Unit)? = null,
        tag: String? = null,
        onBackPressedListener: ((DialogInterface) -> Unit)? = null
    ) {

        // Nothing is shown or tracked while paused, so fragmentTagList stays consistent with the
        // modals actually shown.
        if (isPause) return

        val manager = supportFragmentManager
        val modal = WebViewModalFragment()
        val bundle = Bundle()
        bundle.putString(WebViewModalFragmentIntentKey.URL.name, url)
        bundle.putString(WebViewModalFragmentIntentKey.TITLE.name, title)
        bundle.putBoolean(WebViewModalFragmentIntentKey.IS_HIDE_CLOSE_BUTTON.name, isHideCloseButton)
        bundle.putBoolean(WebViewModalFragmentIntentKey.IS_HIDE_HEADER.name, isHideHeader)
        modal.arguments = bundle
        // The by-value dismiss listener defaults to forwarding to onDismissListener, so callers
        // that pass only onDismissListener get it on both paths.
        modal.onDismissListener = onDismissListener
        modal.onDismissByValueListener = onDismissByValueListener
        // The back and close listeners are assigned only when given, leaving the fragment's own
        // defaults otherwise.
        onBackPressedListener?.let {
            modal.onBackPressLister = onBackPressedListener
        }
        onClickCloseButtonListener?.let {
            modal.onClickCloseButtonListener = onClickCloseButtonListener
        }
        // An explicit tag is used as is. Otherwise, with the counter at 2, this yields
        // "fragmentTagCount3".
        val thisTag = if (tag == null) {
            "$PREVIOUS_FRAGMENT_TAG${++fragmentTagCounter}"
        } else {
            tag
        }
        fragmentTagList.add(thisTag)
        // The dismiss callback pops the last tag, not necessarily this modal's tag. The list
        // assumes modals close in reverse order of opening.
        modal.onDismissRemoveTagListener = { fragmentTagList.removeAt(fragmentTagList.size-1) }
        // Shown under the same tag stored in fragmentTagList, so the keyboard listener can find it
        // with findFragmentByTag.
        modal.show(manager, thisTag)
    }

    /**
     * WebViewのモーダルを生成してインスタンスを保持したまま表示するメソッド<br>
     *
     * @param onDismissListener (DialogInterface) -> Unit オプション引数 クロージャ- dismissイベント
     * @param tag thisTag = タグ名がなければ生成(自動)
     * @param onBackPressedListener クロージャー戻るボタンを設置
     */
    fun addWebViewModalKeepInstance(
        url: String,
        title: String,
        onDismissListener : (DialogInterface) -> Unit = {},
        onDismissByValueListener: (DialogInterface, String) -> Unit = {dialog, _ -> onDismissListener(dialog)},
        onDismissListenerByUrl: (DialogInterface, URL) -> Unit = {dialog, _ -> onDismissListener(dialog)},
        isHideCloseButton: Boolean = false,
        isHideHeader: Boolean = false,
        onClickCloseButtonListener: ((DialogInterface) -> Unit)? = null,
        onClickCloseButtonListenerDismiss: ((DialogInterface) -> Unit)? = null,
        tag: String? = null,
        onBackPressedListener: ((DialogInterface) -> Unit)? = null
    ) {

        // Paused screens skip the modal entirely, and the previous instance and URL stay as they
        // were.
        if (isPause) return

        val manager: FragmentManager = supportFragmentManager
        // A new fragment replaces any previous instance reference before it is configured.
        webViewModalInstance = WebViewModalFragment()
        // フラグメントクラスにリクエストURLなどを引数として渡す
        val bundle = Bundle()
        bundle.putString(WebViewModalFragmentIntentKey.URL.name, url)
        bundle.putString(WebViewModalFragmentIntentKey.TITLE.name, title)
        bundle.putBoolean(WebViewModalFragmentIntentKey.IS_HIDE_CLOSE_BUTTON.name, isHideCloseButton)
        bundle.putBoolean(WebViewModalFragmentIntentKey.IS_HIDE_HEADER.name, isHideHeader)
        webViewModalInstance?.arguments = bundle
        webViewModalInstance?.onDismissListener = onDismissListener
        // The URL dismiss listener defaults, like the by-value one, to forwarding to
        // onDismissListener.
        webViewModalInstance?.onDismissListenerByUrl = onDismissListenerByUrl
        webViewModalInstance?.onDismissByValueListener = onDismissByValueListener
        onBackPressedListener?.let {
            webViewModalInstance?.onBackPressLister = onBackPressedListener
        }
        // 閉じるボタンがクリックされた際のクロージャ
        onClickCloseButtonListener?.let {
            webViewModalInstance?.onClickCloseButtonListener = onClickCloseButtonListener
        }

        // Same tag rule as addWebViewModal, and it shares the same counter.
        val thisTag = if (tag == null) {
            "$PREVIOUS_FRAGMENT_TAG${++fragmentTagCounter}"
        } else {
            tag
        }
        fragmentTagList.add(thisTag)
        webViewModalInstance?.onDismissRemoveTagListener = { fragmentTagList.removeAt(fragmentTagList.size-1) }
        // Recorded before show, for the modal now being opened.
        openingModalUrl = url
        // モーダルの表示
        webViewModalInstance?.show(manager, thisTag)
    }


    /**
     *プログレスバーを表示する
     * 2度押し禁止のフックも入り、メソッド
     */
    fun showLoadingProgressBar() {
        // Also disables the hamburger button so it cannot be pressed while loading.
        loadingProgressBar.visibility = View.VISIBLE
        btnHamburger.isEnabled = false
    }

    /**
     *プログレスバーを非表示にするメソッド
     */
    fun hideLoadingProgressBar() {
        // Re-enables the hamburger button.
        loadingProgressBar.visibility = View.GONE
        btnHamburger.isEnabled = true
    }


    override fun onStop() {
        super.onStop()

        // While the footer is hidden, stopping marks a transition from a footerless page in
        // PocketAliceApp. updateCartInfoWhenTransitionFooterHidePageToFooterVisiblePage later
        // consumes that mark.
        if (isFooterHide) {
            (application as PocketAliceApp).setFooterNoneToExistFooterPage(true)
        }

        // If the cart modal opened by clickCart is still attached when the screen stops, the cart
        // info is refreshed through the use case.
        if (supportFragmentManager.fragments.filter{ it.tag == "cartWebViewFragmentTag" }.isNotEmpty())
            presenter.basePresenterUseCase.updateCartInfo()
    }

    override fun onRestart() {
        super.onRestart()

        // Coming back from another screen may need the cart and news refresh.
        updateCartInfoWhenTransitionFooterHidePageToFooterVisiblePage()

    }

    /**
     * 破棄時のライフサイクル コール バック
     *
     */
    override fun onDestroy() {
        // The presenter is stopped and pending observers are disposed before super.onDestroy.
        presenter.stop()
        compositeDisposable.clear()

        // キャッシュクリア用の処理を呼び出す
        checkAndClearCache()

        // 破棄
        super.onDestroy()
        Log.d("Destroy", this::class.simpleName.toString())
    }

    /**
     * Clears the store cache unless this activity's intent marks it as a store-flow screen. The
     * package check on its component name must also match. Implicit intents or a missing component
     * skip the clear.
     */
    private fun checkAndClearCache() {
        val isStoreFlowActivity =
                intent?.getBooleanExtra(StoreFlowBaseActivityIntentKey.IS_STORE_FLOW_ACTIVITY.name, false) ?: false
        val packageName = intent?.component?.packageName
        if (packageName == "jp.co.telderel.pocketalice.family" && !isStoreFlowActivity) {
            presenter.clearStoreCache()
        }
    }

    /**
     * Assignment replaces any flags the caller set. Every intent started through this method,
     * including those from the menu entries, carries only FLAG_ACTIVITY_NO_ANIMATION.
     */
    override fun startActivity(intent: Intent?) {
        intent?.also {
            it.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        }

        // The check uses this activity's own intent, not the intent being started.
        checkAndClearCache()

        super.startActivity(intent)
    }

    override fun finish() {
        // Counts finishes in PocketAliceApp before the cache check and the real finish.
        if(application is PocketAliceApp){
            (application as PocketAliceApp).addFinishCount()
        }

        checkAndClearCache()

        super.finish()
    }

    override fun onBackPressed() {
        // The back key also runs the cache check before the default handling.
        checkAndClearCache()

        super.onBackPressed()
    }

    fun setHeaderTitle(title: String) {
        // The platform title stays empty, and only the custom TextView shows text.
        setTitle("")
        headerTitle.text = title
    }

    private fun clickCart() {

        // The fixed tag "cartWebViewFragmentTag" is what onStop searches for. Closing the modal
        // and pressing back both refresh the cart.
        val url = Urls.getCartUrl(presenter.baseActivityGetToken() ?: "")
        addWebViewModal(
            url,
            "",
            { presenter.updateCartInfo() },
            tag = "cartWebViewFragmentTag",
            onBackPressedListener = { dialog ->
                dialog.dismiss()
                presenter.updateCartInfo()
            }
        )
    }

    /**
     *ヘッダーのビジブル(表示)
     */
    fun visibleByScroll() {
        // Runs only if the header is not already animating in. It also resets the gone flag so the
        // next hide can run.
        if (!isNowVisibleByScrollAnimation) {
            isNowVisibleByScrollAnimation = true
            isNowGoneByScrollAnimation = false

            // マージンを設定する
            val layoutParams = baseToolbarLayout.layoutParams as ViewGroup.MarginLayoutParams
            // The second argument reduces to minus topMargin. For example, height 150 and
            // topMargin -150 give 150 - (150 - 150) = 150.
            val animResize = MarginRightResizeAnimation(
                baseToolbarLayout,
                0,
                baseToolbar.height - (baseToolbar.height + layoutParams.topMargin),
                0,
                0
            )
            baseToolbarLayout.startAnimation(animResize)

            // The spacer layout gets the same animation, based on its own top margin.
            val layoutParamsDummy = baseToolbarDummyLayout.layoutParams as ViewGroup.MarginLayoutParams
            val animResizeDummy = MarginRightResizeAnimation(
                baseToolbarDummyLayout,
                0,
                baseToolbar.height - (baseToolbar.height + layoutParamsDummy.topMargin),
                0,
                0
            )
            baseToolbarDummyLayout.startAnimation(animResizeDummy)
        }
    }

    /**
     * ヘッダーの非表示
     */
    private fun goneByScroll(){

        // Runs only if the header is not already animating out.
        if (!isNowGoneByScrollAnimation) {
            isNowGoneByScrollAnimation = true
            isNowVisibleByScrollAnimation = false


            // マージンを設定する
            val layoutParams = baseToolbarLayout.layoutParams as ViewGroup.MarginLayoutParams
            // The second argument here is minus height minus topMargin. For example, height 150
            // and topMargin 0 give -150.
            val animResize = MarginRightResizeAnimation(baseToolbarLayout, 0, -baseToolbar.height - layoutParams.topMargin, 0, 0)
            baseToolbarLayout.startAnimation(animResize)

            val layoutParamsDummy = baseToolbarDummyLayout.layoutParams as ViewGroup.MarginLayoutParams
            val animResizeDummy = MarginRightResizeAnimation(baseToolbarDummyLayout, 0, -baseToolbar.height - layoutParamsDummy.topMargin, 0, 0)
            baseToolbarDummyLayout.startAnimation(animResizeDummy)

        }
    }

    /**
     * ステータスバーの高さを取得し、セットする メソッド
     *
     * @param height Int
     */
    private fun handleGetStatusBarHeight(height: Int) {
        // Both status-bar spacer views and the menu's spacer get the same height.
        setHeight(baseStatusBarHeightDummyView, height)
        setHeight(baseStatusBarHeightDummyView2, height)
        baseHamburgerMenu.setStatusViewDummyHeight(height)
    }

    /**
     * 高さの設定
     * @param view View
     * @param height Int
     */
    private fun setHeight(view: View, height: Int) {
        // セットする
        val layoutParams = view.layoutParams
        // Assigning layoutParams back makes the view lay itself out again with the new height.
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    /**
     * 再開時のイベントメソッド
     * @return 再開/Boolean
     */
    private fun resumeEvent(): Boolean {
        // Without PocketAliceApp there are no flags, so the caller continues as normal.
        if(application !is PocketAliceApp){
            return false
        }
        // The application turns the flags set by logout, shutDown or clearHistoryAndGoTop into one
        // event.
        val resumeEvent = (application as PocketAliceApp).shouldFinishNowActivity()
        when (resumeEvent) {
            PocketAliceApp.ResumeEvent.FINISH -> {
                // FINISH closes only this screen.
                finish()
            }
            PocketAliceApp.ResumeEvent.FINISH_AND_LOGIN_ACTIVITY -> {
                // Logs out through the presenter, opens LoginActivity, finishes this screen and
                // re-enables analytics that logout turned off.
                presenter.logout()
                val intent = Intent(baseContext, LoginActivity::class.java)
                startActivity(intent)
                finish()
                AnalyticsUtil.setAnalyticsCollectionEnabled(this, true)
            }
            PocketAliceApp.ResumeEvent.FINISH_AND_GO_TOP -> {
                // FINISH_AND_GO_TOP opens HomeActivity and closes this screen.
                val intent = Intent(baseContext, HomeActivity::class.java)
                startActivity(intent)
                finish()
            }
            else-> return false
        }
        // true tells onResume that this activity is finishing and must skip its remaining work.
        return true
    }

    private fun setVersionNotation() {
        // Flag 0 requests the basic package info, which is enough for versionName.
        val versionName: String = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName
        baseHamburgerMenu.setVersionNotation(versionName)
    }


    /**
     * アップデートを促すダイアログを出す
     */
    fun showUpdateVersionDialog() {
        // The builder is made on every call, but a dialog appears only when none is open yet.
        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this).setCancelable(false)
        alertDialogBuilder.setMessage(getString(R.string.version_dialog_message))
        alertDialogBuilder.setPositiveButton(getString(R.string.version_dialog_positive_button)) { dialog, which ->
            isOpeningUpdateVersionDialog = false
            // The store listing is started from the base context, which needs
            // FLAG_ACTIVITY_NEW_TASK. finishAffinity then closes this task's activities.
            val updateIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=jp.co.telderel.pocketalice.family"))
            updateIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this@BaseViewerActivity.getBaseContext().startActivity(updateIntent)
            finishAffinity()
        }
        // Setting the guard before show stops a second dialog while the first is open.
        if (!isOpeningUpdateVersionDialog) {
            isOpeningUpdateVersionDialog = true
            alertDialogBuilder.create().show()
        }
    }

    /**
     * フラグをtrueにし、更新前の値を返す
     * @return Boolean
     */
    protected fun isEndLoadContentViewOrCompleteAutoLoginUpadateTrue(): Boolean {
        // The first call returns false and sets the flag. Every later call returns true.
        val backWasEndLoadContentViewOrCompleteAutoLogin = isEndLoadContentViewOrCompleteAutoLogin
        isEndLoadContentViewOrCompleteAutoLogin = true
        return backWasEndLoadContentViewOrCompleteAutoLogin
    }

    /**
     * フッターがない状態から遷移後
     */
    private fun updateCartInfoWhenTransitionFooterHidePageToFooterVisiblePage() {
        // Runs only on a footer-visible screen whose app flag was set by a footerless screen's
        // onStop. The flag is cleared after the refresh, so the next screen does not repeat it.
        if (!isFooterHide) {
            if ((application as PocketAliceApp).isFooterNoneToExistFooterPage()) {
                presenter.updateCartInfo()
                presenter.updateNewsUnReadList()
                (application as PocketAliceApp).setFooterNoneToExistFooterPage(false)
            }
        }
    }

    // カートバッチの処理
    private inner class GetCartInfoSubscriber : DisposableObserver<CartInfo>() {
        override fun onNext(t: CartInfo) {
            // Skipped entirely on screens that hid the cart. A count of 0 hides the cart button,
            // and a count of 3 shows it with badge text "3".
            if (!activityNotDisplayCart) {
                if (t.count == 0) {
                    baseCart.visibility = View.GONE
                } else {
                    baseCart.visibility = View.VISIBLE
                    cartBadge.visibility = View.VISIBLE
                    cartBadge.text = t.count.toString()
                }
            }
            // The menu always receives the count and total, even on screens without the cart
            // button.
            baseHamburgerMenu.setCartCount(t.count)
            baseHamburgerMenu.setCartTotalPrice(t.totalPrice)
        }

        /**
         * Errors are only logged. Under the Rx contract, the observer receives nothing after
         * onError.
         */
        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "メモリ内データ通知取得(カート)エラー", e)
        }

        override fun onComplete() {}
    }

    // smile Anniversaties 記念日 の 処理定義
    private inner class GetAnniversariesSubscriber : DisposableObserver<Anniversaries>() {
        override fun onNext(t: Anniversaries) {
            // Passes the anniversary list straight to the menu.
            baseHamburgerMenu.setAnniversaries(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "メモリ内データ通知取得(記念日)エラー", e)
        }

        override fun onComplete() {}
    }

    // スマイルポイント処理
    private inner class GetSmilePointInfoSubscriber : DisposableObserver<SmilePoint>() {
        override fun onNext(t: SmilePoint) {
            // Only the point value reaches the menu.
            baseHamburgerMenu.setSmilePoint(t.point)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "メモリ内データ通知取得(注文数)エラー", e)
        }

        override fun onComplete() {}
    }

    // LoginUserInfo
    private inner class GetLoginUserInfoSubscriber : DisposableObserver<LoginUserInfo>() {
        override fun onNext(t: LoginUserInfo) {
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "メモリ内データ通知取得(注文数)エラー", e)
        }

        override fun onComplete() {}
    }

    // 注文履歴 処理
    private inner class GetOrderCountSubscriber : DisposableObserver<Int>() {
        override fun onNext(t: Int) {
            // Order count shown in the menu.
            baseHamburgerMenu.setOrderCount(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "メモリ内データ通知取得(注文数)エラー", e)
        }

        override fun onComplete() {}
    }

    // クーポン処理
    private inner class GetCouponCountSubscriber : DisposableObserver<Int>() {
        override fun onNext(t: Int) {
            // Coupon count shown in the menu.
            baseHamburgerMenu.setCouponNum(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "メモリ内データ通知取得(クーポン数)エラー", e)
        }

        override fun onComplete() {}
    }

    private inner class ToggleHeaderFooter : MyObservableScrollViewOnMeetToggleBarRequirementsListener {
        override fun invoke(scrollState: MyScrollState) {
            // Only MEET_VISIBLE_BAR_REQUIREMENTS shows the header. Every other state hides it.
            if (scrollState == MyScrollState.MEET_VISIBLE_BAR_REQUIREMENTS) {
                visibleByScroll()
            } else {
                goneByScroll()
            }
        }
    }

    /**
     * メンテナンスチェック
     */
    private inner class CheckMaintenanceNow : DisposableSingleObserver<Maintenance>() {

        /**
         * メンテナンス中の場合 アプリのアクセス不可
         * 通常時 => 復帰時のみアップデートの確認
         * @param t Maintenance
         */
        override fun onSuccess(t: Maintenance) {

            // During maintenance, the first result shows the dialog and clears
            // compositeDisposable, which disposes pending login, version and data observers. Later
            // results find the flag set and skip the dialog.
            if (t.isMaintenanceNow && !isShowingMaintenanceNowDialog) {
                isShowingMaintenanceNowDialog = true
                showMaintenanceInfoDialog(t)
                compositeDisposable.clear()
                return
            }
            // Outside maintenance and in restored state, one version check runs behind the loading
            // bar, and its result goes to onCompleteCheckVersion.
            if (!isShowingMaintenanceNowDialog && isRestored) {
                    showLoadingProgressBar()
                    // メンテナンス中でなければ、ローディングを出し、最新のバージョン情報を取得
                    val versionSubscriber: DisposableSingleObserver<Boolean> = object : DisposableSingleObserver<Boolean>() {
                        override fun onSuccess(shouldUpdateVersion: Boolean) {
                            hideLoadingProgressBar()
                            // 最新のバージョン情報を取得＞バージョンUP要/不要出力
                            this@BaseViewerActivity.onCompleteCheckVersion(shouldUpdateVersion)
                        }
                        override fun onError(e: Throwable) {
                            Log.e(this::class.simpleName, "新版チェックエラー", e)
                            // On failure the error modal appears and the loading bar is hidden.
                            // onCompleteCheckVersion is not called.
                            showFailedApiModal(e)
                            hideLoadingProgressBar()
                        }
                    }
                    compositeDisposable.add(versionSubscriber)
                    presenter.shouldUpdateVersion(versionSubscriber)

                // Reset inside the branch, so the restored-state check runs only once.
                isRestored = false
            }
        }

        /**
         * A failed maintenance check is only logged, and the screen keeps working.
         */
        override fun onError(e: Throwable) {Log.e(this::class.simpleName, "メンテナンスチェックエラー", e)}
    }

    /**
     * アップデートの紹介 メソッド
     * @param hasNewVersion (true) バージョンアップ必要   /   (false) バージョンアップ不要
     */
    abstract fun onCompleteCheckVersion(hasNewVersion: Boolean = false)


    /**
     * メンテナンスダイアログ
     * @param maintenance Maintenance
     */
    private fun showMaintenanceInfoDialog(maintenance: Maintenance) {
        // Not cancelable. OK calls shutDown, and the fragment is tagged with the dialog's class
        // name.
        val alertDialog = NormalAlertDialogFragment()
        val bundle = Bundle()
        bundle.putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name, maintenance.maintenanceMessage)
        bundle.putString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name, getString(R.string.maintenance_now_modal_positive_btn))
        alertDialog.setOnClickPositiveButtonListener { _, _ -> shutDown()}
        bundle.putBoolean(NormalAlertDialogFragmentBundleKey.IS_TAG_MESSAGE.name, true)
        alertDialog.arguments = bundle
        alertDialog.isCancelable = false
        alertDialog.show(supportFragmentManager, alertDialog::class.simpleName)
    }

    /**
     * トークンが有効ではない場合表示
     *
     */
    private fun showUnavailableTokenErrorModal() {
        // Same shape as the maintenance dialog, with the token message. OK also calls shutDown.
        val alertDialog = NormalAlertDialogFragment()
        val bundle = Bundle()
        bundle.putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name, getString(R.string.unavailable_token_error_modal_message))
        bundle.putString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name, getString(R.string.duplicate_error_modal_positive_btn))
        alertDialog.setOnClickPositiveButtonListener{ _, _ -> shutDown()}
        alertDialog.isCancelable = false
        alertDialog.arguments = bundle
        alertDialog.show(supportFragmentManager, alertDialog::class.simpleName)
    }

    /**
     * キーボード表示設置
     */
    private fun setKeyboardListener() {
        // The listener fires on every global layout of the container, including the layout its own
        // margin change requests.
        baseContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            private var previousHeightDiff = 0
            // A single Rect is reused for every layout pass.
            private val rect = Rect()

            override fun onGlobalLayout() {

                // The visible display frame excludes the area covered by the status bar and the
                // keyboard.
                baseContainer.getWindowVisibleDisplayFrame(rect)

                val screenHeight = baseContainer.rootView.height
                // With the keyboard closed, for example, 2000 - 1900 = 100, which is below the
                // threshold, so it counts as hidden.
                val heightDiff = screenHeight - rect.height()
                val isKeyboardShown = heightDiff > DISPLAY_KEYBOARD_JUDGMENT_HEIGHT_DIFF   // 任意の値でキーボードの表示非表示を決める

                // StatusBar高さのセット（未取得の場合のみ）
                if (StatusBarHelper.statusBarHeightByDisplayFrame <= 0) {
                    // The first positive frame top is stored in StatusBarHelper for all screens
                    // and is not overwritten afterwards.
                    StatusBarHelper.statusBarHeightByDisplayFrame = rect.top
                }
                // topマージンをセットする
                val layoutParams = baseContainer.layoutParams as FrameLayout.LayoutParams
                // A negative top margin equal to the visible frame's top shifts the container up
                // by the status bar's height. The status bar dummy views are then sized to the
                // same height. Set only when it changes: setting layout params requests another
                // layout, and so another call of this listener.
                if (layoutParams.topMargin != 0 - rect.top) {
                    layoutParams.setMargins(0, 0 - rect.top, 0, 0)
                    baseContainer.layoutParams = layoutParams
                }

                // Only a change in the height difference resizes the top-most modal, found through
                // the last tag in fragmentTagList.
                if (heightDiff != previousHeightDiff) {
                    // 最前面のモーダルの高さをキーボードに合わせる
                    previousHeightDiff = heightDiff
                    val fragment = supportFragmentManager.findFragmentByTag(fragmentTagList.lastOrNull()) as WebViewModalFragment?
                    if (isKeyboardShown) {
                        // While the keyboard is up, the modal height is the visible frame plus the
                        // status bar height. When the keyboard is hidden, -1 is passed instead.
                        fragment?.setFragmentHeight(rect.height() + StatusBarHelper.getStatusBarHeight(this@BaseViewerActivity))
                    } else {
                        // キーボードが閉じられた際に発動
                        fragment?.setFragmentHeight(-1)
                    }
                }
            }
        })
    }

    /**
     * 履歴削除後 ホームに遷移するメソッド
     */
    fun clearHistoryAndGoTop(){
        // Sets the go-to-top flag. resumeEvent then opens HomeActivity and finishes this screen,
        // and other screens act on it in their onResume.
        if(application is PocketAliceApp){
            (application as PocketAliceApp).setFinishActivitiesAndGoTop(true)
            resumeEvent()
        }
    }

    /**
     * ステータスバーの高さを取得する
     * @return Int
     */
    fun getStatusBarHeight(): Int {

        // Because content is laid out behind the status bar, the top of the decor view's visible
        // frame equals the status bar height.
        val r = Rect()
        val window = this .getWindow()
        window.decorView.getWindowVisibleDisplayFrame(r)
        return r.top // decor top
    }

    /**
     * トップバーのBackボタンが表示されているか取得するメソッド
     * @return Boolean
     */
    fun isToolbarBackButtonShow():Boolean {
        val actionBar = this.supportActionBar
        // Returns false only when an action bar exists and its DISPLAY_HOME_AS_UP bit is clear.
        // With no action bar at all, the result is true.
        return !(actionBar != null && (actionBar.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) == 0)
    }

    /**
     * ハンバーガーボタンが表示されているか取得するメソッド
     * @return Boolean
     */
    fun isHamburgerButtonShow() = this.btnHamburger.visibility == View.VISIBLE

    /**
     * ハンバーガーボタンを表示にするメソッド
     */
    fun showHamburgerButton() {
        // Posted to the button's queue, so the change runs after work already pending on the UI
        // thread.
        this.btnHamburger.post { this.btnHamburger.visibility = View.VISIBLE }
    }

    /**
     * バックボタンを非表示 にするメソッド
     */
    fun hideBackButton() {
        // Posted through headerTitle so the action bar changes on the next UI loop pass. Nothing
        // happens if there is no action bar.
        this.supportActionBar?.also { actionBar ->
            headerTitle.post {
                actionBar.setDisplayHomeAsUpEnabled(false)
                actionBar.setHomeButtonEnabled(false)
            }
        }
    }

    /**
     * バックボタンを表示にするメソッド
     */
    fun showBackButton() {
        // Mirror of hideBackButton, also posted and also a no-op without an action bar.
        this.supportActionBar?.also { actionBar ->
            headerTitle.post {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeButtonEnabled(true)
            }
        }
    }

}
