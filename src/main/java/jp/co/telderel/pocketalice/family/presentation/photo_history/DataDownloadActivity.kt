/*
 * Shows a download screen for one SatueiModel handed in through the launching intent. onCreate
 * keeps the extra only if it has that type, then sets the layout and header title. Filling the
 * screen waits until onCompleteAutoLogin calls setup, which does nothing when no model arrived.
 * setup writes the date, store, title and photo count, asks the presenter to load the first photo
 * into the image view, and sets which sections show. It then wires the confirm button to open a
 * web view modal whose query carries the presenter's token and fields from the model.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DataDownloadModule
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary

/**
 * データダウンロード画面
 */
class DataDownloadActivity: BaseActivity(), DataDownloadContract.View {
    /**
     * Filled by onInject through DataDownloadModule, and setPresenter can replace it; every
     * presenter call in this class goes through this field.
     */
    @Inject lateinit var dataDownloadPresenter : DataDownloadContract.Presenter

    /**
     * Stays null when the extra is missing or has another type, and then setup leaves the screen
     * unfilled.
     */
    private var satueiModel: SatueiModel? = null

    /**
     * Each lookup runs on first access and its result is cached, so none of these views may be
     * read before loadContentView in onCreate has set the layout.
     */
    private val fee by lazy { findViewById<TextView>(R.id.fee) }
    private val notes by lazy { findViewById<TextView>(R.id.notes) }
    private val free by lazy { findViewById<TextView>(R.id.free) }
    private val explanation by lazy { findViewById<LinearLayout>(R.id.explanation) }
    private val satueiInfo by lazy { findViewById<TextView>(R.id.satueiInfo) }
    private val satueiTitle by lazy { findViewById<TextView>(R.id.satueiTitle) }
    private val satueiQuantity by lazy { findViewById<TextView>(R.id.satueiQuantity) }
    private val image by lazy { findViewById<ImageView>(R.id.image) }
    private val cartButton by lazy { findViewById<ButtonPrimary>(R.id.cartButton) }
    private val confirmButton by lazy { findViewById<ButtonPrimary>(R.id.confirmButton) }

    override fun getPresenter(): BasePresenter = dataDownloadPresenter
    override fun setPresenter(presenter: DataDownloadContract.Presenter) { dataDownloadPresenter = presenter }
    override fun onInject(appComponent: AppComponent) { appComponent.plus(DataDownloadModule(this)).inject(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // メッセージからデータを受け取る
        val model: Any? = intent.getSerializableExtra(DataDownloadActivityIntentKey.SATUEI_MODEL.name)
        // Only a SatueiModel is kept; null or any other value leaves the field unchanged.
        when (model) {
            is SatueiModel -> satueiModel = model
        }

        loadContentView(R.layout.activity_get_photo)

        // ヘッダータイトルの変更
        setHeaderTitle(getString(R.string.data_download_header_title))
    }

    override fun onResume() {
        super.onResume()

        AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.data_download_screen_name))
    }

    //---------------------------------------------------------------------- Override Super end

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // The screen content is filled here, after auto-login completes, and not in onCreate.
        setup()
    }

    private fun setup() {
        satueiModel?.let { satueiModel ->
            setSatueiModel(satueiModel)

            fee.text = getString(R.string.data_download_fee)

            // Fixed layout for this screen: notes and the cart button are hidden, while the free
            // note and the explanation are shown.
            notes.visibility = View.GONE
            free.visibility = View.VISIBLE
            explanation.visibility = View.VISIBLE
            cartButton.visibility = View.GONE

            confirmButton.visibility = View.VISIBLE
            // Values are read when the button is clicked, so the token comes from the presenter at
            // that moment; store and photo numbers go through toString, and the date is formatted
            // as eight digits with no separators in Japan time.
            confirmButton.setOnClickListener {
                val token = dataDownloadPresenter.getToken()
                val cd = satueiModel.cdKokyaku
                val sc = satueiModel.cdTenpo.toString()
                val pn = satueiModel.noSatuei.toString()
                val pd = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").format(satueiModel.ymSatuei)
                val headerTitle = getString(R.string.data_download_header_title)
                // The modal's header reuses the screen's own title text.
                addWebViewModal("https://photo-service.example/pocket_sp3/Settlement/freedl-done?kn_token=$token&cd=$cd&sc=$sc&pn=$pn&pd=$pd", headerTitle)
            }
        }
    }

    private fun setSatueiModel(satueiModel: SatueiModel) {
        // satueiInfo
        satueiInfo.text = "${DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd").format(satueiModel.ymSatuei)}　${satueiModel.kjTenpo}"

        // satueiTitle
        satueiTitle.text = satueiModel.kjSatueiSyosai

        // satueiQuantity
        satueiQuantity.text = "${satueiModel.photoList.size}枚"

        // image
        this.satueiModel?.let { model ->
            if (model.photoList.isNotEmpty()) {
                // Only the first photo is sent, and only when the list is non-empty, so an empty
                // list leaves the image view untouched.
                dataDownloadPresenter.getHareImageList(model, model.photoList.first(), image)
            }
        }
    }


}
