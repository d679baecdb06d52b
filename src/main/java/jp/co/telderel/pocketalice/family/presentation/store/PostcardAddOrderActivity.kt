/*
 * Lists a customer's earlier postcard orders that can be ordered again and turns the chosen one
 * into a saved cart model, then opens the store product creation flow. After auto login, and only
 * when the presenter reports at least one hare image, the order history is fetched. It is
 * flattened into items linked to their parent order in orderInfoMap, filtered twice (once around a
 * presenter lookup that fills in item detail) and shown in a list. Tapping the add order button
 * sets selectedItem, copyOrderFlag and copyOrderInfo on either the edit path or the copy path,
 * then starts a fixed chain of presenter calls: hagaki types, tax rate, tax calc mode and an
 * optional photo list. Prices are worked out only after tax and taxCalc are set, and the saved
 * model is then reloaded, adjusted and used to open the flow's next screen.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.toListConvert
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.CopyOrderInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.KingakuInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.NameplateRow
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.PostcardAddOrderInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DetailAdditionType
import jp.co.telderel.pocketalice.family.domain.model.order.KbTenpoChumon
import jp.co.telderel.pocketalice.family.domain.model.order.NameplateRowListItem
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel.OrderListInfo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderListItem
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.Tax
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PostcardAddOrderModule
import jp.co.telderel.pocketalice.family.presentation.order_history.modal.SelectEditAddOrderFragment
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.DynamicHeightListView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView
import kotlin.math.floor
import kotlin.math.round

/**
 * Screen for the postcard add order feature; each step of the chain below runs from the previous
 * subscriber's onSuccess, and every onError logs and shows the API failure modal.
 */
class PostcardAddOrderActivity : BaseActivity(), PostcardAddOrderContract.View {

    @Inject
    lateinit var postcardAddOrderPresenter: PostcardAddOrderContract.Presenter

    private val postcardAddOrderScrollView: MyObservableScrollView by lazy { findViewById<MyObservableScrollView>(R.id.postcardAddOrderScrollView) }
    private val addOrderButton: ButtonPrimary by lazy { findViewById<ButtonPrimary>(R.id.addOrderButton) }
    private val postcardAddOrderListView: DynamicHeightListView by lazy { findViewById<DynamicHeightListView>(R.id.postcardAddOrderListView) }
    private val topDivider: View by lazy { findViewById<View>(R.id.topDivider) }
    private val bottomDivider: View by lazy { findViewById<View>(R.id.bottomDivider) }
    private val noHareImageErrorMessage: TextView by lazy { findViewById<TextView>(R.id.noHareImageErrorMessage) }
    private val postcardOrderListNull: TextView by lazy { findViewById<TextView>(R.id.postcardOrderListNull) }

    // variable
    private val orderInfoMap = linkedMapOf<SyohinListItem, OrderListItem>()
    /**
     * The item whose order is being built; set by addOrder or copyOrder and read by every
     * subscriber down the chain, including as the key into orderInfoMap.
     */
    private var selectedItem: SyohinListItem? = null
    /**
     * Stays null when no hagaki type's cdSyohin matches the item's cd_hagaki_syohin.
     */
    private var selectedHagakiType: HagakiTypeModel? = null
    private var copyOrderFlag: Boolean = false
    /**
     * Tax rounding mode from the presenter; saveRegisterCartModel handles "ceil", "floor" and
     * "round".
     */
    private var taxCalc: String = ""
    /**
     * Tax rate as a fraction, so a response of "0.1" makes a price of 1000 become 1100.
     */
    private var tax: Double = 0.0
    private var copyOrderInfo: CopyOrderInfo? = null
    /**
     * Both order type flags are recomputed on every add order click; copyOrder reads isTenpoOrder.
     */
    private var isTenpoOrder = false
    private var isWebOrder = false
    private var isNewYearCard: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadContentView(R.layout.activity_postcard_add_order)

        // Must run after loadContentView, because it reads addOrderButton through findViewById.
        setNewYearDesign()

        postcardAddOrderScrollView.isNotFocusScroll = true
        setScrollView(postcardAddOrderScrollView)

        val headerTitle = getString(R.string.postcard_add_order_header_title)
        setHeaderTitle(headerTitle)

        // The button stays inactive until a list row is tapped.
        addOrderButton.deactivate()
    }

    override fun onResume() {
        super.onResume()
        val activityTitle = resources.getString(R.string.postcard_add_order_activity_screen_name)
        AnalyticsUtil.sendAnalyticsScreen(this, activityTitle)
    }

    /**
     * Exposes the injected presenter to BaseActivity.
     */
    override fun getPresenter(): BasePresenter = postcardAddOrderPresenter

    override fun setPresenter(presenter: PostcardAddOrderContract.Presenter) {
        postcardAddOrderPresenter = presenter
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // With no hare images, no order history is fetched and only the error message is shown.
        if (postcardAddOrderPresenter.getHareImageCount() == 0) {
            addOrderButton.deactivate()
            noHareImageErrorMessage.visibility = View.VISIBLE
            return
        }

        // The progress bar is hidden in FetchPostcardItemListSubscriber.onSuccess or in onStop.
        showLoadingProgressBar()
        setup()
    }

    override fun onInject(appComponent: AppComponent) {
        appComponent
            .plus(PostcardAddOrderModule(this@PostcardAddOrderActivity))
            .inject(this@PostcardAddOrderActivity)
    }

    //region Setup
    private fun setup() {
        // Starts the chain: order list, then item detail, then the list shown on screen.
        postcardAddOrderPresenter.fetchOrderList(GetOrderListSubscriber())
    }
    //endregion

    //region Handle
    private fun handleGetOrderListSuccess(result: OrderListInfo) {
        /*
        * 前回のオーダーを注文した商品のみを抽出する
        *  */
        val syohinListItems = mutableListOf<SyohinListItem>()
        // Null orderList, orderInfo or syohin_list values are skipped, so an empty history gives
        // an empty list.
        result.orderList?.forEach { order ->
            order.orderInfo?.syohin_list?.forEachIndexed { positionInList, item ->
                item.orderDate = order.orderInfo?.date
                // Index within its own order's syohin_list, not within the flattened list; each
                // item is also linked back to its order so the order type and order numbers can be
                // found later.
                item.position = positionInList
                orderInfoMap[item] = order
                syohinListItems.add(item)
            }
        }

        // This first pass keeps items that are not ADD_DETAIL and can show the add button; the
        // presenter adds postcardItemDetail to them.
        val postcardItemList = syohinListItems.filter { item ->
            DetailAdditionType.of(item.kbFukamei ?: 0) != DetailAdditionType.ADD_DETAIL
                    && item.canDisplayAddButton
        }
        postcardAddOrderPresenter.fetchPostcardItemList(postcardItemList, FetchPostcardItemListSubscriber())
    }

    private fun handleFetchPostcardItemList(list: List<SyohinListItem>) {
        // Filters again after the presenter call and also drops items whose detail result has an
        // empty size.
        val availableList = list.filter { item ->
            DetailAdditionType.of(item.kbFukamei ?: 0) != DetailAdditionType.ADD_DETAIL
                    && item.postcardItemDetail?.result?.size?.isNotEmpty() == true
                    && item.canDisplayAddButton
        }

        if (availableList.isNotEmpty()) {
            /*
             * リストアイテムの設定
             * 前回のオーダー商品リストを表示
             */
            val adapter = PostcardAddOrderListAdapter(applicationContext, availableList, isNewYearCard)
            // The adapter tracks the checked row; the click listener reads it back with
            // getCheckItem.
            postcardAddOrderListView.adapter = adapter

            topDivider.visibility = View.VISIBLE
            bottomDivider.visibility = View.VISIBLE
            addOrderButton.visibility = View.VISIBLE

            // Tapping a row checks it and enables the button, so the button click always has a
            // checked item.
            postcardAddOrderListView.setOnItemClickListener { _, _, position, _ ->
                adapter.setCheckPosition(position)
                adapter.notifyDataSetChanged()
                addOrderButton.activate()
            }

            // 追加オーダーの対象となるはがきを選択しリクエスト
            addOrderButton.setOnClickListener {
                // An expired hare image period sends the user to AlbumActivity instead, and no
                // order is started.
                if(DateUtil.isBeforeToday(postcardAddOrderPresenter.getHareKigen())){
                    // アルバムの画像の有効期限が本日以前の場合
                    (Intent(this,AlbumActivity::class.java)).apply {
                        startActivity(this)
                    }
                } else {
                    val selectedItem = adapter.getCheckItem()
                    // 商品がWEB注文または店舗注文か確認
                    val orderListItem = orderInfoMap[selectedItem]
                    // With no matching order, both flags become false.
                    isTenpoOrder = orderListItem?.kb_tenpo_chumon == KbTenpoChumon.TENPO
                    isWebOrder = orderListItem?.kb_tenpo_chumon == KbTenpoChumon.WEB

                    // Decision table: a modal-capable web order copies directly, and other
                    // modal-capable items get the edit/no-edit modal. Otherwise fl_add_order == 1
                    // means edit, and fl_copy_order == 1 alone means copy.
                    if (selectedItem.canDisplaySelectEditModal) {
                        if (isWebOrder) {
                            copyOrder(selectedItem)
                        } else {
                            showSelectEditAddOrderModal(selectedItem)
                        }
                    } else {
                        // When neither flag is 1, the click does nothing.
                        if (selectedItem.fl_add_order == 1) { // 追加オーダー可能
                            addOrder(selectedItem)
                        } else if (selectedItem.fl_copy_order == 1) { // そのままコピーオーダーのみ
                            copyOrder(selectedItem)
                        }
                    }
                }
            }
        } else {
            // 前回のはがき注文がない場合
            postcardOrderListNull.visibility = View.VISIBLE
        }
    }

    private fun showSelectEditAddOrderModal(syohinInfo: SyohinListItem) {
        // Each modal button runs its order path and then closes the dialog.
        val dialog = SelectEditAddOrderFragment().also { dialog ->
            dialog.setOnClickEditOrderButtonListener {
                addOrder(syohinInfo).also {
                    dialog.dismiss()
                }
            }
            dialog.setOnClickNoEditOrderButtonListener {
                copyOrder(syohinInfo).also {
                    dialog.dismiss()
                }
            }
        }

        // The fragment's simple class name is used as the tag.
        dialog.show(supportFragmentManager, dialog::class.simpleName)
    }

    /**
     * 内訳編集して追加注文
     */
    private fun addOrder(syohinInfo: SyohinListItem) {
        val action = getString(R.string.order_history_detail_edit_order_click_analytics_event)
        val category = getString(R.string.detail_order_history_screen_name)
        val label = getString(R.string.order_history_detail_edit_order_click_analytics_event)
        // Postcard items report their size code to analytics, and other items report their product
        // code.
        val value = if (syohinInfo.isPostCardShohin) syohinInfo.sizeCode?.toString() else syohinInfo.syohinCode?.toString()
        AnalyticsUtil.sendEvent(this, action, category, label, value)

        // Edit path: clears any copy state left over from an earlier copy click before the chain
        // starts.
        selectedItem = syohinInfo
        copyOrderFlag = false
        copyOrderInfo = null
        startAdditionalOrder()
    }

    /**
     * 内訳編集せず追加注文
     */
    private fun copyOrder(syohinInfo: SyohinListItem) {
        val action = getString(R.string.order_history_detail_no_edit_order_click_analytics_event)
        val category = getString(R.string.detail_order_history_screen_name)
        val label = getString(R.string.order_history_detail_no_edit_order_click_analytics_event)
        val value = if (syohinInfo.isPostCardShohin) syohinInfo.sizeCode?.toString() else syohinInfo.syohinCode?.toString()
        AnalyticsUtil.sendEvent(this, action, category, label, value)

        // Copy path: copyOrderFlag is later passed to adjustAddOrder in
        // startStoreProductCreationFlow.
        selectedItem = syohinInfo
        copyOrderFlag = true

        // 店舗注文のみcopyOrderInfoが必要
        val orderListItem = orderInfoMap[syohinInfo]
        // copyOrderInfo is cleared first and only filled in for store orders. isTenpoOrder comes
        // from the latest button click.
        copyOrderInfo = null
        if (isTenpoOrder) {
            val item = orderListItem?.tenpo_order_info
            val cdTenpo = item?.cd_tenpo
            // A non-numeric no_satuei throws NumberFormatException from parseInt.
            val noSatuei = item?.no_satuei?.let { Integer.parseInt(it) }
            copyOrderInfo = CopyOrderInfo(cdTenpo, noSatuei, syohinInfo.kb_siji, syohinInfo.no_denpyo, syohinInfo.no_gyo)
        }
        startAdditionalOrder()
    }

    /**
     * 追加注文の開始
     */
    private fun startAdditionalOrder() {
        showLoadingProgressBar()
        // Throws if the item has no size code; the progress bar has already been shown at this
        // point.
        val sizeCode = selectedItem?.sizeCode
            ?: throw IllegalStateException("サイズコードがありません。")
        postcardAddOrderPresenter.getIniHagaki(sizeCode.toString(), GetIniHagakiSubscriber())
    }

    /**
     * [RegisterCartModel]の保存
     */
    private fun saveRegisterCartModel(copyItem: SyohinListItem?, copyOrderInfo: CopyOrderInfo?, getPhotoList: List<Photo>?) {
        // Uses an empty employee code when the presenter has no token.
        val cdSyain = postcardAddOrderPresenter.getToken() ?: ""

        // 商品コード990002・990005は2、それ以外は1
        val kbOrderHagaki = when (copyItem?.syohinCode) {
            // Example: syohinCode 990005 gives 2, and 123 or null gives 1.
            990002, 990005 -> 2
            else           -> 1
        }

        // syohinList
        val syohinList = mutableListOf<Syohin>()
        // This is let, not ?.let, so the block runs even when no order is found; orderListItem is
        // then null and no_chumon is null.
        orderInfoMap[selectedItem].let { orderListItem ->
            val postcardItem = if (copyItem?.isPostCardShohin == true) {
                // Only postcard items carry the previous web order number and no_dp.
                PostcardAddOrderInfo(orderListItem?.web_order_info?.no_chumon?.let { Integer.parseInt(it) }, copyItem?.no_dp)
            } else null

            // 商品原価情報
            val selectedPostcardItemDetail = copyItem?.postcardItemDetail?.result?.syohin?.get(0)
            // Only the first syohin in the detail is used; a missing price becomes 0 and a
            // non-numeric one throws.
            val mnBaika = selectedPostcardItemDetail?.mn_baika_zeinuki?.let { Integer.parseInt(it) } ?: 0
            val mnBaikaZeikomi = if (selectedPostcardItemDetail?.kb_zei == "2") {
                mnBaika // 税込価格で既に取得しているので再計算しない
            } else {
                // Worked example at tax 0.1: mnBaika 999 gives 999 × 1.1 = 1098.9, so "floor"
                // gives 1098 and "round" gives 1099.
                when (taxCalc) {
                    // Only the tax part is rounded up, as Tax does: the product can lie just over
                    // a whole yen (1000 × 1.1 = 1100.0000000000002).
                    "ceil" -> Tax(mnBaika, tax, Tax.TaxCalc.CEIL).priceIncludeTax
                    "floor" -> floor((mnBaika * (tax + 1.0))).toInt()
                    "round" -> round((mnBaika * (tax + 1.0))).toInt()
                    else -> 0
                }
            }
            // mn_genka stays null if missing and is parsed the same way as the price.
            val mnGenka = selectedPostcardItemDetail?.mn_genka?.let { Integer.parseInt(it) }

            // Quantity comes from the previous order; both the price with tax and the price
            // without tax are stored.
            val info = KingakuInfo(copyItem?.kingakuInfo?.qn_su, mnBaikaZeikomi, mnBaika, mnGenka)

            val nameplateList = copyItem?.nameplate_row_list.toListConvert {
                it.toNameplateRow()
            }

            // A missing kbFukamei is stored as 0, which matches the default used by the list
            // filters.
            val selectedKbFukamei = copyItem?.kbFukamei ?: 0
            val cdNamePlate = Syohin.CdNamePlate(copyItem?.cdNameplate)

            // The cart always holds exactly one Syohin, built from the copied item plus the given
            // copy info and photos.
            syohinList.add(Syohin(
                null, copyItem?.syohinCode, copyItem?.sizeCode, info, selectedKbFukamei, cdNamePlate,
                nameplateList ?: emptyList(),
                copyItem?.sender_info,
                copyItem?.tori_file_list ?: emptyList(),
                postcardItem, copyOrderInfo, null, getPhotoList ?: emptyList(), emptyList()))
        }

        // isAddress
        val isAddress: Boolean = copyItem?.atesaki_list?.isNotEmpty() == true

        val registerCartModel = RegisterCartModel(
            cdSyain, kbOrderHagaki, syohinList, null,
            isAddress, selectedHagakiType = selectedHagakiType,
            selectedQuantity = copyItem?.kingakuInfo?.qn_su)
        // 前回注文から引用しているcd_sender_fileはクリアする
        if (copyItem?.isPostCardShohin == true) {
            // Targets the single Syohin added above.
            registerCartModel.syohin_list.firstOrNull()?.sender_info?.cd_sender_file = null
        }
        // Saved here, then read back in startStoreProductCreationFlow through
        // getRegisterCartModel.
        postcardAddOrderPresenter.saveRegisterCartModel(registerCartModel)
    }

    /**
     * ストア生成フローの開始
     */
    private fun startStoreProductCreationFlow() {
        // Both codes are required; a missing one throws before the flow is requested.
        val cdSyohin = selectedItem?.syohinCode
            ?: throw IllegalStateException("商品コードがありません。")
        val sizeCode = selectedItem?.sizeCode
            ?: throw IllegalStateException("サイズコードがありません。")

        // On success the flow is saved first, then the cart model is reloaded; errors are only
        // logged, and the screen stays as it is.
        postcardAddOrderPresenter.createStoreCreateProductFlowForPostCard(
            cdSyohin,
            sizeCode
        ).subscribe({ flow ->
            postcardAddOrderPresenter.saveStoreProductCreationFlow(flow)

            postcardAddOrderPresenter.getRegisterCartModel()?.let { registerCartModel ->
                val model = registerCartModel.adjustAddOrder(copyOrderFlag)
                postcardAddOrderPresenter.saveRegisterCartModel(model)

                // Opens the screen after START in the flow, using the adjusted model's flow.
                model.storeProductCreationFlow
                    ?.activeScreen(StoreProductCreationFlow.Screen.START)
                    ?.nextScreen()
                    ?.getStartActivityIntent(this@PostcardAddOrderActivity)
                    .also {
                        startActivity(it)
                    }
            }
        }, { throwable ->
            Log.e("CreateProductFlow", "Error", throwable)
        })
    }

    //region PostcardAddOrder Mapper
    private fun NameplateRowListItem.toNameplateRow(): NameplateRow {
        // Copies only the row number and text into the cart's nameplate row.
        return NameplateRow(no_row = this.no_row, kn_moji = this.kn_moji)
    }
    //endregion
    //endregion

    //region LifeCycle
    override fun onStop() {
        super.onStop()
        // Hides any progress bar still shown when the screen stops, for example while the next
        // activity opens.
        hideLoadingProgressBar()
    }
    //endregion

    //region Subscriber
    inner class GetOrderListSubscriber : DisposableSingleObserver<OrderListInfo>() {
        override fun onSuccess(response: OrderListInfo) {
            // Builds orderInfoMap and the candidate list, then asks the presenter for item detail.
            handleGetOrderListSuccess(response)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name.toString(), e.toString())
            showFailedApiModal(e)
        }
    }

    inner class FetchPostcardItemListSubscriber : DisposableSingleObserver<List<SyohinListItem>>() {
        override fun onSuccess(response: List<SyohinListItem>) {
            handleFetchPostcardItemList(response)
            // The progress bar from onCompleteAutoLogin is hidden only after the list is set up.
            hideLoadingProgressBar()
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name.toString(), e.toString())
            showFailedApiModal(e)
        }
    }

    inner class GetIniHagakiSubscriber : DisposableSingleObserver<List<HagakiTypeModel>>() {
        override fun onSuccess(response: List<HagakiTypeModel>) {
            val hagakiSyohinList = orderInfoMap[selectedItem]?.orderInfo?.syohin_list
            val position = selectedItem?.position ?: 0
            // Matches by product code and stores the hagaki type, which is later passed into
            // RegisterCartModel.
            selectedHagakiType = response.find {
                it.cdSyohin == selectedItem?.cd_hagaki_syohin
            }

            // The tax rate must be fetched before taxCalc, because pricing needs both.
            postcardAddOrderPresenter.getIniTax(GetIniTaxSubscriber())
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name.toString(), e.toString())
            showFailedApiModal(e)
        }
    }

    inner class GetIniTaxSubscriber : DisposableSingleObserver<String>() {
        override fun onSuccess(response: String) {
            // Parses the rate string as a Double.
            tax =  response.toDouble()

            postcardAddOrderPresenter.getIniTaxCalc(GetIniTaxCalcSubscriber())
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name.toString(), e.toString())
            showFailedApiModal(e)
        }
    }

    inner class GetIniTaxCalcSubscriber : DisposableSingleObserver<String>() {
        override fun onSuccess(response: String) {
            // Everything after this point can use both tax values.
            taxCalc = response

            orderInfoMap[selectedItem].let { orderListItem ->

                val registerCartModelSyohinItem = selectedItem ?: return@let

                // A null photo_list skips the photo fetch and saves the cart with no photos.
                if (registerCartModelSyohinItem.photo_list != null) {
                    val isTenpo = (orderListItem?.kb_tenpo_chumon == KbTenpoChumon.TENPO)
                    // Tax settings and whether it is a store order are passed so the presenter can
                    // build the photo list.
                    postcardAddOrderPresenter.fetchPhotoList(registerCartModelSyohinItem, tax, taxCalc, isTenpo, FetchPhotoListSubscriber())
                } else {
                    saveRegisterCartModel(selectedItem, copyOrderInfo, emptyList())
                    startStoreProductCreationFlow()
                }
            }
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name.toString(), e.toString())
            showFailedApiModal(e)
        }
    }

    inner class FetchPhotoListSubscriber : DisposableSingleObserver<List<Photo>>() {
        override fun onSuccess(photoList: List<Photo>) {
            // Same ending as the no-photo branch, but with the fetched photos.
            saveRegisterCartModel(selectedItem, copyOrderInfo, photoList)
            startStoreProductCreationFlow()
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name.toString(), e.toString())
            showFailedApiModal(e)
        }
    }
    //endregion

    private fun setNewYearDesign() {
        // 年賀状制作の場合
        isNewYearCard = intent.getBooleanExtra(PostcardAddOrderActivityIntentKey.IS_NENGA.name, false).also {
            // Only a true IS_NENGA extra switches to the New Year header and button background;
            // otherwise the default design stays.
            if (it) {
                setIsNengaHeader(it)
                addOrderButton.background = this@PostcardAddOrderActivity.let { context ->
                    ContextCompat.getDrawable(context.baseContext, R.drawable.new_year_button_background)
                }
            }
        }
    }
}
