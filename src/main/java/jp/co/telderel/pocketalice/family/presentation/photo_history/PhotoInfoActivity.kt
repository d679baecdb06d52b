/*
 * Shows one photo shoot and its photos, and offers the ways to order or download them. After
 * auto-login completes, setup takes the shoot either from a serialized intent extra or by asking
 * the presenter to look it up by four string keys. saveSatueiModel and saveHareImageList are the
 * view callbacks on that path: the first fills the header and requests images, the second matches
 * thumbnails to photos and then builds the grid, the product list and the order buttons. Title
 * edits go from UpdateSatueiFragment through presenter.updateSatueiNaiyo and end in
 * setSatueiTitle. The fields satueiModel and hareImageList hold the state that all of these steps
 * share.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.domain.model.privilege.KbRiyo
import jp.co.telderel.pocketalice.family.domain.model.satueiInfo.OrderFlag
import jp.co.telderel.pocketalice.family.domain.model.satueiInfo.OrderedFlag
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PhotoInfoComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.SyohinListFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoInfoModule
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListFragment
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.UpdateSatueiFragment
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.DynamicHeightGridView
import jp.co.telderel.pocketalice.family.presentation.view.WhiteButtonWithRemark
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView

/**
 * Acts as the view of PhotoInfoContract and hands its Dagger component to the SyohinListFragment
 * and ImageDownloadFragment that it hosts.
 */
class PhotoInfoActivity : BaseActivity(),
        PhotoInfoContract.View,
        SyohinListFragment.OnFragmentInteractionListener,
        ImageDownloadFragment.OnFragmentInteractionListener {

    @Inject
    lateinit var photoInfoPresenter: PhotoInfoContract.Presenter
    /**
     * Created in onInject from the app component and returned by both fragment interaction
     * callbacks. It serves them as either plusable interface.
     */
    var activityComponent: PhotoInfoComponent? = null

    /**
     * Assigned only in setSyohinList. The button listener that reads it is set in that same call,
     * so no click can reach it before it is initialized.
     */
    private lateinit var syohinListFragment: SyohinListFragment
    /**
     * Kept so that setSatueiTitle can dismiss the open edit dialog once the presenter reports the
     * result. It is cleared to null there.
     */
    private var updateSatueiFragment: UpdateSatueiFragment? = null

    /**
     * Filled by saveHareImageList in photoList order and passed on to the grid adapter and to
     * SyohinListFragment. It is never cleared in this class.
     */
    private var hareImageList: MutableList<HareImage> = mutableListOf()
    /**
     * Stays null until setup or saveSatueiModel sets it. The edit button and saveHareImageList
     * read it through ?.let, so nothing happens while it is null.
     */
    private var satueiModel: SatueiModel? = null

    /**
     * Each view is looked up on first access. These properties must therefore not be read before
     * loadContentView has set the layout in onCreate.
     */
    private val satueiInfo: TextView by lazy { findViewById<TextView>(R.id.satueiInfo) }
    private val satueiTitle: TextView by lazy { findViewById<TextView>(R.id.satueiTitle) }
    private val editButton: Button by lazy { findViewById<Button>(R.id.editButton) }
    private val satueiQuantity: TextView by lazy { findViewById<TextView>(R.id.satueiQuantity) }
    private val gridView: DynamicHeightGridView by lazy { findViewById<DynamicHeightGridView>(R.id.gridView) }
    private val buttonSpecialOrder: ButtonPrimary by lazy { findViewById<ButtonPrimary>(R.id.buttonSpecialOrder) }
    private val syohinListButton: ButtonPrimary by lazy { findViewById<ButtonPrimary>(R.id.syohinListButton) }
    private val buttonDownloadOrdered: ButtonPrimary by lazy { findViewById<ButtonPrimary>(R.id.buttonDownloadOrdered) }
    private val buttonGetByDownload: WhiteButtonWithRemark by lazy { findViewById<WhiteButtonWithRemark>(R.id.buttonGetByDownload) }
    private val buttonGetByCd: WhiteButtonWithRemark by lazy { findViewById<WhiteButtonWithRemark>(R.id.buttonGetByCd) }
    private val alertAlreadyDownload: TextView by lazy { findViewById<TextView>(R.id.alertAlreadyDownload) }
    private val alertAlreadyOrderedCd: TextView by lazy { findViewById<TextView>(R.id.alertAlreadyOrderedCd) }
    private val alertUnavailable: TextView by lazy { findViewById<TextView>(R.id.alertUnavailable) }
    private val alertText: LinearLayout by lazy { findViewById<LinearLayout>(R.id.alertText) }
    private val scrollView: MyObservableScrollView by lazy { findViewById<MyObservableScrollView>(R.id.scrollView) }

    override fun getPresenter(): BasePresenter {
        return photoInfoPresenter
    }

    override fun setPresenter(presenter: PhotoInfoContract.Presenter) {
        this.photoInfoPresenter = presenter
    }

    override fun onInject(appComponent: AppComponent) {
        this.activityComponent = appComponent.plus(PhotoInfoModule(this))
        activityComponent?.inject(this)
    }

    /**
     * Returns null before onInject has run.
     */
    override fun onSyohinListFragmentInteraction(): SyohinListFragmentComponentPlusable? {
        return this.activityComponent
    }

    override fun onImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable? {
        return this.activityComponent
    }

    /**
     * Left and right margins use the medium dimension and the bottom margin is zero. Each getter
     * reads resources again on every access, and toInt truncates the pixel value from
     * getDimension.
     */
    private val marginLeft: Int
        get() = marginMedium

    private val marginRight: Int
        get() = marginMedium

    private val marginBottom: Int
        get() = marginNone

    private val marginNone: Int
        get() = 0

    private val marginSmall: Int
        get() = resources.getDimension(R.dimen.marginSmall).toInt()

    private val marginMedium: Int
        get() = resources.getDimension(R.dimen.marginMedium).toInt()

    private val buttonHeight: Int
        get() = resources.getDimension(R.dimen.buttonHeight).toInt()

    private val whiteButtonHeight: Int
        get() = resources.getDimension(R.dimen.whiteButtonHeight).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.loadContentView(R.layout.activity_photo_info)

        val title = getString(R.string.photo_info_title)
        this.setHeaderTitle(title)

        // Sets the default result to RESULT_CANCELED with an empty Intent. The caller receives
        // this result unless it is replaced later.
        this.setResult(Activity.RESULT_CANCELED, Intent())
    }

    override fun onResume() {
        super.onResume()
        val screenName = resources.getString(R.string.photo_info_screen_name)
        AnalyticsUtil.sendAnalyticsScreen(this, screenName)
    }

    /**
     * Loading waits for login, so the presenter is started and setup is called only from here, not
     * from onCreate.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        photoInfoPresenter.start()
        setup()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with start() in onCompleteAutoLogin. A return to the screen without a new login
        // callback will not start the presenter again.
        photoInfoPresenter.stop()
    }

    private fun setup() {
        this.showLoadingProgressBar()

        // A full SatueiModel passed as an extra skips the network lookup.
        val satueiModelIntent = this.intent.getSerializableExtra(PhotoInfoActivityIntentKey.SATUEI_MODEL.name)

        if (satueiModelIntent != null) {
            // Only a SatueiModel is accepted; an extra of any other type is ignored.
            if (satueiModelIntent is SatueiModel) {
                this.satueiModel = satueiModelIntent
                this.setSatueiModel(satueiModelIntent)
            }
        } else {
            // Fallback lookup keys. A missing NO_SATSUEI becomes an empty string, while the other
            // three values are passed to getSatuei even when they are null.
            val cdKokyaku = this.intent.getStringExtra(PhotoInfoActivityIntentKey.CD_KOKYAKU.name)
            val dt = this.intent.getStringExtra(PhotoInfoActivityIntentKey.YM_SATUEI.name)
            val noSatsuei = this.intent.getStringExtra(PhotoInfoActivityIntentKey.NO_SATSUEI.name) ?: ""
            val cdTenpoUriage = this.intent.getStringExtra(PhotoInfoActivityIntentKey.CD_TENPO.name)
            photoInfoPresenter.getSatuei(cdKokyaku, dt, cdTenpoUriage, noSatsuei)
        }
    }

    /**
     * Receives the shoot that getSatuei fetched and renders it the same way as a shoot passed in
     * the intent.
     */
    override fun saveSatueiModel(satueiModel: SatueiModel) {
        this.satueiModel = satueiModel
        this.setSatueiModel(satueiModel)
    }

    private fun setSatueiModel(satueiModel: SatueiModel) {
        // Puts the shoot date, formatted as yyyy.MM.dd in the Japan time zone, and the store name
        // on one line, separated by a full-width space.
        this.satueiInfo.text = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd").format(satueiModel.ymSatuei) + "　" + satueiModel.kjTenpo
        this.satueiTitle.text = satueiModel.kjSatueiSyosai

        // Photos whose noStudio is "8" are not counted. For example, 12 photos of which 2 have
        // noStudio "8" give the text "10枚".
        val quantity = satueiModel.photoList.filter { it.noStudio != "8" }.size.toString() + "枚"
        this.satueiQuantity.text = quantity

        // Each alert is only ever made visible here, never hidden. The alertText container is
        // shown whenever at least one alert is shown.
        if (satueiModel.flOrdered == OrderedFlag.ESMILE_DOWNLOAD) {
            this.alertAlreadyDownload.visibility = View.VISIBLE
            this.alertText.visibility = View.VISIBLE
        }

        if (satueiModel.flOrdered == OrderedFlag.ESMILE_CD) {
            this.alertAlreadyOrderedCd.visibility = View.VISIBLE
            this.alertText.visibility = View.VISIBLE
        }

        setEditingListener()
        // The loading bar shown in setup stays up until saveHareImageList hides it.
        photoInfoPresenter.getHareImageList(satueiModel)
    }

    private fun setEditingListener() {
        this.editButton.visibility = View.VISIBLE
        this.editButton.setOnClickListener {
            // Reads satueiModel when the button is clicked, so the dialog starts from the latest
            // title that setSatueiTitle wrote back into the model.
            this.satueiModel?.let { satueiModel ->
                val fragment = UpdateSatueiFragment.newInstance(satueiModel.kjSatueiSyosai)
                this.updateSatueiFragment = fragment
                fragment.apply {
                    // Inside apply, this refers to the fragment, so hideKeyboard runs on the
                    // dialog.
                    onClickMainLayoutListener = View.OnClickListener {
                        this.hideKeyboard()
                    }
                    onEditorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
                        when (actionId) {
                            // These five IME actions hide the keyboard and return true to consume
                            // the event. Every other action returns false and falls through to the
                            // default handling.
                            EditorInfo.IME_ACTION_GO,
                            EditorInfo.IME_ACTION_SEARCH,
                            EditorInfo.IME_ACTION_SEND,
                            EditorInfo.IME_ACTION_NEXT,
                            EditorInfo.IME_ACTION_DONE -> {
                                this.hideKeyboard()
                                true
                            }
                            else -> false
                        }
                    }
                    onClickUpdateButtonListener = (object : UpdateSatueiFragment.OnUpdateClickListener {
                        override fun onClick(text: String) {
                            // A changed title dismisses the dialog and goes to the presenter under
                            // the progress bar. An unchanged title calls setSatueiTitle directly,
                            // which closes the dialog without a server call.
                            if (text != satueiModel.kjSatueiSyosai) {
                                this@PhotoInfoActivity.showLoadingProgressBar()
                                fragment.dismiss()
                                photoInfoPresenter.updateSatueiNaiyo(satueiModel, text)
                            } else {
                                this@PhotoInfoActivity.setSatueiTitle(text)
                            }
                        }
                    })
                    onClickCloseButtonListener = View.OnClickListener {
                        this.hideKeyboard()
                        // Closing the dialog restores the title that is currently stored in the
                        // model.
                        this@PhotoInfoActivity.setSatueiTitle(satueiModel.kjSatueiSyosai)
                    }
                    // The fragment's own tag is used here, and it stays null until the fragment
                    // has been added.
                    show(supportFragmentManager, this.tag)
                }
            }
        }
    }

    /**
     * Both edit paths end here. It dismisses any open dialog and hides the progress bar, then
     * writes the title into the view and into the model so the next edit starts from it.
     */
    override fun setSatueiTitle(title: String) {
        updateSatueiFragment?.dismiss()
        updateSatueiFragment = null
        hideLoadingProgressBar()

        this.satueiTitle.text = title
        this.satueiModel?.kjSatueiSyosai = title
    }

    /**
     * For each photo, it takes the first THUMBNAIL image with the same noStudio and noKoma, and it
     * skips photos that have no match. For example, 5 photos with matching thumbnails for 3 of
     * them add 3 entries, so hareImageList can be shorter than photoList.
     */
    override fun saveHareImageList(hareImageList: List<HareImage>) {
        this.satueiModel?.let {
            it.photoList.forEach { photo ->
                val hareImage = hareImageList.firstOrNull { hareImage ->
                    hareImage.pictureType == PictureType.THUMBNAIL &&
                            hareImage.noStudio == photo.noStudio &&
                            hareImage.noKoma == photo.noKoma
                }
                if (hareImage != null) {
                    this.hareImageList.add(hareImage)
                }
            }
            // The grid, the product list and the buttons are built only after the thumbnails have
            // been collected. The product list fragment takes hareImageList at the moment it is
            // created.
            setHareImageList(it)
            setSyohinList(it)
            setButtonGroup(it)
        }
        this.hideLoadingProgressBar()
    }

    private fun setHareImageList(satueiModel: SatueiModel) {
        // The presenter must also implement ThumbnailLoadablePresenter; otherwise this cast throws
        // ClassCastException.
        val photoInfoGridAdapter = PhotoInfoGridAdapter(
                this,
                photoInfoPresenter as ThumbnailLoadablePresenter,
                satueiModel.photoList, hareImageList,
                supportFragmentManager
        )
        gridView.adapter = photoInfoGridAdapter
        // Stops the grid from taking focus. scrollToTop then leaves the screen at its top instead
        // of at the grid.
        gridView.isFocusable = false
        scrollToTop()
    }

    /**
     * Each of the four helpers decides on its own whether its button is visible, based only on the
     * model's flags and privileges.
     */
    private fun setButtonGroup(satueiModel: SatueiModel) {
        setButtonSpecialOrder(satueiModel)
        setButtonDownloadOrdered(satueiModel)
        setButtonGetByDownload(satueiModel)
        setButtonGetByCd(satueiModel)
    }

    private fun setButtonSpecialOrder(satueiModel: SatueiModel) {
        // Shown only when myHistoryPrivilege is present. The supplement text is formatted with its
        // qn_tensu value.
        satueiModel.myHistoryPrivilege?.let { myHistoryPrivilege ->
            this.buttonSpecialOrder.visibility = View.VISIBLE
            this.buttonSpecialOrder.supplement.text = getString(R.string.photo_info_button_special_order_supplement, myHistoryPrivilege.qn_tensu)
            this.buttonSpecialOrder.setOnClickListener {
                AnalyticsUtil.sendEvent(
                        this,
                        resources.getString(R.string.store_photo_info_privilege_order_click_analytics_event),
                        resources.getString(R.string.photo_info_screen_name),
                        resources.getString(R.string.store_photo_info_privilege_order_click_analytics_event)
                )
                val intent = Intent(baseContext, StoreItemListActivity::class.java)
                intent.putExtra(StoreItemListActivityIntentKey.MY_HISTORY_PHOTO_PRIVILEGE.name, myHistoryPrivilege)
                startActivity(intent)
            }
        }
    }

    private fun setButtonDownloadOrdered(satueiModel: SatueiModel) {
        satueiModel.dataOrderPrivilege?.let { dataOrderPrivilege ->
            this.buttonDownloadOrdered.visibility = View.VISIBLE

            // The top margin is small when the special-order button is also present and medium
            // otherwise.
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, buttonHeight)
            if (satueiModel.myHistoryPrivilege != null) {
                lp.setMargins(marginLeft, marginSmall, marginRight, marginBottom)
            } else {
                lp.setMargins(marginLeft, marginMedium, marginRight, marginBottom)
            }
            this.buttonDownloadOrdered.layoutParams = lp

            // When the download is available, a click opens DataDownloadActivity with the shoot.
            // Otherwise the button is deactivated and the reason is shown in alertUnavailable.
            if (dataOrderPrivilege.isAvailable) {
                this.buttonDownloadOrdered.setOnClickListener {
                    AnalyticsUtil.sendEvent(
                            this,
                            resources.getString(R.string.store_photo_info_data_download_click_analytics_event),
                            resources.getString(R.string.photo_info_screen_name),
                            resources.getString(R.string.store_photo_info_data_download_click_analytics_event)
                    )
                    val intent = Intent(baseContext, DataDownloadActivity::class.java)
                    intent.putExtra(DataDownloadActivityIntentKey.SATUEI_MODEL.name, satueiModel)
                    startActivity(intent)
                }
            } else {
                this.buttonDownloadOrdered.deactivate()
                // This when expression must cover every KbRiyo value. ACCEPT produces empty text,
                // but the alert views are still made visible below.
                this.alertUnavailable.text = when (dataOrderPrivilege.unavailableInfo.kbRiyo) {
                    KbRiyo.ACCEPT -> ""
                    KbRiyo.REMAINING_MONEY -> getString(R.string.photo_info_alert_unavailable_remaining_money)
                    KbRiyo.BEFORE_ARRIVAL -> getString(R.string.photo_info_alert_unavailable_before_arrival)
                    // The message is formatted with qnNissuRiyo taken from unavailableInfo.
                    KbRiyo.BEFORE_A_CERTAIN_NUMBER_OF_DAYS_FROM_THE_SHOOTING_DATE -> {
                        getString(R.string.photo_info_alert_unavailable_before_a_certain_number_of_days_from_the_shooting_date,
                                dataOrderPrivilege.unavailableInfo.qnNissuRiyo)
                    }
                }
                this.alertUnavailable.visibility = View.VISIBLE
                this.alertText.visibility = View.VISIBLE
            }
        }
    }

    private fun setButtonGetByDownload(satueiModel: SatueiModel) {
        // Requires either download flag to be POSSIBLE, and is skipped while dataOrderPrivilege
        // exists and isAvailable is true.
        if (satueiModel.flDownloadOrder == OrderFlag.POSSIBLE || satueiModel.flNewDownloadOrder == OrderFlag.POSSIBLE) {
            // Not shown while the privilege data download is available
            if (satueiModel.dataOrderPrivilege == null || satueiModel.dataOrderPrivilege?.isAvailable == false) {
                this.buttonGetByDownload.visibility = View.VISIBLE

                // When both flags are POSSIBLE, the second setTextRemark runs last, so the
                // remark_500 text replaces remark_3000.
                if (satueiModel.flNewDownloadOrder == OrderFlag.POSSIBLE) {
                    this.buttonGetByDownload.setTextRemark(getString(R.string.photo_info_button_get_by_download_remark_3000))
                }

                if (satueiModel.flDownloadOrder == OrderFlag.POSSIBLE) {
                    this.buttonGetByDownload.setTextRemark(getString(R.string.photo_info_button_get_by_download_remark_500))
                }

                // Opens GetPhotoActivity with FROM_GET_BY_DOWNLOAD set to true. The CD button uses
                // false, which is how GetPhotoActivity tells the two entry points apart.
                this.buttonGetByDownload.setOnClickListener {
                    val intent = Intent(baseContext, GetPhotoActivity::class.java)
                    intent.putExtra(GetPhotoActivityIntentKey.SATUEI_MODEL.name, satueiModel)
                    intent.putExtra(GetPhotoActivityIntentKey.FROM_GET_BY_DOWNLOAD.name, true)
                    startActivity(intent)
                }
            }
        }
    }

    private fun setButtonGetByCd(satueiModel: SatueiModel) {
        if (satueiModel.flCdOrder == OrderFlag.POSSIBLE) {
            this.buttonGetByCd.visibility = View.VISIBLE
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, whiteButtonHeight)

            // The top margin is small whenever either download flag is POSSIBLE, and medium
            // otherwise. The condition checks only the flags and does not check whether
            // buttonGetByDownload is actually visible.
            if (satueiModel.flDownloadOrder == OrderFlag.POSSIBLE || satueiModel.flNewDownloadOrder == OrderFlag.POSSIBLE) {
                lp.setMargins(marginLeft, marginSmall, marginRight, marginBottom)
            } else {
                lp.setMargins(marginLeft, marginMedium, marginRight, marginBottom)
            }
            this.buttonGetByCd.layoutParams = lp

            this.buttonGetByCd.setOnClickListener {
                val intent = Intent(baseContext, GetPhotoActivity::class.java)
                intent.putExtra(GetPhotoActivityIntentKey.SATUEI_MODEL.name, satueiModel)
                intent.putExtra(GetPhotoActivityIntentKey.FROM_GET_BY_DOWNLOAD.name, false)
                startActivity(intent)
            }
        }
    }

    private fun setSyohinList(satueiModel: SatueiModel) {
        this.syohinListButton.visibility = View.VISIBLE

        // A new fragment is built on each call and replaces the previous one. The listener reads
        // the field when clicked, so it always shows the latest fragment.
        syohinListFragment = SyohinListFragment.newInstance(satueiModel, this.hareImageList)
        this.syohinListButton.setOnClickListener {
            syohinListFragment.show(supportFragmentManager, syohinListFragment.tag)
        }
    }

    private fun scrollToTop() {
        // The scroll is posted so that it runs after the next layout pass, when the grid filled by
        // the adapter has its height. Smooth scrolling is turned off so the jump is immediate,
        // then turned back on.
        this.scrollView.post {
            this.scrollView.isSmoothScrollingEnabled = false
            this.scrollView.fullScroll(ScrollView.FOCUS_UP)
            this.scrollView.isSmoothScrollingEnabled = true
        }
    }
}
