/*
 * Shows a paged list of store orders. setup() clears the presenter's in-memory order list, shows
 * the loading bar and requests the first page. Each page comes back through GetOrderListSubscriber
 * to handleGetOrderListSuccess, which advances pageNumber, adds the page to orderList and gives
 * only the WEB orders to the adapter. The same method also sets the empty message, the gift button
 * and the load-more footer. When the scroll view reports the bottom and the footer is visible, the
 * next page is requested. The adapter's detail actions reach the presenter or this activity
 * through OrderHistoryDetailListener, and the image download fragments take the DI component that
 * onInject stores.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.store_order

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.order.KbTenpoChumon
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.order.OrderListItem
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreOrderHistListComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreOrderHistListModule
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.ShopPrivilegeDetailActivity
import jp.co.telderel.pocketalice.family.presentation.view.DynamicHeightListView
import jp.co.telderel.pocketalice.family.presentation.view.ObservableBottomScrollView
import jp.co.telderel.pocketalice.family.presentation.view.RightArrowButton

/**
 * Serves as the contract view, the scroll view's bottom listener and the interaction listener of
 * both image download fragments; each fragment callback returns the same stored component.
 */
class StoreOrderHistListActivity : BaseViewerActivity(), StoreOrderHistListContract.View, ObservableBottomScrollView.ScrollToBottomListener, ImageDownloadFragment.OnFragmentInteractionListener, DigitalNengaImageDownloadFragment.OnFragmentInteractionListener {

    /**
     * Filled in by activityComponent in onInject and replaceable through setPresenter; setup()
     * reads it, so it must be set before onCreate reaches setup().
     */
    @Inject
    lateinit var storeOrderHistListPresenter: StoreOrderHistListContract.Presenter
    /**
     * The next page to request, starting at 1; it goes up only when a page arrives with a non-null
     * order list.
     */
    private var pageNumber = 1
    private val rowPerPage = 5
    /**
     * Holds every order received so far, of all order kinds. Its size is compared with qn_order to
     * decide whether more pages remain, and while it is empty the next result is treated as the
     * first page.
     */
    private var orderList: List<OrderListItem> = emptyList()
    /**
     * Stays null until onInject runs; both fragment interaction callbacks cast it.
     */
    private var activityComponent: StoreOrderHistListComponent? = null
    /**
     * Stays null until the first page with orders builds it.
     */
    private var adapter: StoreOrderHistListAdapter? = null

    /**
     * The visibility of this footer is the only "more pages remain" flag that onScrollToBottom
     * checks.
     */
    private val spLoadMoreData by lazy { findViewById<LinearLayout>(R.id.sp_load_more_data) }
    /**
     * Typed nullable because onCreate skips the whole setup when the layout has no such view.
     */
    private val svOrderList by lazy<ObservableBottomScrollView?> { findViewById(R.id.sv_order_list) }
    private val giftButton by lazy { findViewById<RightArrowButton>(R.id.giftButton) }
    private val lvOrderList by lazy { findViewById<DynamicHeightListView>(R.id.lv_order_list) }
    private val tvOrderListNull by lazy { findViewById<TextView>(R.id.tv_order_list_null) }

    override fun setPresenter(presenter: StoreOrderHistListContract.Presenter) {
        storeOrderHistListPresenter = presenter
    }

    /**
     * Requests the next page only while the footer is visible; after the last page has set it to
     * GONE, reaching the bottom does nothing.
     */
    override fun onScrollToBottom() {
        if (spLoadMoreData.visibility == View.VISIBLE) {
            fetchOrderHistoryList()
        }
    }

    override fun getPresenter(): BasePresenter = storeOrderHistListPresenter


    /**
     * Builds the activity subcomponent with this activity as the module argument and keeps it,
     * because the fragments later ask for it.
     */
    override fun onInject(appComponent: AppComponent) {
        activityComponent = appComponent.plus(StoreOrderHistListModule(this@StoreOrderHistListActivity))
        activityComponent?.inject(this@StoreOrderHistListActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHeaderTitle(getString(R.string.order_history_list_title))
        loadContentView(R.layout.activity_store_order)
        // Runs after loadContentView because the lazy view lookups need the layout; if the scroll
        // view is missing, nothing is set up and no request is made.
        svOrderList?.let {
            svOrderList?.isNotFocusScroll = true
            setScrollView(it)
            // On this screen, tapping the order area of the hamburger menu only closes the menu.
            baseHamburgerMenu.setOrderAreaOnClickListener { baseHamburgerMenu.closeHm() }
            setup()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.order_history_screen_name))
    }

    /**
     * セットアップ
     *
     * 最初に表示情報をセットアップ
     */
    private fun setup() {
        storeOrderHistListPresenter.clearOrderListInMemory()
        //ローディング開始
        showLoadingProgressBar()
        setupButton()
        fetchOrderHistoryList()
        storeOrderHistListPresenter.checkExistsWallpaperOrderHistory()
        // The bottom listener is registered only after the first request is issued, so a scroll
        // cannot start a second request before then.
        svOrderList?.setBottomSpread(300)
        svOrderList?.setScrollToBottomListener(this)
    }

    override fun showGiftButton() {
        giftButton.visibility = View.VISIBLE
    }

    /**
     * 持ち駒を見るのアクションを設定
     */
    private fun setupButton() {
        giftButton.setOnClickListener {
            val intent = Intent(this, ShopPrivilegeDetailActivity::class.java)
            startActivity(intent)
        }
    }
    /**
     * 予約履歴リスト取得
     */
    private fun fetchOrderHistoryList() {
        // Each request gets a new GetOrderListSubscriber, so every page result goes through
        // handleGetOrderListSuccess or onError.
        storeOrderHistListPresenter.fetchOrderList(
                pageNumber,
                rowPerPage,
                1,
                0,
                0,
                0,
                GetOrderListSubscriber()
        )
        // The page number advances only when a page's result arrives, so a failed page is
        // requested again by the next call.
    }

    /**
     * 予約履歴リスト取得のmodel取得APIのsubscriber
     */
    inner class GetOrderListSubscriber : DisposableSingleObserver<Pair<OrderHistoryModel.OrderListInfo, Pair<Date, Date>>>() {
        override fun onSuccess(t: Pair<OrderHistoryModel.OrderListInfo, Pair<Date, Date>>) {
            val orderListInfo = t.first
            // The second element is a pair of dates that is passed unchanged to the adapter as
            // timeSystem.
            val systemDate = t.second
            handleGetOrderListSuccess(orderListInfo, systemDate)
        }

        /**
         * Leaves pageNumber, orderList and the adapter as they were, so a later scroll to the
         * bottom asks for the same page again.
         */
        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name.toString(), exception.toString())
            hideLoadingProgressBar()
            showFailedApiModal(exception)
        }
    }

    /**
     * 取得したデータをViewに反映
     */
    private fun handleGetOrderListSuccess(t: OrderHistoryModel.OrderListInfo, timeSystem: Pair<Date, Date>) {
        // A null order list returns here after removing the progress bar and resetting the scroll
        // view; the indicator is not updated.
        val incomeOrderList = t.orderList ?: run {
            hideLoadingProgressBar()
            svOrderList?.resetExcutionFlag()
            return
        }
        // Goes up for any non-null list, even an empty one.
        pageNumber++
        // The adapter lays out web orders only: the studio's orders are listed by the order history
        // (OrderHistoryListActivity), and orderList keeps every order received for the paging below.
        val webOrderList = incomeOrderList.filter { it.kb_tenpo_chumon == KbTenpoChumon.WEB }
        //最初のページの取得か
        if (orderList.isEmpty()) {
            // This branch also runs when earlier pages brought no orders, so orderList is still
            // empty; a new adapter with this page's WEB orders then replaces the list view's
            // adapter.
            orderList = incomeOrderList
            adapter = StoreOrderHistListAdapter(applicationContext, supportFragmentManager, webOrderList, timeSystem, OrderHistoryDetailListener())
            lvOrderList.adapter = adapter
        } else {
            // Later pages are appended to both the full list and the adapter, and the list view is
            // then refreshed.
            orderList += incomeOrderList
            adapter?.addList(webOrderList, timeSystem)
            adapter?.notifyDataSetChanged()
        }
        // The empty message reflects the whole accumulated list.
        if (orderList.none { it.kb_tenpo_chumon == KbTenpoChumon.WEB }) {
            tvOrderListNull.visibility = View.VISIBLE
        } else {
            tvOrderListNull.visibility = View.GONE
            // The gift button check looks at every order in this page, not just the WEB ones, and
            // treats a null flag as 0. It runs only when some WEB order exists, and nothing here
            // hides the button again once it is shown.
            val matiukeCheck = incomeOrderList.any {
                (it.web_order_info?.fl_matiuke ?: 0) == 1
            }
            val kbNaiyoCheck = incomeOrderList.any {
                (it.kb_hyoji_naiyo ?: 0) == 4
            }
            if (matiukeCheck || kbNaiyoCheck) {
                showGiftButton()
            }
        }

        // Example: with qn_order 12 and pages of 5, 5 and 2 orders, the footer stays visible at
        // sizes 5 and 10 and is hidden at 12. Because orderList counts all order kinds, the
        // comparison includes non-WEB orders.
        if (t.qn_order.toInt() != orderList.size) {
            spLoadMoreData.visibility = View.VISIBLE
        } else {
            spLoadMoreData.visibility = View.GONE
        }
        hideLoadingProgressBar()
        // resetExcutionFlag is called on this path and on the null-list path, but not in onError.
        svOrderList?.apply {
            resetExcutionFlag()
        }
    }

    /**
     * 外部からImageDownloadDialogFragmentComponent取得する
     */
    override fun onImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable {
        // Depends on onInject having stored a component that also implements
        // ImageDownloadDialogFragmentComponentPlusable; otherwise the cast throws.
        return activityComponent as ImageDownloadDialogFragmentComponentPlusable
    }

    /**
     * This screen takes no action when auto login or the version check completes.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {}

    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {}

    override fun onDigitalNengaImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable {
        return activityComponent as ImageDownloadDialogFragmentComponentPlusable
    }

    /**
     * オーダーヒストリー詳細に存在している処理の委譲
     */
    inner class OrderHistoryDetailListener : StoreOrderHistListAdapter.OrderDetailListener {
        override fun showLoadingProgressBar() {
            this@StoreOrderHistListActivity.showLoadingProgressBar()
        }

        override fun getIniHagaki(cdSize: String, subscriber: SingleObserver<List<HagakiTypeModel>>) {
            storeOrderHistListPresenter.getIniHagaki(cdSize, subscriber)
        }

        override fun showFailedApiModal(exception: Throwable) {
            this@StoreOrderHistListActivity.showFailedApiModal(exception)
        }

        override fun getIniTaxCalc(subscriber: SingleObserver<String>) {
            storeOrderHistListPresenter.getIniTaxCalc(subscriber)
        }

        override fun getIniTax(subscriber: SingleObserver<String>) {
            storeOrderHistListPresenter.getIniTax(subscriber)
        }

        override fun fetchPhotoList(syohinListItem: SyohinListItem, tax: Double, taxCalc: String, isTenpoOrder: Boolean, subscriber: DisposableSingleObserver<List<Photo>>) {
            storeOrderHistListPresenter.fetchPhotoList(syohinListItem, tax, taxCalc, isTenpoOrder, subscriber)
        }

        override val token: String?
            get() = storeOrderHistListPresenter.getToken()

        override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) {
            storeOrderHistListPresenter.saveRegisterCartModel(registerCartModel)
        }

        override val registerCartModel: RegisterCartModel?
            get() = storeOrderHistListPresenter.getRegisterCartModel()

        override fun openDownLoadDigitalNengaScreen() {
            // Hides the loading bar that the adapter's flow showed, then shows the dialog with the
            // fragment's class simple name as its tag.
            this@StoreOrderHistListActivity.hideLoadingProgressBar()
            with(DigitalNengaImageDownloadFragment.newInstance()) {
                show(supportFragmentManager, this::class.simpleName)
            }

        }

        override fun createStoreCreateProductFlowForPostCard(cdSyohin: Int, cdSize: Int): Single<StoreProductCreationFlow> {
            // Returns the presenter's Single without subscribing; the caller subscribes.
            return storeOrderHistListPresenter.createStoreCreateProductFlowForPostCard(cdSyohin, cdSize)
        }

        override fun createStoreCreateProductFlowNotPostCard(cdSyohin: Int): Single<StoreProductCreationFlow> {
            return storeOrderHistListPresenter.createStoreCreateProductFlowNotPostCard(cdSyohin)
        }

        override fun saveStoreProductCreationFlow(storeProductCreationFlow: StoreProductCreationFlow) {
            storeOrderHistListPresenter.saveStoreProductCreationFlow(storeProductCreationFlow)
        }

    }

    companion object {
        const val MIN_QUANTITY_DISCOUNT = 30
    }
}
