/*
 * Shows the detail screen for one store product or one postcard size, lets the user pick a
 * variant, toggles a favorite, and leads on to the product-creation flow. onCreate takes the
 * product and size codes from a deep link host or from the intent extras and wires the buttons.
 * onCompleteAutoLogin then hands those codes to the presenter and starts it, after which the
 * contract's view callbacks fill in images, descriptions, prices, spinners and shipping notices.
 * cdSyohin, cdSize and kbSyosai are shared state: each spinner handler picks a variant from the
 * presenter's daihyo model and writes its codes both into these fields and into the presenter as
 * strings. The select button runs expiry and new-year checks before asking the presenter to
 * proceed, and showNextActivity builds a StoreProductCreationFlow whose next screen is started
 * with the current codes.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.viewpagerindicator.CirclePageIndicator
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.Constants.KbParts
import jp.co.telderel.pocketalice.family.common.Constants.KbSyosai
import jp.co.telderel.pocketalice.family.common.Constants.PocketAliceSyohinBunruiCd
import jp.co.telderel.pocketalice.family.common.StringExtension.formatPrice
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.date.StringDateCalculator
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseShipDate
import jp.co.telderel.pocketalice.family.domain.model.CopyRight
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailResultModel
import jp.co.telderel.pocketalice.family.domain.model.nenga.NengaDescription
import jp.co.telderel.pocketalice.family.domain.model.store.StoreMapper
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.tempsave.TempSaveMapper
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCaseImpl
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreItemDetailComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.RecievedMatiukeImageFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.RecievedMatiukeImageModalFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemDetailModule
import jp.co.telderel.pocketalice.family.presentation.favorite.dialog.DialogActionFavoriteItem
import jp.co.telderel.pocketalice.family.presentation.helper.TextViewHelper
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollViewCallbacksImpl

/**
 * The three fragment-listener interfaces are satisfied by returning activityComponent, so the
 * hosted image-download and matiuke fragments build their subcomponents from the graph created in
 * onInject.
 */
class StoreItemDetailActivity : BaseViewerActivity()
        , StoreItemDetailContract.View
        , ImageDownloadFragment.OnFragmentInteractionListener
        , RecievedMatiukeImageBodyFragment.OnFragmentInteractionListener //  キャラクター画像クリック時に表示するモーダルのインターフェス
        , RecievedMatiukeImageModalFragment.OnFragmentInteractionListener //  キャラクター画像クリック時に表示するモーダルのインターフェス
{

    // Filled by onInject or replaced through setPresenter. onCreate already reads it through
    // setupButton and clearOrderCached, so it has to be set before those steps run.
    @Inject
    lateinit var storeItemDetailPresenter: StoreItemDetailContract.Presenter

    // 詳細情報表示しているactivity
    private var fromActivity: String? = null
    // Holds the product description last shown by setStoreItemDetailView for a non-postcard item.
    // It becomes null when the first product has no description.
    private var descriptionItem: String? = ""
    // 商品詳細のスクロールビュー
    private val storeItemDetailScrollView: MyObservableScrollView? by lazy { findViewById<MyObservableScrollView>(R.id.storeItemDetailScrollView) }
    //販売停止年賀状プレハブ
    private val syohinNote: TextView by lazy { findViewById<TextView>(R.id.syohinNote) }
    // Shown only in the postcard branch of setStoreItemDetailView, whether or not the postcard has
    // its own description.
    private val syohinNotePostcard: TextView by lazy { findViewById<TextView>(R.id.syohinNotePostcard) }
    // Bound to the titleDescription view. setNewYearColor makes it visible, and its click
    // listener, set in onCreate, opens a web modal titled with the new-year card alert string.
    private val aboutNengaPostcard: TextView by lazy { findViewById<TextView>(R.id.titleDescription) }
    // 販売停止年賀状のテキスト
    private val syohinNoteSp: TextView by lazy { findViewById<TextView>(R.id.syohinNoteSp) }
    // Made visible together with syohinNote when a postcard's first size carries a description.
    private val postcardMarginDummyView: View by lazy { findViewById<View>(R.id.postcardMarginDummyView) }
    // ビューページャ
    private val pager: ViewPager by lazy { findViewById<ViewPager>(R.id.pager) }
    // 前へ進むボタン
    private val pagerLeftButton: Button by lazy { findViewById<Button>(R.id.pager_left_button) }
    // 次に進むボタン
    private val pagerRightButton: Button by lazy { findViewById<Button>(R.id.pager_right_button) }
    // インジケータ ドット
    private val indicator: CirclePageIndicator by lazy { findViewById<CirclePageIndicator>(R.id.indicator) }
    // Built by updateStatusFavorite after each favorite toggle. onBackPressed returns its favorite
    // flag and code to the caller, so both extras are null when the user never toggled the
    // favorite on this screen.
    private var newStoreItemDetail: StoreItemDetailResultModel? = null
    // 店舗商品のお気に入りボタン
    private val buttonFavorite: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.buttonFavorite) }
    // Created in onInject from the app component plus a module bound to this activity. The
    // fragment interaction callbacks hand out this same instance.
    lateinit var activityComponent: StoreItemDetailComponent

    // Set back to true on every onResume and to false when the buy-frame button is tapped.
    // onUpdateFavoriteSuccess checks it so the favorite dialog is not shown once the user has
    // started leaving the screen.
    private var isInStillThisScreen: Boolean = true


    // PagerImage
    private val pagerLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.pager_layout) }
    // 画像左下の権利者表記
    private val itemDetailCopyrightImage: ImageView by lazy { findViewById<ImageView>(R.id.itemDetailCopyrightImage) }

    /*************************/
    //**** プリント購入欄 ****//
    /*************************/
    // プリントセクション
    // サイズタイトル
    private val spinnerSizeTitle: TextView by lazy { findViewById<TextView>(R.id.spinner_size_title) }
    // All four spinner sections (size, number, frame colour, type) start hidden through
    // setVisibility. Only the matching setSpinner* callback makes a section visible again.
    private val relativeSpinnerSize: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.relative_spinner_size) }

    private val spinnerNumberTitle: TextView by lazy { findViewById<TextView>(R.id.spinner_number_Title) }
    private val relativeSpinnerNumber: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.relative_spinner_number) }
    // フレームカラー木目フレームタイトル
    private val spinnerFrameColorTitle: TextView by lazy { findViewById<TextView>(R.id.spinner_frame_color_Title) }
    private val relativeSpinnerFrameColorArea: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.relative_spinner_frame_color_area) }
    // 記念フレームタイトル
    private val spinnerTypeTitle: TextView by lazy { findViewById<TextView>(R.id.spinner_type_Title) }
    private val spinnerTypeArea: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.spinner_type_area) }
    // Its enabled look is switched by hand in setupButton, showNotPurchaseAtTheSameTimeMessage and
    // hideNotPurchaseAtTheSameTimeMessage, because a plain Button has no activate/deactivate
    // helper like itemDetailSelectButton.
    private val itemDetailBuyFrameButton: Button by lazy { findViewById<Button>(R.id.item_detail_buy_frame_button) }

    /***** 老必要メッセージのView*****/

    // 標準サイズのみの写真の場合に出力するビュー
    private val notFoundMessage: TextView by lazy { findViewById<TextView>(R.id.notFoundMessage) }
    // 画像下部にある商品の説明やボタンがあるエリア
    private val contentsLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.contentsLayout) }
    // 一つ目の点線
    private val dottedDivider: View by lazy { findViewById<View>(R.id.dottedDivider) }
    // 一つ目の老必要メッセージ
    private val komanMessage: TextView by lazy { findViewById<TextView>(R.id.komanMessage) }
    // 老必要メッセージ
    private val notPurchaseAtTheSameTimeMessage: TextView by lazy { findViewById<TextView>(R.id.notPurchaseAtTheSameTimeMessage) }

    /******ここまで、プリント購入の老必要メッセージbox******/
    // 店舗商品の購入ボタン
    private val itemDetailSelectButton: ButtonPrimary by lazy { findViewById<ButtonPrimary>(R.id.item_detail_select_button) }


    //写真のプリント代
    private val itemDetailPhotoPrice: LinearLayout by lazy { findViewById<LinearLayout>(R.id.itemDetailPhotoPrice) }
    //プリント代ヘッダ
    private val itemDetailPhotoPriceTextView: TextView by lazy { findViewById<TextView>(R.id.itemDetailPhotoPriceTextView) }

    //サイズ選択
    private val spinnerSize: Spinner by lazy { findViewById<Spinner>(R.id.spinnerSize) }
    //二重プリント選択
    val spinnerNumber: Spinner by lazy { findViewById<Spinner>(R.id.spinnerNumber) }
    //フレーム色選択
    private val spinnerFrameColor: Spinner by lazy { findViewById<Spinner>(R.id.spinnerFrameColor) }
    //フレーム選択
    private val spinnerType: Spinner by lazy { findViewById<Spinner>(R.id.spinnerType) }
    // Shows the mount or cardboard part price. setSelectedSizeNumberSyohinInfo and
    // setItemDetailPrice overwrite it depending on the category and parts code.
    private val itemDetailCardboadPriceTextView: TextView by lazy { findViewById<TextView>(R.id.itemDetailCardboadPriceTextView) }

    //木目フレーム代
    private val itemDetailCardboadPrice: LinearLayout by lazy { findViewById<LinearLayout>(R.id.itemDetailCardboadPrice) }
    // 木目フレーム代 (税抜)
    private val itemDetailCardboadNonTaxText: TextView by lazy { findViewById<TextView>(R.id.itemDetailCardboadNonTaxText) }
    // アルバム代
    private val itemDetailAlbumPriceTextView: TextView by lazy { findViewById<TextView>(R.id.itemDetailAlbumPriceTextView) }
    // Only its background is changed here, to the new-year border in setNewYearColor.
    private val itemDetailPriceArea: LinearLayout by lazy { findViewById<LinearLayout>(R.id.itemDetailPriceArea) }
    // アルバムの価格
    private val itemDetailAlbumPrice: LinearLayout by lazy { findViewById<LinearLayout>(R.id.itemDetailAlbumPrice) }
    // Main price line. It is written by setItemDetailPrice, by the frame-colour and type spinners,
    // and (with a "10枚" prefix) for postcards.
    private val itemDetailPriceTextView: TextView by lazy { findViewById<TextView>(R.id.itemDetailPriceTextView) }
    // 複写プリントメッセージ
    private val noHareImageErrorMessage: TextView by lazy { findViewById<TextView>(R.id.noHareImageErrorMessage) }
    //合計
    private val itemDetailPrice: LinearLayout by lazy { findViewById<LinearLayout>(R.id.itemDetailPrice) }
    // 一部税込み
    private val itemDetailPrintPrice: LinearLayout by lazy { findViewById<LinearLayout>(R.id.itemDetailPrintPrice) }
    // 一部税込み（テキスト）
    private val itemDetailPrintPriceTextView: TextView by lazy { findViewById<TextView>(R.id.itemDetailPrintPriceTextView) }
    // プリント価格 （税抜）
    private val itemDetailPrintNonTax: TextView by lazy { findViewById<TextView>(R.id.itemDetailPrintNonTax) }
    // 標準価格(税抜)
    private val itemDetailNonTax: TextView by lazy { findViewById<TextView>(R.id.itemDetailNonTax) }
    // アルバム(税抜)
    private val itemDetailAlbumNonTax: TextView by lazy { findViewById<TextView>(R.id.itemDetailAlbumNonTax) }

    //木目フレーム代
    private val itemDetailFlamePriceTextView: TextView by lazy { findViewById<TextView>(R.id.itemDetailFlamePriceTextView) }

    // Product code of the current variant. It starts as -1 when no code was given, becomes null
    // when a chosen variant has no code, and every change is mirrored to the presenter as a
    // string.
    private var cdSyohin: Int? = null
    // Size code mirrored the same way as cdSyohin. For postcards it is the key code taken from the
    // deep link or extras.
    private var cdSize: Int? = null
    // Never read from the intent, so it stays null until a spinner selects a variant.
    // onCompleteAutoLogin therefore sends an empty string for it.
    private var kbSyosai: Int? = null
    // Decides the postcard path throughout the screen: the thumbnail source, the favorite code
    // kind, the analytics names and the price layout.
    private var mIsPostCard: Boolean = false

    // Day window used by setImageGridview to flag product images as new. It stays 0 until
    // setSpecifiedNumberOfDays is called.
    private var mSpecifiedNumberOfDays: Int = 0


    // Read from the extras only on the non-deep-link path. It is passed to
    // tapItemDetailSelectButton and tapBuyFrameButton.
    private var isMyHistoryPhoto: Boolean = false

    // Kept so that a dialog that is still showing can be dismissed before the next favorite
    // success creates a new one.
    private var dialogActionFavorite: DialogActionFavoriteItem? = null
    // お気に入り登録済みかどうか
    private var isFavoriteRegister: Boolean = false


    private val btnFavorite: ImageView by lazy { findViewById<ImageView>(R.id.btnFavorite) }
    private val titleBtnDetailFav: TextView by lazy { findViewById<TextView>(R.id.title_btn_detail_fav) }

    //子供絵本フレーム
    private val itemDetailFlamePrice: LinearLayout by lazy { findViewById<LinearLayout>(R.id.item_detail_frame_price) }
    // showRapidShippingModal makes exactly one of the first three views visible according to the
    // RapidShipTypeModel case. The fourth is filled by showNengaShippingDescription.
    private val rapidShipModal: View by lazy { findViewById<View>(R.id.rapid_ship_modal) } // (condition = 27の時に表示している）Modal
    private val rapidShipModalFor27: View by lazy { findViewById<View>(R.id.rapid_ship_modal_for_27) } // (供絵本プリントとキャンバスプリント）Modal (27用)
    private val rapidShipModalForOver28: View by lazy { findViewById<View>(R.id.rapid_ship_modal_for_over_28) } // (供絵本プリントとキャンバスプリント）Modal(>28用)
    private val rapidShipModal2020: View by lazy { findViewById<View>(R.id.rapid_ship_modal_2020) } // (供絵本プリントとキャンバスプリント）Modal(2020用)

    // Combined with fromActivity in onBackPressed to decide whether Back leaves the whole task
    // instead of returning a result.
    private var isFromGCM: Boolean = false

    // Lets the contract inject a presenter directly, overriding the one Dagger set in onInject.
    override fun setPresenter(presenter: StoreItemDetailContract.Presenter) {
        storeItemDetailPresenter = presenter
    }

    /**
     * If neither injection nor setPresenter has run yet, the read throws
     * UninitializedPropertyAccessException.
     */
    override fun getPresenter(): BasePresenter {
        return storeItemDetailPresenter
    }

    // Stores the window before the image pager is built. setImageGridview reads it for every
    // product image that has a start value.
    override fun setSpecifiedNumberOfDays(days: Int) {
        mSpecifiedNumberOfDays = days
    }

    // Simple accessor over mIsPostCard. The presenter side of the contract can query it, and this
    // class uses it in most branches.
    override fun isPostCard(): Boolean {
        return mIsPostCard
    }

    // The subcomponent must exist before inject runs, and the fragment callbacks depend on
    // activityComponent being initialised here.
    override fun onInject(appComponent: AppComponent) {
        activityComponent = appComponent.plus(StoreItemDetailModule(this))
        activityComponent.inject(this)
    }

    // Each of the three interaction callbacks returns activityComponent typed as a different
    // plusable interface, so every fragment sees only the factory it needs.
    override fun onImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable {
        return activityComponent
    }

    override fun onRecievedMatiukeImageFragmentInteraction(): RecievedMatiukeImageFragmentComponentPlusable {
        return activityComponent
    }

    override fun onRecievedMatiukeImageModalFragmentInteraction(): RecievedMatiukeImageModalFragmentComponentPlusable {
        return activityComponent
    }

    // Entry point for both deep links and in-app launches. Whichever path is taken, the three
    // codes are settled before any view or presenter work starts.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return // a link: BaseViewerActivity has sent it to Login or Home
        // Read the item codes from the deep link, or from the intent extras otherwise
        val deeplinkUri = intent.data
        val host = deeplinkUri?.host
        // Examples: host itemdetail with query cd=123 gives cdSyohin 123, cdSize -1 and a product
        // screen. Host postcarddetail with cd=45 gives cdSize 45, cdSyohin -1 and a postcard
        // screen.
        when(host) {
            "itemdetail" -> {
                mIsPostCard = false
                // A deep link without a numeric "cd" parameter falls back to -1. The postcard code
                // stays -1 so the screen is treated as a product screen.
                cdSyohin = deeplinkUri?.getQueryParameter("cd")?.toIntOrNull() ?: -1
                cdSize = -1
            }
            "postcarddetail" -> {
                mIsPostCard = true
                cdSyohin = -1
                // A non-numeric or missing cd makes toIntOrNull return null, so the size code
                // falls back to -1. The postcard path still continues, because only product
                // screens are checked for -1.
                cdSize = deeplinkUri?.getQueryParameter("cd")?.toIntOrNull() ?: -1
            }
            else -> {
                // Any intent without a data host, including the normal in-app launch, ends up here
                // and reads the codes from typed extras with -1 and false as defaults.
                mIsPostCard = intent.getBooleanExtra(StoreItemDetailActivityIntentKey.IS_POSTCARD.name, false)
                cdSyohin = intent.getIntExtra(StoreItemDetailActivityIntentKey.CD_SYOHIN.name, -1)
                cdSize = intent.getIntExtra(StoreItemDetailActivityIntentKey.CD_SIZE.name, -1)
                isMyHistoryPhoto = intent.getBooleanExtra(StoreItemDetailActivityIntentKey.IS_MYHISTORY_PHOTO.name, false)
            }
        }
        // A product screen without a usable code opens the category list and returns before the
        // layout is loaded. A postcard with cdSize -1 is not redirected.
        if (!isPostCard() && cdSyohin == -1) {
            startActivity(Intent(baseContext, StoreCategoryListActivity::class.java))
            return
        }

        // Read for every entry path, deep links included, because onBackPressed needs both values
        // whichever way the screen was opened.
        isFromGCM = intent.getBooleanExtra(StoreItemDetailActivityIntentKey.IS_FROM_GCM.name, false)
        fromActivity = intent.getStringExtra(StoreItemDetailActivityIntentKey.FROM_ACTIVITY.name)

        // Must run before any lazy view field is touched, since each delegate calls findViewById
        // on first access and would find nothing without the layout.
        loadContentView(R.layout.activity_store_item_detail)
        val scrollView = storeItemDetailScrollView
        if (scrollView != null) {
            // The cast requires MyObservableScrollView to implement the callbacks listener
            // interface; otherwise it throws ClassCastException.
            setScrollView(scrollView as MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener)
        } else {
            return
        }

        // Set the header title from the product name
        intent.getStringExtra(StoreItemDetailActivityIntentKey.KJ_SYOHIN.name)?.let {setHeaderTitle(it)}

        // Hides every spinner section first, so only the sections whose setter the presenter later
        // calls become visible.
        setVisibility()

        // Runs once during creation, so the button state reflects the presenter's hare image count
        // at that moment.
        setupButton()

        // Clears any order data cached by the presenter before this screen starts a new selection.
        storeItemDetailPresenter.clearOrderCached()

        val aboutNengaPostcard = aboutNengaPostcard

        // Each tap opens a web modal titled with the new-year card alert string. It keeps the
        // activity instance alive, as the helper's name says.
        aboutNengaPostcard.setOnClickListener{
            val title = getString(R.string.store_item_detail_new_year_card_alert_title)
            addWebViewModalKeepInstance("https://app.example/nenga/alert?next=false", title)
        }

    }

    // Covers launches that did not pass KJ_SYOHIN, where onCreate left the header empty. A title
    // already set from the extras is never replaced.
    override fun setHeaderTitleIfHeaderEmpty(kjSyohin: String) {
        if (TextUtils.isEmpty(headerTitle.text.toString())) {
            setHeaderTitle(kjSyohin)
        }
    }

    // Undoes the processing flag and the progress bar left by the select or buy taps when the user
    // comes back, then reports the screen view and the selected code to analytics.
    override fun onResume() {
        super.onResume()

        storeItemDetailPresenter.resetSelectProcessing()
        hideLoadingProgressBar()
        if(mIsPostCard){
            AnalyticsUtil.sendAnalyticsScreen(this, "ポストカード商品詳細")
            // The analytics value is the size code as text, for example "45", or "-1" when the
            // postcard link had no usable cd.
            cdSize?.let { cdSizeNotNull ->
                AnalyticsUtil.sendEvent(this, resources.getString(R.string.store_post_card_detail_select_syohin_analytics_event),
                        resources.getString(R.string.store_postcard_detail_screen_name),
                        resources.getString(R.string.store_post_card_detail_select_syohin_analytics_event),
                        cdSizeNotNull.toString())
            }
        }else{
            AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_item_detail_screen_name))
            cdSyohin?.let {cdSyohinNotNull ->
                AnalyticsUtil.sendEvent(this, resources.getString(R.string.store_item_detail_select_syohin_analytics_event),
                        resources.getString(R.string.store_item_detail_screen_name),
                        resources.getString(R.string.store_item_detail_select_syohin_analytics_event),
                        cdSyohinNotNull.toString())
            }
        }
        // Returning to the screen re-enables the favorite dialog that the buy-frame button
        // suppressed.
        isInStillThisScreen = true
    }

    // The presenter is stopped before the superclass stop so its pending work ends while the
    // activity is still in a known state.
    override fun onStop() {
        storeItemDetailPresenter.stop()
        super.onStop()
        hideLoadingProgressBar()
    }

    /**
     * when auto login completed, onCompleteAutoLogin
     *
     * @param savedInstanceState
     * @param withoutAutoLoginFlag true is without autoLogin, false is autologin.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // A code of -1 arrives as "-1". Because toString is called on a nullable Int, a null code
        // arrives as the text "null", whereas kbSyosai maps null to an empty string.
        storeItemDetailPresenter.setSyohinCd(cdSyohin.toString())
        storeItemDetailPresenter.setSizeCd(cdSize.toString())
        storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")

        // Must follow the three setters so the presenter's first load uses the codes collected in
        // onCreate.
        storeItemDetailPresenter.start()

        // A coupon query parameter is present only on deep links. It is handed to the presenter
        // for later use in the order.
        intent.data?.getQueryParameter("coupon")?.let {
            storeItemDetailPresenter.saveCouponCode(it)
        }
    }

    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {
        TODO("not implemented")
    }

    /**
     * setup StoreItemDetailView
     *
     * @param model ItemDetailModel
     */
    override fun setStoreItemDetailView(model: StoreItemDetailModel) {
        // Postcards show the description of their first size entry, while products show the first
        // product's description and its separate lower note.
        if (isPostCard()) {
            val syohinDisc = model.result?.size?.firstOrNull()?.kj_syohin_disc

            if (syohinDisc != null) {
                syohinNote.visibility = View.VISIBLE
                postcardMarginDummyView.visibility = View.VISIBLE
                syohinNote.text = TextViewHelper.applyTag(syohinDisc)
            }
            syohinNotePostcard.visibility = View.VISIBLE
        } else {
            val syohin = model.result?.syohin?.firstOrNull()

            // Uses let without a safe call, so the block also runs when the description is null
            // and then hides the note.
            syohin?.kj_syohin_disc.let { disc ->
                descriptionItem = disc
                if (disc != null) {
                    syohinNote.visibility = View.VISIBLE
                    syohinNote.text = TextViewHelper.applyTag(disc)
                } else {
                    syohinNote.visibility = View.GONE
                }
            }
            syohin?.kj_syohin_disc_sp_under.let {
                if (it != null){
                    syohinNoteSp.visibility = View.VISIBLE
                    syohinNoteSp.text = TextViewHelper.applyTag(it)
                }else {
                    syohinNoteSp.visibility = View.GONE
                }
            }
        }

        // Sets the initial heart. Only an explicit FAVORITE value shows "on"; a missing result or
        // a null flag shows "off".
        model.result?.let { result ->
            if (result.fl_favorite != null && result.fl_favorite == Constants.FavoriteStatus.FAVORITE.rawValue) {
                titleBtnDetailFav.text = getString(R.string.title_btn_favorite_detail_on)
                btnFavorite.setImageResource(R.drawable.icon_favorite_on)
            }
            else {
                titleBtnDetailFav.text = getString(R.string.title_btn_favorite_detail_off)
                btnFavorite.setImageResource(R.drawable.icon_favorite_off)
            }
        } ?:run {
            titleBtnDetailFav.text = getString(R.string.title_btn_favorite_detail_off)
            btnFavorite.setImageResource(R.drawable.icon_favorite_off)
        }

        // Both the icon and the surrounding layout run the same logic. Analytics is sent only when
        // the tap registers a favorite, meaning the flag is anything but FAVORITE; then the state
        // is toggled.
        btnFavorite.setOnClickListener {
            model.result?.let { result ->
                result.fl_favorite?.let { fl_favorite ->
                    if ( fl_favorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
                        AnalyticsUtil.sendEvent(this, "お気に入り登録", "お気に入り", "お気に入り登録", "")
                    }
                } ?: run {
                    AnalyticsUtil.sendEvent(this, "お気に入り登録", "お気に入り", "お気に入り登録", "")
                }
            } ?:run {
                AnalyticsUtil.sendEvent(this, "お気に入り登録", "お気に入り", "お気に入り登録", "")
            }
            updateStatusFavorite(model)
        }

        buttonFavorite.setOnClickListener {
            model.result?.let { result ->
                result.fl_favorite?.let { fl_favorite ->
                    if ( fl_favorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
                        AnalyticsUtil.sendEvent(this, "お気に入り登録", "お気に入り", "お気に入り登録", "")
                    }
                } ?: run {
                    AnalyticsUtil.sendEvent(this, "お気に入り登録", "お気に入り", "お気に入り登録", "")
                }
            } ?:run {
                AnalyticsUtil.sendEvent(this, "お気に入り登録", "お気に入り", "お気に入り登録", "")
            }
            updateStatusFavorite(model)
        }

    }

    // Toggles the favorite: the UI shows the new state, model.result.fl_favorite is overwritten so
    // the next tap toggles back, and the presenter is asked to persist the change.
    private fun updateStatusFavorite(objModelRes: StoreItemDetailModel) {
        val flFavorite = objModelRes.result?.fl_favorite

        if (flFavorite != null && flFavorite == Constants.FavoriteStatus.FAVORITE.rawValue) {
            // isFavoriteRegister becomes true only when the tap adds a favorite.
            // onUpdateFavoriteSuccess uses it to show the dialog for additions only.
            isFavoriteRegister = false
            titleBtnDetailFav.text = getString(R.string.title_btn_favorite_detail_off)
            btnFavorite.setImageResource(R.drawable.icon_favorite_off)
        } else {
            isFavoriteRegister = true
            titleBtnDetailFav.text = getString(R.string.title_btn_favorite_detail_on)
            btnFavorite.setImageResource(R.drawable.icon_favorite_on)
        }

        // Only FAVORITE flips to UN_FAVORITE. Any other value, null included, becomes FAVORITE.
        val flFavoriteUpdate = if (flFavorite != null && flFavorite == Constants.FavoriteStatus.FAVORITE.rawValue) {
            Constants.FavoriteStatus.UN_FAVORITE.rawValue
        } else {
            Constants.FavoriteStatus.FAVORITE.rawValue
        }

        // Writing the new flag into the shared model keeps both click listeners in step, because
        // they capture the same model instance.
        objModelRes.result?.fl_favorite = flFavoriteUpdate
        // Requires model.result to be non-null. The copy in newStoreItemDetail is what
        // onBackPressed later returns to the caller.
        newStoreItemDetail = TempSaveMapper.fromNewStoreItemDetail(objModelRes.result!!, flFavoriteUpdate)
        // Postcards are keyed by the first size code, products by the first product code. The
        // action argument is 1 when registering and 2 when removing.
        storeItemDetailPresenter.updateFavorite(if (isPostCard()) newStoreItemDetail?.size?.firstOrNull()?.cd_size?.toInt() else newStoreItemDetail?.syohin?.firstOrNull()?.cd_syohin?.toInt()
            , if (flFavoriteUpdate == Constants.FavoriteStatus.FAVORITE.rawValue) 1 else 2, isPostCard())
    }

    // Any earlier dialog is dismissed first. A new one appears only after a registration, while
    // the user is still on the screen and the presenter's stored preference allows it.
    override fun onUpdateFavoriteSuccess() {
        dialogActionFavorite?.dismiss()
        if (isFavoriteRegister && isInStillThisScreen) {
            if (storeItemDetailPresenter.getStateShowDialogFavorite()) {
                dialogActionFavorite = DialogActionFavoriteItem.newInstance()
                // The dialog's checkbox result is passed straight back to the presenter, so a "do
                // not show again" choice takes effect on the next success.
                dialogActionFavorite?.onSaveStateShowDialogFavorite = { isChecked ->
                    storeItemDetailPresenter.saveStateShowDialogFavorite(isChecked)
                }
                dialogActionFavorite?.show(supportFragmentManager, dialogActionFavorite?.javaClass?.kotlin?.simpleName)
            }
        }
    }

    override fun setImageGridview(model: StoreItemDetailModel) {
        var listSyohin = model.result?.syohin
        if (isPostCard()) {
            model.result?.let { item ->
                item.syohin?.first()?.let { newItem ->
                    listSyohin = arrayListOf(newItem)
                }
            }
        }
        val listSrc = ArrayList<String>()
        val newIsNew: ArrayList<Boolean> = ArrayList()
        val newKBCopyRight: ArrayList<String> = ArrayList()
        // The pattern expects 14 digits, which is why each start value gets six zeros appended
        // before the day-range check.
        val stringDateCal = StringDateCalculator("yyyyMMddHHmmss")
        if (isPostCard()) {
            val itemPostCard = model.result?.size?.firstOrNull()
            itemPostCard?.cd_thum_file?.let { listSrc.add(it) }
            itemPostCard?.cd_thum_file2?.let { listSrc.add(it) }
            itemPostCard?.cd_thum_file3?.let { listSrc.add(it) }
            itemPostCard?.cd_thum_file4?.let { listSrc.add(it) }
            itemPostCard?.cd_thum_file5?.let { listSrc.add(it) }
            itemPostCard?.kb_copyright?.let { newKBCopyRight.add(it) }
        } else if (listSyohin != null) {
            for (item in listSyohin!!) {
                item?.cd_gazo_file?.let {
                    item?.ym_yuko_start?.let { date -> newIsNew.add(stringDateCal.isInRangeOfDays("${date}000000", mSpecifiedNumberOfDays)) }
                    item?.kb_copyright?.let { item2 -> newKBCopyRight.add(item2) }
                    listSrc.add(it)
                }
                item?.cd_gazo_file2?.let {
                    item?.ym_yuko_start?.let { date -> newIsNew.add(stringDateCal.isInRangeOfDays("${date}000000", mSpecifiedNumberOfDays)) }
                    item?.kb_copyright?.let { item2 -> newKBCopyRight.add(item2) }
                    listSrc.add(it)
                }
                item?.cd_gazo_file3?.let {
                    item?.ym_yuko_start?.let { date -> newIsNew.add(stringDateCal.isInRangeOfDays("${date}000000", mSpecifiedNumberOfDays)) }
                    item?.kb_copyright?.let { item2 -> newKBCopyRight.add(item2) }
                    listSrc.add(it)
                }
                item?.cd_gazo_file4?.let {
                    item?.ym_yuko_start?.let { date -> newIsNew.add(stringDateCal.isInRangeOfDays("${date}000000", mSpecifiedNumberOfDays)) }
                    item?.kb_copyright?.let { item2 -> newKBCopyRight.add(item2) }
                    listSrc.add(it)
                }
                item?.cd_gazo_file5?.let {
                    item?.ym_yuko_start?.let { date -> newIsNew.add(stringDateCal.isInRangeOfDays("${date}000000", mSpecifiedNumberOfDays)) }
                    item?.kb_copyright?.let { item2 -> newKBCopyRight.add(item2) }
                    listSrc.add(it)
                }
            }
        }
        setImageGridview(newIsNew, newKBCopyRight, listSrc)
    }

    // Rebuilds the pager for one variant chosen by spinner position. Daihyo images are never
    // flagged as new, and a postcard uses the size entry at that position.
    private fun setDaihyoImageGridview(model: StoreItemDaihyoModel, groupPosition: Int) {
        // takeIf returns null for an empty list, so an empty product list yields no images rather
        // than a get call on an empty list.
        val itemSyohins = model.result?.syohin?.takeIf { it.isNotEmpty() }?.get(groupPosition)
        var listSrc = ArrayList<String>()
        val newIsNew: ArrayList<Boolean> = ArrayList()
        val newKBCopyRight: ArrayList<String> = ArrayList()

        if (isPostCard()) {
            val itemPostCard = model.result?.size?.takeIf { it.isNotEmpty() }?.get(groupPosition)
            itemPostCard?.kb_copyright?.let { newKBCopyRight.add(it) }
            // Null thumbnails are dropped. For example, a size with files 1, 2 and 4 set gives
            // three paths in that order.
            listSrc = arrayListOf(itemPostCard?.cd_thum_file, itemPostCard?.cd_thum_file2,
                    itemPostCard?.cd_thum_file3, itemPostCard?.cd_thum_file4,
                    itemPostCard?.cd_thum_file5).filterNotNull() as ArrayList<String>
        } else {
            itemSyohins?.cd_gazo_file?.let {
                newIsNew.add(false)
                itemSyohins?.kb_copyright?.let { item -> newKBCopyRight.add(item) }
                listSrc.add(it)
            }
            itemSyohins?.cd_gazo_file2?.let {
                newIsNew.add(false)
                itemSyohins?.kb_copyright?.let { item -> newKBCopyRight.add(item) }
                listSrc.add(it)
            }
            itemSyohins?.cd_gazo_file3?.let {
                newIsNew.add(false)
                itemSyohins?.kb_copyright?.let { item -> newKBCopyRight.add(item) }
                listSrc.add(it)
            }
            itemSyohins?.cd_gazo_file4?.let {
                newIsNew.add(false)
                itemSyohins?.kb_copyright?.let { item -> newKBCopyRight.add(item) }
                listSrc.add(it)
            }
            itemSyohins?.cd_gazo_file5?.let {
                newIsNew.add(false)
                itemSyohins?.kb_copyright?.let { item -> newKBCopyRight.add(item) }
                listSrc.add(it)
            }
        }
        setImageGridview(newIsNew, newKBCopyRight, listSrc)
    }

    // Binds a new adapter and indicator on every call. The arrow buttons move one page with
    // animation, and a single image hides the arrow layout instead.
    private fun setImageGridview(isNewList: ArrayList<Boolean>, kbCopyRightList: ArrayList<String>,
                                 filePathList: ArrayList<String>) {
        pager?.adapter = StoreItemDetailPagerAdapter(this, filePathList, isNewList, kbCopyRightList, isPostCard())
        indicator?.setViewPager(pager)
        if (filePathList.size > 1) {
            pagerLeftButton.setOnClickListener {
                val currentPosition = pager.currentItem
                pager.setCurrentItem(currentPosition - 1, true)
            }

            pagerRightButton.setOnClickListener {
                val currentPosition = pager.currentItem
                pager.setCurrentItem(currentPosition + 1, true)
            }
        } else {
            pagerLayout.visibility = View.GONE
        }
        // set copyright; a code of 0 leaves the copyright image as it is
        val copyrightId = kbCopyRightList.firstOrNull()?.toInt()
        if (copyrightId != 0) {
            val copyright = copyrightId?.let { CopyRight.from(it) }
            val imageDrawable : Drawable?
            if (copyright != null) {
                val res = resources
                val pkgName = packageName
                imageDrawable = copyright.getImageResource(res, pkgName)
            } else {
                imageDrawable = null
            }

            if (imageDrawable != null) {
                itemDetailCopyrightImage.setImageDrawable(imageDrawable)
                itemDetailCopyrightImage.visibility = View.VISIBLE
            } else {
                itemDetailCopyrightImage.visibility = View.GONE
            }
        }
    }


    // 年賀状購入不可警告画面へ移動
    override fun showNewYearsCardWarningActivity(
        newYearsCardShippingStartDay: String?,
        newYearsCardCashOnDeliveryPeriodFrom: String?,
        newYearsCardCashOnDeliveryPeriodTo: String?,
        notBeDeliveredInThisYearMessage: String?,
    ) {
        // Each of the four values travels under its enum key name. Null strings are stored as null
        // extras, leaving the warning screen to decide how to show a missing value.
        val intent = Intent(baseContext, NewYearsCardWarningActivity::class.java).apply {
            putExtra(
                NewYearsCardWarningActivityIntentKey.NEW_YEARS_CARD_SHIPPING_START_DAY.name,
                newYearsCardShippingStartDay,
            )
            putExtra(
                NewYearsCardWarningActivityIntentKey.NEW_YEARS_CARD_CASH_ON_DELIVERY_PERIOD_FROM.name,
                newYearsCardCashOnDeliveryPeriodFrom,
            )
            putExtra(
                NewYearsCardWarningActivityIntentKey.NEW_YEARS_CARD_CASH_ON_DELIVERY_PERIOD_TO.name,
                newYearsCardCashOnDeliveryPeriodTo,
            )
            putExtra(
                NewYearsCardWarningActivityIntentKey.NOT_BE_DELIVERED_IN_THIS_YEAR_MESSAGE.name,
                notBeDeliveredInThisYearMessage,
            )
        }
        startActivity(intent)
    }

    // Called once from onCreate, before any spinner data exists.
    private fun setVisibility() {
        spinnerSizeTitle.visibility = View.GONE
        relativeSpinnerSize.visibility = View.GONE

        spinnerNumberTitle.visibility = View.GONE
        relativeSpinnerNumber.visibility = View.GONE

        spinnerFrameColorTitle.visibility = View.GONE
        relativeSpinnerFrameColorArea.visibility = View.GONE

        spinnerTypeTitle.visibility = View.GONE
        spinnerTypeArea.visibility = View.GONE
    }

    // 「商品が見つかりません」テキストの表示/非表示
    override fun setVisibilityNotFoundMessage(isVisible: Boolean) {
        notFoundMessage.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The pager and the contents area are always the inverse of the not-found message: true
        // shows only the message, false shows only the product.
        pager.visibility = if (!isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // コンテンツエリアはテキストの反対に表示・非表示を設定
        contentsLayout.visibility = if (!isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 「購入したコマ数分フレームを選択」ボタン
    override fun setVisiblityBuyFrameButton(isVisible: Boolean) {
        itemDetailBuyFrameButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // 商品詳細下部のデザイン料金表示メッセージ
    override fun showDesignValueMessage(komaNum: Int, designPrice: Int) {
        komanMessage.visibility = View.VISIBLE
        komanMessage.text = getString(
            R.string.store_item_detail_koman_message,
            komaNum,
            designPrice.toString().formatPrice()
        )
    }

    // 「フレームの選択に移動」ボタン非活性
    override fun showNotPurchaseAtTheSameTimeMessage() {
        notPurchaseAtTheSameTimeMessage.visibility = View.VISIBLE

        // フレームの選択に移動ボタン非活性
        itemDetailSelectButton.deactivate()
        // Greyed out by hand with the translucent colour and text colour, matching the disabled
        // look used in setupButton.
        itemDetailBuyFrameButton.apply {
            isEnabled = false
            isClickable = false
            background = ResourcesCompat.getDrawable(resources, R.color.colorWhiteAlpha, null)
            setTextColor(ResourcesCompat.getColor(resources, R.color.colorBlackAlphaText, null))
        }
    }

    // Restores the rounded white background and the normal text colour, undoing
    // showNotPurchaseAtTheSameTimeMessage.
    override fun hideNotPurchaseAtTheSameTimeMessage() {
        notPurchaseAtTheSameTimeMessage.visibility = View.GONE

        // フレームの選択に移動ボタン活性
        itemDetailSelectButton.activate()
        itemDetailBuyFrameButton.apply {
            isEnabled = true
            isClickable = true
            background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.button_white_rounded_in_layerlist,
                null
            )
            setTextColor(ResourcesCompat.getColor(resources, R.color.appTextColor, null))
        }
    }

    // selectedItemPosition returns AdapterView.INVALID_POSITION, which is -1, when the spinner has
    // no adapter or no items.
    override fun getSpinnerSizeIndex(): Int {
        return spinnerSize.selectedItemPosition
    }

    override fun getSpinnerNumberIndex(): Int {
        return spinnerNumber.selectedItemPosition
    }

    override fun getSpinnerFrameColorIndex(): Int {
        return spinnerFrameColor.selectedItemPosition
    }

    override fun getSpinnerTyperIndex(): Int {
        return spinnerType.selectedItemPosition
    }

    /**
     * サイズ/コマ選択時の処理
     */
    private fun setSelectedSizeNumberSyohinInfo() {
        val daihyo = storeItemDetailPresenter.getItemDaihyoModel()

        val syohin = if (daihyo != null) {
            val result = daihyo.result
            val syohinList = result?.syohin
            if (daihyo != null && result != null && syohinList != null) {
                // Filters by exact size-name equality, then takes the first product whose name
                // contains the selected number text, which is compiled as a regular expression.
                syohinList.filter {
                    val isSizeSelected =
                        (it.size?.firstOrNull()?.kj_size == spinnerSize.selectedItem)
                    isSizeSelected
                }.firstOrNull {
                    val isNumberSelected =
                        it.kj_syohin?.contains((spinnerNumber.selectedItem as String).toRegex()) ?: false
                    isNumberSelected
                }
            } else {
                null
            }
        } else {
            null
        }

        // コメントのセット
        val syohinDisc = syohin?.kj_syohin_disc ?: ""
        // A missing variant or an empty description both hide the note, since the fallback is the
        // empty string.
        val discLen = syohinDisc.length
        if (discLen > 0) {
            syohinNote?.visibility = View.VISIBLE
            syohinNote?.text = syohinDisc
        } else {
            syohinNote?.visibility = View.GONE
        }

        // !!!!!!!!!!!!!!!!!!!!!!
        // !!!!! syohin_cd の決定
        // !!!!!!!!!!!!!!!!!!!!!
        cdSyohin = syohin?.cd_syohin?.let {
            Integer.parseInt(it)
        }

        // !!!!!!!!!!!!!!!!!!!!
        // !!!!! cd_size の決定
        // !!!!!!!!!!!!!!!!!!!!
        cdSize = syohin?.size?.firstOrNull()?.cd_size?.let {
            Integer.parseInt(it)
        }

        // !!!!!!!!!!!!!!!!!!!!!
        // !!!!! kb_syosai の決定
        // !!!!!!!!!!!!!!!!!!!!!
        kbSyosai = syohin?.kb_syosai?.let {
            Integer.parseInt(it)
        }

        // syohin_cd
        storeItemDetailPresenter.setSyohinCd(cdSyohin?.toString() ?: "")
        // size_cd
        storeItemDetailPresenter.setSizeCd(cdSize?.toString() ?: "")
        // syosai_kb
        storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")

        // The detail models and prices are updated only when a variant matched, so a failed match
        // leaves the previous price text on screen.
        if (syohin != null) {
            // 商品詳細の取得に必要なデータセット
            storeItemDetailPresenter.setSelectedSyohinDetailSyohin(
                StoreMapper.daihyoModelToSyohinDetailModelMapper(
                    syohin
                )
            )
            storeItemDetailPresenter.setSelectedSyohinDetailSize(
                StoreMapper.daihyoModelToSizeDetailModelMapper(syohin)
            )

            when (Constants.PocketAliceSyohinBunruiCd.fromString(syohin.cd_bunrui ?: "")) {
                Constants.PocketAliceSyohinBunruiCd.PremiereMount -> {
                    itemDetailCardboadPriceTextView.text = getPriceFormatString(syohin.mn_baika_hyouji)
                }

                Constants.PocketAliceSyohinBunruiCd.OriginalMount -> {
                    if (syohin.kb_parts != null) {
                        // A missing parts code throws IllegalArgumentException, so OriginalMount
                        // data is expected to always carry kb_parts.
                        when (Constants.KbParts.of(Integer.parseInt(syohin.kb_parts))) {
                            Constants.KbParts.Normal -> {
                                itemDetailPhotoPrice.visibility = View.VISIBLE
                                itemDetailPhotoPriceTextView.text =
                                    getPriceFormatString(syohin.size?.firstOrNull()?.mn_baika_zeikomi)
                                itemDetailCardboadNonTaxText.visibility = View.GONE
                                itemDetailCardboadPriceTextView.text =
                                    getString(R.string.store_item_detail_free_price)
                            }

                            Constants.KbParts.NoPhoto -> {
                                itemDetailCardboadNonTaxText.visibility = View.GONE
                                itemDetailCardboadPriceTextView.text =
                                    getPriceFormatString(syohin.mn_baika_zeinuki)
                            }

                            else -> {} // noop
                        }
                    } else {
                        throw IllegalArgumentException("パーツ区分がありません")
                    }
                }

                else -> {} // noop
            }

            // 選択したコマ数 × 税込単価（単価がなければ null のまま表示）
            val number = (spinnerNumber.selectedItem as String)
                .replace("[^0-9]+".toRegex(), "")
                .toInt()
            // Example: a selected entry of 3 plus a unit word strips to 3, and a tax-inclusive
            // unit price of 150 gives 450. An entry with no digits makes toInt throw.
            val price = syohin.size?.firstOrNull()?.mn_baika_zeikomi?.let {
                Integer.parseInt(it) * number
            }
            itemDetailPhotoPriceTextView.text = getPriceFormatString(price.toString())
        }
    }

    // The size spinner lists the sizes, and each size change rebuilds the number spinner from
    // pairList. A number selection, including the initial one a Spinner reports after layout,
    // calls setSelectedSizeNumberSyohinInfo.
    override fun setSpinnerSizeNumber(
        list: ArrayList<String>?,
        pairList: List<Pair<String, List<String>>>,
    ) {
        dottedDivider.visibility = View.VISIBLE

        spinnerSizeTitle.visibility = View.VISIBLE
        relativeSpinnerSize.visibility = View.VISIBLE

        // A null list leaves the size spinner without an adapter, so no size selection is ever
        // reported.
        val sizeSpinnerAdapter = if (list != null) ArrayAdapter(
            this,
            android.R.layout
                .simple_spinner_item,
            list
        ) else null
        sizeSpinnerAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerSize.adapter = sizeSpinnerAdapter
        // サイズ選択時に、そのサイズのコマ数一覧をコマ数スピナーにセット
        spinnerSize?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedSize = list?.getOrNull(position)
                // Example: pairList [("L", ["1", "2"])] with "L" selected gives the options "1"
                // and "2". A size missing from pairList gives an empty number spinner.
                val numberList = pairList.firstOrNull { it.first == selectedSize }?.second ?: listOf()
                val numberSpinnerAdapter = ArrayAdapter(
                    this@StoreItemDetailActivity,
                    android.R.layout.simple_spinner_item,
                    numberList
                )
                numberSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinnerNumber.adapter = numberSpinnerAdapter
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spinnerNumberTitle.visibility = View.VISIBLE
        relativeSpinnerNumber.visibility = View.VISIBLE

        spinnerNumber?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                setSelectedSizeNumberSyohinInfo()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    // Album sizes map to one product each. The first product whose first size name equals the
    // selection supplies the codes and both price lines.
    override fun setSpinnerAlbumSize(list: ArrayList<String>?) {
        dottedDivider.visibility = View.VISIBLE
        spinnerSizeTitle.visibility = View.VISIBLE
        relativeSpinnerSize.visibility = View.VISIBLE
        val spinnerArrayAdapter = list?.let {
            ArrayAdapter(this, android.R.layout.simple_spinner_item, it)
        }
        spinnerArrayAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerSize.adapter = spinnerArrayAdapter

        spinnerSize?.let {
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(adapterView: AdapterView<*>?, p1: View?, position: Int, p3: Long) {

                    // The product whose first size name matches the selected size
                    val model = storeItemDetailPresenter.getItemDaihyoModel()?.result?.syohin?.let { daihyoSyohinList ->
                        daihyoSyohinList.find { itDaihyoSyohin ->
                            itDaihyoSyohin.size?.firstOrNull()?.kj_size == spinnerSize.selectedItem
                        }
                    }
                    cdSyohin = model?.cd_syohin?.toInt()
                    cdSize = model?.size?.firstOrNull()?.cd_size?.toInt()
                    kbSyosai = model?.kb_syosai?.toInt()
                    storeItemDetailPresenter.setSyohinCd(cdSyohin?.toString() ?: "")
                    storeItemDetailPresenter.setSizeCd(cdSize?.toString() ?: "")
                    storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")
                    model?.let { itDaihyoSyohin ->
                        storeItemDetailPresenter.setSelectedSyohinDetailSyohin(
                            StoreMapper.daihyoModelToSyohinDetailModelMapper(itDaihyoSyohin))
                        storeItemDetailPresenter.setSelectedSyohinDetailSize(
                            StoreMapper.daihyoModelToSizeDetailModelMapper(itDaihyoSyohin))
                        // Falls back to the plain price when no tax-inclusive price is set
                        val mn_baika_hyouji = if (itDaihyoSyohin.mn_baika_hyouji_zeikomi?.toInt() == 0 || itDaihyoSyohin.mn_baika_hyouji_zeikomi == null) {
                            itDaihyoSyohin.mn_baika_hyouji?.toInt()
                        } else {
                            itDaihyoSyohin.mn_baika_hyouji_zeikomi?.toInt()
                        }
                        itemDetailAlbumPriceTextView.text = getPriceFormatString(mn_baika_hyouji?.toString() )
                        itemDetailPhotoPriceTextView.text = getPriceFormatString( itDaihyoSyohin.size?.firstOrNull()?.mn_baika_zeikomi)
                    }
                }
            }
        }
    }

    // The frame colour position selects both the image group and the variant. The variant is the
    // first product whose name contains the colour text as a plain substring, and checkCart runs
    // after every change.
    override fun setSpinnerFrameColor(list: ArrayList<String>?) {
        spinnerFrameColorTitle.visibility = View.VISIBLE
        relativeSpinnerFrameColorArea.visibility = View.VISIBLE
        dottedDivider.visibility = View.VISIBLE
        val spinnerArrayAdapter = list?.let { items ->
            ArrayAdapter(this, android.R.layout.simple_spinner_item, items )
        }
        spinnerArrayAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerFrameColor.adapter = spinnerArrayAdapter
        spinnerFrameColor?.let {
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(adapterView: AdapterView<*>?, p1: View?, position: Int, p3: Long) {

                    val daihyoImage = storeItemDetailPresenter.getItemDaihyoModel()
                    daihyoImage?.let {
                        setDaihyoImageGridview(it, position)
                    }

                    // The product whose name contains the selected frame colour
                    val model = daihyoImage?.result?.syohin?.let { itDaihyoSyohin ->
                        itDaihyoSyohin.find { it.kj_syohin?.contains(spinnerFrameColor.selectedItem as String) == true }
                    }

                    cdSyohin = model?.cd_syohin?.toInt()
                    cdSize = model?.size?.firstOrNull()?.cd_size?.toInt()
                    kbSyosai = model?.kb_syosai?.toInt()
                    storeItemDetailPresenter.setSyohinCd(cdSyohin?.toString() ?: "")
                    storeItemDetailPresenter.setSizeCd(cdSize?.toString() ?: "")
                    storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")
                    val syohinNoteTextTag = model?.kj_syohin_disc ?: ""
                    // An empty description leaves the previous note unchanged instead of hiding
                    // it, unlike the type spinner.
                    if(syohinNoteTextTag.isNotEmpty()){
                        syohinNote.text = TextViewHelper.applyTag(syohinNoteTextTag)
                        syohinNote.visibility = View.VISIBLE
                    }

                    model?.let { itDaihyoSyohin ->
                        storeItemDetailPresenter.setSelectedSyohinDetailSyohin(
                            StoreMapper.daihyoModelToSyohinDetailModelMapper(itDaihyoSyohin))
                        storeItemDetailPresenter.setSelectedSyohinDetailSize(
                            StoreMapper.daihyoModelToSizeDetailModelMapper(itDaihyoSyohin))
                        itemDetailPriceTextView.text = getPriceFormatString(itDaihyoSyohin.mn_baika_hyouji)
                    }
                    storeItemDetailPresenter.checkCart()
                }
            }
        }
    }


    // Postcards take the size entry at the selected position and its first product. Products are
    // matched by exact name equality with the selected type.
    override fun setSpinnerType(list: ArrayList<String>?) {
        spinnerTypeTitle.visibility = View.VISIBLE
        spinnerTypeArea.visibility = View.VISIBLE
        dottedDivider.visibility = View.VISIBLE

        val adapter = list?.let {
            ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item,
                it
            )
        }
        adapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerType?.adapter = adapter
        spinnerType?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (isPostCard()) {
                        val itemDaihyoModel =
                            storeItemDetailPresenter.getItemDaihyoModel()
                        itemDaihyoModel?.let {
                            setDaihyoImageGridview(it, position)
                        }
                        // For postcards the position indexes the size list directly, so the
                        // spinner order has to match the order of result.size.
                        val postcardDaihyoSizeModel = itemDaihyoModel?.result?.size?.get(position)
                        val postcardDaihyoSyohinModel = postcardDaihyoSizeModel?.syohin?.firstOrNull()
                        cdSyohin = postcardDaihyoSyohinModel?.cd_syohin?.toInt()
                        cdSize = postcardDaihyoSizeModel?.cd_size?.toInt()
                        kbSyosai = postcardDaihyoSyohinModel?.kb_syosai?.toInt()
                        storeItemDetailPresenter.setSyohinCd(cdSyohin?.toString() ?: "")
                        storeItemDetailPresenter.setSizeCd(cdSize?.toString() ?: "")
                        storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")
                        postcardDaihyoSizeModel?.let {
                            storeItemDetailPresenter.setSelectedSyohinDetailSyohin(
                                StoreMapper.postcardDaihyoModelToSyohinDetailModelMapper(
                                    it
                                )
                            )
                            storeItemDetailPresenter.setSelectedSyohinDetailSize(
                                StoreMapper.postcardDaihyoModelToSizeDetailModelMapper(
                                    it
                                )
                            )
                        }
                    } else {
                        val itemDaihyoModel =
                            storeItemDetailPresenter.getItemDaihyoModel()
                        itemDaihyoModel?.let {
                            setDaihyoImageGridview(it, position)
                        }
                        // firstOrNull returns null when no name matches, which clears all three
                        // codes and hides the note.
                        val item =
                            itemDaihyoModel?.result?.syohin?.firstOrNull { item ->
                                item.kj_syohin == spinnerType.selectedItem
                            }
                        val syohinNoteText = item?.kj_syohin_disc ?: ""
                        if (syohinNoteText.isNotEmpty()) {
                            syohinNote?.visibility = View.VISIBLE
                            syohinNote?.text = syohinNoteText
                        } else {
                            syohinNote?.visibility = View.GONE
                        }
                        cdSyohin = item?.cd_syohin?.toInt()
                        cdSize = item?.size?.firstOrNull()?.cd_size?.toInt()
                        kbSyosai = item?.kb_syosai?.toInt()
                        storeItemDetailPresenter.setSyohinCd(cdSyohin?.toString() ?: "")
                        storeItemDetailPresenter.setSizeCd(cdSize?.toString() ?: "")
                        storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")
                        item?.let {
                            storeItemDetailPresenter.setSelectedSyohinDetailSyohin(
                                StoreMapper.daihyoModelToSyohinDetailModelMapper(it)
                            )
                            storeItemDetailPresenter.setSelectedSyohinDetailSize(
                                StoreMapper.daihyoModelToSizeDetailModelMapper(
                                    it
                                )
                            )
                            itemDetailPriceTextView.text = getPriceFormatString(it.mn_baika_hyouji)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    // When the presenter reports zero hare images, both buttons are disabled and the error message
    // is shown. No click listeners are attached in that case, so the buttons stay inert.
    private fun setupButton() {
        if (storeItemDetailPresenter.getPreviewHareImageCountByCdKokyaku() == 0) {
            itemDetailSelectButton.deactivate()
            itemDetailBuyFrameButton.isEnabled = false
            itemDetailBuyFrameButton.isClickable = false
            itemDetailBuyFrameButton.background =
                ResourcesCompat.getDrawable(
                    resources,
                    R.color.colorWhiteAlpha,
                    null
                )
            itemDetailBuyFrameButton.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorBlackAlphaText,
                    null
                )
            )
            noHareImageErrorMessage.visibility = View.VISIBLE
        } else {
            // The progress bar shown here is hidden in onResume or onStop. If the detail model is
            // null the apply block is skipped and nothing further happens.
            itemDetailSelectButton.setOnClickListener {
                showLoadingProgressBar()
                val syohinDetailModel = storeItemDetailPresenter.getSyohinDetailModel()
                syohinDetailModel?.apply {
                    if (mIsPostCard) {
                        AnalyticsUtil.sendEvent(
                            this@StoreItemDetailActivity,
                            "ポストカード商品を選択",
                            "ポストカード商品詳細",
                            "ポストカード商品を選択",
                            "ポストカード商品を選択"
                        )
                    } else {
                        AnalyticsUtil.sendEvent(
                            this@StoreItemDetailActivity,
                            "商品を選択",
                            "商品詳細",
                            "商品を選択",
                            "商品を選択"
                        )
                    }
                    val syohinModel = this.result?.syohin?.firstOrNull()
                    val sizeModel = this.result?.size?.firstOrNull()

                    // When the hare deadline is already past, the album screen opens instead and
                    // the purchase path is not entered.
                    if (DateUtil.isBeforeToday(storeItemDetailPresenter.getHareKigen())) {
                        val intent = Intent(this@StoreItemDetailActivity, AlbumActivity::class.java)
                        startActivity(intent)
                        return@setOnClickListener
                    }
                    // For the WithHair category, the code is refreshed from the loaded detail
                    // model's first product before proceeding.
                    if (syohinModel?.cd_bunrui?.let {
                            Constants.PocketAliceSyohinBunruiCd.fromString(it)
                        } == Constants.PocketAliceSyohinBunruiCd.WithHair) {
                        cdSyohin = this.result?.syohin?.firstOrNull()?.cd_syohin?.toInt()
                        storeItemDetailPresenter.setSyohinCd(cdSyohin.toString())
                    }

                    // Only new-year category items during the nenga period are checked. If the
                    // alert was not ignored, checkNewYearsCard runs instead of the direct select;
                    // every other combination selects directly.
                    if (storeItemDetailPresenter.isNengaTimeOpen()) {
                        if (syohinModel?.cd_bunrui?.let {
                                Constants.PocketAliceSyohinBunruiCd.fromString(it)
                            } == Constants.PocketAliceSyohinBunruiCd.CategoryNewYear) {
                            if (storeItemDetailPresenter.isNengaAlertIgnored()) {
                                storeItemDetailPresenter.tapItemDetailSelectButton(isMyHistoryPhoto)
                            } else {
                                storeItemDetailPresenter.checkNewYearsCard()
                            }
                        } else {
                            storeItemDetailPresenter.tapItemDetailSelectButton(isMyHistoryPhoto)
                        }
                    } else {
                        storeItemDetailPresenter.tapItemDetailSelectButton(isMyHistoryPhoto)
                    }
                }
            }

            // Marks the screen as being left so no favorite dialog appears, then loads the paired
            // frame product. GetFrameItemDetailSubscriber continues the purchase when that load
            // succeeds.
            itemDetailBuyFrameButton.setOnClickListener {
                isNotInThisScreen()
                showLoadingProgressBar()
                val syohinModel: StoreItemDetailModel? =
                    storeItemDetailPresenter.getSyohinDetailModel()
                val syohin = syohinModel?.result?.syohin?.firstOrNull()
                // A missing pair code makes cdSyohin null, which reaches setSyohinCd as "null" and
                // the detail request as an empty string.
                cdSyohin = syohin?.cd_pair_syohin?.toInt()
                storeItemDetailPresenter.setSyohinCd(cdSyohin.toString())
                storeItemDetailPresenter.getStoreItemDetail(
                    cdSyohin?.toString() ?: "",
                    GetFrameItemDetailSubscriber()
                )
            }
        }
    }

    // The fragment is tagged with its class name. When it is dismissed, the presenter's registered
    // cart is reset by saving null.
    override fun showDownloadedWallpaperModal() {
        RecievedMatiukeImageModalFragment.newInstance(object : RecievedMatiukeImageModalFragment.OnDismissListener {
            override fun onDismiss() {
                storeItemDetailPresenter.saveRegisterCart(null)
            }
        }).also {
            it.show(supportFragmentManager, it::class.simpleName)
        }
    }

    // 商品作成フローを生成して次の画面に進む
    override fun showNextActivity() {
        // The flow is built asynchronously, and success continues in
        // handleStoreProductCreationFlowSuccess.
        storeItemDetailPresenter.createStoreCreateProductFlow(GetStoreProductCreationFlowSubscriber())
    }

    // The flow is saved in the presenter before navigation, so later screens can read the same
    // flow. The next screen after START receives the postcard flag and the current codes.
    private fun handleStoreProductCreationFlowSuccess(subject: StoreProductCreationFlow) {
        val activity = this
        storeItemDetailPresenter.saveStoreProductCreationFlow(subject)
        val intent: Intent = subject.activeScreen(StoreProductCreationFlow.Screen.START)
                .nextScreen()
                .getStartActivityIntent(activity)
        intent.putExtra(StorePhotoSelectActivityIntentKey.IS_POSTCARD.name, isPostCard())
        intent.putExtra(StorePhotoSelectActivityIntentKey.CD_SYOHIN.name, cdSyohin)
        intent.putExtra(StorePhotoSelectActivityIntentKey.CD_SIZE.name, cdSize)
        // The licence message is requested for everything except wallpapers as defined by
        // isWallpaper.
        intent.putExtra(StorePhotoSelectActivityIntentKey.SHOW_LICENCE_MSG.name, !isWallpaper())
        startActivity(intent)
    }

    // True only when the first product's category maps to Wallpaper and its kb_syosai text is
    // exactly "3". A missing model or product gives false.
    private fun isWallpaper(): Boolean {
        return storeItemDetailPresenter.getSyohinDetailModel()?.result?.syohin?.firstOrNull()?.let {
            it.cd_bunrui?.let { bunrui -> PocketAliceSyohinBunruiCd.fromString(bunrui) }.let { cd_bunrui ->
                (cd_bunrui == PocketAliceSyohinBunruiCd.Wallpaper) && (it.kb_syosai == "3")
            }
        } ?: false
    }

    // Success continues navigation. An error is logged under the observer's class name and
    // reported through the shared failure modal.
    inner class GetStoreProductCreationFlowSubscriber : DisposableSingleObserver<StoreProductCreationFlow>() {
        override fun onSuccess(t: StoreProductCreationFlow) = handleStoreProductCreationFlowSuccess(t)
        override fun onError(exception: Throwable) {
            Log.e(javaClass.name, "onError", exception)
            showFailedApiModal(exception)
        }
    }


    // Called only from the buy-frame click, before the frame detail request starts.
    private fun isNotInThisScreen() {
        isInStillThisScreen = false
    }

    /**
     * 商品情報、サイズ情報、詳細区分を設定
     * @param newCdSyohin 商品コード
     * @param newCdSize サイズコード
     * @param newKbSyosai 詳細区分
     */
    private fun saveProductInfo(newCdSyohin: Int?, newCdSize: Int?, newKbSyosai: Int?) {
        cdSyohin = newCdSyohin
        cdSize = newCdSize
        kbSyosai = newKbSyosai
        storeItemDetailPresenter.setSyohinCd(cdSyohin?.toString() ?: "")
        storeItemDetailPresenter.setSizeCd(cdSize?.toString() ?: "")
        storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * 戻るを押したとき
     */
    override fun onBackPressed() {
        if (fromActivity.equals(LoginActivity::class.simpleName) && isFromGCM) {
            moveTaskToBack(true)
            // finishAndRemoveTask exists only from API level 21, so older devices just finish.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask()
            } else {
                finish()
            }

        } else {
            val intent = Intent()
            intent.putExtra("KEY_FAVORITE", newStoreItemDetail?.fl_favorite)

            // Postcards return the size code and products the product code, mirroring the key used
            // when the favorite was updated.
            intent.putExtra("KEY_CD", if (isPostCard()) newStoreItemDetail?.size?.firstOrNull()?.cd_size?.toInt() else newStoreItemDetail?.syohin?.firstOrNull()?.cd_syohin?.toInt())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        super.onBackPressed()
    }

    /**
     * 商品の価格を一覧で表示します。
     * @param storeItemDetailModel StoreItemDetailモデル
     */
    override fun setItemDetailPrice(storeItemDetailModel: StoreItemDetailModel) {
        val syohin = storeItemDetailModel.result?.syohin?.firstOrNull()
        val size = storeItemDetailModel.result?.size?.firstOrNull()

        // Tamen items use the tamen tax-inclusive price. Other items prefer mn_baika_hyouji and
        // fall back to mn_baika_hyouji_zeikomi when it is null.
        var syohinPrice = if (syohin != null && syohin.kb_tamen?.toInt() == Constants.KbTamen.Tamen.rawValue) {
            syohin.mn_baika_tamen_zeikomi
        } else {
            syohin?.mn_baika_hyouji ?: syohin?.mn_baika_hyouji_zeikomi
        }
        // 分類コード
        val cdBunrui = syohin?.cd_bunrui ?: ""
        // 商品区分
        val cdBunruiKbn = PocketAliceSyohinBunruiCd.fromString(cdBunrui)
        if (isPostCard()) {
            itemDetailPrice.visibility = View.VISIBLE
            // Example: a unit price of 80 gives 800, shown as "10枚", then the formatted 800, then
            // "〜". A missing product or price passes null to the formatter.
            val price = if (syohin != null && syohin.mn_baika_hyouji != null) 10 * ((syohin.mn_baika_hyouji!!.toInt())) else null
            itemDetailPriceTextView.text = "10枚" + getPriceFormatString(price?.toString()) + "〜"
        } else when (cdBunruiKbn) {
            // プレミエールマウントの場合
            PocketAliceSyohinBunruiCd.PremiereMount -> {
                val kbSyosai = if (syohin == null || (syohin.kb_syosai == null)) null else syohin.kb_syosai?.toInt()
                // 詳細区分がNoInsetMediumWindow・NoInset以外の場合
                if ((kbSyosai == null) || !(kbSyosai == KbSyosai.NoInsetMediumWindow.rawValue || kbSyosai == KbSyosai.NoInset.rawValue)) {
                    // 多面の場合は多面用の税込価格を表示
                    itemDetailPrice.visibility = View.VISIBLE
                    syohinPrice = if (syohin != null && (syohin.kb_tamen?.toInt() == Constants.KbTamen.Tamen.rawValue)) {
                        syohin.mn_baika_tamen_zeikomi
                    } else {
                        syohin?.mn_baika_hyouji ?: syohin?.mn_baika_hyouji_zeikomi
                    }
                    itemDetailPriceTextView.text = getPriceFormatString(syohinPrice)
                } else { // NoInsetMediumWindow・NoInsetの場合
                    // パーツの値段はサイズ単位の値段を表示する
                    itemDetailCardboadPrice.visibility = View.VISIBLE
                    // This branch is reached only with a non-null kbSyosai, which requires a
                    // non-null syohin, so the non-null assertion holds here.
                    itemDetailCardboadPriceTextView.text = getPriceFormatString(syohin!!.mn_baika_zeinuki)

                    // A null kb_parts throws IllegalArgumentException. Only the Normal parts code
                    // adds the photo price row; other codes show just the cardboard price.
                    when (KbParts.of((syohin.kb_parts ?: throw IllegalArgumentException("パーツ区分がありません")).toInt())) {
                        jp.co.telderel.pocketalice.family.common.Constants.KbParts.Normal -> {
                            itemDetailPhotoPrice.visibility = View.VISIBLE
                            itemDetailPhotoPriceTextView.text = getPriceFormatString(size?.mn_baika_zeikomi)
                        }
                        else -> {}
                    }

                }
            }
            // オリジナルマウントの場合
            PocketAliceSyohinBunruiCd.OriginalMount -> {
                val kbSyosai = if (syohin == null || (syohin.kb_syosai == null)) null else syohin.kb_syosai?.toInt()
                // 詳細区分がNoInsetMediumWindow・NoInset以外の場合
                if ((kbSyosai == null) || !(kbSyosai == KbSyosai.NoInsetMediumWindow.rawValue || kbSyosai == KbSyosai.NoInset.rawValue)) {
                    // 多面の場合は多面用の税込価格を表示
                    itemDetailPrice.visibility = View.VISIBLE
                    syohinPrice = if (syohin != null && (syohin.kb_tamen?.toInt() == Constants.KbTamen.Tamen.rawValue)) {
                        syohin.mn_baika_tamen_zeikomi
                    } else {
                        syohin?.mn_baika_hyouji ?: syohin?.mn_baika_hyouji_zeikomi
                    }
                    itemDetailPriceTextView.text = getPriceFormatString(syohinPrice)
                } else { // NoInsetMediumWindow・NoInsetの場合
                    // Normal parts show the photo price and a free cardboard price, while NoPhoto
                    // shows the plain product price without the tax-exclusive label.
                    itemDetailCardboadPrice.visibility = View.VISIBLE
                    val partsName = syohin!!.kb_parts ?: throw IllegalArgumentException("パーツ区分がありません")
                    when (KbParts.of((partsName.toInt()))) {
                        jp.co.telderel.pocketalice.family.common.Constants.KbParts.Normal -> {
                            itemDetailPhotoPrice.visibility = View.VISIBLE
                            itemDetailPhotoPriceTextView.text = getPriceFormatString(size?.mn_baika_zeikomi)
                            itemDetailCardboadNonTaxText.visibility = View.GONE
                            itemDetailCardboadPriceTextView.text = getString(R.string.store_item_detail_free_price)
                        }
                        jp.co.telderel.pocketalice.family.common.Constants.KbParts.NoPhoto -> {
                            itemDetailCardboadNonTaxText.visibility = View.GONE
                            itemDetailCardboadPriceTextView.text = getPriceFormatString(syohin.mn_baika_hyouji)
                        }
                        else -> {}
                    }
                }
            }
            // フレームの場合 写真+フレームと写真の価格を取得
            PocketAliceSyohinBunruiCd.FrameItem -> {
                // Frames show two rows: the print price of the first size, and the frame's own
                // price preferring mn_baika_hyouji.
                itemDetailPrintPrice.visibility = View.VISIBLE
                itemDetailFlamePrice.visibility = View.VISIBLE
                itemDetailPrintPriceTextView.text = getPriceFormatString(size?.mn_baika_zeikomi)
                itemDetailFlamePriceTextView.text = getPriceFormatString(if (syohin != null && (syohin.mn_baika_hyouji != null)) {
                    syohin.mn_baika_hyouji
                } else {
                    syohin?.mn_baika_hyouji_zeikomi
                })
            }
            // アルバムの場合
            PocketAliceSyohinBunruiCd.Album -> {
                val kbSyosai = if (syohin == null || (syohin.kb_syosai == null)) null else syohin.kb_syosai?.toInt()
                // 詳細区分がNoInsetMediumWindow・NoInset以外の場合
                if ((kbSyosai == null) || !(kbSyosai == KbSyosai.NoInsetMediumWindow.rawValue || kbSyosai == KbSyosai.NoInset.rawValue)) {
                    // Unlike the mount branches, albums ignore the tamen price and use
                    // mn_baika_hyouji, falling back to the tax-inclusive value.
                    itemDetailPrice.visibility = View.VISIBLE
                    syohinPrice = if (syohin != null && (syohin.mn_baika_hyouji != null)) {
                        syohin.mn_baika_hyouji
                    } else {
                        syohin?.mn_baika_hyouji_zeikomi
                    }
                    itemDetailPriceTextView.text = getPriceFormatString(syohinPrice)
                } else { // NoInsetMediumWindow・NoInsetの場合
                    // For the NoInset variants the album row is shown together with the photo
                    // price of the first size.
                    itemDetailAlbumPrice.visibility = View.VISIBLE
                    itemDetailPhotoPrice.visibility = View.VISIBLE
                    itemDetailPhotoPriceTextView.text = getPriceFormatString(size?.mn_baika_zeikomi)
                }
            }
            // 写真の場合
            PocketAliceSyohinBunruiCd.Print -> {
                // Prints show only the tax-inclusive price of the first size, whatever the product
                // record holds.
                itemDetailPrice.visibility = View.VISIBLE
                itemDetailPriceTextView.text = getPriceFormatString(size?.mn_baika_zeikomi)
            }
            // その他
            else -> {
                // Any other category, including an unknown or empty code, shows the product price
                // with the same fallback as albums.
                itemDetailPrice.visibility = View.VISIBLE
                syohinPrice = if (syohin != null && (syohin.mn_baika_hyouji != null)) {
                    syohin.mn_baika_hyouji
                } else {
                    syohin?.mn_baika_hyouji_zeikomi
                }
                itemDetailPriceTextView.text = getPriceFormatString(syohinPrice)
            }
        }
    }


    // The modal gets two callbacks, and both call tapItemDetailSelectButton, so the purchase
    // continues whichever one fires.
    override fun showNengaAlert(url: String) {
        val wvTitle = getString(R.string.store_item_detail_new_year_card_alert_title)
        addWebViewModalKeepInstance(url, wvTitle, {
            storeItemDetailPresenter.tapItemDetailSelectButton(isMyHistoryPhoto)
        }, { dialog, _ ->
            storeItemDetailPresenter.tapItemDetailSelectButton(isMyHistoryPhoto)
        })
    }

    // Switches the header, indicator, arrows, price border, every price text and the select button
    // to the new-year palette, and reveals the nenga postcard link.
    override fun setNewYearColor() {
        setIsNengaHeader(true)

        aboutNengaPostcard.visibility = View.VISIBLE
        indicator.fillColor = ContextCompat.getColor(baseContext, R.color.colorNewYear)
        indicator.pageColor = ContextCompat.getColor(baseContext, R.color.colorNewYearAlpha)
        pagerLeftButton.background = ContextCompat.getDrawable(baseContext, R.drawable.arrow_nenga_left)
        pagerRightButton.background = ContextCompat.getDrawable(baseContext, R.drawable.arrow_nenga_right)
        itemDetailPriceArea.background = ContextCompat.getDrawable(baseContext, R.drawable.view_border_new_year_color)

        itemDetailPriceTextView.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))
        itemDetailNonTax.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))

        itemDetailAlbumPriceTextView.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))
        itemDetailAlbumNonTax.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))

        itemDetailCardboadPriceTextView.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))
        itemDetailCardboadNonTaxText.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))

        itemDetailPrintPriceTextView.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))
        itemDetailPrintNonTax.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))


        itemDetailPhotoPriceTextView.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))
        itemDetailFlamePriceTextView.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))
        itemDetailSelectButton.background = ContextCompat.getDrawable(baseContext, R.drawable.new_year_button_background)
    }

    // Each RapidShipTypeModel case shows exactly one of the three prepared modal views. Views
    // shown by an earlier call are not hidden again here.
    override fun showRapidShippingModal(rapidType: StoreUseCaseImpl.RapidShipTypeModel) {
        when (rapidType) {
            is StoreUseCaseImpl.RapidShipTypeModel.Normal -> {
                rapidShipModalForOver28.visibility = View.VISIBLE
            }
            is StoreUseCaseImpl.RapidShipTypeModel.RapidAndExpress -> {
                rapidShipModal.visibility = View.VISIBLE
            }
            is StoreUseCaseImpl.RapidShipTypeModel.ExpressOnly -> {
                rapidShipModalFor27.visibility = View.VISIBLE
            }
        }
    }

    // Fills the 2020-style shipping box. NengaDescription chooses the title and body for the key
    // in shippingInfo.first, and its flags decide which shipping values are formatted into the
    // body.
    override fun showNengaShippingDescription(shippingInfo: Pair<String, ResponseShipDate.Result>) {
        val shippingDesc = rapidShipModal2020
        shippingDesc.visibility = View.VISIBLE
        val nengaDesc = NengaDescription.getTodayNengaDesc(shippingInfo.first)
        shippingDesc.findViewById<TextView>(R.id.shippingTitle).text = TextViewHelper.fromHtml(getString(nengaDesc.title))

        val expressShipping = shippingInfo.second.express_shipping_time
        val supperExpressShipping = shippingInfo.second.supper_express_shipping_time
        val shipDate = shippingInfo.second.ship_date

        // Branches run from the most arguments to the fewest. Example: needExpressShippingTime and
        // needShippingDate without the super-express flag format the body with the express time
        // and then the ship date.
        val nengaDescharedString: Spanned = when {
            nengaDesc.needShippingDate && nengaDesc.needExpressShippingTime && nengaDesc.needSupperExpressShippingTime -> {
                TextViewHelper.fromHtml(getString(nengaDesc.desc, expressShipping, supperExpressShipping, shipDate))
            }
            nengaDesc.needSupperExpressShippingTime && nengaDesc.needShippingDate -> {
                TextViewHelper.fromHtml(getString(nengaDesc.desc, supperExpressShipping, shipDate))
            }
            nengaDesc.needExpressShippingTime && nengaDesc.needShippingDate -> {
                TextViewHelper.fromHtml(getString(nengaDesc.desc, expressShipping, shipDate))
            }
            nengaDesc.needShippingDate -> {
                TextViewHelper.fromHtml(getString(nengaDesc.desc, shipDate))
            }
            else -> {
                TextViewHelper.fromHtml(getString(nengaDesc.desc))
            }
        }

        (shippingDesc.findViewById(R.id.shippingDesc) as TextView).text = nengaDescharedString
    }


    // Receives the paired frame product's detail. The first size becomes the selected size before
    // tapBuyFrameButton, and a null result, size list or first entry ends the flow silently.
    inner class GetFrameItemDetailSubscriber : DisposableSingleObserver<StoreItemDetailModel>() {

        override fun onSuccess(t: StoreItemDetailModel) {
            val modelResult = t.result
            if (modelResult != null) {
                val detailModels = modelResult.size
                if (detailModels != null) {
                    val detailModel = detailModels.firstOrNull()
                    if (detailModel != null) {
                        storeItemDetailPresenter.setSelectedSyohinDetailSize(detailModel)
                        storeItemDetailPresenter.tapBuyFrameButton(isMyHistoryPhoto)
                    }
                }
            }
        }

        /**
         * The error is logged as text without a stack trace and shown in the shared failure modal.
         * The progress bar from the buy-frame tap stays until onResume or onStop.
         */
        override fun onError(exception: Throwable) {
            Log.e(javaClass.name.toString(), exception.toString())
            showFailedApiModal(exception)
        }

    }

}
