/*
 * Shows the details of one order picked from a list that the presenter keeps in memory. Once
 * auto-login completes, setup reads the selected index from the intent and fills the header,
 * delivery, payment and amount rows from that entry. It also asks the presenter for the order's
 * item list. That list arrives through GetSyohinDetailListSubscriber, which either builds the list
 * adapter and hides the progress bar or shows a failure modal. If no order list is in memory, the
 * activity simply finishes. The component built in onInject injects the presenter and is later
 * handed to the image download fragment.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.domain.model.order.KingakuInfo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderListItem
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryDetailComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryDetailModule
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.view.DynamicHeightListView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView

/**
 * Acts as the view of the order history detail contract and as the host that supplies a component
 * to the image download fragment.
 */
class OrderHistoryDetailActivity : BaseActivity(),
    OrderHistoryDetailContract.View,
    ImageDownloadFragment.OnFragmentInteractionListener
{
    // Filled by the component's inject call in onInject; setPresenter can later replace it with
    // another implementation.
    @Inject
    lateinit var orderHistoryDetailPresenter: OrderHistoryDetailContract.Presenter
    // The base activity works with BasePresenter, so the injected implementation is expected to
    // also be a BasePresenter for this cast to succeed.
    override fun getPresenter() = orderHistoryDetailPresenter as BasePresenter
    override fun setPresenter(presenter: OrderHistoryDetailContract.Presenter) {
        orderHistoryDetailPresenter = presenter
    }
    // Null until onInject runs; it is kept so the same component can later be returned to the
    // image download fragment.
    private var acticityComponent: OrderHistoryDetailComponent? = null

    // Vews

    private val orderHistoryDetailscrollView: MyObservableScrollView by lazy {
        // Each lazy lookup resolves on its first read, so it must not be read before the layout
        // holding these ids has been loaded by loadContentView.
        findViewById<MyObservableScrollView>(R.id.orderHistoryDetailscrollView)
    }
    private val detailOtodokesakiInfo: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.detailOtodokesakiInfo)
    }
    private val detailPayInfo: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.detailPayInfo)
    }

    private val detailYubin: TableRow by lazy {
        findViewById<TableRow>(R.id.detailYubin)
    }
    private val detailYubinValue: TextView by lazy {
        findViewById<TextView>(R.id.detailYubinValue)
    }
    private val detailJusyo: TableRow by lazy {
        findViewById<TableRow>(R.id.detailJusyo)
    }
    private val detailJusyoValue: TextView by lazy {
        findViewById<TextView>(R.id.detailJusyoValue)
    }
    private val detailKokyakuName: TableRow by lazy {
        findViewById<TableRow>(R.id.detailKokyakuName)
    }
    private val detailKokyakuNameValue: TextView by lazy {
        findViewById<TextView>(R.id.detailKokyakuNameValue)
    }
    private val detailUkeTenpo: TableRow by lazy {
        findViewById<TableRow>(R.id.detailUkeTenpo)
    }
    private val detailUkeTenpoValue: TextView by lazy {
        findViewById<TextView>(R.id.detailUkeTenpoValue)
    }

    private val detailNumberLabel: TextView by lazy {
        findViewById<TextView>(R.id.detailNumberLabel)
    }
    private val detailNumberValue: TextView by  lazy {
        findViewById<TextView>(R.id.detailNumberValue)
    }
    private val detailDateLabel: TextView by lazy {
        findViewById<TextView>(R.id.detailDateLabel)
    }
    private val detailDateValue: TextView by lazy {
        findViewById<TextView>(R.id.detailDateValue)
    }
    private val detailSituationValue: TextView by lazy {
        findViewById<TextView>(R.id.detailSituationValue)
    }
    private val detailTenpoValue: TextView by lazy {
        findViewById<TextView>(R.id.detailTenpoValue)
    }
    private val detailPayment: TableRow by lazy {
        findViewById<TableRow>(R.id.detailPayment)
    }
    private val detailPaymentValue: TextView by lazy {
        findViewById<TextView>(R.id.detailPaymentValue)
    }

    private val detailPayCountValue: TextView by lazy {
        findViewById<TextView>(R.id.detailPayCountValue)
    }
    private val detailPayPriceValue: TextView by lazy {
        findViewById<TextView>(R.id.detailPayPriceValue)
    }
    private val detailDaibiki: TableRow by lazy {
        findViewById<TableRow>(R.id.detailDaibiki)
    }
    private val detailDaibikiValue: TextView by lazy {
        findViewById<TextView>(R.id.detailDaibikiValue)
    }
    private val detailSoryo: TableRow by lazy {
        findViewById<TableRow>(R.id.detailSoryo)
    }
    private val detailSoryoValue: TextView by lazy {
        findViewById<TextView>(R.id.detailSoryoValue)
    }
    private val detailTesuryo: TableRow by lazy {
        findViewById<TableRow>(R.id.detailTesuryo)
    }
    private val detailTesuryoValue: TextView by lazy {
        findViewById<TextView>(R.id.detailTesuryoValue)
    }
    private val detailZeiValue: TextView by lazy {
        findViewById<TextView>(R.id.detailZeiValue)
    }
    private val detailTax: TableRow by lazy {
        findViewById<TableRow>(R.id.detailTax)
    }
    private val detailTaxValue: TextView by lazy {
        findViewById<TextView>(R.id.detailTaxValue)
    }
    private val detailPayTotalValue: TextView by lazy {
        findViewById<TextView>(R.id.detailPayTotalValue)
    }
    private val detailSyohinListView: DynamicHeightListView by lazy {
        findViewById<DynamicHeightListView>(R.id.detailSyohinListView)
    }

    /* 選択された注文項目の位置 */
    private var position: Int = 0

    /* 注文リスト状態保持用変数 */
    private var orderList: List<OrderListItem>? = null

    override fun onInject(appComponent: AppComponent) {
        // Creates the activity-scoped component with a module bound to this activity; the inject
        // call on the next line then sets the presenter field.
        this.acticityComponent = appComponent.plus(OrderHistoryDetailModule(this))
        this.acticityComponent?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHeaderTitle(getString(R.string.order_history_detail_title))
        // This comes before the first read of the scroll view below, so the lazy findViewById
        // finds the view in the loaded layout.
        loadContentView(R.layout.activity_order_history_detail)

        /* フォーカス子要素へのスクロールを禁止 */
        orderHistoryDetailscrollView.isNotFocusScroll = true
        
        // Passes the scroll view to the base activity once its focus-scroll flag has been set.
        setScrollView(orderHistoryDetailscrollView)
    }

    override fun onResume() {
        super.onResume()

        // スクリーン名を送信します
        AnalyticsUtil.sendAnalyticsScreen(this, this.resources.getString(R.string.detail_order_history_screen_name))
    }

    // The screen is filled only after auto-login completes, not in onCreate. The progress bar
    // stays up until the item list arrives or the activity stops.
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        showLoadingProgressBar()
        setup()
    }

    /**
     * 初期設定.
     */
    private fun setup() {
        // A missing extra falls back to 0, the first order. The value must be a valid index into
        // the in-memory list read below.
        this.position = intent.getIntExtra(OrderHistoryDetailActivityIntentKey.SELECTED_POSITION.name, 0)

        // The order data comes from the presenter's memory rather than the intent. If there is no
        // model or no list, the run block at the end of setup finishes the activity.
        val orderHistoryModel = orderHistoryDetailPresenter.getOrderListInMemory()
        orderList = orderHistoryModel?.orderList

        orderList?.let {

            // The same position indexes the list for the order info here and for the list item
            // handed to the adapter on success.
            val orderInfo = orderList!![position].orderInfo
            val kingakuInfo: KingakuInfo? = orderInfo?.kingakuInfo
            // Selects the layout branch below, using the codes listed in the comments. The item
            // detail fetch is started before any view is filled and completes asynchronously.
            val splitKb = orderList!![position].kb_hyoji_naiyo

            // 明細データの取得
            orderHistoryDetailPresenter.fetchSyohinDetailList(position, GetSyohinDetailListSubscriber())

            // 1 : 取り置き注文
            // 2 : 定期便
            // 3 : 取り寄せ注文
            // 4 : 印刷サービス

            if ( splitKb == 3 ) {

                /* お届け先情報の表示 */
                detailOtodokesakiInfo.visibility = LinearLayout.VISIBLE

                /* お支払い情報の表示 */
                detailPayInfo.visibility = LinearLayout.VISIBLE

                // When kb_uke is null, the delivery section stays visible but none of its rows are
                // filled.
                orderInfo?.kb_uke?.let {

                    // Converted to Int so the when below can compare it with 1 and 9.
                    val uke = it.toInt()

                    // お届け先情報
                    val destinationInfo = orderInfo.otodokesaki_info

                    detailOtodokesakiInfo.visibility = LinearLayout.VISIBLE

                    // A value of 1 shows postal code, address and addressee, 9 shows the pickup
                    // store, and any other value hides the whole delivery section again.
                    when (uke) {
                        1 -> {
                            // 郵便番号
                            detailYubin.visibility = TableRow.VISIBLE
                            detailYubinValue.text = destinationInfo?.no_yubin
                            // 住所
                            detailJusyo.visibility = TableRow.VISIBLE
                            val address = String.format("%s%s%s",
                                destinationInfo?.kj_todofuken,
                                destinationInfo?.kj_jusyo1,
                                destinationInfo?.kj_jusyo2 ?: "")
                            detailJusyoValue.text = address
                            // 宛名
                            detailKokyakuName.visibility = TableRow.VISIBLE
                            detailKokyakuNameValue.text = destinationInfo?.kj_kokyaku
                        }
                        9 -> {
                            // 受取店舗
                            detailUkeTenpo.visibility = TableRow.VISIBLE
                            detailUkeTenpoValue.text = orderInfo.kj_uke_tenpo
                        }
                        else -> {
                            // Overrides the VISIBLE set earlier in this branch, because no
                            // delivery row applies to this code.
                            detailOtodokesakiInfo.visibility = LinearLayout.GONE
                        }
                    }
                }

            // 印刷サービスの場合
            } else if ( splitKb == 4 ) {

                /* お支払い情報を非表示 */
                detailPayInfo.visibility = LinearLayout.GONE

            // 予約取り置き、毎月配送
            } else {

                /* お届け先情報は非表示 */
                detailOtodokesakiInfo.visibility = LinearLayout.GONE

                /* お支払い情報の表示 */
                detailPayInfo.visibility = LinearLayout.VISIBLE
            }

            // 注文詳細タイトル
            orderInfo?.let {
                detailNumberLabel.text = orderInfo.noLabel
                detailNumberValue.text = orderInfo.no
                detailDateLabel.text = orderInfo.dateLabel
                // The pattern prints a four-digit year, then a two-digit month and day, separated
                // by dots.
                val simpleDateFormat = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd")
                detailDateValue.text = simpleDateFormat.format(orderInfo.date)
                detailSituationValue.text = orderInfo.stateStr
                detailTenpoValue.text = orderInfo.tenpo

                // There is no else branch, so when payment cannot be displayed the row keeps the
                // visibility set in the layout.
                if (orderInfo.canDisplayPayment) {
                    detailPayment.visibility = TableRow.VISIBLE
                    detailPaymentValue.text = orderInfo.paymentStr
                }
            }

            // 金額情報
            kingakuInfo?.let {
                // The amounts section is filled only when the order carries kingakuInfo; otherwise
                // these views keep their layout contents.
                detailPayCountValue.text = kingakuInfo.sumQuantity.toString()
                // getPriceFormatString receives the string form of each numeric amount, here and
                // in every price row below.
                detailPayPriceValue.text = getPriceFormatString(kingakuInfo.sumPrice.toString())
                // Cash-on-delivery, shipping and handling fee rows each follow the same rule:
                // shown with the formatted amount when their flag is set, hidden otherwise.
                if (kingakuInfo.canDisplayDaibiki) {
                    detailDaibiki.visibility = TableRow.VISIBLE
                    detailDaibikiValue.text = getPriceFormatString(kingakuInfo.daibiki.toString())
                } else {
                    detailDaibiki.visibility = TableRow.GONE
                }
                if (kingakuInfo.canDisplaySoryo) {
                    detailSoryo.visibility = TableRow.VISIBLE
                    detailSoryoValue.text = getPriceFormatString(kingakuInfo.soryo.toString())
                } else {
                    detailSoryo.visibility = TableRow.GONE
                }
                if (kingakuInfo.canDisplayTesuryo) {
                    detailTesuryo.visibility = TableRow.VISIBLE
                    detailTesuryoValue.text = getPriceFormatString(kingakuInfo.tesuryo.toString())
                } else {
                    detailTesuryo.visibility = TableRow.GONE
                }

                // The tax amount is always written, while only the rate row is toggled by
                // canDisplayTaxPar.
                detailZeiValue.text = getPriceFormatString(kingakuInfo.tax.toString())
                if (kingakuInfo.canDisplayTaxPar) {
                    detailTax.visibility = TableRow.VISIBLE
                    // The rate is the string form of taxPar followed by a full-width percent sign.
                    val parString = String.format("%s%s", kingakuInfo.taxPar.toString(), "％")
                    detailTaxValue.text = parString
                } else {
                    detailTax.visibility = TableRow.GONE
                }
                // The total shown is taken from kingakuInfo as is, not summed from the rows above.
                detailPayTotalValue.text = getPriceFormatString(kingakuInfo.totalPrice.toString())
            }
        } ?: run { finish() }
    }

    /**
     * 商品詳細リスト取得成功ハンドラ
     */
    private fun handleGetSyohinDetailListSuccess(t: List<SyohinListItem>) {
        // Reads the order at the same position used in setup and passes it to the adapter with the
        // fetched items.
        val orderListItem = orderList?.let { it[position] }
        // An inner class instance, so the adapter's listener callbacks are tied to this activity
        // instance.
        val listener: SyohinDetailListAdapter.OrderDetailListener = OrderHistoryDetailListener()
        val syohinDetailListAdapter = SyohinDetailListAdapter(applicationContext,
            orderListItem ,t , supportFragmentManager,this, listener)
        // Setting the adapter fills the item list, after which loading is considered finished and
        // the progress bar is hidden.
        detailSyohinListView.adapter = syohinDetailListAdapter
        hideLoadingProgressBar()
    }

    /**
     * 商品リストのリスナー
     */
    inner class OrderHistoryDetailListener: SyohinDetailListAdapter.OrderDetailListener

    /**
     * 商品詳細リスト取得イベント
     */
    inner class GetSyohinDetailListSubscriber: DisposableSingleObserver<List<SyohinListItem>>() {
        /**
         * Forwards the fetched items to the handler that builds the list adapter.
         */
        override fun onSuccess(t: List<SyohinListItem>) {
            handleGetSyohinDetailListSuccess(t)
        }

        /**
         * On failure the progress bar is not hidden here. The error is logged and shown in the
         * base activity's API failure modal.
         */
        override fun onError(exception: Throwable) {
            // Uses the subscriber's class name as the log tag and the exception's string form as
            // the message.
            Log.e("${javaClass.name}", "${exception}")
            showFailedApiModal(exception)
        }
    }

    /* ***** ***** ***** ***** *****
        Library methods
     ***** ***** ***** ***** ***** */
    override fun onImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable {
        // Returns the component built in onInject, which is expected to also provide the image
        // download fragment's subcomponent.
        return acticityComponent as ImageDownloadDialogFragmentComponentPlusable
    }


    // Whenever the screen stops, the progress bar is closed, including while a fetch is still
    // pending.
    override fun onStop() {
        super.onStop()

        /* バックグラウンド時にプログレスダイアログを閉じる */
        hideLoadingProgressBar()
    }

}
