/*
 * Shows a paginated order history with store and web totals and photo counts, and starts loading
 * only once auto-login completes. setup clears the presenter's in-memory list, requests the first
 * page and wires the buttons and the bottom-scroll listener. Each fetchOrderList call sends the
 * current pageNumber and then advances it, and GetOrderListSubscriber hands each result to
 * handleGetOrderListSuccess. That method either builds a new adapter or appends to the existing
 * one. Changing the display condition in the modal resets pageNumber, orderList and the
 * presenter's memory before fetching again from page 1.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import android.os.Bundle
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.order.OrderListItem
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryListComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryListModule
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.order_history.common.DisplayCondition
import jp.co.telderel.pocketalice.family.presentation.order_history.modal.ChangeDisplayConditionFragment
import jp.co.telderel.pocketalice.family.presentation.order_history.modal.ChangeDisplayConditionFragmentBundleKey
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.ShopPrivilegeDetailActivity
import jp.co.telderel.pocketalice.family.presentation.view.DynamicHeightListView
import jp.co.telderel.pocketalice.family.presentation.view.IconTextButton
import jp.co.telderel.pocketalice.family.presentation.view.ObservableBottomScrollView
import jp.co.telderel.pocketalice.family.presentation.view.RightArrowButton

/**
 * Acts as its own bottom-scroll listener to load further pages. It also serves as the image
 * download fragment's listener, supplying the activity's DI component.
 */
class OrderHistoryListActivity : BaseViewerActivity(), OrderHistoryListContract.View, ObservableBottomScrollView.ScrollToBottomListener, ImageDownloadFragment.OnFragmentInteractionListener {

    // デフォルト表示の表示条件
    // それぞれの値は、カテゴリ、シチュエーション、季節のラジオボタンのチェック先のindexが設定される感じです。
    private data class Condition(var category: Int = 0, var situation: Int = 0, var season: Int = 0)

    // Presenter
    override fun getPresenter(): BasePresenter = orderHistoryListPresenter
    /**
     * Replaces the injected presenter; getPresenter returns whichever instance was set last.
     */
    override fun setPresenter(presenter: OrderHistoryListContract.Presenter) {
        this.orderHistoryListPresenter = presenter
    }
    /**
     * Filled by onInject through the activity component; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var orderHistoryListPresenter: OrderHistoryListContract.Presenter

    // ページネーション用の変数
    private var pageNumber: Int = 1
    /**
     * Holds the radio indices last applied from the modal, starting at 0,0,0; the modal listener
     * changes its fields in place, and every fetch sends them.
     */
    private var displayCondition: Condition = Condition()
    /**
     * Items gathered across all loaded pages. While it is empty, the next successful fetch creates
     * a new adapter instead of appending, which is how the first page and a condition change start
     * over.
     */
    private var orderList: List<OrderListItem> = emptyList()
    private val rowPerPage = 5 // 一度に読み込む注文履歴の件数

    /**
     * Kept after injection so onImageDownloadFragmentInteraction can hand it to the download
     * fragment.
     */
    private var acticityComponent: OrderHistoryListComponent? = null
    /**
     * Creates the activity subcomponent with a module bound to this view and injects this activity
     * through it.
     */
    override fun onInject(appComponent: AppComponent) {
        acticityComponent = appComponent.plus(OrderHistoryListModule(this)).apply {
            inject(this@OrderHistoryListActivity)
        }
    }

    // Layout Variables
    private val orderHistoryListScrollView: ObservableBottomScrollView by lazy { findViewById<ObservableBottomScrollView>(R.id.orderHistoryListScrollView) }
    /**
     * Shown only when the most recently fetched page comes back with no items.
     */
    private val orderListNull: TextView by lazy { findViewById<TextView>(R.id.orderListNull) }
    private val giftButton: RightArrowButton by lazy { findViewById<RightArrowButton>(R.id.giftButton) }
    private val numberOfShotsValue: TextView by lazy { findViewById<TextView>(R.id.numberOfShotsValue) }
    private val numberOfPreviewImageValue: TextView by lazy { findViewById<TextView>(R.id.numberOfPreviewImageValue) }
    private val changeCondition: IconTextButton by lazy { findViewById<IconTextButton>(R.id.changeCondition) }
    private val category: TextView by lazy { findViewById<TextView>(R.id.category) }
    private val situation: TextView by lazy { findViewById<TextView>(R.id.situation) }
    private val season: TextView by lazy { findViewById<TextView>(R.id.season) }
    /**
     * Its visibility also serves as the "more pages remain" flag that onScrollToBottom checks
     * before fetching.
     */
    private val loadAddListProgress: LinearLayout by lazy { findViewById<LinearLayout>(R.id.loadAddListProgress) }
    private val tenpoTotalPriceValue: TextView by lazy { findViewById<TextView>(R.id.tenpoTotalPriceValue) }
    private val webTotalPriceValue: TextView by lazy { findViewById<TextView>(R.id.webTotalPriceValue) }
    private val orderListView: DynamicHeightListView by lazy { findViewById<DynamicHeightListView>(R.id.orderListView) }

    /**
     * Null until the first non-null list arrives; later pages are appended through addList.
     */
    private var adapter: OrderHistoryListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ヘッダーテキストセット
        setHeaderTitle(getString(R.string.order_history_list_title))

        // レイアウトセット
        loadContentView(R.layout.activity_order_history)

        orderHistoryListScrollView.isNotFocusScroll = true
        setScrollView(orderHistoryListScrollView)
    }

    // 画面表示をアナリティクスに送信
    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from another screen records a new screen view.
        AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.order_history_screen_name))
    }

    /**
     * List loading waits for auto-login; the full-screen loading bar stays up until a successful
     * result with a non-null list hides it.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        showLoadingProgressBar()

        setup()
    }

    /**
     * Clearing the presenter's memory before the first fetch keeps items from an earlier session
     * out of the new list.
     */
    private fun setup() {
        // メモリ上の注文履歴リストをクリアする
        orderHistoryListPresenter.clearOrderListInMemory()

        // 最初の注文履歴リスト読み込み
        fetchOrderList()

        giftButton.setOnClickListener {
            startActivity(Intent(this, ShopPrivilegeDetailActivity::class.java))
        }

        changeCondition.setOnClickListener {
            showChangeDisplayConditionModal()
        }

        // ListViewのスクロールが終わってたら次のリストが表示されるように
        orderHistoryListScrollView.setBottomSpread(300)
        // Scroll events start reaching onScrollToBottom only after this registration, which
        // happens after the first page has been requested.
        orderHistoryListScrollView.setScrollToBottomListener(this)
    }

    /**
     * Fetches the next page only while the add-list progress is visible, meaning the total
     * reported by the server has not yet been reached.
     */
    override fun onScrollToBottom() {
        if (loadAddListProgress.visibility == View.VISIBLE) {
            fetchOrderList()
        }
    }

    /**
     * If the response's list is null, the list views, the progress indicators and the scroll flag
     * stay as they were, and only the totals and counts are updated.
     */
    private fun handleGetOrderListSuccess(orderListInfo: OrderHistoryModel.OrderListInfo) {
        // 注文履歴情報をメンバ変数にぶっこむ
        val orderListInfoList = orderListInfo.orderList
        if (orderListInfoList != null) {
            // For example, after a condition change orderList is empty, so page 1 rebuilds the
            // adapter; page 2 then takes the append path.
            if (orderList.isEmpty()) {
                /* 初期表示時および、条件変更してリスト初期化時*/
                orderList = orderListInfoList
                adapter = OrderHistoryListAdapter(applicationContext, orderList, supportFragmentManager, this)
                orderListView.adapter = adapter
            } else {
                /* 追加読み込み時はこっちのルート */
                orderList += orderListInfoList
                adapter?.addList(orderListInfoList)
                adapter?.notifyDataSetChanged()
            }

            // 取得した注文情報リストが0件だった場合
            if (orderListInfoList.isEmpty()) {
                // This checks the page just received, not the accumulated orderList.
                orderListNull.visibility = View.VISIBLE
            } else {
                orderListNull.visibility = View.GONE
            }

            // 取得総数分まで取得できたら追加読み込み用のプログレスを非表示にする
            val maxNumberOfList = orderListInfo.qn_order
            // With a reported total of 12 and pages of five, the sizes after each page are 5, 10
            // and 12. Only after the third page does the progress go GONE, which stops further
            // scroll fetches. A null total keeps it visible.
            if (maxNumberOfList != null && maxNumberOfList.toInt() == orderList.size) {
                loadAddListProgress.visibility = View.GONE
            } else {
                loadAddListProgress.visibility = View.VISIBLE
            }

            // 元からプログレスバーがあった場合もそれを取り除く。
            hideLoadingProgressBar()
            // スクロール検知用のフラグをリセット
            orderHistoryListScrollView.resetExcutionFlag()
        }

        // 店舗合計金額のセット
        val minPrice = orderListInfo.qn_tenpo_total_kingaku
        if (minPrice != null) {
            // The store and web totals are overwritten by each response, but a null value keeps
            // the previous text.
            tenpoTotalPriceValue.text = getPriceFormatString(minPrice)
        }

        // web合計金額のセット
        val maxPrice = orderListInfo.qn_web_total_kingaku
        if (maxPrice != null) {
            webTotalPriceValue.text = getPriceFormatString(maxPrice)
        }

        // 撮影ショット数とプレビュー画像枚数のセット
        val takeCount = orderHistoryListPresenter.getHareImageCountByTakeCount()?.toString()
        // Both counts come from the presenter rather than from this response and are refreshed on
        // every page load.
        val previewImageNum = orderHistoryListPresenter.getPreviewHareImageCountByCdKokyaku().toString()
        numberOfShotsValue.text = takeCount + "回"
        numberOfPreviewImageValue.text = previewImageNum + "枚"
    }

    // 表示条件変更モーダルを表示する
    private fun showChangeDisplayConditionModal() {
        // パラメータ設定
        val modal = ChangeDisplayConditionFragment()
        // Passes the current indices to the modal, using the enum constant names as bundle keys.
        val bundle =  Bundle().apply {
            putInt(ChangeDisplayConditionFragmentBundleKey.CATEGORY_KEY.name, displayCondition.category)
            putInt(ChangeDisplayConditionFragmentBundleKey.SITUATION_KEY.name, displayCondition.situation)
            putInt(ChangeDisplayConditionFragmentBundleKey.SEASON_KEY.name, displayCondition.season)
        }
        modal.arguments = bundle

        // Runs when the modal's change button is pressed; it records an analytics event and then
        // reads the choices straight from the dialog's radio groups.
        modal.setOnClickChangeConditionButtonListener {
            AnalyticsUtil.sendEvent(this,
                    resources.getString(R.string.order_history_change_display_condition_analytics_event),
                    resources.getString(R.string.order_history_screen_name),
                    resources.getString(R.string.order_history_change_display_condition_analytics_event))

            val categoryRadioGroup: RadioGroup = modal.dialog!!.findViewById(R.id.categoryRadioGroup)
            // With nothing checked, checkedRadioButtonId is -1, the lookup yields null and
            // indexOfChild returns -1, which then becomes the stored condition. The index counts
            // every child of the group, not only radio buttons.
            val categoryRadioButton: RadioButton? = categoryRadioGroup.findViewById(categoryRadioGroup.checkedRadioButtonId)
            val categoryIndex = categoryRadioGroup.indexOfChild(categoryRadioButton)

            val situationRadioGroup: RadioGroup = modal.dialog!!.findViewById(R.id.situationRadioGroup)
            val situationRadioButton: RadioButton? = situationRadioGroup.findViewById(situationRadioGroup.checkedRadioButtonId)
            val situationIndex = situationRadioGroup.indexOfChild(situationRadioButton)

            val seasonRadioGroup: RadioGroup = modal.dialog!!.findViewById(R.id.seasonRadioGroup)
            val seasonRadioButton: RadioButton? = seasonRadioGroup.findViewById(seasonRadioGroup.checkedRadioButtonId)
            val seasonIndex = seasonRadioGroup.indexOfChild(seasonRadioButton)

            // The dialog is dismissed before the comparison below, so it closes even when nothing
            // changed.
            modal.dismiss()

            // インスタンス変数に保持したdisplayConditionに変更がない場合は早期リターン
            if (categoryIndex == displayCondition.category && situationIndex == displayCondition.situation && seasonIndex == displayCondition.season) { return@setOnClickChangeConditionButtonListener }

            // Each index is stored and its label refreshed through DisplayCondition before the
            // list is reloaded.
            displayCondition.category = categoryIndex
            category.text = DisplayCondition().getCategoryStr(displayCondition.category, applicationContext)
            displayCondition.situation = situationIndex
            situation.text = DisplayCondition().getSituationStr(displayCondition.situation, applicationContext)
            displayCondition.season = seasonIndex
            season.text = DisplayCondition().getSeasonStr(displayCondition.season, applicationContext)

            // 表示条件が変更されたので、リストのページネーション関連設定をする
            pageNumber = 1
            orderList = emptyList()
            orderHistoryListPresenter.clearOrderListInMemory()
            showLoadingProgressBar()

            // 新しい表示条件のリスト一覧を先頭からすべて取得する
            fetchOrderList()
        }
        // Uses the fragment's simple class name as its tag.
        modal.show(supportFragmentManager, modal::class.simpleName)
    }

    // 注文履歴リスト取得結果の処理
    inner class GetOrderListSubscriber : DisposableSingleObserver<OrderHistoryModel.OrderListInfo>() {
        /**
         * Delivers every successful result to handleGetOrderListSuccess, on the initial load, on
         * scroll fetches and after condition changes.
         */
        override fun onSuccess(t: OrderHistoryModel.OrderListInfo) {
            handleGetOrderListSuccess(t)
        }

        /**
         * Logs the error and shows the failure modal; no code here hides the loading bar or the
         * add-list progress.
         */
        override fun onError(exception: Throwable) {
            Log.e(javaClass.name.toString(), exception.toString())
            showFailedApiModal(exception)
        }
    }

    /**
     * Reads the store display flag from the presenter on each call and sends it with the page and
     * condition.
     */
    private fun fetchOrderList() {
        val kbHyojiTenpo = orderHistoryListPresenter.getkbHyojiTenpo()

        orderHistoryListPresenter.fetchOrderList(pageNumber, rowPerPage, kbHyojiTenpo, displayCondition.category, displayCondition.situation, displayCondition.season, GetOrderListSubscriber())

        // The page advances as soon as the request is made, not when it succeeds. The first call
        // sends page 1 and the next sends page 2.
        pageNumber++
    }

    /**
     * Yields null when onInject has not run yet.
     */
    override fun onImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable? = acticityComponent

    /**
     * Intentionally left empty; this screen does nothing with the version check result.
     */
    override fun onCompleteCheckVersion(hasNewVersion: Boolean) { }
}
