/*
 * Shows the purchase confirmation screen of a store order flow and drives the cart registration
 * from it. After auto-login, the screen reads the cart model from the presenter, sets up the step
 * indicator and requests the order image, notices, invitations and item detail. The answers come
 * back through the View callbacks and the inner subscribers, and the item detail in turn starts
 * the price, calendar, postcard and store additional-order requests. The cart button runs a chain
 * of calls: upload path, then order image upload, then saving the uploaded files, then the hagaki
 * fee, then the other fees, then addToCart. The model, item detail and fee group are shared by all
 * of these steps, and each postcard price step waits until every value it needs has arrived.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.discount.DiscountSyohin
import jp.co.telderel.pocketalice.family.data.exception.TeldeRelApiResponseFailureException
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.ToriFile
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.model.PrintHareImageListItemModel
import jp.co.telderel.pocketalice.family.domain.model.Shop
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySentence
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarPattern
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePurchaseConfirmComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.StorePurchaseConfirmImagePreviewFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.DynamicHeightGridView
import kotlin.jvm.internal.Ref

/**
 * 購入確認画面
 * 作成した注文画像を表示し、カートボタンで注文画像をアップロードしてカートに登録する
 */
class StorePurchaseConfirmActivity : StoreFlowBaseActivity(),
    StorePurchaseConfirmContract.View,
    StorePurchaseConfirmImagePreviewFragment.Companion.OnFragmentInteractionListener,
    HareImageDownloadDialogFragment.OnFragmentInteractionListener,
    HareImageDownloadDialogFragment.OnCompleteHareImageDownloadListener {

    /**
     * Three product categories: print, postcard and everything else.
     */
    enum class SyohinType {
        PRINT,
        POSTCARD,
        OTHER
    }

    /**
     * These types sit in the companion object, so other code refers to them as
     * StorePurchaseConfirmActivity.Companion.FukaMeisai and so on.
     */
    companion object {
        /**
         * 付加明細(商品に付けて注文する料金の明細)
         * quantity が 0 以下のものはカートに送られない(割引を除く)
         */
        data class FukaMeisai(
            val code: Int,
            var name: String? = null,
            var quantity: Int = 0,
            var baikaZeinuki: Int = 0,
            var genka: Int = 0,
            var baika: Int = 0
        )

        /**
         * カート登録時に商品へ加える付加明細の一式
         */
        class FukaMeisaiGroup {
            /**
             * Design and other fees can be several per item, so they are lists. Each nullable slot
             * below holds at most one fee of its kind and stays null when the item has none.
             */
            val designFukaMeisaiList = mutableListOf<FukaMeisai>()
            val otherFukaMeisaiList = mutableListOf<FukaMeisai>()
            var disneyFukaMeisai: FukaMeisai? = null
            var myPhotoFukaMeisai: FukaMeisai? = null
            /**
             * showPostcardTotal reads this slot from the activity's own group, so the postcard
             * total stays hidden until the slot is set.
             */
            var hagakiFukaMeisai: FukaMeisai? = null
            var letteringFukaMeisai: FukaMeisai? = null
            var nengaLetteringFukaMeisai: FukaMeisai? = null
            var emailLetteringFukaMeisai: FukaMeisai? = null
            var atenaInsatsuFukaMeisai: FukaMeisai? = null
            var atenaInsatsuPrintFukaMeisai: FukaMeisai? = null
            var couponFukaMeisai: FukaMeisai? = null
            /**
             * Set by addDiscountFukameisai on the group held at that moment.
             */
            var discountFukaMeisai: FukaMeisai? = null
        }
    }

    /**
     * setPresenter can replace the injected instance, and getPresenter hands the same object to
     * the base activity.
     */
    @Inject
    lateinit var storePurchaseConfirmPresenter: StorePurchaseConfirmContract.Presenter

    /**
     * One injected dialog instance is reused for every invitation download; downloadHareImage
     * replaces its arguments each time.
     */
    @Inject
    lateinit var hareImageDownloadDialogFragment: HareImageDownloadDialogFragment

    /**
     * Built in onInject and also handed to the preview and download fragments as their plusable,
     * so those fragments need onInject to have run first.
     */
    private lateinit var activityComponent: StorePurchaseConfirmComponent

    // カート登録する商品(前の画面までに作ったもの)
    var registerCartModel: RegisterCartModel? = null
    // カート投入済みかどうか
    var isCartSubmitted = false

    /**
     * Stays null until GetItemDetailSubscriber succeeds. While it is null, addToCartProcess shows
     * the no-cart modal and showPostcardTotal returns early.
     */
    private var storeItemDetailModel: StoreItemDetailModel? = null
    // 店舗追加注文の商品画像のパスと写真(両方揃ってからスライドに表示する)
    private val itemImagePath = Ref.ObjectRef<String>()
    /**
     * Set only by GetTenpoAddOrderHareImageSubscriber; showTenpoAddOrderPager waits until both
     * this and itemImagePath are set.
     */
    private var tenpoAddOrderImages: List<PrintHareImageListItemModel>? = null
    /**
     * Passed into every fee request, and replaced as a whole by FetchFukaMeisaiSubscriber just
     * before addToCart.
     */
    private var fukaMeisaiGroup = FukaMeisaiGroup()

    /**
     * Views are looked up on first use, so none of them may be touched before loadContentView runs
     * in onCreate.
     */
    private val stepView by lazy { findViewById<StepView>(R.id.stepView) }
    private val purchaseConfirmSyohinName by lazy { findViewById<TextView>(R.id.purchaseConfirmSyohinName) }
    private val purchaseConfirmPager by lazy { findViewById<ViewPager>(R.id.purchaseConfirmPager) }
    private val purchaseConfirmPagerNumber by lazy { findViewById<TextView>(R.id.purchaseConfirmPagerNumber) }
    private val purchaseConfirmPrintGridView by lazy { findViewById<DynamicHeightGridView>(R.id.purchaseConfirmPrintGridView) }
    private val purchaseConfirmCalendarRow by lazy { findViewById<View>(R.id.purchaseConfirmCalendarRow) }
    private val purchaseConfirmCalendarSpinner by lazy { findViewById<Spinner>(R.id.purchaseConfirmCalendarSpinner) }
    private val purchaseConfirmSingleImage by lazy { findViewById<ImageView>(R.id.purchaseConfirmSingleImage) }
    private val purchaseConfirmPreviewButton by lazy { findViewById<Button>(R.id.purchaseConfirmPreviewButton) }
    private val purchaseConfirmNamePrintButton by lazy { findViewById<Button>(R.id.purchaseConfirmNamePrintButton) }
    private val purchaseConfirmKichiInfo by lazy { findViewById<TextView>(R.id.purchaseConfirmKichiInfo) }
    private val purchaseConfirmDiscountRow by lazy { findViewById<View>(R.id.purchaseConfirmDiscountRow) }
    private val purchaseConfirmDiscountPrice by lazy { findViewById<TextView>(R.id.purchaseConfirmDiscountPrice) }
    private val purchaseConfirmTotalPrice by lazy { findViewById<TextView>(R.id.purchaseConfirmTotalPrice) }
    private val purchaseConfirmDigitalNengaNote by lazy { findViewById<View>(R.id.purchaseConfirmDigitalNengaNote) }
    private val purchaseConfirmMyHistoryNote by lazy { findViewById<View>(R.id.purchaseConfirmMyHistoryNote) }
    private val purchaseConfirmShopName by lazy { findViewById<TextView>(R.id.purchaseConfirmShopName) }
    /**
     * Declared nullable, so onCreate attaches the click listener through a safe call.
     */
    val btnCart: Button? by lazy { findViewById<Button>(R.id.btnCart) }

    // はがき: 枚数・はがきの種類・付加明細の料金
    private val purchaseConfirmPostcardGroup by lazy { findViewById<View>(R.id.purchaseConfirmPostcardGroup) }
    private val selectQuantitySpinner by lazy { findViewById<Spinner>(R.id.selectQuantitySpinner) }
    private val selectQuantityError by lazy { findViewById<View>(R.id.selectQuantityError) }
    private val cardKindSpinner by lazy { findViewById<Spinner>(R.id.cardKindSpinner) }
    private val cardKindPrice by lazy { findViewById<TextView>(R.id.cardKindPrice) }
    private val viewHagakiSelectionError by lazy { findViewById<View>(R.id.viewHagakiSelectionError) }
    private val inputSentencePriceRow by lazy { findViewById<View>(R.id.inputSentencePriceRow) }
    private val inputSentencePrice by lazy { findViewById<TextView>(R.id.inputSentencePrice) }
    private val addressPrintPriceRow by lazy { findViewById<View>(R.id.addressPrintPriceRow) }
    private val addressPrintPrice by lazy { findViewById<TextView>(R.id.addressPrintPrice) }
    /**
     * Kept in the same order as the cardKindSpinner entries, so a spinner position and an index in
     * this list refer to the same type.
     */
    private var hagakiList: List<HagakiTypeModel> = emptyList()
    // カートに送る文字入れ・宛名印刷の付加明細(取得するまで null)
    private var postcardFees: List<FukaMeisai>? = null

    // はがきの割引: 割引商品(注文数量の下限の順)と、その税込単価と割引できる枚数
    private val postcardDiscountRow by lazy { findViewById<View>(R.id.postcardDiscountRow) }
    private val postcardDiscountName by lazy { findViewById<TextView>(R.id.postcardDiscountName) }
    private val postcardDiscountPrice by lazy { findViewById<TextView>(R.id.postcardDiscountPrice) }
    /**
     * choosePostcardDiscount reads this list and the next one with the same index, so both must
     * stay in the sorted order set in showPostcardDiscountOptions.
     */
    private var postcardDiscounts: List<StoreItemDetailSyohinModel> = emptyList()
    private var postcardDiscountPrices: List<DiscountSyohin> = emptyList()

    /**
     * The base activity reaches the presenter only through this accessor.
     */
    override fun getPresenter(): BasePresenter = storePurchaseConfirmPresenter

    override fun setPresenter(presenter: StorePurchaseConfirmContract.Presenter) {
        storePurchaseConfirmPresenter = presenter
    }

    /**
     * Builds the activity subcomponent with this view and then injects the fields. The presenter
     * and the dialog fragment cannot be used before this call.
     */
    override fun onInject(appComponent: AppComponent) {
        activityComponent = appComponent.plus(StorePurchaseConfirmModule(this))
        activityComponent.inject(this)
    }

    /**
     * The preview fragment builds its own component from the activity's component.
     */
    override fun getStorePurchaseConfirmImagePreviewFragmentPlusable(): StorePurchaseConfirmImagePreviewFragmentComponentPlusable = activityComponent

    /**
     * Serves the same component to the download dialog so it can inject itself.
     */
    override fun onFragmentInteraction(): HareImageDownloadDialogFragmentComponentPlusable? = activityComponent

    /**
     * Closes the shared dialog instance once its download reports completion.
     */
    override fun onCompleteHareImageDownload() {
        hareImageDownloadDialogFragment.dismiss()
    }

    // 戻るとフローの前の画面へ
    override fun getBeforeIntent(): Intent? {
        // The flow is marked as standing on the confirmation screen before beforeScreen is asked,
        // so the previous screen is counted from here. The result is null when there is no model,
        // no flow or no earlier screen.
        return registerCartModel?.storeProductCreationFlow
            ?.let { flow ->
                flow.activeScreen(StoreProductCreationFlow.Screen.PURCHASE_CONFIRMATION)
                flow.beforeScreen()?.getStartActivityIntent(this)
            }
            .also { putStoreFlowActivityFlag(it) }
    }

    /**
     * Only the header, the layout and the cart click are set up here; all data loading waits for
     * onCompleteAutoLogin.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHeaderTitle(getString(R.string.purchase_confirm_title))
        loadContentView(R.layout.activity_store_purchase_confirm)
        btnCart?.setOnClickListener { performButtonCart() }
    }

    /**
     * The presenter is started before the cart model is read from it, and every later request
     * below goes through that presenter.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        storePurchaseConfirmPresenter.start()
        registerCartModel = storePurchaseConfirmPresenter.getRegisterCartModel()
        // Steps are drawn only when the model has a flow. The touch listener receives the flow so
        // that tapping a step can open that step's screen.
        registerCartModel?.storeProductCreationFlow?.let {
            it.activeScreen(StoreProductCreationFlow.Screen.PURCHASE_CONFIRMATION)
            stepView.setLabels(it.labelList())
            it.getNowPosition()?.let { position -> stepView.setPosition(position) }
            stepView.setOnTouchStepListener(CheckIntentStepTouchListener(it, this))
            stepView.setIsNewYear(it.isNewYearCard)
            // 宛名印刷のある商品は、確認画面から宛名印刷(書体の選択)へ
            if (it.isExistDestinationPrint) {
                purchaseConfirmNamePrintButton.visibility = View.VISIBLE
                purchaseConfirmNamePrintButton.setOnClickListener { _ ->
                    startActivity(StoreProductCreationFlow.Screen.DESTINATION_PRINT.getStartActivityIntent(this).also { intent -> putStoreFlowActivityFlag(intent) })
                }
            }
        }
        // The progress bar is hidden by showProductImage, showSingleOrderImage,
        // transitionCartWebView, showNextCompleteOrder or any error modal.
        showLoadingProgressBar()
        // 注文画像を作って表示する(showProductImage)
        storePurchaseConfirmPresenter.fetchSenderImage()
        // These requests run independently of each other; each one reports back through its own
        // View callback.
        storePurchaseConfirmPresenter.existsMyHistoryPhotoData()
        storePurchaseConfirmPresenter.getKichiInfo()
        storePurchaseConfirmPresenter.getInvitationList()
        // Item detail is requested only when the first item has a code. Without it,
        // storeItemDetailModel stays null and the cart cannot be registered.
        registerCartModel?.syohin_list?.firstOrNull()?.cd_syohin?.let {
            storePurchaseConfirmPresenter.getItemDetail(it, GetItemDetailSubscriber())
        }
    }

    /**
     * Stops the presenter every time the screen leaves the foreground; onCompleteAutoLogin starts
     * it again.
     */
    override fun onStop() {
        super.onStop()
        storePurchaseConfirmPresenter.stop()
    }

    /**
     * Treated as not a postcard when there is no model or no flow.
     */
    private fun isPostCard() = registerCartModel?.storeProductCreationFlow?.isPostCard ?: false

    // 複数選択の商品は写真ごとの数量の合計
    private fun quantity() = registerCartModel?.takeIf { it.storeProductCreationFlow?.isMultiSelectPattern == true }?.quantityMap?.values?.sum()
        ?: registerCartModel?.selectedQuantity
        ?: registerCartModel?.syohin_list?.firstOrNull()?.kingaku_info?.qn_su ?: 1

    /**
     * カートボタンの処理: 注文画像のアップロード先を取得して、アップロードからカート登録までを進める
     */
    fun performButtonCart() {
        // A postcard goes no further until both a quantity and a card type are chosen;
        // isPostcardChosen also shows the error for whichever one is missing.
        if (isPostCard() && !isPostcardChosen()) return
        // The chain continues in uploadOrderImage once the presenter has the upload path prefix.
        showLoadingProgressBar()
        storePurchaseConfirmPresenter.fetchPrefixPathUploadOrder()
    }

    // 拡大表示するボタンに、渡された画像のプレビューを設定する
    fun setOnClickShowPreviewModal(image: Bitmap) {
        // Each call replaces the previous listener, so the button always previews the last bitmap
        // passed here.
        purchaseConfirmPreviewButton.setOnClickListener {
            val fragment = StorePurchaseConfirmImagePreviewFragment.newInstance(image)
            fragment.show(supportFragmentManager, fragment.tag)
        }
    }

    /**
     * The class simple name is used as the tag so that showOrderImageOnFragment can find this
     * fragment again when the image arrives.
     */
    private fun showPreviewModal(noPage: Int) {
        val fragment = StorePurchaseConfirmImagePreviewFragment.newInstance(noPage.toString(), PreviewGetOrderImageFunction())
        fragment.show(supportFragmentManager, StorePurchaseConfirmImagePreviewFragment::class.simpleName)
    }

    /**
     * プレビューの高さに合わせた注文画像を取得する(結果は showOrderImageOnFragment)
     */
    inner class PreviewGetOrderImageFunction : StorePurchaseConfirmImagePreviewFragment.GetOrderImageFunction {
        /**
         * The fragment chooses the page and its own height; the scaled image comes back through
         * showOrderImageOnFragment.
         */
        override fun getOrderImage(noPage: String, height: Int) {
            storePurchaseConfirmPresenter.getUploadedOrderImage(noPage, height)
        }
    }

    /**
     * Second step of the cart button: uploads the order images under the given prefix, and
     * UploadItemSubscriber takes over after that.
     */
    override fun uploadOrderImage(pathPrefix: String) {
        storePurchaseConfirmPresenter.uploadItem(pathPrefix, UploadItemSubscriber())
    }

    /**
     * If the preview was closed before the image arrived, no fragment is found and the bitmap is
     * dropped.
     */
    override fun showOrderImageOnFragment(orderImage: Bitmap, height: Int) {
        (supportFragmentManager.findFragmentByTag(StorePurchaseConfirmImagePreviewFragment::class.simpleName)
                as? StorePurchaseConfirmImagePreviewFragment)?.showMergedProductImage(orderImage, height)
    }

    /**
     * Prints produce no pages, so an empty list together with selected photos switches to the
     * photo display. For example, pages [1, 2, 3] give a count of 3; the preview button opens page
     * 1, and tapping pager position 1 opens page 2.
     */
    override fun showProductImage(noPages: List<Int>) {
        hideLoadingProgressBar()
        // プリントにはページがない(ImageMergeUseCaseImpl): 選んだ写真を数量と表示する
        if (noPages.isEmpty() && registerCartModel?.syohin_list?.firstOrNull()?.photo_list?.isNotEmpty() == true) {
            showPrintHareImages()
            return
        }
        // The quantity map is passed so that the adapter can show a count for each page.
        val adapter = PurchaseConfirmImagePagerAdapter(this, noPages, registerCartModel?.quantityMap, storePurchaseConfirmPresenter)
        adapter.mOnClickItemListener = { _, position -> showPreviewModal(noPages[position]) }
        purchaseConfirmPager.adapter = adapter
        purchaseConfirmPagerNumber.text = getString(R.string.purchase_confirm_page_count, noPages.size)
        // With no pages at all, the preview button keeps whatever listener it had before.
        noPages.firstOrNull()?.let { first -> purchaseConfirmPreviewButton.setOnClickListener { showPreviewModal(first) } }
    }

    /**
     * プリントの写真と数量: 店舗追加注文をそのまま注文する場合は商品画像と写真のスライド、それ以外は写真のグリッド
     */
    private fun showPrintHareImages() {
        // Photos whose imageInfo is not a HareInfo are left out. A photo's quantity comes from
        // quantityMap by its id, and a photo missing from the map gets quantity().
        val model = registerCartModel ?: return
        val list = model.syohin_list.first().photo_list.mapNotNull { photo ->
            (photo.imageInfo as? HareInfo)?.let { PrintHareImageListItemModel(it, null, model.quantityMap[it.id] ?: quantity()) }
        }
        // A store additional order without edits shows full preview images in the pager; any other
        // print hides the pager, its counter and the preview button and shows thumbnails in the
        // grid.
        if (model.isNoEditAdditionalOrder) {
            storePurchaseConfirmPresenter.getPreviewHareImageFromInternalByHareImageInfoList(list, GetTenpoAddOrderHareImageSubscriber())
        } else {
            purchaseConfirmPager.visibility = View.GONE
            purchaseConfirmPagerNumber.visibility = View.GONE
            purchaseConfirmPreviewButton.visibility = View.GONE
            storePurchaseConfirmPresenter.getThumbnailHareImageFromInternalByHareImageInfoList(list, GetPrintHareImageSubscriber())
        }
    }

    // 商品画像(1ページ目)と写真のスライド
    private fun showTenpoAddOrderPager() {
        // This is called from both the image subscriber and the item detail subscriber, so
        // whichever result arrives last builds the pager.
        val list = tenpoAddOrderImages ?: return
        val path = itemImagePath.element ?: return
        purchaseConfirmPager.adapter = PurchaseConfirmImageForTenpoAddOrderPagerAdapter(this, list, path)
        // 表示中のページを拡大表示ボタンに設定する
        TenpoAddOrderPageChangeListener(itemImagePath, list, this).also {
            purchaseConfirmPager.addOnPageChangeListener(it)
            it.onPageSelected(0)
        }
        // The item image takes the first page, so 4 photos show a count of 5.
        purchaseConfirmPagerNumber.text = getString(R.string.purchase_confirm_page_count, list.size + 1)
    }

    /** 失敗したら記録して、通信エラーのモーダルを出す */
    abstract inner class FailedApiModalSubscriber<T> : DisposableSingleObserver<T>() {
        /**
         * Logs the error and then shows the modal on the UI thread. showFailedApiModal also hides
         * the progress bar and clears isCartSubmitted.
         */
        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, e.message, e)
            runOnUiThread { showFailedApiModal(e, null) }
        }
    }

    inner class GetPrintHareImageSubscriber : FailedApiModalSubscriber<List<PrintHareImageListItemModel>>() {
        override fun onSuccess(t: List<PrintHareImageListItemModel>) {
            // The grid adapter receives the fragment manager and this activity along with the
            // loaded images.
            purchaseConfirmPrintGridView.adapter = PurchaseConfirmPrintHareImageGridAdapter(this@StorePurchaseConfirmActivity, t, supportFragmentManager, this@StorePurchaseConfirmActivity)
            purchaseConfirmPrintGridView.visibility = View.VISIBLE
        }
    }

    /**
     * The spinner shows each pattern's comment. It starts at the saved start month position, or at
     * 0, and its listener gets the full list so a position can be mapped back to a pattern.
     */
    inner class GetCalendarPatternSubscriber : FailedApiModalSubscriber<List<CalendarPattern>>() {
        override fun onSuccess(t: List<CalendarPattern>) {
            purchaseConfirmCalendarSpinner.adapter = ArrayAdapter(this@StorePurchaseConfirmActivity, android.R.layout.simple_spinner_item, t.map { it.comment })
            purchaseConfirmCalendarSpinner.setSelection(registerCartModel?.calendarStartMontPosition ?: 0)
            purchaseConfirmCalendarSpinner.onItemSelectedListener = CalendarPatternItemSelectedListener(this@StorePurchaseConfirmActivity, t)
            purchaseConfirmCalendarRow.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the images and tries to build the pager, which also needs the item image path.
     */
    inner class GetTenpoAddOrderHareImageSubscriber : FailedApiModalSubscriber<List<PrintHareImageListItemModel>>() {
        override fun onSuccess(t: List<PrintHareImageListItemModel>) {
            tenpoAddOrderImages = t
            showTenpoAddOrderPager()
        }
    }

    /**
     * Opens the cart page for the given token in a modal web view. The callback passed with it
     * asks the presenter to update the cart information.
     */
    override fun transitionCartWebView(token: String) {
        hideLoadingProgressBar()
        addWebViewModal(Urls.getCartUrl(token), getString(R.string.purchase_confirm_cart_title), { storePurchaseConfirmPresenter.updateCartInfo() })
    }

    /**
     * Clearing isCartSubmitted lets the cart button be used again after a failure. errorAction
     * runs before the base modal is shown.
     */
    override fun showFailedApiModal(e: Throwable, errorAction: (() -> Unit)?) {
        hideLoadingProgressBar()
        isCartSubmitted = false
        errorAction?.invoke()
        showFailedApiModal(e)
    }

    /**
     * Wraps the failure message in an exception so the common error modal can show it.
     */
    override fun showKeImageUploadFailureModal(failure: KeImage.UploadFailure) {
        showFailedApiModal(IllegalStateException(failure.message), null)
    }

    override fun showSingleOrderImage(orderImageBitmap: Bitmap) {
        hideLoadingProgressBar()
        purchaseConfirmSingleImage.setImageBitmap(orderImageBitmap)
        purchaseConfirmSingleImage.visibility = View.VISIBLE
        setOnClickShowPreviewModal(orderImageBitmap)
    }

    override fun showEditSenderImage(editSenderImage: Bitmap) {
        purchaseConfirmSingleImage.setImageBitmap(editSenderImage)
    }

    override fun selectHagakiType(hagakiTypeModel: HagakiTypeModel) {
        registerCartModel?.selectedHagakiType = hagakiTypeModel
        storePurchaseConfirmPresenter.saveSelectedHagakiType(hagakiTypeModel)
        viewHagakiSelectionError.visibility = View.GONE
        cardKindSpinner.setSelection(hagakiList.indexOf(hagakiTypeModel).coerceAtLeast(0))
        updatePostcardPrice()
    }

    /**
     * Uses the common error modal with a fixed message.
     */
    override fun showSkuNotFoundDataDialog() {
        showFailedApiModal(IllegalStateException(getString(R.string.purchase_confirm_sku_not_found)), null)
    }

    /**
     * The error action reopens the item detail for the first item code, or for -1 when there is
     * none.
     */
    override fun showStoreItemDetailWhenErrorModal(exception: TeldeRelApiResponseFailureException) {
        showFailedApiModal(exception) {
            val intent = Intent(this, StoreItemDetailActivity::class.java)
            intent.putExtra(StoreItemDetailActivityIntentKey.CD_SYOHIN.name, registerCartModel?.syohin_list?.firstOrNull()?.cd_syohin ?: -1)
            startActivityNoFinishMe(intent)
        }
    }

    /**
     * Opens the store top without finishing this screen.
     */
    override fun showStoreTopBackWhenErrorModal() {
        startActivityNoFinishMe(Intent(this, StoreTopActivity::class.java))
    }

    /**
     * Only the first value of the pair is shown.
     */
    override fun setDiscountPrice(pairPrice: Pair<Int, Int>) {
        purchaseConfirmDiscountPrice.text = getPriceFormatString(pairPrice.first.toString())
    }

    /**
     * Shows the discount row; the quantity passed in does not change what is displayed.
     */
    override fun showDiscountColumnForOver10Or30Discount(quantity: Int) {
        purchaseConfirmDiscountRow.visibility = View.VISIBLE
    }

    /**
     * Both steps run on the UI thread, because choosePostcardDiscount writes to views.
     */
    override fun showTotalPriceIncludeTaxDiscountSyohin(list: List<DiscountSyohin>) {
        runOnUiThread {
            postcardDiscountPrices = list
            choosePostcardDiscount()
        }
    }

    // 選んだ枚数が割引できる枚数に入る割引商品をカートに付け、その割引(税込単価 × 枚数)を出す
    private fun choosePostcardDiscount() {
        // Picks the first discount whose range contains the saved count. With ranges 10..29 and
        // 30..99 and a count of 35, index 1 is chosen and 35 × its tax-included price is shown. A
        // null count or no match gives -1, so getOrNull passes null to the presenter and the row
        // is hidden.
        val count = storePurchaseConfirmPresenter.loadSavedSelectedQuantity()
        val index = postcardDiscountPrices.indexOfFirst { count != null && count in it.min..it.max }
        storePurchaseConfirmPresenter.updatePostCardDiscountSyohin(postcardDiscounts.getOrNull(index))
        // The total is recomputed after the presenter has been told the chosen discount, because
        // showPostcardTotal reads postCardDiscountSyohin from the model.
        showPostcardTotal()
        postcardDiscountRow.visibility = if (index < 0) View.GONE else View.VISIBLE
        if (count == null || index < 0) return
        postcardDiscountName.text = postcardDiscounts[index].kj_syohin
        postcardDiscountPrice.text = getPriceFormatString((postcardDiscountPrices[index].priceWithTax * count).toString())
    }

    override fun setExistsMyHistoryPhotoData(existsData: Boolean) {
    }

    override fun showConfirmOrderForMyHistoryPhoto() {
        purchaseConfirmMyHistoryNote.visibility = View.VISIBLE
    }

    /**
     * Only logs the removal.
     */
    override fun removeTempSaveSuccess() {
        Log.d(this::class.simpleName, "removeTempSaveSuccess")
    }

    /**
     * Shows or hides the anniversary text in the same way as showKichiInfo.
     */
    override fun changeSenderImageInfoForNotContainsKichijitsu(anniversarySentence: AnniversarySentence?) {
        showKichiInfo(anniversarySentence)
    }

    /**
     * The fee is stored in the group held at this moment, which is the group later handed to
     * fetchFukaMeisai.
     */
    override fun addDiscountFukameisai(t: FukaMeisai) {
        fukaMeisaiGroup.discountFukaMeisai = t
    }

    /**
     * Nothing is shown for an empty list. The shared dialog receives the invitations as a
     * parcelable array list in its arguments.
     */
    override fun downloadHareImage(invitationList: List<Invitation>) {
        if (invitationList.isEmpty()) return
        hareImageDownloadDialogFragment.arguments = Bundle().also {
            it.putParcelableArrayList(
                HareImageDownloadDialogFragment.Companion.HareImageDownloadDialogFragmentArg.INVITATION_LIST.name,
                ArrayList(invitationList)
            )
        }
        hareImageDownloadDialogFragment.show(supportFragmentManager, hareImageDownloadDialogFragment.tag)
    }

    /**
     * A null sentence clears the text and hides the view.
     */
    override fun showKichiInfo(anniversarySentence: AnniversarySentence?) {
        purchaseConfirmKichiInfo.text = anniversarySentence?.getFormattedString() ?: ""
        purchaseConfirmKichiInfo.visibility = if (anniversarySentence != null) View.VISIBLE else View.GONE
    }

    override fun showDiscountPriceIncludeTax(price: Int) {
        purchaseConfirmDiscountPrice.text = getPriceFormatString(price.toString())
    }

    /**
     * The note is shown for every discount type except NONE.
     */
    override fun showHideDigitalNengaNote(discountType: Constants.Discount10PercentOr20Percent) {
        purchaseConfirmDigitalNengaNote.visibility =
            if (discountType == Constants.Discount10PercentOr20Percent.NONE) View.GONE else View.VISIBLE
    }

    /**
     * Every total, for postcards and for other items alike, ends up displayed here.
     */
    override fun showPriceIncludeTax(price: Int) {
        purchaseConfirmTotalPrice.text = getPriceFormatString(price.toString())
    }

    /**
     * 付加明細を取得してからカートに登録する
     */
    override fun addToCartProcess() {
        // Needs the cart model, its first item and the first item of the fetched detail; if any of
        // them is missing, a no-cart error modal is shown and nothing is sent.
        val model = registerCartModel
        val syohin = model?.syohin_list?.firstOrNull()
        val syohinInfo = storeItemDetailModel?.result?.syohin?.firstOrNull()
        if (model == null || syohin == null || syohinInfo == null) {
            showFailedApiModal(IllegalStateException(getString(R.string.purchase_confirm_no_cart)), null)
            return
        }
        // The fee request is wrapped in a lambda so that it can run either directly or after the
        // hagaki fee arrives.
        val fetchFukaMeisai = { fetchFukaMeisai(model, syohin, syohinInfo, FetchFukaMeisaiSubscriber(model, syohinInfo)) }
        // はがきは選んだ種類のはがき代(枚数分)を付けてから
        val hagakiType = model.selectedHagakiType
        // A postcard with a chosen card type first fetches the hagaki fee;
        // HagakiFukaMeisaiSubscriber then runs the lambda, which fetches the other fees and ends
        // in addToCart.
        if (isPostCard() && hagakiType != null) {
            storePurchaseConfirmPresenter.fetchHagakiFukaMeisai(fukaMeisaiGroup, hagakiType, syohin, true, HagakiFukaMeisaiSubscriber(fetchFukaMeisai))
        } else {
            fetchFukaMeisai()
        }
    }

    /**
     * はがきの枚数(注文数量の下限から上限まで)とはがきの種類を選ばせ、
     * 付加明細(文字入れ・宛名印刷)の料金と、枚数に応じた割引を出す
     */
    private fun showPostcardOptions(syohinInfo: StoreItemDetailSyohinModel) {
        // Quantity choices start with an unselected entry, followed by every count from the
        // minimum to the maximum. With a minimum of 5 and a maximum of 10, the list is unselected,
        // 5, 6, … 10. A missing maximum leaves only the minimum, and a non-numeric minimum becomes
        // 1.
        val model = registerCartModel ?: return
        val syohin = model.syohin_list.firstOrNull() ?: return
        purchaseConfirmPostcardGroup.visibility = View.VISIBLE
        val min = syohinInfo.qn_chumon_su_min?.toIntOrNull() ?: 1
        val counts = listOf(getString(R.string.purchase_confirm_quantity_unselected)) +
            (min..(syohinInfo.qn_chumon_su_max?.toIntOrNull() ?: min)).map { it.toString() }
        selectQuantitySpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, counts)
        // Restores the saved quantity; a value not in the list falls back to the unselected entry.
        storePurchaseConfirmPresenter.loadSavedSelectedQuantity()?.let { selectQuantitySpinner.setSelection(counts.indexOf(it.toString()).coerceAtLeast(0)) }
        selectQuantitySpinner.viewTreeObserver.addOnGlobalLayoutListener(FukaMeisaiSpinnerLayoutListener(selectQuantitySpinner))
        // The unselected entry does not parse as a number, so selecting it saves nothing. A real
        // count is saved, written to qn_su, and then updates the hagaki fee and the discount.
        selectQuantitySpinner.onItemSelectedListener = OnSelected { position ->
            counts[position].toIntOrNull()?.let { quantity ->
                storePurchaseConfirmPresenter.saveQuantity(quantity)
                syohin.kingaku_info?.qn_su = quantity
                selectQuantityError.visibility = View.GONE
                updatePostcardPrice()
                choosePostcardDiscount()
            }
        }
        // Skips the type that is already selected, so the setSelection call inside
        // selectHagakiType does not save that type again.
        cardKindSpinner.onItemSelectedListener = OnSelected { position ->
            hagakiList.getOrNull(position)?.takeIf { it != registerCartModel?.selectedHagakiType }?.let { selectHagakiType(it) }
        }
        // The card list needs the size code and the discounts need the item code; when a code is
        // missing, that request is not made.
        syohin.cd_size?.let { storePurchaseConfirmPresenter.getHagakiList(it.toString(), GetHagakiListSubscriber()) }
        syohin.cd_syohin?.let { storePurchaseConfirmPresenter.fetchPostCardDiscount(it) }
        // The fees come back to PostcardFukaMeisaiSubscriber, which only shows them and does not
        // add to the cart.
        fetchFukaMeisai(model, syohin, syohinInfo, PostcardFukaMeisaiSubscriber())
    }

    /**
     * Every fee request works on the activity's current group and passes the first size entry and
     * the New Year flag along with it.
     */
    private fun fetchFukaMeisai(model: RegisterCartModel, syohin: Syohin, syohinInfo: StoreItemDetailSyohinModel, subscriber: DisposableSingleObserver<FukaMeisaiGroup>) =
        storePurchaseConfirmPresenter.fetchFukaMeisai(
            fukaMeisaiGroup, model, syohin, isPostCard(), syohinInfo,
            storeItemDetailModel?.result?.size?.firstOrNull(),
            model.storeProductCreationFlow?.isNewYearCard ?: false,
            subscriber
        )

    // 枚数とはがきの種類が選ばれていれば、はがき代を取得して合計を出す
    private fun updatePostcardPrice() {
        // Does nothing until a card type and a quantity are both chosen; unlike the cart path, no
        // follow-up action is passed to the subscriber.
        val model = registerCartModel ?: return
        val hagakiType = model.selectedHagakiType ?: return
        if (storePurchaseConfirmPresenter.loadSavedSelectedQuantity() == null) return
        val syohin = model.syohin_list.firstOrNull() ?: return
        storePurchaseConfirmPresenter.fetchHagakiFukaMeisai(fukaMeisaiGroup, hagakiType, syohin, true, HagakiFukaMeisaiSubscriber())
    }

    // カートボタンが送る明細(写真代・はがき代・枚数の割引は枚数分、文字入れ・宛名印刷)の税抜の合計から、
    // 写真代・はがき代・付加明細の料金が揃っていれば合計(税込)を出す(showPriceIncludeTax)
    private fun showPostcardTotal() {
        // Returns until the item price, the hagaki fee and the other fees are all known. For
        // example, with a price of 100, no discount, a quantity of 10, a hagaki fee of 63 × 10 and
        // lettering of 500 × 1, the presenter receives 1000 + 630 + 500 = 2130.
        val price = storeItemDetailModel?.result?.syohin?.firstOrNull()?.mn_baika_zeinuki?.toIntOrNull() ?: return
        val hagaki = fukaMeisaiGroup.hagakiFukaMeisai ?: return
        val fees = postcardFees ?: return
        val discount = registerCartModel?.postCardDiscountSyohin?.mn_baika_zeinuki?.toIntOrNull() ?: 0
        storePurchaseConfirmPresenter.getPriceIncludeTax((price + discount) * quantity() + hagaki.baikaZeinuki * hagaki.quantity + fees.sumOf { it.baikaZeinuki * it.quantity })
    }

    // 枚数・はがきの種類のどちらかが選ばれていなければ、そのエラーを出してカートに進まない
    private fun isPostcardChosen(): Boolean {
        // Both errors are updated on every check, so an error disappears as soon as its choice has
        // been made.
        val quantityChosen = storePurchaseConfirmPresenter.loadSavedSelectedQuantity() != null
        val hagakiChosen = registerCartModel?.selectedHagakiType != null
        selectQuantityError.visibility = if (quantityChosen) View.GONE else View.VISIBLE
        viewHagakiSelectionError.visibility = if (hagakiChosen) View.GONE else View.VISIBLE
        return quantityChosen && hagakiChosen
    }

    /**
     * Turns a position lambda into a spinner listener; when nothing is selected, nothing happens.
     */
    private class OnSelected(private val onSelected: (Int) -> Unit) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onSelected(position)

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Runs on the UI thread because it replaces the spinner adapter. The saved card type is looked
     * up only when the list is not empty.
     */
    inner class GetHagakiListSubscriber : FailedApiModalSubscriber<List<HagakiTypeModel>>() {
        override fun onSuccess(t: List<HagakiTypeModel>) {
            runOnUiThread {
                hagakiList = t
                cardKindSpinner.adapter = ArrayAdapter(this@StorePurchaseConfirmActivity, android.R.layout.simple_spinner_dropdown_item, t.map { it.kjSyohin })
                if (t.isNotEmpty()) storePurchaseConfirmPresenter.loadSavedHagakiType(t)
            }
        }
    }

    // はがき代(1枚)と合計(税込)を出す
    inner class HagakiFukaMeisaiSubscriber(private val next: (() -> Unit)? = null) : FailedApiModalSubscriber<FukaMeisaiGroup>() {
        /**
         * Shows baika for one card, recomputes the total, and then runs next when the cart flow
         * passed one in.
         */
        override fun onSuccess(t: FukaMeisaiGroup) {
            runOnUiThread {
                t.hagakiFukaMeisai?.let { hagaki -> cardKindPrice.text = getPriceFormatString(hagaki.baika.toString()) }
                showPostcardTotal()
                next?.invoke()
            }
        }
    }

    // 文字入れ(差出人を印刷するとき)と宛名印刷(基本料とプリント料)の料金と合計(税込)を出す
    inner class PostcardFukaMeisaiSubscriber : FailedApiModalSubscriber<FukaMeisaiGroup>() {
        override fun onSuccess(t: FukaMeisaiGroup) {
            runOnUiThread {
                // Lettering fees count only when sender information is printed; otherwise the list
                // is empty, so its row is hidden and it adds nothing to the total.
                val lettering = listOfNotNull(t.letteringFukaMeisai, t.nengaLetteringFukaMeisai, t.emailLetteringFukaMeisai)
                    .takeIf { registerCartModel?.shouldPrintSenderInfo == true }.orEmpty()
                val atena = listOfNotNull(t.atenaInsatsuFukaMeisai, t.atenaInsatsuPrintFukaMeisai)
                // The same steps run for both rows. Each row's price is the sum of baika ×
                // quantity, so a base fee of 300 × 1 plus a print fee of 20 × 10 shows 500.
                for ((fees, row, price) in listOf(Triple(lettering, inputSentencePriceRow, inputSentencePrice), Triple(atena, addressPrintPriceRow, addressPrintPrice))) {
                    row.visibility = if (fees.isEmpty()) View.GONE else View.VISIBLE
                    price.text = getPriceFormatString(fees.sumOf { it.baika * it.quantity }.toString())
                }
                // Once these fees are set, showPostcardTotal can produce the total, provided the
                // item price and the hagaki fee are also known.
                postcardFees = lettering + atena
                showPostcardTotal()
            }
        }
    }

    // はがきの割引商品を注文数量の下限の順に並べ、その税込単価を取得する(showTotalPriceIncludeTaxDiscountSyohin)
    override fun showPostcardDiscountOptions(discountSyohins: List<StoreItemDetailSyohinModel>) {
        // Each discount becomes its tax-excluded price plus a count range. A minimum of "10" with
        // no maximum gives 10..10, and a missing minimum becomes 1.
        postcardDiscounts = discountSyohins.sortedWith(MinOrderCountValueComparator<StoreItemDetailSyohinModel>())
        storePurchaseConfirmPresenter.getTotalPriceDiscountSyohin(postcardDiscounts.map {
            val min = it.qn_chumon_su_min?.toIntOrNull() ?: 1
            DiscountSyohin(it.mn_baika_zeinuki?.toIntOrNull() ?: 0, min = min, max = it.qn_chumon_su_max?.toIntOrNull() ?: min)
        })
    }

    /**
     * Moves to the next screen with the order number, keeping the store flow flag on the intent.
     */
    override fun showNextCompleteOrder(noChumon: String?) {
        hideLoadingProgressBar()
        val intent = Intent(this, StoreConfirmMyPhotoHistoryActivity::class.java)
        intent.putExtra(StoreConfirmMyPhotoHistoryActivityIntentKey.NO_CHUMON.name, noChumon)
        putStoreFlowActivityFlag(intent)
        startActivity(intent)
    }

    /**
     * The shop name stays hidden until a shop is reported.
     */
    override fun showShopInfo(shop: Shop) {
        purchaseConfirmShopName.text = shop.kjTenmei
        purchaseConfirmShopName.visibility = View.VISIBLE
    }

    /**
     * Opens the item list without changing anything on this screen.
     */
    override fun showStoreItemListActivity() {
        startActivity(Intent(this, StoreItemListActivity::class.java))
    }

    inner class GetItemDetailSubscriber : FailedApiModalSubscriber<StoreItemDetailModel>() {
        /**
         * Storing the detail first lets the pager, the postcard options and the cart registration
         * use it. The item image path is set next, and the pager is built as soon as the photos
         * are also loaded.
         */
        override fun onSuccess(t: StoreItemDetailModel) {
            storeItemDetailModel = t
            val syohin = t.result?.syohin?.firstOrNull()
            itemImagePath.element = Urls.getNewSyohinImageUrl(syohin?.cd_gazo_file)
            showTenpoAddOrderPager()
            // カレンダーは始まり月を選ぶ
            if (registerCartModel?.storeProductCreationFlow?.isDisplayStartMonth == true) {
                // Calendar patterns are requested only when the flow displays a start month and
                // the item has a calendar kind.
                syohin?.kb_calendar?.let { storePurchaseConfirmPresenter.getCalendarPattern(it, syohin.cd_syohin, GetCalendarPatternSubscriber()) }
            }
            purchaseConfirmSyohinName.text = syohin?.kj_syohin
            // Postcards get the quantity, card type, fee and discount controls.
            if (isPostCard() && syohin != null) showPostcardOptions(syohin)
            // 税抜単価 × 数量 の税込価格を表示する(showPriceIncludeTax)
            val price = syohin?.mn_baika_zeinuki?.toIntOrNull() ?: return
            // quantity() is the sum of quantityMap for multi-select flows, otherwise the selected
            // quantity, then the item's qn_su, then 1. For example, a multi-select map of 2 and 3
            // gives 5, so a price of 120 sends 600. A non-numeric price skips both price calls.
            storePurchaseConfirmPresenter.getPriceIncludeTax(price * quantity())
            // The same amount is passed as both price arguments.
            storePurchaseConfirmPresenter.showDiscountColumn(quantity(), price * quantity(), price * quantity())
        }
    }

    inner class UploadItemSubscriber : FailedApiModalSubscriber<List<ToriFile>>() {
        /**
         * Attaches the uploaded files to the first item and saves the model, so later steps read
         * the uploaded images from the saved model.
         */
        override fun onSuccess(t: List<ToriFile>) {
            // アップロードした注文画像をカート情報に付けて保存する
            registerCartModel?.let { model ->
                model.syohin_list.firstOrNull()?.tori_file_list = t
                storePurchaseConfirmPresenter.saveRegisterCartModel(model)
            }
            // The next upload step runs only after the model has been saved.
            storePurchaseConfirmPresenter.uploadKeImageIfNeeded()
        }
    }

    inner class FetchFukaMeisaiSubscriber(
        private val model: RegisterCartModel,
        private val syohinInfo: StoreItemDetailSyohinModel
    ) : FailedApiModalSubscriber<FukaMeisaiGroup>() {
        /**
         * The returned group replaces the activity's group before the cart call, so later fee
         * requests and addToCart both use these fees.
         */
        override fun onSuccess(t: FukaMeisaiGroup) {
            fukaMeisaiGroup = t
            storePurchaseConfirmPresenter.addToCart(model, syohinInfo, storeItemDetailModel, t, quantity())
        }
    }
}
