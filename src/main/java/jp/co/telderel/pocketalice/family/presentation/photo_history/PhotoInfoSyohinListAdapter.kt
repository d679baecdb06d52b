/*
 * Shows a customer's purchased products in an expandable list, grouped by purchase date, and
 * starts a repeat order from a product row. Each child row shows the product name, quantity, a
 * thumbnail grid of its photos and an order button. Tapping the button leads to addOrder,
 * copyOrder or a choice modal, all of which call order(). order() chains presenter Singles and
 * stores item detail, page layout, postcard type, tax rate and tax rounding mode in adapter
 * fields. PreparationBeforeOrderCompletable then builds and saves the cart model from those fields
 * in saveRegisterCartModel, and startStoreProductCreationFlow opens the next store screen.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import io.reactivex.Single
import io.reactivex.observers.DisposableCompletableObserver

import java.util.Date

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.CopyOrderInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.KingakuInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DetailAdditionType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.ImageType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.OrderType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.CdCharLicenceJudger
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SyohinModel
import jp.co.telderel.pocketalice.family.domain.model.satueiInfo.AdditionalOrderFlag
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.Tax
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.order_history.modal.SelectEditAddOrderFragment
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListContract
import jp.co.telderel.pocketalice.family.presentation.view.AddableGridRowView

/**
 * groupList and childList are parallel: group g is the date groupList[g], and its rows are
 * childList[g], so childList needs an entry for every date in groupList.
 */
class PhotoInfoSyohinListAdapter(private val context: Context,
                                 private val satueiModel: SatueiModel,
                                 private val groupList: List<Date>,
                                 private val childList: List<List<SyohinModel>>,
                                 private val hareImageList: List<HareImage>,
                                 private val presenter: SyohinListContract.Presenter,
                                 private val activity: FragmentActivity,
                                 private val supportFragmentManager: FragmentManager) : BaseExpandableListAdapter() {

    /**
     * A new inflater is obtained from the context on every access instead of being kept in a
     * field.
     */
    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    /**
     * Indexes straight into the nested list, so out-of-range positions throw
     * IndexOutOfBoundsException.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): SyohinModel {
        return childList[groupPosition][childPosition]
    }

    /**
     * The id is only the row's position inside its group, so rows in different groups share ids.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {

        // A recycled row is rebound in place; a new row is inflated without attaching it, because
        // the list view adds it to the parent itself.
        val view = convertView ?: layoutInflater.inflate(R.layout.photo_info_syohin_list_row, parent, false)

        // The divider is hidden under the last row of each group and shown on every other row,
        // which also resets a recycled row.
        val divider = view.findViewById<View>(R.id.divider)
        if (isLastChild) {
            divider.visibility = View.GONE
        } else {
            divider.visibility = View.VISIBLE
        }


        // Every field shown below is read from this one SyohinModel, including the photos and both
        // order flags.
        val model = childList[groupPosition][childPosition]

        (view.findViewById<View>(R.id.item) as TextView).text = model.kjSyohin
        (view.findViewById<View>(R.id.cnt) as TextView).text = model.qnSu.toString() + "点"

        val gridView = view.findViewById<LinearLayout>(R.id.gridView)

        // A recycled row still holds the previous row's thumbnail rows, so they are cleared before
        // new ones are added; otherwise thumbnails would pile up on each rebind.
        gridView.removeAllViews()
        // Each photo is matched to the THUMBNAIL image with the same studio number and frame
        // number, and photos with no match are dropped; for example, 3 photos with only 2 matching
        // thumbnails give a grid of 2.
        val convertedImageInfoList = model.photoList.mapNotNull { photo ->
            hareImageList.find { it.pictureType == PictureType.THUMBNAIL && it.noStudio == photo.noStudio && it.noKoma == photo.noKoma }
        }

        // One AddableGridRowView is added for each row that convertToHareImageInfoGridRowList
        // returns, and each view also receives the full matched list.
        AddableGridRowView.convertToHareImageInfoGridRowList(convertedImageInfoList).forEach { row ->
            val viewGroup = AddableGridRowView(context)
            // The presenter is cast to ThumbnailLoadablePresenter here, so a presenter that does
            // not implement it causes a ClassCastException when the row is bound.
            viewGroup.setGridRowList(row, convertedImageInfoList, null,
                    presenter as ThumbnailLoadablePresenter, supportFragmentManager)
            gridView.addView(viewGroup)
        }

        val addOderButton = view.findViewById<Button>(R.id.buttonAdditionalOrder)
        // The button is shown when either the add-order flag or the copy-order flag is POSSIBLE.
        if (model.flAddOrder == AdditionalOrderFlag.POSSIBLE || model.flCopyOrder == AdditionalOrderFlag.POSSIBLE) {
            addOderButton.visibility = View.VISIBLE

            // The listener is set again on every bind, so a recycled row always orders its current
            // model.
            addOderButton.setOnClickListener {
                val hareKigen = presenter.hareKigen
                // When hareKigen is before today, no order is started and the user is sent to
                // AlbumActivity instead.
                if (DateUtil.isBeforeToday(hareKigen)) {
                    val intent = Intent(activity, AlbumActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    // The button only appears when at least one flag is POSSIBLE, so these three
                    // branches cover every case that can reach this point.
                    when {
                        // 追加注文のみの場合
                        model.flCopyOrder != AdditionalOrderFlag.POSSIBLE -> addOrder(model)
                        // 再注文のみの場合
                        model.flAddOrder != AdditionalOrderFlag.POSSIBLE -> copyOrder(model)
                        // 両方の場合
                        else -> showSelectEditAddOrderModal(model)
                    }
                }
            }
        } else {
            addOderButton.visibility = View.GONE
        }

        return view
    }

    /**
     * Opens a modal where the edit choice runs addOrder and the no-edit choice runs copyOrder;
     * each choice sends an analytics event first and closes the modal after starting the order.
     */
    private fun showSelectEditAddOrderModal(syohinModel: SyohinModel) {
        val fragment = SelectEditAddOrderFragment().apply {
            setOnClickEditOrderButtonListener {
                // Inside apply, this and context refer to the fragment, so the adapter's context
                // has to be named explicitly.
                val adapterContext = this@PhotoInfoSyohinListAdapter.context
                AnalyticsUtil.sendEvent(adapterContext,
                        adapterContext.resources.getString(R.string.store_photo_info_edit_order_click_analytics_event),
                        adapterContext.resources.getString(R.string.photo_info_screen_name),
                        adapterContext.resources.getString(R.string.store_photo_info_edit_order_click_analytics_event))
                addOrder(syohinModel)
                dismiss()
            }

            setOnClickNoEditOrderButtonListener {
                val adapterContext = this@PhotoInfoSyohinListAdapter.context
                AnalyticsUtil.sendEvent(adapterContext,
                        adapterContext.resources.getString(R.string.store_photo_info_no_edit_order_click_analytics_event),
                        adapterContext.resources.getString(R.string.photo_info_screen_name),
                        adapterContext.resources.getString(R.string.store_photo_info_no_edit_order_click_analytics_event))
                copyOrder(syohinModel)
                dismiss()
            }
        }

        // The fragment's class simple name is used as the transaction tag.
        fragment.show(supportFragmentManager, fragment::class.simpleName)
    }

    /**
     * The number of product rows under a date is the size of the matching inner list.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return childList[groupPosition].size
    }

    /**
     * The group item is the purchase date itself.
     */
    override fun getGroup(groupPosition: Int): Date {
        return groupList[groupPosition]
    }

    /**
     * Every product row can be selected.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * The number of groups follows groupList, not childList.
     */
    override fun getGroupCount(): Int {
        return groupList.size
    }

    /**
     * The group id is the group's position.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Builds the date header row, reusing convertView when it is given.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {

        val view = convertView ?: layoutInflater.inflate(R.layout.photo_info_syohin_list_section, parent, false)


        val textView = view.findViewById<View>(R.id.textView) as TextView

        // The date is formatted with the "yyyy.MM.dd" pattern by DateUtil's Japan formatter and
        // followed by the purchase label.
        textView.text = "${DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd").format(groupList[groupPosition])} ご購入分"

        return view
    }

    /**
     * Reports stable ids, although the ids are derived only from positions.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Postcard type that order() finds by matching cdHagakiSyohin; it is null for products that
     * are not postcards or when nothing matches.
     */
    private var selectedHagakiType: HagakiTypeModel? = null

    /**
     * First syohin entry of the item-detail response; it supplies the product-level codes and
     * prices.
     */
    private var itemDetailSyohin: StoreItemDetailSyohinModel? = null

    /**
     * First size entry of the item-detail response; it supplies the per-photo prices.
     */
    private var itemDetailSize: StoreItemDetailSizeModel? = null

    /**
     * Tax rate from getIniTax, passed to Tax through getBaika.
     */
    private var tax: Double = 0.0

    /**
     * Tax rounding mode from getIniTaxCalc, parsed by Tax.TaxCalc.of.
     */
    private var taxCalc: String = ""

    /**
     * Pages of the item layout, each holding its frames and pattern list, which are flattened into
     * pageList.
     */
    private var itemPageList: ArrayList<StoreItemPagePageModel> = arrayListOf()

    /**
     * Product being ordered, set by addOrder or copyOrder before order() runs.
     */
    private var orderSyohinModel: SyohinModel? = null

    /**
     * true for a copy order: copyOrderInfo is built, and adjustAddOrder receives this value.
     */
    private var copyOrderFlag: Boolean = false

    /**
     * Chooses between the postcard and non-postcard flow builders.
     */
    private var isPostcard: Boolean = false

    private var isPrintProduct: Boolean = false

    private var isDisplayStartMonth: Boolean = false

    private var registerCartModel: RegisterCartModel? = null

    /**
     * An add order: no copy-order info is attached.
     */
    private fun addOrder(syohinModel: SyohinModel) {
        orderSyohinModel = syohinModel
        copyOrderFlag = false
        order()
    }

    /**
     * A copy order: the cart refers back to the original order line.
     */
    private fun copyOrder(syohinModel: SyohinModel) {
        orderSyohinModel = syohinModel
        copyOrderFlag = true
        order()
    }

    /**
     * Each flatMap waits for the previous call, so all fields are filled before onComplete runs
     * saveRegisterCartModel. An exception thrown in any step becomes an error that the observer
     * only logs.
     */
    private fun order() {
        orderSyohinModel?.let { syohinModel ->

            presenter.getItemDetail(syohinModel.cdSyohin)
                    .flatMap {
                        // Only the first syohin entry and the first size entry are kept; an empty
                        // list makes first() throw, which ends the chain with an error.
                        it.result?.let { result ->
                            itemDetailSyohin = result.syohin?.first()
                            itemDetailSize = result.size?.first()
                            presenter.getItemPage(syohinModel.cdSyohin)
                        }
                    }
                    .flatMap {
                        // itemPageList is replaced only when the response has a page list;
                        // otherwise the previous order's pages stay.
                        it.result?.page?.let { page -> itemPageList = page }
                        // Postcard types are fetched only for postcard products and need the row's
                        // size code; other products continue with an empty list.
                        if (itemDetailSyohin?.isPostCard() == true) presenter.getIniHagaki(orderSyohinModel?.cdSize?.toString() ?: throw IllegalStateException("サイズコードがありません。"))
                        else Single.just(arrayListOf())
                    }
                    .flatMap { l ->
                        selectedHagakiType = l.find { it.cdSyohin == orderSyohinModel?.cdHagakiSyohin }
                        // The postcard lookup above leaves selectedHagakiType null when the list
                        // is empty.
                        presenter.getIniTax()
                    }
                    .flatMap {
                        tax = it.toDouble()
                        presenter.getIniTaxCalc()
                    }
                    .map {
                        // The map returns Unit, which toCompletable discards; only the side effect
                        // on taxCalc matters.
                        taxCalc = it
                    }
                    .toCompletable()
                    .subscribe(PreparationBeforeOrderCompletable())
        }
    }

    /**
     * 発注情報を構築して保存します。
     */
    private fun saveRegisterCartModel() {
        // Nothing happens unless orderSyohinModel, itemDetailSyohin and itemDetailSize are all
        // set. The IllegalStateException and NumberFormatException thrown below reach the try in
        // onComplete, where they are logged and the order stops.
        orderSyohinModel?.let { syohinModel ->


            itemDetailSyohin?.let { syohinDetailModel ->
                itemDetailSize?.let { sizeDetailModel ->
                    val bunruiCd = syohinDetailModel.cd_oya_bunrui?.stringToInt()
                            ?: throw IllegalStateException("cdOyaBunruiがnullです。")

                    // A product whose parent category code is 3 is treated as a postcard.
                    isPostcard = bunruiCd == POSTCARD_BUNRUI_CD

                    val kbSyosai = syohinDetailModel.kb_syosai?.stringToInt()
                            ?: throw IllegalStateException("kbSyosaiがnullです。")

                    // A print item is detected by comparing kb_syosai with the PrintItem value.
                    isPrintProduct = kbSyosai == Constants.KbSyosai.PrintItem.rawValue

                    // The start month is shown for any calendar code other than the No value.
                    isDisplayStartMonth = (syohinDetailModel.kb_calendar?.stringToInt()
                            ?: throw IllegalStateException("kbCalendarがnullです。")) != Constants.KbCalendar.No.rawValue


                    // The token is read from the presenter at build time.
                    val token = presenter.token
                    val cdSyohin = syohinDetailModel.cd_syohin?.stringToInt()
                            ?: throw IllegalStateException("cdSyohinがnullです。")

                    // Product codes 990002 and 990005 are ordered as DOWNLOAD, and every other
                    // code as NORMAL_OR_CD.
                    val cdOrder = when (cdSyohin) {
                        990002,
                        990005 -> OrderType.DOWNLOAD.value
                        else -> OrderType.NORMAL_OR_CD.value
                    }
                    val cdSize = syohinModel.cdSize
                    val qnSu = syohinModel.qnSu
                    val baikaZeinuki = syohinDetailModel.mn_baika_zeinuki?.stringToInt()
                            ?: throw IllegalStateException("mnBaikaZeinukiがnullです。")

                    // The product-level tax-included price comes from the syohin detail's pre-tax
                    // price, while each photo below is priced from the size detail.
                    val baika = baikaZeinuki.getBaika(tax, taxCalc)

                    val genka = syohinDetailModel.mn_genka?.stringToInt()
                            ?: throw IllegalStateException("mnGenkaがnullです。")

                    val detailAdditionType = DetailAdditionType.NORMAL.value

                    // Only a copy order records the original order, built from the shoot's fields
                    // and the row's slip and line fields.
                    val copyOrderInfo = if (copyOrderFlag) {
                        CopyOrderInfo(satueiModel.cdTenpo, satueiModel.noSatuei, syohinModel.kbSiji, syohinModel.noDenpyo, syohinModel.noGyo)
                    } else {
                        null
                    }

                    val iamgeInfoList = ArrayList<Photo>()
                    // 使用するページ、コマの形状を構築
                    val pageList = arrayListOf<PageListModel>().apply {
                        for (it in itemPageList) {
                            for (koma in it.koma
                                    ?: listOf()) this.add(PageListModel(
                                    it.no_page?.stringToInt() ?: throw IllegalStateException("no_pageがnullです。"),
                                    koma.cd_koma?.stringToInt() ?: throw IllegalStateException("cd_komaがnullです。"),
                                    it.ptn))
                        }
                    }

                    // Photo i uses pageList entry i, so there must be at least as many frames as
                    // photos.
                    if (pageList.size < syohinModel.photoList.size) {
                        throw IllegalStateException("商品ページ・コマ情報リストが足りません。")
                    }

                    for ((i, photoModel) in syohinModel.photoList.withIndex()) {
                        val cdKoma = pageList[i].cd_koma ?: throw IllegalStateException("")

                        // The full photo record is taken from the shoot by matching studio number
                        // and frame number; a photo that is not in the shoot stops the build.
                        val photoInfo = satueiModel.photoList.find { it.noStudio == photoModel.noStudio && it.noKoma == photoModel.noKoma }
                                ?: throw IllegalStateException("選択写真と一致する写真情報が存在しません")

                        // The shoot date is written as yyyyMMdd, and the numeric strings are
                        // parsed, so a malformed value throws NumberFormatException.
                        val hareInfo = HareInfo(
                                DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").format(satueiModel.ymSatuei),
                                satueiModel.cdTenpo,
                                satueiModel.noSatuei,
                                satueiModel.cdKokyaku.stringToLong(),
                                photoInfo.noDp.stringToLong(),
                                photoModel.noStudio.stringToInt(),
                                photoModel.noKoma.stringToInt(),
                                photoInfo.kbHoko.stringToInt()
                        )

                        val cdChar = photoInfo.cdChar.stringToInt()

                        // キャラクター写真はキャラクター用の税抜売価を使う
                        val photoBaikaZeinuki: Int

                        // Photos whose character code CdCharLicenceJudger reports as Disney use
                        // the size's character price; all other photos use its normal pre-tax
                        // price.
                        photoBaikaZeinuki = CdCharLicenceJudger(cdChar)
                                .run {
                                    when {
                                        this.isDisney() -> sizeDetailModel.mn_char_baika_zeinuki?.stringToInt() ?: throw IllegalStateException("mnBaikaZeinukiがnullです。")
                                        else -> sizeDetailModel.mn_baika_zeinuki?.stringToInt() ?: throw IllegalStateException("mnBaikaZeinukiがnullです。")
                                    }
                                }

                        val photoBaika = photoBaikaZeinuki.getBaika(tax, taxCalc)

                        val photoGenka = sizeDetailModel.mn_genka?.stringToInt()
                                ?: throw IllegalStateException("mnGenkaがnullです。")

                        // A pattern code is set only for MyPhoto products. It is the first pattern
                        // on that page with a frame whose orientation equals the photo's kbHoko,
                        // and it is null when no pattern matches.
                        iamgeInfoList.add(Photo(
                                pageList[i].no_page,
                                Photo.CdPtn(
                                        if (kbSyosai == Constants.KbSyosai.MyPhoto.rawValue) pageList[i].ptn_list?.find { ptn ->
                                    satueiModel.photoList.find { it.noStudio == photoModel.noStudio && it.noKoma == photoModel.noKoma }?.let { photo ->
                                        ptn.koma?.any { it.kb_hoko != null && it.kb_hoko == photo.kbHoko }
                                    } ?: false
                                }?.cd_ptn?.toInt() else null),
                                cdKoma,
                                cdSize,
                                ImageType.HARE_IMAGE,
                                hareInfo,
                                cdChar,
                                null,
                                KingakuInfo(photoBaika, photoBaikaZeinuki, photoGenka),
                                null)
                        )
                    }

                    // The cart holds a single product line with the row's quantity, the
                    // product-level prices and the photos built above, plus the selected postcard
                    // type.
                    val registerCartModel = RegisterCartModel(token,
                            cdOrder,
                            listOf(Syohin(null, cdSyohin, cdSize, jp.co.telderel.pocketalice.family.data.memcached.entity.store.KingakuInfo(qnSu, baika, baikaZeinuki, genka), detailAdditionType, null, emptyList(), null, emptyList(), null, copyOrderInfo, null, iamgeInfoList, emptyList())),
                            null, false, linkedMapOf(), null, selectedHagakiType, null, false, false,
                            null, emptyList(), 0, null, null, null, false, "", null, null, null, "", "")

                    // The model is kept in this field and also saved through the presenter before
                    // the flow starts.
                    this.registerCartModel = registerCartModel

                    presenter.saveRegisterCartModel(registerCartModel)

                    startStoreProductCreationFlow()
                }
            }

        }
    }


    /**
     * APIから取得した商品情報を元に STORE の必要な画面情報の Flow を生成します。
     */
    private fun startStoreProductCreationFlow() {
        // Runs inside saveRegisterCartModel, so a missing or non-numeric product code thrown here
        // is also caught and logged by onComplete.
        itemDetailSyohin?.cd_syohin?.toInt()?.let { cdSyohin ->
            val storeProductCreationFlowSingle = if (isPostcard) {
                // The postcard flow also needs the size code from the size detail.
                presenter.createStoreCreateProductFlowForPostCard(cdSyohin, itemDetailSize?.cd_size?.toInt()
                        ?: throw IllegalStateException("サイズコードがありません。"))
            } else {
                presenter.createStoreCreateProductFlowNotPostCard(cdSyohin)
            }
            storeProductCreationFlowSingle
                    .subscribe({
                        // The flow is saved first, then the cart model is read back from the
                        // presenter, marked as add or copy order by copyOrderFlag, and saved
                        // again.
                        presenter.saveStoreProductCreationFlow(it)
                        presenter.getRegisterCartModel()?.let { registerCartModel ->
                            // 追加注文か再注文にしておく
                            val adjustAddOrderModel = registerCartModel.adjustAddOrder(copyOrderFlag)
                            presenter.saveRegisterCartModel(adjustAddOrderModel)
                            // The next screen after START is found; nextActivityIntent is null
                            // when there is no flow, no START screen or no next screen.
                            val nextActivityIntent = adjustAddOrderModel.storeProductCreationFlow?.let { flow ->
                                flow.activeScreen(StoreProductCreationFlow.Screen.START)?.let { activeFlow ->
                                    activeFlow.nextScreen()?.getStartActivityIntent(activity)
                                }
                            }
                            context.startActivity(nextActivityIntent)
                        }
                    }, {
                        // A failure to build the flow is only logged, so no screen is opened.
                        Log.e("CreateProductFlow", "Error", it)
                    })
        } ?: throw IllegalStateException("商品コードがありません")
    }

    /**
     * Parses a string as an Int and rethrows a failure with the bad string in the message; the
     * original exception is not kept as its cause.
     */
    private fun String.stringToInt(): Int {
        try {
            return this.toInt()
        } catch (e: NumberFormatException) {
            throw NumberFormatException("Parse Error: $this")
        }

    }

    /**
     * Same as stringToInt, but for Long values such as customer and slip numbers.
     */
    private fun String.stringToLong(): Long {
        try {
            return this.toLong()
        } catch (e: NumberFormatException) {
            throw NumberFormatException("Parse Error: $this")
        }

    }

    /**
     * Turns a pre-tax price into a tax-included price through Tax, using the rate and rounding
     * mode fetched in order().
     */
    private fun Int.getBaika(tax: Double, taxCalc: String): Int {
        return Tax(this, tax, Tax.TaxCalc.of(taxCalc)).priceIncludeTax
    }

    /**
     * Connects the fetch chain to the build: onComplete runs saveRegisterCartModel, and its
     * exceptions are logged and not rethrown.
     */
    inner class PreparationBeforeOrderCompletable : DisposableCompletableObserver() {
        override fun onComplete() {
            try {
                saveRegisterCartModel()
            } catch (e: Exception) {
                Log.e(javaClass.name, e.toString())
            }
        }

        /**
         * A failed fetch is only logged, and no cart model is built.
         */
        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.toString())
        }
    }

    companion object {

        /**
         * Parent category code that saveRegisterCartModel compares against to set isPostcard.
         */
        const val POSTCARD_BUNRUI_CD = 3

        /**
         * One frame slot: its page number, its frame code and the pattern list of the page it
         * belongs to.
         */
        class PageListModel(val no_page: Int, val cd_koma: Int?, val ptn_list: List<StoreItemPagePagePtnModel>?)
    }
}
