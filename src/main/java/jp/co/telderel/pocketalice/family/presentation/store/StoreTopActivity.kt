/*
 * Shows the store top screen: a column of order rows, where each click starts another screen, and
 * whose row heights are fitted to the container after layout. onInject builds the
 * StoreTopComponent and injects the presenter. The presenter is started once auto-login or the
 * version check completes, and stopped in onStop. The presenter calls back through
 * showNewYearsCardOrder, which toggles the new-year card row and its divider and recomputes row
 * heights with a divisor of three when shown and two when hidden. activityComponent is also
 * returned to the image download fragment as its component source.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreTopComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreTopModule
import jp.co.telderel.pocketalice.family.presentation.favorite.FavoriteListActivity
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityIntentKey

class StoreTopActivity : BaseViewerActivity(), StoreTopContract.View, ImageDownloadFragment.OnFragmentInteractionListener {

    @Inject
    lateinit var storeTopPresenter: StoreTopContract.Presenter

    override fun setPresenter(presenter: StoreTopContract.Presenter) {
        storeTopPresenter = presenter
    }

    override fun getPresenter(): BasePresenter = storeTopPresenter

    /**
     * Set in onInject and null until then; it is what onImageDownloadFragmentInteraction returns.
     */
    var activityComponent: StoreTopComponent? = null

    /**
     * Holds the currently registered layout listener, so setButtonSize can unregister it before
     * adding a new one and the listener can unregister itself.
     */
    private var constraintViewTreeObserver: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Each lookup below is cached on first access, so reading one before loadContentView would
     * keep a missing view.
     */
    private val layoutParent by lazy { findViewById<LinearLayout>(R.id.layout_parent) }

    private val storeNewYearsCardOrder by lazy { findViewById<StoreTopRowView>(R.id.storeNewYearsCardOrder) }
    private val storeTopItemOrder by lazy { findViewById<StoreTopRowView>(R.id.storeTopItemOrder) }
    private val storeTopFavTempItemOrder by lazy { findViewById<StoreTopRowView>(R.id.storeTopFavTempItemOrder) }
    private val storeTopPhotoOrder by lazy { findViewById<StoreTopRowView>(R.id.storeTopPhotoOrder) }
    private val storeTopAdditionalOrder by lazy { findViewById<StoreTopRowView>(R.id.storeTopAdditionalOrder) }

    private val nengaLine by lazy { findViewById<View>(R.id.nenga_line) }

    companion object {
        /**
         * Divisors passed to setButtonSize: three while the new-year card row is visible, two
         * while it is hidden.
         */
        private const val RATIO_TWO_ITEM = 2
        private const val RATIO_THREE_ITEM = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // NOTE: ヘッダーのセットは、super.onCreate()の後
        super.setHeaderTitle(getString(R.string.store_top_title))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Must run before any lazy view above is first read.
        loadContentView(R.layout.activity_store_top)
        layoutParent?.let {
            // Starts with the hidden-row divisor until showNewYearsCardOrder applies the
            // presenter's choice.
            setButtonSize(2)
            setupButtons()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_top_screen_name))
    }

    override fun onInject(appComponent: AppComponent) {
        // Builds the activity's subcomponent from this activity's module; inject then fills
        // storeTopPresenter, so the presenter is unusable before this call.
        activityComponent = appComponent.plus(StoreTopModule(this))
        activityComponent?.inject(this)
    }

    /** レイアウト確定後、25dp相当の余白を除いた高さを項目数で等分してボタンの高さにする */
    private fun setButtonSize(numberItem: Int) {
        // Dropping any earlier listener means only the latest numberItem is applied on the next
        // layout pass.
        baseContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(constraintViewTreeObserver)
        constraintViewTreeObserver = ViewTreeObserver.OnGlobalLayoutListener {
            // Removing itself first makes the sizing run once per registration, so the relayout
            // caused by the new heights does not trigger it again.
            baseContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(constraintViewTreeObserver)

            val dm = resources.displayMetrics
            // Converts 25 dp to pixels using horizontal dpi; for example, xdpi 320 gives round(25
            // * 2) = 50 px.
            val dpi = Math.round(25 * (dm.xdpi / 160))
            // Integer division; for example, height 1050, margin 50 and three items give (1050 -
            // 50) / 3 = 333 px per row. Throws if baseContainer is null at this point.
            val buttonSize = (baseContainer!!.height - dpi) / numberItem
            val buttonLayoutParams = storeNewYearsCardOrder.layoutParams
            buttonLayoutParams?.height = buttonSize
            // One params object, taken from the first row, is assigned to all five rows, so they
            // share its height and every other setting it holds.
            storeNewYearsCardOrder.layoutParams = buttonLayoutParams
            storeTopItemOrder.layoutParams = buttonLayoutParams
            storeTopFavTempItemOrder.layoutParams = buttonLayoutParams
            storeTopPhotoOrder.layoutParams = buttonLayoutParams
            storeTopAdditionalOrder.layoutParams = buttonLayoutParams
        }
        this@StoreTopActivity.baseContainer?.viewTreeObserver?.addOnGlobalLayoutListener(constraintViewTreeObserver)
    }

    private fun setupButtons() {
        storeNewYearsCardOrder.setOnClickListener {
            Log.d(this.javaClass.name.toString(), "storeNewYearsCardOrder clicked.")
            val intent = Intent(this, WebViewActivity::class.java)
            // Opens this fixed page in WebViewActivity with a title and the IS_NENGA flag set to
            // true.
            intent.putExtra(WebViewActivityIntentKey.URL.name, "https://app.example/static/nenga")
            intent.putExtra(WebViewActivityIntentKey.TITLE.name, getString(R.string.webview_modal_header_title_nengajo_feature))
            intent.putExtra(WebViewActivityIntentKey.IS_NENGA.name, true)
            startActivity(intent)
        }

        storeTopItemOrder.setOnClickListener {
            Log.d(this.javaClass.name.toString(), "storeTopItemOrder clicked.")
            startActivity(Intent(baseContext, StoreCategoryListActivity::class.java))
        }

        storeTopPhotoOrder.setOnClickListener {
            Log.d(this.javaClass.name.toString(), "storeTopPhotoOrder clicked.")
            val intent = Intent(baseContext, PhotoHistoryActivity::class.java)
            // Passes FROM_STORE_TOP as true to the photo history screen.
            intent.putExtra(PhotoHistoryActivityIntentKey.FROM_STORE_TOP.name, true)
            startActivity(intent)
        }

        storeTopAdditionalOrder.setOnClickListener {
            Log.d(this.javaClass.name.toString(), "storeTopAdditionalOrder clicked.")
            startActivity(Intent(baseContext, OrderHistoryListActivity::class.java))
        }

        storeTopFavTempItemOrder.setOnClickListener {
            Log.d(this.javaClass.name.toString(), "storeTopFavTemp clicked.")
            startActivity(Intent(baseContext, FavoriteListActivity::class.java))
        }
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // Both completion callbacks start the presenter, so start can run more than once if both
        // fire.
        storeTopPresenter.start()
    }

    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {
        storeTopPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with start in the completion callbacks; the presenter is stopped every time the
        // activity is stopped.
        storeTopPresenter.stop()
    }

    /** 年賀状注文ボタンの表示・非表示を切り替え */
    override fun showNewYearsCardOrder(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                setButtonSize(RATIO_THREE_ITEM)
            }
            else -> {
                setButtonSize(RATIO_TWO_ITEM)
            }
        }
        // The divider line is shown and hidden together with the row.
        this.storeNewYearsCardOrder.visibility = visibility
        this.nengaLine.visibility = visibility
    }

    override fun onImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable? {
        // This returns null before onInject.
        return activityComponent
    }
}
