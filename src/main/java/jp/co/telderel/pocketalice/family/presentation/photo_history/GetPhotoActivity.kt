/*
 * Shows one shooting session's summary and lets the user add its photos to the cart, to be
 * received either on CD or by data download. The intent supplies the SatueiModel and the download
 * flag, and onCreate turns them into the order type and product code. These values then decide the
 * header, the analytics, the fee text and the cart request. Once auto-login completes, setup binds
 * the views and the presenter is asked for the cart state and the representative images; the
 * presenter reports back through setHareImage, setVisibilityCartButton and showWebView. The views
 * are found lazily, so they must only be touched after loadContentView has run.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.OrderType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.domain.model.satueiInfo.OrderFlag
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.GetPhotoComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.GetPhotoModule
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import javax.inject.Inject

/**
 * CD・データダウンロードでの写真受け取りをカートに追加する画面
 */
class GetPhotoActivity: BaseActivity(), GetPhotoContract.View, ImageDownloadFragment.OnFragmentInteractionListener {
    /**
     * presenter
     */
    @Inject
    lateinit var getPhotoPresenter: GetPhotoContract.Presenter

    /**
     * Activity Component
     */
    var activityComponent: GetPhotoComponent? = null

    /**
     * カート追加ボタン
     */
    private val cartButton: ButtonPrimary by lazy { findViewById<ButtonPrimary>(R.id.cartButton) }
    /**
     * 同時購入不可のメッセージText
     */
    private val notPurchaseAtTheSameTimeMessage: TextView by lazy { findViewById<TextView>(R.id.notPurchaseAtTheSameTimeMessage) }
    /**
     * 撮影概要詳細
     */
    private val satueiInfo: TextView by lazy { findViewById<TextView>(R.id.satueiInfo) }
    /**
     * 撮影タイトル
     */
    private val satueiTitle: TextView by lazy { findViewById<TextView>(R.id.satueiTitle) }
    /**
     * 撮影枚数
     */
    private val satueiQuantity: TextView by lazy { findViewById<TextView>(R.id.satueiQuantity) }
    /**
     * 注文金額
     */
    private val fee: TextView by lazy { findViewById<TextView>(R.id.fee) }
    /**
     * 画像
     */
    private val image: ImageView by lazy { findViewById<ImageView>(R.id.image) }
    /**
     * 注記TextView
     */
    private val notes: TextView by lazy { findViewById<TextView>(R.id.notes) }
    /**
     * データダウンロードの場合のみ表示する説明
     */
    private val explanation: LinearLayout by lazy { findViewById<LinearLayout>(R.id.explanation) }

    /**
     * 選択された撮影データ
     */
    private var satueiModel: SatueiModel? = null
    /**
     * データダウンロード購入か否か
     */
    private var fromGetByDownload: Boolean = false
    /**
     * 区分(カート登録区分)
     */
    private var kbOrder: OrderType = OrderType.DOWNLOAD
    /**
     * 商品コード
     */
    private var cdSyohin: Int = 0

    /**
     * Reading this before onInject has assigned the lateinit field throws
     * UninitializedPropertyAccessException.
     */
    override fun getPresenter(): BasePresenter = getPhotoPresenter

    override fun setPresenter(presenter: GetPhotoContract.Presenter) {
        getPhotoPresenter = presenter
    }

    override fun onInject(appComponent: AppComponent) {
        // The component is kept in activityComponent so that ImageDownloadFragment can obtain it
        // later through onImageDownloadFragmentInteraction, and injecting it fills
        // getPhotoPresenter.
        activityComponent = appComponent.plus(GetPhotoModule(this))
        activityComponent?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get and set data from intent
        getProductInfoFromIntentData()
        // The intent is read before the layout and header are set up, because fromGetByDownload
        // decides which header title string is shown.
        loadContentView(R.layout.activity_get_photo)
        if (fromGetByDownload) {
            setHeaderTitle(getString(R.string.get_by_download))
        } else {
            setHeaderTitle(getString(R.string.get_by_cd))
        }
    }

    override fun onResume() {
        super.onResume()
        // 画面遷移のAnalytics送信
        if (fromGetByDownload) {
            // データダウンロード注文
            AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_receive_download_screen_name))
        } else {
            // CD注文
            AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_receive_cd_screen_name))
        }
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // checkCart is given the cdSyohin derived in onCreate, so getProductInfoFromIntentData
        // must already have run.
        setup()
        // カートの状態を取得
        getPhotoPresenter.checkCart(cdSyohin)
    }

    /**
     * intentから商品情報を取得
     */
    private fun getProductInfoFromIntentData() {
        // intentから選択されたアイテムを取得
        (intent.getSerializableExtra(GetPhotoActivityIntentKey.SATUEI_MODEL.name) as? SatueiModel)?.also {
            // When the extra is missing or is not a SatueiModel, satueiModel stays null, and the
            // model-dependent steps in setup, setHareImage and showWebView are skipped.
            satueiModel = it
        }
        // データダウンロードか否か
        fromGetByDownload = intent.getBooleanExtra(GetPhotoActivityIntentKey.FROM_GET_BY_DOWNLOAD.name, false)

        // 注文区分と商品コードをセット
        kbOrder = if (fromGetByDownload) OrderType.DOWNLOAD else OrderType.NORMAL_OR_CD
        // Worked cases: a download whose flDownloadOrder is POSSIBLE gives 990002; a download with
        // any other flag, or with no model at all, gives 990005; a CD order always gives 990001.
        // kbOrder follows only the download flag, choosing DOWNLOAD or NORMAL_OR_CD.
        cdSyohin = if (fromGetByDownload) {
            // データダウンロードの場合、選択データ毎にプライスが変わる
            if (satueiModel?.flDownloadOrder == OrderFlag.POSSIBLE) 990002 else 990005
        } else {
            990001
        }
    }

    /**
     * 各種ボタンやフィールドへの値セット
     */
    private fun setup() {
        // 撮影概要情報を表示
        satueiModel?.also { satueiModel ->
            // 撮影のサマリ情報を表示
            setSatueiModel(satueiModel)

            // カートに画像を追加する
            cartButton.setOnClickListener {
                analytics()
                // Within this class the progress bar is hidden again only in showWebView and in
                // setVisibilityCartButton(true).
                showLoadingProgressBar()

                // kbOrder, cdSyohin and the model captured when setup ran are sent together as one
                // cart request.
                getPhotoPresenter.registerCartProcess(kbOrder, cdSyohin, satueiModel)
            }
        }

        // データダウンロード購入の場合は表示変更
        if (fromGetByDownload) {
            // This runs even when satueiModel is null; in that case neither fee branch matches,
            // and only the notes and explanation visibility change.
            setGetPhotoByDownload()
        }
    }

    /**
     * カート追加のAnalytics送信
     */
    private fun analytics() {
        // Both branches send the same event string as the first and last argument and differ only
        // in the screen name passed between them.
        if (fromGetByDownload) {
            AnalyticsUtil.sendEvent(this,
                resources.getString(R.string.store_receive_cd_or_download_add_cart_analytics_event),
                resources.getString(R.string.store_receive_download_screen_name),
                resources.getString(R.string.store_receive_cd_or_download_add_cart_analytics_event))
        } else {
            AnalyticsUtil.sendEvent(this,
                resources.getString(R.string.store_receive_cd_or_download_add_cart_analytics_event),
                resources.getString(R.string.store_receive_cd_screen_name),
                resources.getString(R.string.store_receive_cd_or_download_add_cart_analytics_event))
        }
    }

    /**
     * 選択された撮影概要を表示
     */
    private fun setSatueiModel(satueiModel: SatueiModel) {
        // 概要（撮影日　店舗）
        val sketch = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd").format(satueiModel.ymSatuei) + "　" + satueiModel.kjTenpo
        // The date comes from ymSatuei formatted by DateUtil with the pattern yyyy.MM.dd, followed
        // by a full-width space and kjTenpo.
        satueiInfo.text = sketch
        // 撮影タイトル
        satueiTitle.text = satueiModel.kjSatueiSyosai
        // 撮影枚数
        val count = satueiModel.photoList.size.toString() + "枚"
        // Example: a photoList of 12 entries shows 12枚, and an empty list shows 0枚.
        satueiQuantity.text = count
        // 各撮影の代表画像を取得する
        getPhotoPresenter.getHareImageList(satueiModel)
    }

    /**
     * 各撮影の代表画像を表示
     * 各撮影の一番最初の画像のサムネイル画像を表示
     * @param hareImageList 撮影 代表画像リスト
     */
    override fun setHareImage(hareImageList: List<HareImage>) {
        // サムネイル画像表示
        if (hareImageList.isNotEmpty()) {
            // Only the session's first photo is matched. The first THUMBNAIL entry whose noStudio
            // and noKoma equal that photo's is used, and if none match, the image view is left
            // unchanged.
            satueiModel?.also { satueiModel ->
                if (satueiModel.photoList.isNotEmpty()) {
                    // 撮影ごとの最初の画像を取得
                    val photoModel = satueiModel.photoList.first()
                    // 画像情報リストから選別
                    hareImageList.firstOrNull {
                        it.pictureType == PictureType.THUMBNAIL
                                && it.noStudio == photoModel.noStudio
                                && it.noKoma == photoModel.noKoma
                    }?.also { hareImage ->
                        image.tag = hareImage.id
                        // The view is tagged with the same id that is passed to
                        // loadThumbnailImage, and the tag is set before loading starts.
                        getPhotoPresenter.loadThumbnailImage(
                            hareImage.id,
                            image
                        )
                    }
                }
            }
        }
    }

    /**
     * カート追加ボタンの表示の変更
     */
    override fun setVisibilityCartButton(isVisible: Boolean) {
        // With false nothing changes. With true, the cannot-purchase-together message appears, the
        // cart button is deactivated and any loading bar is hidden.
        if (isVisible) {
            notPurchaseAtTheSameTimeMessage.visibility = android.view.View.VISIBLE
            cartButton.deactivate()
            hideLoadingProgressBar()
        }
    }

    /**
     * データダウンロード購入用の表示設定
     */
    private fun setGetPhotoByDownload() {
        // flDownloadOrder takes precedence: when both flags are POSSIBLE the first fee string
        // wins, and when neither is, the fee text keeps its layout value. This matches the product
        // code choice, where the same flag selects 990002.
        if (satueiModel?.flDownloadOrder == OrderFlag.POSSIBLE) {
            //ダウンロード注文
            fee.text = getString(R.string.get_photo_by_download_fee)
        } else if (satueiModel?.flNewDownloadOrder == OrderFlag.POSSIBLE) {
            //新ダウンロード注文
            fee.text = getString(R.string.get_photo_by_download_fee_3000)
        }
        // 注記を隠す
        notes.visibility = android.view.View.GONE
        // 説明を表示
        explanation.visibility = android.view.View.VISIBLE
    }

    /**
     * WebViewを表示
     */
    override fun showWebView() {
        Log.d(this::class.simpleName, ".showWebView")
        hideLoadingProgressBar()
        // Without a model no modal opens, even though the progress bar has already been hidden
        // above.
        satueiModel?.also {
            val token = getPhotoPresenter.getToken()
            val cartUrl = Urls.getCartUrl(token)
            val modalTitleRes = if (fromGetByDownload) R.string.webview_modal_header_title_get_photo_by_download else R.string.webview_modal_header_title_get_photo_by_cd
            val modalTitle = getString(modalTitleRes)
            // WebViewModal表示(カート情報とクーポン数を更新する)
            addWebViewModal(cartUrl, modalTitle, { _ ->
                getPhotoPresenter.updateCartInfo()
                // When the modal calls back, its argument is ignored, and the cart info and then
                // the coupon count are refreshed.
                getPhotoPresenter.fetchCouponNumForUpdate()
            })
        }
    }


    //---------------------------------------------
    // Interface
    //---------------------------------------------

    override fun onImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable? {
        // This returns null when activityComponent is null.
        return activityComponent
    }
}
