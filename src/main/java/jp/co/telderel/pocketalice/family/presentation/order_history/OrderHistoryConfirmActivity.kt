/*
 * Shows a read-only confirmation of one past order by filling the sections of a single layout:
 * product images, name plate or lettering rows, quantities, add-on line items and totals.
 * onCompleteAutoLogin reads the order held by the presenter and classifies the item as print,
 * postcard or other. setup then either builds the print grid at once or asks the presenter for the
 * sender image. For the other two types, work continues when showProductImage delivers the merged
 * page images and routes to setupPostCard or setupOther. Results that load later arrive through
 * the inner DisposableSingleObserver subscribers, which write into the views. The running price
 * lives in subTotal, which the setup methods and the add-on subscriber all add to; it is then sent
 * to presenter.getPriceIncludeTax, and showPriceIncludeTax adds hagakiSubTotal before display.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.squareup.picasso.Picasso

import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowModel
import jp.co.telderel.pocketalice.family.domain.model.PrintHareImageListItemModel
import jp.co.telderel.pocketalice.family.domain.model.ProductPlateModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNamePlateModel
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryConfirmInfo
import jp.co.telderel.pocketalice.family.domain.model.sender.Option
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderTextColor
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySentence
import jp.co.telderel.pocketalice.family.domain.model.store.OrderImage
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryConfirmComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.StorePurchaseConfirmImagePreviewFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryConfirmModule
import jp.co.telderel.pocketalice.family.presentation.store.PurchaseConfirmImagePagerAdapter
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewFragment
import jp.co.telderel.pocketalice.family.presentation.store.modal.SenderImagePreviewFragmentDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.DynamicHeightGridView
import jp.co.telderel.pocketalice.family.presentation.view.DynamicHeightViewPager
import jp.co.telderel.pocketalice.family.presentation.view.TextInIconView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView
import jp.co.telderel.pocketalice.family.presentation.view.webView.LeftArrowButton

/**
 * Besides the order-history view contract, the class serves
 * StorePurchaseConfirmImagePreviewFragment as its interaction listener, handing the fragment this
 * activity's component so the fragment can build its own injection graph.
 */
class OrderHistoryConfirmActivity :
    BaseActivity(),
    OrderHistoryConfirmContract.View,
    StorePurchaseConfirmImagePreviewFragment.Companion.OnFragmentInteractionListener
{


    // Chosen once in onCompleteAutoLogin. It decides which setup path runs, whether the pager gets
    // a background, and, for PRINT, forces every add-on into the master list.
    enum class SyohinType {
        PRINT,
        POSTCARD,
        OTHER
    }

    companion object {
        /**
         * The presenter pairs add-on product codes with these values.
         * GetFukameisaiCodeListSubscriber uses the value to pick the layout section for each
         * add-on.
         */
        enum class FukaMeisaiType {
            DISNEY, MYPHOTO, HAGAKI, MOJIIRE, ATENA, ATENA_PRINT, OTHER
        }
    }

    // Assigned in onInject and handed out again by
    // getStorePurchaseConfirmImagePreviewFragmentPlusable, so it must be set before any preview
    // fragment asks for it.
    private lateinit var activityComponent: OrderHistoryConfirmComponent
    @Inject lateinit var orderHistoryConfirmPresenter: OrderHistoryConfirmContract.Presenter
    override fun getPresenter(): BasePresenter { return orderHistoryConfirmPresenter }
    // Builds a subcomponent whose module is bound to this activity, then injects
    // orderHistoryConfirmPresenter through it.
    override fun onInject(appComponent: AppComponent) {
        activityComponent = appComponent.plus(OrderHistoryConfirmModule(this))
        activityComponent.inject(this)
    }

    override fun setPresenter(presenter: OrderHistoryConfirmContract.Presenter) {
        orderHistoryConfirmPresenter = presenter
    }

    // The progress bar shown here is hidden later by whichever path finishes the screen:
    // setupPrint, setupOther when there are no add-ons, or the add-on subscriber's onSuccess.
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        showLoadingProgressBar()
        nullCheckOrderList()

        orderInfo = orderHistoryConfirmPresenter.getOrderHistoryConfirmInfo()
        selectItemInfo = orderInfo?.registerCartModel
        syohinDetailInfo = orderInfo?.syohinListItem?.storeItemDetail
        // Only the first cart line is shown; get(0) throws IndexOutOfBoundsException if
        // syohin_list is present but empty.
        selectSyohinInfo = selectItemInfo?.syohin_list?.get(0)

        // The postcard flag is checked first, so a postcard item is never PRINT even if kb_syosai
        // is 1. A missing detail gives null, which is not equal to 1, so it falls to OTHER.
        syohinType = when {
            orderInfo?.syohinListItem?.isPostCardShohin ?: false -> {
                // postCardDetailInfo is filled only on this branch. For other types it stays null,
                // which makes shouldBeBackgroundColorWhite return true.
                postCardDetailInfo = orderInfo?.syohinListItem?.postcardItemDetail
                SyohinType.POSTCARD
            }
            syohinDetailInfo?.result?.syohin?.get(0)?.kb_syosai?.toInt() == 1 -> SyohinType.PRINT
            else -> SyohinType.OTHER
        }

        setup()
    }

    // The layout is inflated here, before any of the lazy view fields below is first read. Their
    // findViewById calls depend on this order.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadContentView(R.layout.activity_order_history_confirm)

        orderHistoryConfirmScrollView.isNotFocusScroll = true
        setScrollView(orderHistoryConfirmScrollView)

        // This generic title is a placeholder; setup replaces it with the product or size name
        // when one is available.
        val title = getString(R.string.order_confirm_title)
        setHeaderTitle(title)
    }

    override fun onResume() {
        super.onResume()

        // The check is repeated on every resume, so coming back to this screen after the in-memory
        // order list is gone sends the user to the list screen instead.
        nullCheckOrderList()
    }

    // When the presenter no longer holds an order list in memory, the method opens
    // OrderHistoryListActivity and finishes this activity.
    private fun nullCheckOrderList() {
        if (orderHistoryConfirmPresenter.getOrderListInMemory() == null) {
            startActivity(Intent(this, OrderHistoryListActivity::class.java))
            finish()
        }
    }

    // These order fields are filled in onCompleteAutoLogin and are all nullable. Every reader uses
    // safe calls and falls back to 0, empty or hidden views.
    private var orderInfo: OrderHistoryConfirmInfo? = null
    private var selectItemInfo: RegisterCartModel? = null
    private var syohinDetailInfo: StoreItemDetailModel? = null
    private var postCardDetailInfo: StoreItemDetailModel? = null
    private var selectSyohinInfo: Syohin? = null
    private var syohinType: SyohinType? = null
    // A running tax-exclusive total. setupPrint, setupOther, setupPostCard and the add-on
    // subscriber each add to it, and nothing in this class resets it.
    private var subTotal: Int = 0
    // Assigned, not added to, by the HAGAKI add-on, so the last such item wins. It is kept out of
    // subTotal and is added only in showPriceIncludeTax.
    private var hagakiSubTotal: Int = 0
    // Set by showEditSenderImage. setupPostCard reads it once; if it is still null at that point,
    // the image view is cleared and the preview button does nothing.
    private var senderImage: Bitmap? = null
    // Holds the page images from showProductImage and stays empty until then. The pager, the
    // single image and the preview dialog all read from it.
    private var mergedBitmapList: List<PageForImageMerge> = listOf()

    // main_contents
    private val orderHistoryConfirmScrollView: MyObservableScrollView by lazy { findViewById<MyObservableScrollView>(R.id.orderHistoryConfirmScrollView) }
    // Hidden or shown by the layout until setup makes it visible and wires it to finish().
    private val orderConfirmBackButton: LeftArrowButton by lazy { findViewById<LeftArrowButton>(R.id.orderConfirmBackButton) }

    // 商品名
    private val orderConfirmSyohinNameTextView: TextView by lazy { findViewById<TextView>(R.id.orderConfirmSyohinNameTextView) }
    private val orderConfirmSyohinName: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmSyohinName) }

    // 文字入れ入力注意書き
    private val orderConfirmOtherMojiireNotes: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmOtherMojiireNotes) }

    // サムネイル
    private val orderConfirmPager: DynamicHeightViewPager by lazy { findViewById<DynamicHeightViewPager>(R.id.orderConfirmPager) }
    // Previous/next controls and the "current/total" counter; setPagerAdapter shows them only when
    // there is more than one page.
    private val orderConfirmOtherImageSlideButton: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmOtherImageSlideButton) }
    private val orderConfirmPagerNumber: TextView by lazy { findViewById<TextView>(R.id.orderConfirmPagerNumber) }
    private val orderConfirmPagerNextButton: ImageButton by lazy { findViewById<ImageButton>(R.id.orderConfirmPagerNextButton) }
    private val orderConfirmPagerBackButton: ImageButton by lazy { findViewById<ImageButton>(R.id.orderConfirmPagerBackButton) }

    // 商品画像エリア
    private val orderConfirmOtherImageArea: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmOtherImageArea) }
    private val orderConfirmOtherNotes: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmOtherNotes) }
    private val orderConfirmPreviewButton: Button by lazy { findViewById<Button>(R.id.orderConfirmPreviewButton) }

    // 画像サイズ
    private val orderConfirmImageSizeTextView: TextView by lazy { findViewById<TextView>(R.id.orderConfirmImageSizeTextView) }
    private val orderConfirmImageSize: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmImageSize) }

    // 小計 / 金額合計
    private val orderConfirmPriceGroupView: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmPriceGroupView) }

    // 小計
    private val orderConfirmPriceSubTotalView: View by lazy { findViewById<View>(R.id.orderConfirmPriceSubTotalView) }
    // Looked up inside the included subtotal view, not in the whole window, so the id only has to
    // be unique within that include.
    private val subTotalPrice: TextView by lazy { orderConfirmPriceSubTotalView.findViewById<TextView>(R.id.subTotalPrice) }

    // 数量
    private val orderConfirmPostCardQuantity: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmPostCardQuantity) }
    private val orderConfirmPostCardQuantityUnitPrice: TextView by lazy { findViewById<TextView>(R.id.orderConfirmPostCardQuantityUnitPrice) }
    private val orderConfirmPostCardQuantityTotalPrice: TextView by lazy { findViewById<TextView>(R.id.orderConfirmPostCardQuantityTotalPrice) }

    // プリントハレ画像
    private val orderConfirmPrintGridView: DynamicHeightGridView by lazy { findViewById<DynamicHeightGridView>(R.id.orderConfirmPrintGridView) }
    private val orderConfirmPrintNotes: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmPrintNotes) }
    private val orderConfirmPrintSubTotal: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmPrintSubTotal) }
    private val orderConfirmPrintSubTotalValue: TextView by lazy { findViewById<TextView>(R.id.orderConfirmPrintSubTotalValue) }

    // ネームプレート
    private val orderConfirmNamePlate: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmNamePlate) }
    private val orderConfirmNamePlateImageView: ImageView by lazy { findViewById<ImageView>(R.id.orderConfirmNamePlateImageView) }
    private val orderConfirmNamePlateTable: TableLayout by lazy { findViewById<TableLayout>(R.id.orderConfirmNamePlateTable) }

    // 文字入れ
    private val orderConfirmMojiire: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmMojiire) }
    private val orderConfirmMojiireTable: TableLayout by lazy { findViewById<TableLayout>(R.id.orderConfirmMojiireTable) }

    // 付加明細 (ディズニー)
    private val orderConfirmFukameiDisney: View by lazy { findViewById<View>(R.id.orderConfirmFukameiDisney) }
    private val disneyLicenceExplanation: TextInIconView by lazy { orderConfirmFukameiDisney.findViewById<TextInIconView>(R.id.disneyLicenceExplanation) }
    private val quantityLabel: TextView by lazy { orderConfirmFukameiDisney.findViewById<TextView>(R.id.quantityLabel) }
    private val sumPrice: TextView by lazy { orderConfirmFukameiDisney.findViewById<TextView>(R.id.sumPrice) }

    // 付加明細 (マイフォト)
    private val orderConfirmFukameiMyPhoto: View by lazy { findViewById<View>(R.id.orderConfirmFukameiMyPhoto) }

    // 付加明細 (はがき)
    private val orderConfirmFukameiHagaki: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmFukameiHagaki) }

    // 付加明細 (文字入れ)
    private val orderConfirmFukameiMojiire: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmFukameiMojiire) }

    // 付加明細 (宛名入力)
    private val orderConfirmFukameiAtena: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmFukameiAtena) }

    // シングル画像
    private val orderConfirmSingleImage: ImageView by lazy { findViewById<ImageView>(R.id.orderConfirmSingleImage) }

    // ユーザ画像
    private val orderConfirmSenderInfo: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmSenderInfo) }
    private val orderConfirmSenderInfoImageView: ImageView by lazy { findViewById<ImageView>(R.id.orderConfirmSenderInfoImageView) }
    private val orderConfirmSenderInfoPreview: Button by lazy { findViewById<Button>(R.id.orderConfirmSenderInfoPreview) }

    // カレンダー
    private val orderConfirmCalendarPattern: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmCalendarPattern) }
    private val orderConfirmStartMonthTextView: TextView by lazy { findViewById<TextView>(R.id.orderConfirmStartMonthTextView) }

    // 注釈 (ポストカード商品)
    private val orderConfirmPostCardNotes: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmPostCardNotes) }

    // 吉日, メモ
    private val purchaseConfirmKichiInfo2: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.purchaseConfirmKichiInfo2) }
    private val purchaseConfirmMemorialInfo2: LinearLayout by lazy { findViewById<LinearLayout>(R.id.purchaseConfirmMemorialInfo2) }
    private val txtInfoMemorial2: TextView? by lazy { findViewById<TextView>(R.id.txtInfoMemorial2) }
    private val txtInfoKichi2: TextView by lazy { findViewById<TextView>(R.id.txtInfoKichi2) }

    // はがき付加明細
    private val fukameiName: TextView by lazy { orderConfirmFukameiHagakiText.findViewById<TextView>(R.id.fukameiName) }
    private val fukameiPrice: TextView by lazy { orderConfirmFukameiHagakiText.findViewById<TextView>(R.id.fukameiPrice) }
    private val orderConfirmFukameiHagakiText: View by lazy { findViewById<View>(R.id.orderConfirmFukameiHagakiText) }

    // マイフォト明細
    private val orderConfirmFukameiMyPhotoItemNum: TextView by lazy { findViewById<TextView>(R.id.orderConfirmFukameiMyPhotoItemNum) }
    private val orderConfirmFukameiMyPhotoSumPrice: TextView by lazy { findViewById<TextView>(R.id.orderConfirmFukameiMyPhotoSumPrice) }

    // はがき明細
    private val orderConfirmFukameiHagakiItemNum: TextView by lazy { findViewById<TextView>(R.id.orderConfirmFukameiHagakiItemNum) }
    private val orderConfirmFukameiHagakiSumPrice: TextView by lazy { findViewById<TextView>(R.id.orderConfirmFukameiHagakiSumPrice) }

    // 文字入れ明細
    private val orderConfirmFukameiMojiireLinearLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmFukameiMojiireLinearLayout) }
    private val orderConfirmFukameiMojiireTotalPrice: TextView by lazy { findViewById<TextView>(R.id.orderConfirmFukameiMojiireTotalPrice) }

    // 宛名印刷明細
    private val orderConfirmFukameiAtenaPrintPrice: TextView by lazy { findViewById<TextView>(R.id.orderConfirmFukameiAtenaPrintPrice) }

    // 宛名入力明細
    private val orderConfirmFukameiAtenaLinearLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmFukameiAtenaLinearLayout) }
    private val orderConfirmFukameiAtenaPrice: TextView by lazy { findViewById<TextView>(R.id.orderConfirmFukameiAtenaPrice) }
    private val orderConfirmFukameiAtenaTotalPrice: TextView by lazy { findViewById<TextView>(R.id.orderConfirmFukameiAtenaTotalPrice) }

    // マスター付加明細
    private val orderConfirmMasterFukamei: LinearLayout by lazy { findViewById<LinearLayout>(R.id.orderConfirmMasterFukamei) }

    // Sets up the parts every type shares (back button, title, name-plate request), then branches
    // by syohinType.
    private fun setup() {
        // Throws on an empty product list, as in onCompleteAutoLogin.
        val syohinTitle = syohinDetailInfo?.result?.syohin?.get(0)

        orderConfirmBackButton.run {
            visibility = View.VISIBLE
            setOnClickListener { finish() }
        }

        // Postcards are titled by the first size name from the postcard detail, and everything
        // else by the product name. If the value is null, the generic title stays and the name row
        // keeps its layout visibility.
        val title = when (syohinType) {
            SyohinType.POSTCARD -> postCardDetailInfo?.result?.size?.firstOrNull()?.kj_size
            else -> syohinTitle?.kj_syohin
        }
        if (title != null) {
            setHeaderTitle(title)
            orderConfirmSyohinNameTextView.text = title
            orderConfirmSyohinName.visibility = View.VISIBLE
        }

        // The request is made only when the cart line has a cd_nameplate that Syohin.CdNamePlate
        // recognises; a null product code is sent as 0. GetNameplateListSubscriber then decides
        // between lettering rows and a name plate.
        if (selectSyohinInfo?.cd_nameplate.let { it != null && Syohin.CdNamePlate.isExistValue(it) }) {
            orderConfirmOtherMojiireNotes.visibility = View.VISIBLE
            orderHistoryConfirmPresenter.getNameplateList(selectSyohinInfo?.cd_syohin ?: 0, GetNameplateListSubscriber())
        }

        // PRINT builds from the cart photo list right away. Other types ask the presenter for the
        // sender image and continue in showProductImage.
        when (syohinType) {
            SyohinType.PRINT -> setupPrint()
            else -> orderHistoryConfirmPresenter.fetchSenderImage()
        }
    }

    // The image is only stored here. It appears only if it arrives before showProductImage runs
    // setupPostCard.
    override fun showEditSenderImage(editSenderImage: Bitmap) {
        senderImage = editSenderImage
    }

    // The page images must be stored before setup runs, because setupPostCard, setupOther and
    // setPagerAdapter all read mergedBitmapList.
    override fun showProductImage(mergedBitmaps: List<PageForImageMerge>) {
        mergedBitmapList = mergedBitmaps
        when (syohinType) {
            SyohinType.POSTCARD -> setupPostCard()
            else -> setupOther()
        }
    }

    // Builds a pager over mergedBitmapList with a "position/total" counter and prev/next buttons.
    // Each selected page also becomes the target of the preview button.
    private fun setPagerAdapter() {
        orderConfirmPager.visibility = View.VISIBLE

        // With exactly one page, or none, the slide controls keep their layout visibility.
        if (mergedBitmapList.size > 1) {
            orderConfirmOtherImageSlideButton.visibility = View.VISIBLE
        }

        val adapter = selectSyohinInfo?.kingaku_info?.qn_su?.let {
            val storeProductCreationFlow = selectItemInfo?.storeProductCreationFlow
            val hasAdapter = storeProductCreationFlow != null && storeProductCreationFlow.isMultiSelectPattern
            if (hasAdapter) {
                mergedBitmapList.firstOrNull()
                linkedMapOf<String, Any?>()
            } else {
                linkedMapOf<String, Any?>()
            }
        } ?: linkedMapOf<String, Any?>()

        orderConfirmPager.let {
            // Each page shows its merged image; the adapter's page numbers are positions in mergedBitmapList.
            it.adapter = PurchaseConfirmImagePagerAdapter(this, mergedBitmapList.indices.toList(), null, object : PurchaseConfirmImagePagerAdapter.GetOrderImage {
                // Pages are loaded synchronously with Single.just. Each page uses its merged
                // image, falling back to imageSource when mergedImage is null.
                override fun getOrderImageForPurchaseConfirmAdapter(noPage: Int): Single<OrderImage> =
                    Single.just(OrderImage(noPage, mergedBitmapList[noPage].run { mergedImage ?: imageSource }, false, false, false, ""))
            })
            // Keeps one page on each side of the current one alive, limiting how many page images
            // are held at once.
            it.offscreenPageLimit = 1
            // Starts at the first page; for example, three images give "1/3".
            orderConfirmPagerNumber.text = "1/${mergedBitmapList.size}"
            // ViewPager clamps currentItem to the valid range, so tapping past either end stays on
            // the first or last page.
            orderConfirmPagerNextButton.setOnClickListener { _ ->
                it.currentItem += 1
            }
            orderConfirmPagerBackButton.setOnClickListener { _ ->
                it.currentItem -= 1
            }
            it.addOnPageChangeListener(
                (object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    // Example with three pages: position 2 shows "3/3", makes Back visible and
                    // hides Next, because size 3 equals position + 1.
                    override fun onPageSelected(position: Int) {
                        orderConfirmPagerNumber.text =
                            "${position + 1}/${mergedBitmapList.size}"

                        if (position == 0) {
                            orderConfirmPagerBackButton.visibility = View.INVISIBLE
                        } else {
                            orderConfirmPagerBackButton.visibility = View.VISIBLE
                        }

                        if (mergedBitmapList.size == (position + 1)) {
                            orderConfirmPagerNextButton.visibility = View.INVISIBLE
                        } else {
                            orderConfirmPagerNextButton.visibility = View.VISIBLE
                        }

                        // The preview target follows the current page; a page without no_page
                        // keeps the previous target.
                        mergedBitmapList[position].page?.no_page?.let {
                            setOnClickShowPreviewModal(it)
                        }
                    }
                })
            )
            // Postcard pages are shown without the pager's background.
            if (syohinType == SyohinType.POSTCARD) {
                it.background = null
            }
        }
    }

    // その他の商品
    private fun setupOther() {
        orderConfirmOtherImageArea.visibility = View.VISIBLE

        orderConfirmOtherNotes.visibility = View.VISIBLE
        orderConfirmPreviewButton.visibility = View.VISIBLE

        // As in setup, get(0) throws on an empty product list; the size, by contrast, is taken
        // only when the size list is non-empty.
        val selectSyohin = syohinDetailInfo?.result?.syohin?.get(0)
        val size = syohinDetailInfo?.result?.size?.takeIf { it.isNotEmpty() }?.get(0)

        // A missing cart line or an empty photo list counts as "no photos". In that case only the
        // first merged image is shown, with no preview listener attached in this branch. Otherwise
        // the pager is built and the preview points at the first page.
        when (selectItemInfo?.syohin_list?.firstOrNull()?.photo_list?.isEmpty() ?: true) {
            true -> {
                orderConfirmSingleImage.visibility = View.VISIBLE
                orderConfirmPreviewButton.visibility = View.GONE
                orderConfirmOtherNotes.visibility = View.GONE
                if (mergedBitmapList.isNotEmpty()) {
                    val bitmap = mergedBitmapList.firstOrNull()?.mergedImage
                    orderConfirmSingleImage.setImageBitmap(bitmap)
                }
            }
            else -> {
                mergedBitmapList.firstOrNull()?.page?.no_page?.let {
                    setOnClickShowPreviewModal(it)
                }
                setPagerAdapter()
            }
        }

        // A null cd_bunrui is passed to fromString as an empty string. The size row appears only
        // for album and mount categories, and only when cd_daihyo and a first size both exist.
        when (Constants.PocketAliceSyohinBunruiCd.fromString(selectSyohin?.cd_bunrui ?: "")) {
            Constants.PocketAliceSyohinBunruiCd.Album, Constants.PocketAliceSyohinBunruiCd.PremiereMount, Constants.PocketAliceSyohinBunruiCd.OriginalMount -> {
                if (selectSyohin?.cd_daihyo != null && size != null) {
                    size.kj_size?.let {
                        orderConfirmImageSizeTextView.text = it
                        orderConfirmImageSize.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
            }
        }

        val kbCalendar = selectSyohin?.kb_calendar

        // A null kb_calendar makes the comparison null != rawValue, which is true, so the calendar
        // start month is requested in that case as well. The request is skipped only when the
        // value equals No.
        if (kbCalendar?.toInt() != Constants.KbCalendar.No.rawValue) {
            orderHistoryConfirmPresenter.getPostCardDetail(selectSyohinInfo?.cd_size ?: 0, GetCalendarStartMonthItemSubscriber())
        }

        orderConfirmPriceGroupView.visibility = View.VISIBLE

        // This local selectItemInfo shadows the field of the same name and refers to
        // syohinListItem rather than the RegisterCartModel.
        val selectKingakuInfo = orderInfo?.syohinListItem?.kingakuInfo
        val selectItemInfo = orderInfo?.syohinListItem
        orderConfirmPostCardQuantity.visibility = View.VISIBLE
        val quantity = selectKingakuInfo?.qn_su
        val unitPrice = selectItemInfo?.price
        val finalPrice = selectItemInfo?.priceIncludeTax
        // Shows the tax-inclusive unit price times the quantity. A null price reaches the
        // formatter as the string "null".
        orderConfirmPostCardQuantityUnitPrice.text =
            getPriceFormatString(finalPrice.toString()) + " × " + quantity

        val orderQuantity = quantity?.toInt()
        val orderUnitPrice = finalPrice?.toInt()

        // Adds quantity × mn_kingaku_zeinuki, treating nulls as 0; for example, 2 × 1000 adds
        // 2000. The subtotal view first shows this raw sum.
        subTotal += (selectKingakuInfo?.qn_su ?: 0) * (selectKingakuInfo?.mn_kingaku_zeinuki ?: 0)
        subTotalPrice.text = getPriceFormatString(subTotal.toString())

        // Asks the presenter for the tax-inclusive amount. showPriceIncludeTax is the view method
        // that writes such a price into the same subtotal view.
        orderHistoryConfirmPresenter.getPriceIncludeTax(subTotal)

        // When there are add-ons, the subscriber finishes the totals and hides the progress bar.
        // Otherwise both happen here.
        when (orderInfo?.fukameiSyohinList?.isNotEmpty() ?: false) {
            true -> orderHistoryConfirmPresenter.getFukameisaiCodeList(null, GetFukameisaiCodeListSubscriber())
            false -> {
                checkTotalPriceFree(subTotal)
                hideLoadingProgressBar()
            }
        }
    }

    // ポストカード
    private fun setupPostCard() {
        orderConfirmOtherImageArea.visibility = View.VISIBLE

        orderConfirmPostCardNotes.visibility = View.VISIBLE
        orderConfirmPreviewButton.visibility = View.VISIBLE

        // With no page images, the pager and the preview listener are not set up at all.
        if (mergedBitmapList.isNotEmpty()) {
            mergedBitmapList.firstOrNull()?.page?.no_page?.let {
                setOnClickShowPreviewModal(it)
            }
            setPagerAdapter()
        }

        // The sender block appears only when sender_info exists and reports data. The image view
        // turns black when shouldBeBackgroundColorWhite returns false.
        selectSyohinInfo?.sender_info?.let {
            if (it.isExistData()) {
                orderConfirmSenderInfo.visibility = View.VISIBLE
                val shouldBeWhite = shouldBeBackgroundColorWhite()
                if (!shouldBeWhite) {
                    orderConfirmSenderInfoImageView.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.colorBlack))
                }
                orderConfirmSenderInfoImageView.setImageBitmap(senderImage)
                // The dialog gets the same background choice as the inline image. Tapping does
                // nothing while senderImage is null.
                orderConfirmSenderInfoPreview.setOnClickListener {
                    senderImage?.let { bitmap ->
                        SenderImagePreviewFragmentDialogFragment.newInstance(bitmap, shouldBeWhite).run {
                            show(supportFragmentManager, tag)
                        }
                    }
                }
            }
        }

        orderConfirmPriceGroupView.visibility = View.VISIBLE

        orderConfirmPostCardQuantity.visibility = View.VISIBLE

        // subTotal adds quantity × mn_baika_zeinuki, while the shown total uses quantity ×
        // mn_baika. For example, 10, 100 and 110 add 1000 to subTotal and show a total built from
        // 1100.
        val quantity = selectSyohinInfo?.kingaku_info?.qn_su
        val unitPrice = selectSyohinInfo?.kingaku_info?.mn_baika_zeinuki
        val finalPrice = selectSyohinInfo?.kingaku_info?.mn_baika
        orderConfirmPostCardQuantityUnitPrice.text =
            getPriceFormatString(finalPrice?.toString()) + " × " + quantity

        val orderQuantity = quantity ?: 0
        val orderUnitPrice = unitPrice ?: 0
        val orderFinalPrice = finalPrice ?: 0

        subTotal += orderQuantity * orderUnitPrice
        orderConfirmPostCardQuantityTotalPrice.text = getPriceFormatString((orderQuantity * orderFinalPrice).toString())

        // A null cd_size is sent as 0. There is no branch without add-ons here, so hiding the
        // progress bar is left to the subscriber's onSuccess.
        orderHistoryConfirmPresenter.getFukameisaiCodeList(selectSyohinInfo?.cd_size ?: 0, GetFukameisaiCodeListSubscriber())

        setupFirstTimeKichiAndMemo()
    }

    // Both rows start hidden, so with no dataSenderMemorial they stay hidden. The kichi text is
    // requested either way.
    private fun setupFirstTimeKichiAndMemo() {
        purchaseConfirmKichiInfo2?.visibility = View.GONE
        purchaseConfirmMemorialInfo2.visibility = View.GONE

        orderInfo?.registerCartModel?.dataSenderMemorial?.let { dataSenderMemorial ->

            if (dataSenderMemorial.typeKichi == Option.NO_INPUT) {
                purchaseConfirmKichiInfo2?.visibility = View.GONE
            } else {
                purchaseConfirmKichiInfo2?.visibility = View.VISIBLE
            }

            // Elvis binds tighter than >, so this reads (length ?: 0) > 0. The first name-plate
            // row's text followed by part is shown when present; otherwise a "not configured"
            // string is shown.
            val nameTypeMemorial = when (selectSyohinInfo?.nameplate_row_list?.firstOrNull()?.kn_moji?.length ?: 0 > 0) {
                true -> (selectSyohinInfo?.nameplate_row_list?.firstOrNull()?.kn_moji ?: "") + dataSenderMemorial.part
                else -> getString(R.string.purchase_confirm_value_not_config)
            }
            txtInfoMemorial2?.text = nameTypeMemorial

            if (dataSenderMemorial.typeMemorial == Option.NO_INPUT) {
                purchaseConfirmMemorialInfo2.visibility = View.GONE
            } else {
                purchaseConfirmMemorialInfo2.visibility = View.VISIBLE
            }

        }

        // Whatever the presenter produces for this request reaches showKichiInfo, which sets the
        // kichi text and visibility.
        orderHistoryConfirmPresenter.getKichiInfo()
    }

    // プリントハレ
    private fun setupPrint() {
        orderConfirmPrintGridView.visibility = View.VISIBLE
        orderConfirmPrintNotes.visibility = View.VISIBLE

        // Builds one item per photo whose imageInfo is a HareInfo; other photos are skipped.
        val printHareImageInfoList = mutableListOf<PrintHareImageListItemModel>()

        selectSyohinInfo?.photo_list?.let {
            for (photo in it) {
                // Each hare photo of the print, printed the item's order quantity times
                (photo.imageInfo as? HareInfo)?.let { hareInfo ->
                    printHareImageInfoList.add(PrintHareImageListItemModel(hareInfo, null, selectSyohinInfo?.kingaku_info?.qn_su ?: 0))
                }
            }
        }

        // GetHareImageSubscriber receives the loaded thumbnails and fills the grid.
        orderHistoryConfirmPresenter.getThumbnailHareImageFromInternalByHareImageInfoList(printHareImageInfoList, GetHareImageSubscriber())

        // Each photo's price is multiplied by the order quantity. For example, three photos at 30
        // with quantity 2 add 180.
        selectSyohinInfo?.photo_list?.let {
            for (photo in it) {
                subTotal += (photo.kingaku_info?.mn_baika_zeinuki ?: 0) * (selectSyohinInfo?.kingaku_info?.qn_su ?: 0)
            }
        }

        // With add-ons, a quantity row priced from the first photo only is shown, and the add-on
        // subscriber completes the total. Without add-ons, the tax-exclusive subTotal is shown
        // directly in the print subtotal row.
        val selectedFukameiSyohinList = orderInfo?.fukameiSyohinList ?: listOf()
        selectedFukameiSyohinList.let {
            if (it.isNotEmpty()) {
                orderConfirmPostCardQuantity.visibility = View.VISIBLE
                val quantity = selectSyohinInfo?.kingaku_info?.qn_su
                val price = selectSyohinInfo?.photo_list?.firstOrNull()?.kingaku_info?.mn_baika_zeinuki
                orderConfirmPostCardQuantityUnitPrice.text =
                    getPriceFormatString(price?.toString()) + " × " + quantity

                val orderTotalPrice = (quantity ?: 0) * (price ?: 0)
                orderConfirmPostCardQuantityTotalPrice.text = getPriceFormatString(orderTotalPrice.toString())
                orderConfirmPriceGroupView.visibility = View.VISIBLE
                orderHistoryConfirmPresenter.getFukameisaiCodeList(null, GetFukameisaiCodeListSubscriber())
            } else {
                orderConfirmPrintSubTotal.visibility = View.VISIBLE
                orderConfirmPrintSubTotalValue.text = getPriceFormatString(subTotal.toString())
                checkTotalPriceFree(subTotal)
            }
        }

        // Hidden here regardless of the thumbnail and add-on requests still in flight.
        hideLoadingProgressBar()
    }

    // hagakiSubTotal is added after the presenter's conversion, so it is never part of the amount
    // sent to getPriceIncludeTax. For example, 1100 from the presenter and a postcard add-on of
    // 500 show 1600.
    override fun showPriceIncludeTax(price: Int) {
        val printPriceIncludeTax = price + hagakiSubTotal
        subTotalPrice.text = getPriceFormatString(printPriceIncludeTax.toString())
    }

    // The bitmap is looked up by page when the dialog asks and handed back to it at the height it
    // asks for; nothing is shown if no page matches.
    private fun showPreviewModal(noPage: String) {
        // lateinit lets the callback object refer to the fragment that is being created in the
        // same expression.
        lateinit var fragment: StorePurchaseConfirmImagePreviewFragment
        fragment = StorePurchaseConfirmImagePreviewFragment.newInstance(
            noPage, object : StorePurchaseConfirmImagePreviewFragment.GetOrderImageFunction {
                override fun getOrderImage(noPage: String, height: Int) {
                    mergedBitmapList.firstOrNull { it.page?.no_page == noPage }?.mergedImage
                        ?.let { fragment.showMergedProductImage(it, height) }
                }
            }
        )
        fragment.show(supportFragmentManager, fragment.tag)
    }

    // Each call replaces both listeners, so the most recent caller decides the page: setupOther,
    // setupPostCard or onPageSelected.
    private fun setOnClickShowPreviewModal(noPage: String) {
        orderConfirmPreviewButton.setOnClickListener { v ->
            showPreviewModal(noPage)
        }
        orderConfirmSingleImage.setOnClickListener { v ->
            showPreviewModal(noPage)
        }
    }

    // Returns the activity's component so the preview fragment can inject itself from it.
    override fun getStorePurchaseConfirmImagePreviewFragmentPlusable(): StorePurchaseConfirmImagePreviewFragmentComponentPlusable = activityComponent

    // Applies only when the total is exactly 0: the print subtotal row shows 0 and the price group
    // is hidden. Any other value leaves the views unchanged.
    private fun checkTotalPriceFree(
        totalPrice: Int
    ) {
        if (totalPrice == 0) {
            orderConfirmPrintSubTotal.visibility = View.VISIBLE
            orderConfirmPriceGroupView.visibility = View.GONE
            orderConfirmPrintSubTotalValue.text = getPriceFormatString(totalPrice.toString())
        }
    }
    // Picks the sender text colour by font type: the main colour for normal text, the sub colour
    // for outlined text. The selected page pattern's colour is preferred when a cart model exists
    // and shouldGetSasidasiInfoFromPostCardDetail is false. Any missing detail, unknown font type
    // or null colour returns true through the early return.
    private fun shouldBeBackgroundColorWhite(): Boolean {
        val registerCartModel = orderHistoryConfirmPresenter.getRegisterCartModel()
        val sasidasiInfoColor = postCardDetailInfo?.result?.size?.firstOrNull()?.let { postcardDetailModel ->
            if (postcardDetailModel.sasidasi_info_font_type?.toInt() == Constants.SasidasiInfoFontType.NORMAL_TEXT.rawValue) {
                if (registerCartModel != null && !registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
                    registerCartModel.selectedPagePtn?.sasidasi_info_font_color_main ?: postcardDetailModel.sasidasi_info_font_color_main
                } else {
                    postcardDetailModel.sasidasi_info_font_color_main
                }
            } else if (postcardDetailModel.sasidasi_info_font_type?.toInt() == Constants.SasidasiInfoFontType.OUT_LINE_TEXT.rawValue) {
                if (registerCartModel != null && !registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
                    registerCartModel.selectedPagePtn?.sasidasi_info_font_color_sub ?: postcardDetailModel.sasidasi_info_font_color_sub
                } else {
                    postcardDetailModel.sasidasi_info_font_color_sub
                }
            } else {
                null
            }
        } ?: return true

        // SenderTextColor decides the background from the chosen colour.
        return sasidasiInfoColor?.let {
            SenderTextColor(it).shouldBeWhiteBackgroundColor()
        } ?: true
    }

    // 吉日
    override fun showKichiInfo(anniversarySentence: AnniversarySentence?) {
        // The "not configured" text is the default. It is replaced only when the formatted
        // sentence is non-empty, and the view is made visible only when a sentence object exists
        // at all.
        txtInfoKichi2.text = getString(R.string.purchase_confirm_value_not_config)

        anniversarySentence?.let {
            if (it.getFormattedString().isNotEmpty()) {
                txtInfoKichi2.text = it.getFormattedString()
            }
            txtInfoKichi2.visibility = View.VISIBLE
        }
    }

    // プリントハレ
    inner class GetHareImageSubscriber : DisposableSingleObserver<List<PrintHareImageListItemModel>>() {
        /**
         * Only the first item carries the order quantity; an empty list has no item to set.
         */
        override fun onSuccess(hareImages: List<PrintHareImageListItemModel>) {
            hareImages.firstOrNull()?.count = selectSyohinInfo?.kingaku_info?.qn_su ?: 0
            // Builds the grid with the application context and this activity's fragment manager.
            orderConfirmPrintGridView.adapter = OrderHistoryConfirmPrintHareImageGridAdapter(applicationContext, hareImages, supportFragmentManager, this@OrderHistoryConfirmActivity)
        }
        /**
         * Logs the failure and shows the shared API-failure modal; the grid keeps its previous
         * adapter.
         */
        override fun onError(exception: Throwable) {
            Log.e(javaClass.name, exception.toString())
            showFailedApiModal(exception)
        }
    }

    // カレンダー
    inner class GetCalendarStartMonthItemSubscriber : DisposableSingleObserver<StoreItemDetailModel>() {
        /**
         * The start month shown is the first size name of the returned calendar detail.
         */
        override fun onSuccess(calendarDetail: StoreItemDetailModel) {
            orderConfirmCalendarPattern.visibility = View.VISIBLE
            orderConfirmStartMonthTextView.text = calendarDetail.result?.size?.firstOrNull()?.kj_size
        }
        override fun onError(e: Throwable) {
            Log.e(this.javaClass.simpleName, e.toString(), e)
            showFailedApiModal(e)
        }
    }

    // ネームプレートリスト
    inner class GetNameplateListSubscriber : DisposableSingleObserver<StoreNamePlateModel>() {
        override fun onSuccess(namePlateList: StoreNamePlateModel) {
            // A missing kb_mojiire becomes 0. Required or optional lettering fills the lettering
            // table, lettering-to-name-plate fills the name plate section, and any other value
            // leaves both hidden.
            val cdMojiire = syohinDetailInfo?.result?.syohin?.get(0)?.kb_mojiire?.toInt() ?: 0
            val jpeg = Constants.SyohinKbMojiire.of(cdMojiire)
            when (jpeg) {
                Constants.SyohinKbMojiire.LetteringIsRequired, Constants.SyohinKbMojiire.LetteringOptionally -> setupMojiire(namePlateList)
                Constants.SyohinKbMojiire.LetteringToNamePlate -> setupNameplate(namePlateList)
                else -> {
                    // nothing to do
                }
            }
        }
        override fun onError(e: Throwable) {
            Log.e(this.javaClass.simpleName, e.toString())
            showFailedApiModal(e)
        }
    }

    // ネームプレート

    private fun setupNameplate(namePlateList: StoreNamePlateModel) {
        // Shows the name plate's image, then one label/value row per ordered name-plate row.
        orderConfirmNamePlate.visibility = View.VISIBLE

        var selectedNameplate: ProductPlateModel? = null

        // Stops at the first plate whose cdNameplate equals the cart line's code. No match, or a
        // null code, leaves selectedNameplate null.
        for (n in namePlateList.namePlateList) {
            if (selectSyohinInfo?.cd_nameplate == null) break
            if (n.cdNameplate == selectSyohinInfo?.cd_nameplate?.value) {
                selectedNameplate = n
                break
            }
        }

        // The image is hidden when no plate matched or the plate has an empty file code. Otherwise
        // the image is loaded from the product-picture base URL joined with that code.
        when (selectedNameplate == null || (selectedNameplate?.cdNpFile?.length ?: 0) <= 0) {
            true -> orderConfirmNamePlateImageView.visibility = View.GONE
            false -> {
                val image = jp.co.telderel.pocketalice.family.data.Constants.ALICE_PRODUCT_PICTURES_ITEM_BASE_URL + selectedNameplate?.cdNpFile
                Picasso.get().load(image).into(orderConfirmNamePlateImageView)
            }
        }

        if (null != selectSyohinInfo?.nameplate_row_list) {
            // Each ordered row takes its label from the plate row with the same no_row. When none
            // matches, null.toString() makes the label "null" followed by the colon.
            for (orderNP in selectSyohinInfo!!.nameplate_row_list!!) {

                var selectedRow: NamePlateRowModel? = null

                if (selectedNameplate?.row != null) {
                    for (r in selectedNameplate.row!!) {
                        if (r.noRow == orderNP.no_row) {
                            selectedRow = r
                            break
                        }
                    }
                }

                // Inflating with a null parent drops the row root's layout params, and the table
                // then applies its own defaults.
                val inflatedLayout = layoutInflater.inflate(R.layout.view_purchase_confirm_nameplate_info_list_row, null)

                inflatedLayout.findViewById<TextView>(R.id.labelTextView).text = selectedRow?.kjKoumoku.toString() + "："
                inflatedLayout.findViewById<TextView>(R.id.valueTextView).text = orderNP.kn_moji
                orderConfirmNamePlateTable.addView(inflatedLayout)
            }
        }
    }

    // 文字入れ
    private fun setupMojiire(namePlateList: StoreNamePlateModel) {
        // Same plate lookup and row building as setupNameplate, but with no image, and the rows go
        // into the lettering table.
        orderConfirmMojiire.visibility = View.VISIBLE

        var selectedNameplate: ProductPlateModel? = null

        for (n in namePlateList.namePlateList) {
            if (selectSyohinInfo?.cd_nameplate == null) break
            if (n.cdNameplate == selectSyohinInfo?.cd_nameplate?.value) {
                selectedNameplate = n
                break
            }
        }

        if (null != selectSyohinInfo?.nameplate_row_list) {
            for (orderNP in selectSyohinInfo!!.nameplate_row_list!!) {

                var selectedRow: NamePlateRowModel? = null

                if (selectedNameplate?.row != null) {
                    for (r in selectedNameplate.row!!) {
                        if (r.noRow == orderNP.no_row) {
                            selectedRow = r
                            break
                        }
                    }
                }

                val inflatedLayout = layoutInflater.inflate(R.layout.view_purchase_confirm_nameplate_info_list_row, null)

                inflatedLayout.findViewById<TextView>(R.id.labelTextView).text = selectedRow?.kjKoumoku.toString() + "："
                inflatedLayout.findViewById<TextView>(R.id.valueTextView).text = orderNP.kn_moji
                orderConfirmMojiireTable.addView(inflatedLayout)
            }
        }
    }

    // 付加明細
    inner class GetFukameisaiCodeListSubscriber : DisposableSingleObserver<List<Pair<Int, Companion.FukaMeisaiType>>>() {
        /**
         * Sorts each add-on into its section, adds tax-exclusive amounts to subTotal or to local
         * sums, and finally requests the tax-inclusive grand total.
         */
        override fun onSuccess(fukameisaiCodeList: List<Pair<Int, Companion.FukaMeisaiType>>) {
            val selectedFukameiSyohinList = orderInfo?.fukameiSyohinList
            var fukameiMojiireTotalPrice = 0
            var fukameiAtenaTotalPrice = 0
            var fukameiAtenaTotalPriceIncludeTax = 0
            var fukameiMojiireTotalPriceIncludeTax = 0
            // Runs before any add-on is added, so it tests the main item's subtotal alone.
            checkTotalPriceFree(subTotal)

            if (selectedFukameiSyohinList != null) {
                selectedFukameiSyohinList.forEach { syohinListItem ->
                    var fukameiType: FukaMeisaiType = FukaMeisaiType.OTHER
                    // 一致するコードが複数ある場合は最後のものを採用
                    for (code in fukameisaiCodeList) {
                        if (syohinListItem.syohinCode == code.first) {
                            fukameiType = code.second
                        }
                    }

                    // Print orders ignore the matched code, so every print add-on goes to the
                    // master list.
                    if (syohinType == SyohinType.PRINT) {
                        fukameiType = FukaMeisaiType.OTHER
                    }

                    when (fukameiType) {
                        FukaMeisaiType.DISNEY -> {
                            orderConfirmFukameiDisney.visibility = View.VISIBLE

                            val price = syohinListItem.price
                            // The licence type comes from the first product. A missing kb_licence
                            // throws IllegalStateException from inside onSuccess.
                            val licenseFee = when (
                                Constants.KbLicence.of(
                                    syohinDetailInfo?.result?.syohin?.firstOrNull()?.kb_licence?.toInt()
                                        ?: throw IllegalStateException("ライセンス適用区分が取得できません。")
                                )
                            ) {
                                Constants.KbLicence.PER_KOMA -> {
                                    // Counts photos whose cd_char is non-zero. For example, two
                                    // such photos at 100 add 200 to subTotal, while the displayed
                                    // sum uses priceIncludeTax.
                                    val quantity = selectSyohinInfo?.photo_list?.count { it.cd_char != 0 }
                                    disneyLicenceExplanation.setCustomText(getString(R.string.store_purchase_confirm_disney_explanation_per_koma))
                                    subTotal += price * (quantity ?: 0)

                                    quantityLabel.visibility = View.VISIBLE
                                    quantityLabel.text = "${getPriceFormatString(price.toString())} × ${quantity}枚"
                                    sumPrice.text = "${getPriceFormatString(((quantity ?: 0) * syohinListItem.priceIncludeTax).toString())}"
                                }

                                // Charged once per product: price is added to subTotal, and the
                                // displayed sum is the tax-inclusive price.
                                Constants.KbLicence.PER_SYOHIN -> {
                                    disneyLicenceExplanation.setCustomText(getString(R.string.store_purchase_confirm_disney_explanation_per_syohin))
                                    sumPrice.text = "${getPriceFormatString(syohinListItem.priceIncludeTax.toString())}"
                                    subTotal += price
                                }
                                else -> {
                                }
                            }
                        }
                        // Writes the shared fukameiName and fukameiPrice views, which a HAGAKI
                        // item processed later would overwrite.
                        FukaMeisaiType.MYPHOTO -> {
                            orderConfirmFukameiMyPhoto.visibility = View.VISIBLE

                            fukameiName.text = syohinListItem.name
                            fukameiPrice.text = getPriceFormatString(syohinListItem.price.toString())

                            val quantity = syohinListItem.kingakuInfo?.qn_su ?: 0
                            val sumPrice = syohinListItem.price * quantity

                            orderConfirmFukameiMyPhotoItemNum.text = getPriceFormatString(syohinListItem.price.toString()) + " × $quantity"
                            orderConfirmFukameiMyPhotoSumPrice.text = getPriceFormatString(sumPrice.toString())
                            subTotal += sumPrice
                        }
                        // The price text reads "1枚{price}円" unless the price is 0. The quantity is
                        // the main cart line's qty_su, not the add-on's own.
                        FukaMeisaiType.HAGAKI -> {
                            orderConfirmFukameiHagaki.visibility = View.VISIBLE

                            fukameiName.text = syohinListItem.name + "："
                            val price = syohinListItem.price
                            if (price.toInt() != 0) {
                                fukameiPrice.text = "1枚" + price + "円"
                            } else {
                                fukameiPrice.text = price.toString() + "円"
                            }

                            val quantity = selectSyohinInfo?.kingaku_info?.qn_su ?: 0

                            orderConfirmFukameiHagakiItemNum.text = getPriceFormatString(price.toString()) + " × $quantity" + "枚"
                            val hagakiPrice = price * quantity

                            // Assigned rather than added, and kept out of subTotal;
                            // showPriceIncludeTax adds it after tax conversion.
                            hagakiSubTotal = hagakiPrice
                            orderConfirmFukameiHagakiSumPrice.text = getPriceFormatString(hagakiPrice.toString())
                        }
                        // Each lettering add-on gets its own row. The tax-exclusive sum joins
                        // totalPrice, and the section total shows the running tax-inclusive sum.
                        FukaMeisaiType.MOJIIRE -> {
                            orderConfirmFukameiMojiire.visibility = View.VISIBLE

                            val inflatedLayout = layoutInflater.inflate(R.layout.order_confirm_fukamei_item_text_item, null)
                            inflatedLayout.findViewById<TextView>(R.id.fukameiName).text = "・" + syohinListItem.name + "："
                            orderConfirmFukameiMojiireLinearLayout.addView(inflatedLayout)
                            fukameiMojiireTotalPrice += syohinListItem.price
                            fukameiMojiireTotalPriceIncludeTax += syohinListItem.priceIncludeTax

                            inflatedLayout.findViewById<TextView>(R.id.fukameiPrice).text = getPriceFormatString(syohinListItem.priceIncludeTax.toString())
                            orderConfirmFukameiMojiireTotalPrice.text = getPriceFormatString(fukameiMojiireTotalPriceIncludeTax.toString())
                        }
                        // Each address add-on adds a row. The single unit-price label is
                        // overwritten, so it ends up showing the last item's price.
                        FukaMeisaiType.ATENA -> {
                            orderConfirmFukameiAtena.visibility = View.VISIBLE

                            val inflatedLayout = layoutInflater.inflate(R.layout.order_confirm_fukamei_item_text_item, null)
                            inflatedLayout.findViewById<TextView>(R.id.fukameiName).text = syohinListItem.name + "："
                            inflatedLayout.findViewById<TextView>(R.id.fukameiPrice).text = getPriceFormatString(syohinListItem.priceIncludeTax.toString())
                            orderConfirmFukameiAtenaLinearLayout.addView(inflatedLayout)

                            orderConfirmFukameiAtenaPrice.text = getPriceFormatString(syohinListItem.price.toString()) + " + "

                            fukameiAtenaTotalPrice += syohinListItem.price
                            fukameiAtenaTotalPriceIncludeTax += syohinListItem.priceIncludeTax

                            orderConfirmFukameiAtenaTotalPrice.text = getPriceFormatString(fukameiAtenaTotalPriceIncludeTax.toString())
                        }
                        // The quantity is the number of destinations. For example, three
                        // destinations at a tax-inclusive 55 show "55 × 3" and add 165 to the
                        // displayed total.
                        FukaMeisaiType.ATENA_PRINT -> {
                            orderConfirmFukameiAtena.visibility = View.VISIBLE

                            val inflatedLayout = layoutInflater.inflate(R.layout.order_confirm_fukamei_item_text_item, null)
                            inflatedLayout.findViewById<TextView>(R.id.fukameiName).text = syohinListItem.name + "："

                            val quantity = selectSyohinInfo?.atesaki_list?.size ?: 0
                            val sumPrice = syohinListItem.price * quantity

                            inflatedLayout.findViewById<TextView>(R.id.fukameiPrice).text = getPriceFormatString(syohinListItem.priceIncludeTax.toString()) + " × ${quantity}"
                            orderConfirmFukameiAtenaLinearLayout.addView(inflatedLayout)

                            orderConfirmFukameiAtenaPrintPrice.text = getPriceFormatString(syohinListItem.priceIncludeTax.toString()) + " × $quantity"

                            fukameiAtenaTotalPrice += sumPrice
                            fukameiAtenaTotalPriceIncludeTax += ((syohinListItem.priceIncludeTax) * quantity)
                            orderConfirmFukameiAtenaTotalPrice.text = getPriceFormatString(fukameiAtenaTotalPriceIncludeTax.toString())
                        }
                        // Any type not matched above lands here. Each item adds price × its own
                        // quantity to subTotal and gets a master row showing the tax-inclusive
                        // amount.
                        FukaMeisaiType.OTHER -> {
                            // Master 設定からの付加明細を表示
                            val view = layoutInflater.inflate(R.layout.order_confirm_master_fukamei_item, null)
                            view.findViewById<TextView>(R.id.masterFukameiNameTitle).text = syohinListItem.name
                            val quantity = syohinListItem.kingakuInfo?.qn_su ?: 0
                            view.findViewById<TextView>(R.id.masterFukameiCountText).text = getPriceFormatString(syohinListItem.priceIncludeTax.toString()) + " × $quantity"
                            val sumPrice = syohinListItem.price * quantity
                            subTotal += sumPrice

                            val totalPriceIncludingTax = syohinListItem.priceIncludeTax * quantity
                            view.findViewById<TextView>(R.id.masterFukameiPrice).text = getPriceFormatString(totalPriceIncludingTax.toString())
                            orderConfirmMasterFukamei.addView(view)
                        }
                    }
                }
            }
            // The lettering and address sums were kept out of subTotal, so they are added only
            // here. The postcard add-on is left out and added in showPriceIncludeTax.
            val totalPrice = fukameiMojiireTotalPrice + fukameiAtenaTotalPrice + subTotal
            orderHistoryConfirmPresenter.getPriceIncludeTax(totalPrice)

            // The only point where the postcard path and the add-on paths of setupOther and
            // setupPrint hide the progress bar; an error leaves it shown.
            hideLoadingProgressBar()
        }

        /**
         * Logs with the stack trace and shows the failure modal. No totals are requested in this
         * case.
         */
        override fun onError(e: Throwable) {
            Log.e(this.javaClass.simpleName, e.toString(), e)
            showFailedApiModal(e)
        }
    }
}
