/*
 * Binds order-history rows and starts a repeat-order chain when a product row asks for one.
 * getView fills each row with the order date, status, a nested product list and a download button.
 * For web orders, getListSyohin builds that nested list with an added price row and
 * digital-download rows. Copying an item sets selectedSyohinListItem and copyOrderFlag, then runs
 * observers in a fixed order: hagaki types, tax rate, tax mode, an optional photo fetch, then
 * saveRegisterCartModel and startStoreProductCreationFlow. Each step stores a result in adapter
 * fields that later steps read, and any error logs and calls showFailedApiModal, which ends the
 * chain.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.store_order

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.common.toListConvert
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.KingakuInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.NameplateRow
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.PostcardAddOrderInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.order.KbTenpoChumon
import jp.co.telderel.pocketalice.family.domain.model.order.NameplateRowListItem
import jp.co.telderel.pocketalice.family.domain.model.order.OrderListItem
import jp.co.telderel.pocketalice.family.domain.model.order.State
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem
import jp.co.telderel.pocketalice.family.domain.model.order.WebOrderInfo
import jp.co.telderel.pocketalice.family.domain.model.order.WebSyohinListItem
import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial
import jp.co.telderel.pocketalice.family.domain.model.sender.Option
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.Tax
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.order_history.common.DisplayCondition

import kotlin.math.floor

/**
 * The initial list becomes orderList, and addList can extend it. timeSystem is handed to every
 * nested SyohinListAdapter. All data loading and screen changes go through listener.
 */
class StoreOrderHistListAdapter(
    private val context: Context,
    private val supFragmentManager: FragmentManager,
    list: List<OrderListItem>,
    private var timeSystem: Pair<Date, Date>,
    private val listener: OrderDetailListener
) : BaseAdapter() {

    /**
     * Methods that take an observer deliver their results to this adapter's inner subscriber
     * classes, and those classes chain the next call.
     */
    interface OrderDetailListener {
        /**
         * Used as the counter value of the cart model; null becomes an empty string.
         */
        val token: String?
        fun openDownLoadDigitalNengaScreen()
        fun saveStoreProductCreationFlow(storeProductCreationFlow: StoreProductCreationFlow)
        fun saveRegisterCartModel(registerCartModel: RegisterCartModel)
        fun showFailedApiModal(exception: Throwable)
        fun showLoadingProgressBar()
        /**
         * Read back after the product-creation flow succeeds, so saveRegisterCartModel must have
         * stored a model before that point.
         */
        val registerCartModel: RegisterCartModel?
        fun getIniHagaki(cdSize: String, subscriber: SingleObserver<List<HagakiTypeModel>>)
        fun getIniTax(subscriber: SingleObserver<String>)
        fun getIniTaxCalc(subscriber: SingleObserver<String>)
        fun fetchPhotoList(
            syohinListItem: SyohinListItem,
            tax: Double,
            taxCalc: String,
            isTenpoOrder: Boolean,
            subscriber: DisposableSingleObserver<List<Photo>>
        )
        fun createStoreCreateProductFlowForPostCard(cdSyohin:Int, cdSize: Int): Single<StoreProductCreationFlow>
        fun createStoreCreateProductFlowNotPostCard(cdSyohin: Int): Single<StoreProductCreationFlow>
    }

    /**
     * Parsed from the getIniTax result and used as a multiplier rate in saveRegisterCartModel; for
     * example, 0.1 turns 1000 into about 1100.
     */
    private var tax = 0.0
    /**
     * Expected to be "round", "ceil" or "floor"; any other value makes the tax-included price 0.
     */
    private var taxCalc = ""
    /**
     * Overwritten on every web-row bind, so it holds only the list of the row bound last.
     */
    private var syohin_list: List<WebSyohinListItem>? = null
    /**
     * Set by copyOrder and read by every later step of the chain; a second copy started mid-chain
     * replaces it for the steps still pending.
     */
    private var selectedSyohinListItem: SyohinListItem? = null
    /**
     * Set from the hagaki lookup and passed into the cart model; it is null when no type matches.
     */
    var selectedHagakiType: HagakiTypeModel? = null
    /**
     * Set to true on each copy and not reset here; startStoreProductCreationFlow passes it to
     * adjustAddOrder.
     */
    private var copyOrderFlag: Boolean = false
    /**
     * Holds only the nested adapter created most recently.
     */
    private var syohinListAdapter: SyohinListAdapter? = null

    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var orderList: List<OrderListItem> = list
    /**
     * Returns the position itself, not the order item.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return orderList.size
    }

    /**
     * Rows are recycled, so every branch below resets the text, the nested adapter and the button
     * state; otherwise a reused row would keep the values of the order it showed before.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertViewLocal = convertView
        if (convertViewLocal == null) {
            convertViewLocal = layoutInflater.inflate(R.layout.store_order_list_row, parent, false)
        }

        val tv_ym_chumon: TextView? = convertViewLocal?.findViewById(R.id.tv_ym_chumon)

        val tv_kb_order_categ: TextView? = convertViewLocal?.findViewById(R.id.tv_kb_order_categ)
        val lv_syohin: ListView? = convertViewLocal?.findViewById(R.id.lv_syohin)
        val downloadButton: View? = convertViewLocal?.findViewById(R.id.downloadButton)

        // Rows that are not web orders show empty date and status and no nested list.
        if (orderList[position].kb_tenpo_chumon == KbTenpoChumon.WEB) {
            val web_order_info = orderList[position].web_order_info


            // Formats in Japan time; a null date gives empty text.
            val ymChumonDate = DateUtil.getSimpleDateFormatInJapan("yyyy年MM月dd日")
            tv_ym_chumon?.text = web_order_info?.date?.let { ymChumonDate.format(it) }.orEmpty()
            tv_kb_order_categ?.text = DisplayCondition().getSituationStr(web_order_info?.kb_order_condition, context)

            // A new nested adapter is built on each bind. Its callback starts the copy chain with
            // this row's order info.
            syohin_list = web_order_info?.syohin_list
            if (syohin_list != null ) {
                val sortList = getListSyohin(web_order_info)
                syohinListAdapter = SyohinListAdapter(context, sortList, timeSystem, web_order_info) {
                    copyOrder(it, web_order_info)
                }
                lv_syohin?.adapter = syohinListAdapter
            } else {
                lv_syohin?.adapter = null
            }
        } else {
            tv_ym_chumon?.text = ""
            tv_kb_order_categ?.text = ""
            lv_syohin?.adapter = null
        }

        // The button is shown when the web order has fl_matiuke equal to 1, or else when
        // kb_hyoji_naiyo equals 4; in all other cases it is hidden. return@run leaves only this
        // block, so the cancel check below still runs.
        run {
            val web_order_info = orderList[position].web_order_info
            val fl_matiuke = web_order_info?.fl_matiuke
            if (web_order_info == null || fl_matiuke == null || fl_matiuke != 1)
            {
                val kb_hyoji_naiyo = orderList[position].kb_hyoji_naiyo
                if (kb_hyoji_naiyo == null || kb_hyoji_naiyo != 4){
                    downloadButton?.visibility = View.GONE
                    return@run
                }
            }
            downloadButton?.visibility = View.VISIBLE
            downloadButton?.setOnClickListener {
                // A row shown only because kb_hyoji_naiyo is 4 may have no web order info; a tap
                // then does nothing.
                if (web_order_info != null) {
                    ImageDownloadFragment.newInstanceFromHareImageInfoList(
                        web_order_info.getHareImageInfoCdSyohinList()
                    ).run {
                        this.show(supFragmentManager, this::class.simpleName)
                    }
                }
            }
        }

        // Canceled orders keep the button but disable and dim it. The else branch restores both
        // values for recycled rows.
        if (orderList[position].web_order_info?.kb_order_condition != null && orderList[position].web_order_info?.kb_order_condition == State.CANCELED.value) {
            downloadButton?.isEnabled = false
            downloadButton?.alpha = 0.4f
        } else {
            downloadButton?.isEnabled = true
            downloadButton?.alpha = 1.0f
        }


        return convertViewLocal
    }

    /**
     * Returns the products in order, then one price row, then download rows. For example, products
     * A (qn_su 30, flDigitalNenga 1, kbFukamei 0) and B (qn_su 10) give [A, B, price row from A,
     * download copy of A]. A null or empty product list gives an empty list with no price row.
     */
    private fun getListSyohin(webOrderInfo: WebOrderInfo?) : MutableList<WebSyohinListItem> {
        val sortList = webOrderInfo?.syohin_list?.toMutableList()
        if (sortList.isNullOrEmpty())
            return mutableListOf()
        val listAddPhoto = mutableListOf<WebSyohinListItem>()

        sortList.forEach {
            // A missing quantity counts as 0, so that item never gets a download row.
            val numberOrder = it.kingakuInfo?.qn_su ?: 0
            val flDigitalNenga = it.flDigitalNenga ?: 0
            // Only a flag of exactly 1 counts. kbFukamei is inverted, so a stored 0 becomes 1 and
            // passes the check below.
            val intFlDigitalNenga = if(flDigitalNenga == 1) {1} else {0}
            val fukamei = it.kbFukamei
            val kbFukamei = if (fukamei == 0) {1} else {0}

            //枚数
            if(numberOrder >= 30) {
                //画像あり
                if (intFlDigitalNenga == 1) {
                    //無記名
                    if (kbFukamei == 1 ) {
                        // The properties below are set by hand after copy(), so the download row
                        // keeps the source item's details, page info and first image. Its expiry
                        // data comes from the order.
                        val obj = it.copy()
                        obj.storeItemDetail = it.storeItemDetail
                        obj.postcardItemDetail = it.postcardItemDetail
                        obj.position = it.position
                        obj.syohinPageInfo = it.syohinPageInfo
                        obj.orderDate = it.orderDate
                        obj.postcardFirstHareImage = it.postcardFirstHareImage
                        obj.isDownLoadDigitalNenga = true
                        obj.dateDigitalNengaDowExpired = webOrderInfo!!.dateDigitalNengaDowExpired
                        obj.isShowDigitalNengaDowExpired = webOrderInfo!!.isShowDigitalNengaDowExpired
                        listAddPhoto.add(obj)
                    }
                }
            }
        }

        // Marks the single download row when exactly one exists; with two or more, none are
        // marked.
        if (listAddPhoto.size == 1) {
            listAddPhoto.forEach {
                it.isOnlyOneDownLoadDigitalNenga = true
            }
        }

        // Only the first download row is flagged, whatever the count.
        listAddPhoto.firstOrNull()?.isFirstDownLoadDigitalNenga = true
        val price = getPriceFormatString(
            webOrderInfo!!.kingakuInfo?.mn_kei.toString())
        // The price row is a copy of the first product. mn_kei and noChumon are replaced with
        // display text holding the order total and number.
        val itemPrice = sortList.firstOrNull()?.copy()
        itemPrice?.isItemPrice = true
        itemPrice?.mn_kei = "金額 : ${price} 円"
        itemPrice?.noChumon = "注文番号 : ${webOrderInfo.no}"

        if (itemPrice != null) {
            sortList.add(itemPrice)
        }
        sortList.addAll(listAddPhoto)
        return sortList
    }

    /**
     * Appends a page of orders and updates timeSystem for rows bound later; it does not notify the
     * list view itself.
     */
    fun addList(list: List<OrderListItem>, timeSystem: Pair<Date, Date>){
        orderList += list
        this.timeSystem = timeSystem
    }

    private fun copyOrder(syohinInfo: SyohinListItem, webOrderInfo: WebOrderInfo?){
        selectedSyohinListItem = syohinInfo
        copyOrderFlag = true
        startAdditionalOrder(webOrderInfo)
    }

    /**
     * The progress bar is shown first. A null sizeCode then throws IllegalStateException before
     * any request is made.
     */
    private fun startAdditionalOrder(webOrderInfo: WebOrderInfo?) {
        listener.showLoadingProgressBar()
        listener.getIniHagaki(checkNotNull(selectedSyohinListItem?.sizeCode) { "サイズコードがありません。" }.toString(), GetIniHagakiSubscriber(webOrderInfo))
    }

    inner class GetIniHagakiSubscriber(
        private val webOrderInfo: WebOrderInfo?
    ) : DisposableSingleObserver<List<HagakiTypeModel>>() {
        override fun onError(exception: Throwable) {
            Log.e(javaClass.name.toString(), exception.toString())
            listener.showFailedApiModal(exception)
        }

        override fun onSuccess(t: List<HagakiTypeModel>) {
            // Takes the first type whose cdSyohin equals the item's cd_hagaki_syohin; if none
            // match, the value is null.
            val selected = t.find { item ->
                val cdSyohin = item.cdSyohin
                val cd_hagaki_syohin = selectedSyohinListItem?.cd_hagaki_syohin
                    cdSyohin == cd_hagaki_syohin
            }
            selectedHagakiType = selected
            listener.getIniTax(GetIniTaxSubscriber(webOrderInfo))
        }
    }

    inner class GetIniTaxSubscriber(
        private val webOrderInfo: WebOrderInfo?
    ) : DisposableSingleObserver<String>() {
        override fun onError(exception: Throwable) {
            Log.e(javaClass.name.toString(), exception.toString())
            listener.showFailedApiModal(exception)
        }

        override fun onSuccess(t: String) {
            tax = t.toDouble()
            listener.getIniTaxCalc(GetIniTaxCalcSubscriber(webOrderInfo))
        }
    }

    inner class GetIniTaxCalcSubscriber(
        private val webOrderInfo: WebOrderInfo?
    ) : DisposableSingleObserver<String>() {
        override fun onError(exception: Throwable) {
            Log.e(javaClass.name.toString(), exception.toString())
            listener.showFailedApiModal(exception)
        }

        override fun onSuccess(t: String) {
            taxCalc = t

            // If no item is selected, the chain stops here.
            selectedSyohinListItem?.run {
                // Items without a photo list skip the fetch and go into the cart with no photos.
                // The fetch is made with isTenpoOrder false.
                if (photo_list == null) {
                    saveRegisterCartModel(selectedSyohinListItem, emptyList(), webOrderInfo)
                    startStoreProductCreationFlow()
                } else {
                    listener.fetchPhotoList(
                        this,
                        tax,
                        taxCalc,
                        false,
                        FetchPhotoListSubscriber(webOrderInfo)
                    )
                }
            }
        }
    }

    inner class FetchPhotoListSubscriber(
        private val webOrderInfo: WebOrderInfo?
    ) : DisposableSingleObserver<List<Photo>>() {
        override fun onError(exception: Throwable) {
            Log.e(javaClass.name.toString(), exception.toString(), exception)
            listener.showFailedApiModal(exception)
        }

        override fun onSuccess(t: List<Photo>) {
            saveRegisterCartModel(selectedSyohinListItem, t, webOrderInfo)
            startStoreProductCreationFlow()
        }
    }

    /**
     * Builds a cart model holding one Syohin made from the chosen item, using the tax fields set
     * earlier in the chain, and hands it to the listener.
     */
    private fun saveRegisterCartModel(syohinListItem: SyohinListItem?, photoList: List<Photo>, webOrderInfo: WebOrderInfo?) {
        val counter = listener.token.orEmpty()

        val syohinCode = syohinListItem?.syohinCode
        // Product codes 990002 and 990005 give cd_tanto 2; all others give 1.
        val cd_tanto = if (syohinCode == 990002 || syohinCode == 990005) 2 else 1
        val options: MutableList<Syohin> = mutableListOf()
        // Previous-order info is only built for postcard items that have order info; no_chumon is
        // parsed with toInt.
        val postcardAddOrderInfo = if (syohinListItem?.isPostCardShohin == true) {
            webOrderInfo?.let {
                PostcardAddOrderInfo(
                    no_chumon_zenkai = it.no_chumon?.toInt(),
                    syohinListItem.no_dp
                )
            }
        }else {
            null
        }

        run {
            val mn_genka: Int?
            val storeProductInfo = syohinListItem?.storeItemDetail?.result?.syohin?.get(0)
            val mn_baika_zeikomi: Int
            val mnBaikaZeinuki = storeProductInfo?.mn_baika_zeinuki
            val mnBaikaZeinukiInt = if (mnBaikaZeinuki != null) {
                mnBaikaZeinuki.toInt()
            } else {
                0
            }

            // kb_zei "2" uses the stored price as it is. Otherwise, the price is the stored price
            // times (1 + tax).
            mn_baika_zeikomi = if (storeProductInfo?.kb_zei == "2") {
                //内税の場合
                mnBaikaZeinukiInt
            } else {
                // With tax 0.1 and price 999 the product is about 1098.9, so "round" gives 1099
                // and "floor" gives 1098. Math.rint sends an exact .5 to the even neighbour.
                when (taxCalc) {
                    "round" -> {
                        val rounded = 1f * (1f + tax) * mnBaikaZeinukiInt
                        Math.rint(rounded).toInt()
                    }
                    "ceil" -> {
                        // Only the tax part is rounded up, as Tax does: (1 + tax) × price can
                        // lie just over a whole yen (1.1 × 1000 = 1100.0000000000002).
                        Tax(mnBaikaZeinukiInt, tax, Tax.TaxCalc.CEIL).priceIncludeTax
                    }
                    "floor" -> {
                        val floor = 1f * (1f + tax) * mnBaikaZeinukiInt
                        floor(floor).toInt()
                    }
                    else -> {
                        0
                    }
                }
            }
            // KingakuInfo takes the quantity, the tax-included price, the tax-excluded price and
            // the cost, in that order.
            val qn_su = syohinListItem?.kingakuInfo?.qn_su
            mn_genka = storeProductInfo?.mn_genka?.toInt()
            val kingakuInfo = KingakuInfo(qn_su, mn_baika_zeikomi, mnBaikaZeinukiInt, mn_genka)
            // Nameplate rows are converted with toNameplateRow; a null list becomes empty.
            val nameplateRowList = syohinListItem?.nameplate_row_list.toListConvert { it.toNameplateRow() }
            val ateSakiList = syohinListItem?.atesaki_list ?: emptyList()
            val cdSyohin = syohinListItem?.syohinCode
            val cd_size = syohinListItem?.sizeCode
            val kb_fuka_mei = syohinListItem?.kbFukamei ?: 0
            val cdNameplate = syohinListItem?.cdNameplate
            val syohin = Syohin(
                null,
                cdSyohin,
                cd_size,
                kingakuInfo,
                kb_fuka_mei,
                Syohin.CdNamePlate(cdNameplate),
                nameplateRowList.orEmpty(),
                syohinListItem?.sender_info,
                syohinListItem?.tori_file_list.orEmpty(),
                postcardAddOrderInfo,
                null,
                null,
                photoList,
                ateSakiList
            )
            options.add(syohin)
        }
        // True only when the item carries at least one address.
        var ari_atesaki = false
        if (syohinListItem?.atesaki_list?.isNotEmpty() == true) {
            ari_atesaki = true
        }
        val qn_su = syohinListItem?.kingakuInfo?.qn_su

        val registerCartModel = RegisterCartModel(
            counter,
            cd_tanto,
            options,
            dataSenderMemorial = null,
            existsAtesakiZenkai = ari_atesaki,
            selectedHagakiType = selectedHagakiType,
            selectedQuantity = qn_su
        )
        // For postcard items, the sender file code is cleared on the first product in the cart.
        val isPostCard = syohinListItem?.isPostCardShohin == true
        if(isPostCard){
            registerCartModel.syohin_list.firstOrNull()?.sender_info?.cd_sender_file = null
        }

        // Each option is OPTION when its text is present and NO_INPUT when it is null or empty.
        // The imprint option depends only on the first nameplate row.
        val ymKichijitu = syohinListItem?.sender_info?.ym_kichijitu
        val knMoji = syohinListItem?.nameplate_row_list?.firstOrNull()?.kn_moji
        val rpImprint = if( knMoji.isNullOrEmpty() ) Option.NO_INPUT else Option.OPTION
        val rpCalendarPrinting = if( ymKichijitu.isNullOrEmpty() ) Option.NO_INPUT else Option.OPTION
        registerCartModel.dataSenderMemorial = DataSenderMemorial(
            typeKichi = rpCalendarPrinting,
            typeMemorial = rpImprint,
            part = "",
            memorialList = emptyList()
        )
        // Stored before the creation flow starts, because the success handler there reads it back
        // through listener.registerCartModel.
        listener.saveRegisterCartModel(registerCartModel)
    }

    /**
     * Copies only the row number and text.
     */
    fun NameplateRowListItem.toNameplateRow(): NameplateRow {
        return NameplateRow(
            no_row = this.no_row,
            kn_moji = this.kn_moji
        )
    }

    /**
     * Calls the postcard version of the flow with both codes. A null code throws from checkNotNull
     * before subscribing, so that case never reaches the error handler below.
     */
    private fun startStoreProductCreationFlow() {
        listener.createStoreCreateProductFlowForPostCard(
            checkNotNull(selectedSyohinListItem?.syohinCode) { "商品コードがありません。" },
            checkNotNull(selectedSyohinListItem?.sizeCode) { "サイズコードがありません。" }
            , ).subscribe(
            { flow ->
                listener.saveStoreProductCreationFlow(flow)
                // The download screen opens only if the listener holds a cart model after
                // adjustment. Errors in the flow are logged and show the failure modal.
                listener.registerCartModel?.adjustAddOrder(copyOrderFlag)?.let {
                    listener.saveRegisterCartModel(it)
                    listener.openDownLoadDigitalNengaScreen()
                }
            },
            { e ->
                Log.e("CreateProductFlow", "Error", e)
                // Flow errors end the chain here, and the cart model saved earlier stays
                // unadjusted.
                listener.showFailedApiModal(e)
            }
        )
    }
}
