/*
 * Shows the customer's shooting history as a paged list, an expiry notice or a no-data header,
 * chosen by a usage expiry date (hareKigen) from the presenter. After auto login, an expiry before
 * today leads through getHareEnableYears to saveHareEnableYears and the expired view. Otherwise
 * the download dialog runs, and when it completes setup() starts a fresh load. Pages of
 * rowNumPerPage records arrive at savePhotoHistoryModel or, for scroll loads that pass a
 * subscriber, at LoadMoreSatueiListSubscriber, and are accumulated in satueiModelList and the
 * adapter. The flags isLoading, isEnd and isFirstIntent are shared by these callbacks, the sort
 * switch and the scroll listener to drop results that arrive while no load is in flight and to
 * block duplicate or further requests.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.AbsListView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.reactivex.observers.DisposableSingleObserver

import java.io.Serializable
import java.util.Date
import java.util.regex.Pattern

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.hare_image.entity.SortDirection
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.baseActivity.FooterTab
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PhotoHistoryComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoHistoryModule
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogBundleKey
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.helper.DateTime
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.RectangularRadioGroupView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableListView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityIntentKey

/**
 * Acts as the View of PhotoHistoryContract and as listener for the download dialog, which reports
 * completion through onCompleteHareImageDownload.
 */
class PhotoHistoryActivity :
        BaseActivity(),
        PhotoHistoryContract.View,
        HareImageDownloadDialogFragment.OnFragmentInteractionListener,
        HareImageDownloadDialogFragment.OnCompleteHareImageDownloadListener {

    /**
     * Created in onInject and handed to the download dialog through onFragmentInteraction, so it
     * must be set before the dialog asks for it.
     */
    lateinit var activityComponent: PhotoHistoryComponent

    @Inject
    lateinit var photoHistoryPresenter: PhotoHistoryContract.Presenter

    @Inject
    lateinit var hareImageDownloadDialogFragment: HareImageDownloadDialogFragment

    /**
     * Usage expiry date; while it is null, switchDisplayByHareKigen and the expiry branch of
     * onCompleteAutoLogin do nothing.
     */
    private var hareKigen: Date? = null
    private var listView: MyObservableListView? = null
    private var progressBar: ProgressBar? = null
    private var photoHistoryHeader: LinearLayout? = null
    private var radioGroup: RectangularRadioGroupView? = null

    /**
     * Set from intent extras in onCreate; the Int and Long reads default to 0, so only ymSatuei
     * can stay null.
     */
    private var noSatuei: Int? = null
    private var cdKokyaku: Long? = null
    private var ymSatuei: String? = null
    private var cdTenpo: Int? = null
    /**
     * Years of data that stay available, received in saveHareEnableYears and used in the expired
     * texts and the last date.
     */
    private var hareEnableYears = 0
    /**
     * Number of days before hareKigen from which the extend-term button is shown.
     */
    private var extendBeforeDays = 0

    /**
     * Page size sent with every getSatueiList call; pageNum is 1-based and reset to 1 on each
     * fresh load.
     */
    private val rowNumPerPage: Int = 5
    private var pageNum = 1
    private var adapter: PhotoHistoryListAdapter? = null
    private var kbSort: SortDirection = SortDirection.DESC
    /**
     * All records shown so far, in adapter order; the item click handler indexes it, and its size
     * compared with qnSatuei decides isEnd.
     */
    private var satueiModelList: MutableList<SatueiModel> = arrayListOf()

    /**
     * True until the list view with its header and footer has been built once in
     * setupWithDataUnexpired; it is never set back to true.
     */
    private var isFirstIntent = true
    /**
     * True while a getSatueiList request is in flight; results arriving while it is false are
     * ignored.
     */
    private var isLoading = false
    /**
     * Set once every record has been loaded; it stops scroll-triggered loads until
     * startGetSatueiList resets it.
     */
    private var isEnd = false

    /**
     * Container whose children are swapped between the list, the no-data header and the expired
     * view.
     */
    private val photoHistoryView: LinearLayout by lazy { findViewById(R.id.photoHistoryView) }

    override fun getPresenter(): BasePresenter {
        return photoHistoryPresenter
    }

    override fun setPresenter(presenter: PhotoHistoryContract.Presenter) {
        photoHistoryPresenter = presenter
    }

    /**
     * Builds the activity subcomponent with a module bound to this view, then injects the
     * presenter and the dialog fields.
     */
    override fun onInject(appComponent: AppComponent) {
        activityComponent = appComponent.plus(PhotoHistoryModule(this))
        activityComponent.inject(this)
    }

    /**
     * Lets the download dialog build its own injection from this activity's subcomponent.
     */
    override fun onFragmentInteraction(): HareImageDownloadDialogFragmentComponentPlusable {
        return activityComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.activity_photo_history)
        setHeaderTitle(getString(R.string.photo_history_title))

        noSatuei = intent.getIntExtra(PhotoHistoryActivityIntentKey.SATUEI_NUMBER.name, 0)
        cdKokyaku = intent.getLongExtra(PhotoHistoryActivityIntentKey.KOKYAKU_CODE.name, 0)
        ymSatuei = intent.getStringExtra(PhotoHistoryActivityIntentKey.SATUEI_DATE.name)
        cdTenpo = intent.getIntExtra(PhotoHistoryActivityIntentKey.TENPO_CODE.name, 0)

        // すぐに写真詳細を表示する
        val noSatueiSaved = noSatuei
        val cdKokyakuSaved = cdKokyaku
        val ymSatueiSaved = ymSatuei
        val cdTenpoSaved = cdTenpo
        // The three numeric values are never null here because of the 0 defaults, so the detail
        // screen opens whenever a non-empty SATUEI_DATE extra was passed.
        if (noSatueiSaved != null && cdKokyakuSaved != null && ymSatueiSaved != null && cdTenpoSaved != null && ymSatueiSaved.isNotEmpty()) {
            val intent = Intent(baseContext, PhotoInfoActivity::class.java)
            // Numbers are passed as strings under these keys, unlike the list click, which passes
            // a whole SatueiModel under SATUEI_MODEL.
            intent.putExtra(PhotoInfoActivityIntentKey.NO_SATSUEI.name, noSatueiSaved.toString())
            intent.putExtra(PhotoInfoActivityIntentKey.CD_KOKYAKU.name, cdKokyakuSaved.toString())
            intent.putExtra(PhotoInfoActivityIntentKey.YM_SATUEI.name, ymSatueiSaved)
            intent.putExtra(PhotoInfoActivityIntentKey.CD_TENPO.name, cdTenpoSaved.toString())
            // The result returns to onActivityResult, where a cancel reloads everything starting
            // from the expiry date.
            startActivityForResult(intent, RequestCode.PHOTO_INFO.ordinal)
        }
    }

    override fun onResume() {
        super.onResume()

        // Google Analytics
        val screenName = resources.getString(R.string.photo_history_screen_name)
        AnalyticsUtil.sendAnalyticsScreen(this, screenName)
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // すぐに写真詳細を表示する
        if (noSatuei != null && cdKokyaku != null && ymSatuei != null && cdTenpo != null) {
            // Skips the whole expiry flow whenever the SATUEI_DATE extra was present, even as an
            // empty string, since the other three fields are never null.
            return
        }

        // Reads the stored expiry; when it is null, nothing further happens here.
        hareKigen = photoHistoryPresenter.getHareKigen()
        hareKigen?.let {
            if (DateUtil.isBeforeToday(it)) {
                // Expired: the presenter answers through saveHareEnableYears, which builds the
                // expired view.
                photoHistoryPresenter.getHareEnableYears()
            } else {
                // The flag is put into the dialog arguments only when true; the dialog's
                // completion callback then starts the list load.
                if (withoutAutoLoginFlag) {
                    val args = Bundle().apply {
                        putBoolean(HareImageDownloadDialogBundleKey.WITHOUT_AUTO_LOGIN_FRAG.name, withoutAutoLoginFlag)
                    }
                    hareImageDownloadDialogFragment.arguments = args
                }
                hareImageDownloadDialogFragment.show(supportFragmentManager, hareImageDownloadDialogFragment.tag)
            }
        }
    }

    private fun setup() {
        switchDisplayByHareKigen()
    }

    /**
     * Same expiry branch as onCompleteAutoLogin but without the dialog: an unexpired date starts a
     * fresh first-page load directly. Used after the download completes and by saveHareKigen.
     */
    private fun switchDisplayByHareKigen() {
        hareKigen?.let {
            if (DateUtil.isBeforeToday(it)) {
                photoHistoryPresenter.getHareEnableYears()
            } else {
                startGetSatueiList()
            }
        }
    }

    override fun saveHareEnableYears(hareEnableYears: Int) {
        this.hareEnableYears = hareEnableYears
        setupExpired()
    }

    override fun savePhotoHistoryModel(photoHistoryModel: PhotoHistoryModel) {
        // Accepts a result only while a request is marked in flight; otherwise the model is
        // dropped.
        if (isLoading) {
            isLoading = false
            hideLoadingProgressBar()
            this.photoHistoryModel = photoHistoryModel
            switchDisplayBySatueiList()
        }
    }

    private fun switchDisplayBySatueiList() {
        // isNullOrEmpty treats both a missing model and an empty list as no data.
        if (photoHistoryModel?.satueiList.isNullOrEmpty()) {
            // 撮影データが存在しない
            setupWithoutData()
        } else {
            photoHistoryModel?.let {
                // 利用期限内
                setupWithDataUnexpired(it)
            }
        }
    }

    private var photoHistoryModel: PhotoHistoryModel? = null

    private fun setupWithDataUnexpired(photoHistoryModel: PhotoHistoryModel) {
        // The list view, header, footer and sort switch are built only for the first result; later
        // pages and reloads reuse them and go straight to setPhotoList.
        if (isFirstIntent) {
            isFirstIntent = false
            val inflater = this

            listView = (View.inflate(inflater, R.layout.view_photo_history_list, null) as MyObservableListView)
            listView?.let { setScrollView(it) }

            // ヘッダー
            val listViewHeader = View.inflate(inflater, R.layout.view_photo_history_list_header, null) as LinearLayout
            // Header and footer are not selectable; the header takes adapter position 0, which the
            // click handler offsets.
            listView?.addHeaderView(listViewHeader, null, false)

            // 最終行(ProgressBar)
            val footerView = View.inflate(inflater, R.layout.view_photo_history_list_footer, null) as LinearLayout
            listView?.addFooterView(footerView, null, false)

            photoHistoryHeader = listViewHeader.findViewById(R.id.photoHistoryHeader)
            setPhotoHistoryHeader(true)
            progressBar = footerView.findViewById(R.id.progressBar)
            radioGroup = listViewHeader.findViewById(R.id.radioGroup)
            radioGroup?.setOnTouchListener(object : RectangularRadioGroupView.OnTouchListener {
                override fun onAscTouch() {
                    // isFirstIntent is already false once this listener exists, so a sort change
                    // is taken only while no load is in flight; tapping the current direction does
                    // nothing.
                    if (kbSort != SortDirection.ASC && (!isLoading || isFirstIntent)) {
                        kbSort = SortDirection.ASC
                        startGetSatueiList()
                    }
                }

                override fun onDescTouch() {
                    if (kbSort != SortDirection.DESC && (!isLoading || isFirstIntent)) {
                        kbSort = SortDirection.DESC
                        startGetSatueiList()
                    }
                }
            })

            photoHistoryView.run {
                removeAllViews()
                addView(listView)
            }
        }

        setPhotoList(photoHistoryModel)
    }

    private fun setPhotoList(photoHistoryModel: PhotoHistoryModel) {
        // Re-enables the sort switch that loadMoreSatueiList disabled.
        radioGroup?.enableSwitch = true

        val list = photoHistoryModel.satueiList
        // An empty satueiModelList marks a fresh load, which gets a new adapter over this page;
        // later pages are appended to the existing adapter.
        if (satueiModelList.isEmpty()) {
            adapter = PhotoHistoryListAdapter(
                    this,
                    R.layout.photo_history_list_row,
                    list,
                    photoHistoryPresenter
            )
            listView?.adapter = adapter
        } else {
            list.forEach {
                adapter?.add(it)
            }
        }
        satueiModelList.addAll(list)
        progressBar?.visibility = View.GONE
        // Example: qnSatuei 12 with 5 rows per page gives 5, 10, then 12 records after the third
        // page, so isEnd stops further loads.
        if (satueiModelList.size >= photoHistoryModel.qnSatuei) {
            isEnd = true
        }

        listView?.setOnItemClickListener { parent, view, position, id ->
            // 写真情報画面に遷移
            val intent = Intent(baseContext, PhotoInfoActivity::class.java)
            // position - 1 skips the header row: the first record, at position 1, maps to index 0.
            val satuei: SatueiModel = satueiModelList[position - 1]
            intent.putExtra(PhotoInfoActivityIntentKey.SATUEI_MODEL.name, satuei as Serializable)
            startActivityForResult(intent, RequestCode.PHOTO_INFO.ordinal)
        }

        // Attached again on every page because onActivityResult detaches it.
        listView?.setOnScrollListener(mOnScrollListner)
    }

    private fun setPhotoHistoryHeader(hasSatueiData: Boolean) {
        photoHistoryHeader?.findViewById<TextView>(R.id.question)?.let {
            setupQuestionButton(it)
        }

        photoHistoryHeader?.findViewById<TextView>(R.id.dueDate)?.text = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd").format(hareKigen)

        photoHistoryHeader?.findViewById<LinearLayout>(R.id.photoDataAvailableSpanButton)
                ?.setOnClickListener {
                    addWebViewModal(
                            "https://app.photostudio.example/static/usage",
                            getString(R.string.webview_modal_header_title_period_of_use)
                    )
                }

        val noDataArea = photoHistoryHeader?.findViewById<LinearLayout>(R.id.noDataArea)
        // The no-data area stays hidden in the list header and is shown in the standalone header
        // built by setupWithoutData.
        if (hasSatueiData) {
            noDataArea?.visibility = View.GONE
        } else {
            noDataArea?.visibility = View.VISIBLE
            val noDataBody2 = photoHistoryHeader?.findViewById<TextView>(R.id.noDataBody2)
            val textNoDataBody2 = getString(R.string.album_no_data_body_2)
            // The key is the visible link text and the value is the page it opens;
            // setSpannableString turns the key into a clickable span.
            val hashLinkPhotographingInvestigation =
                    hashMapOf(
                            getString(R.string.text_link_photographing_investigation)
                                    to "https://app.photostudio.example/photographing/investigation"
                    )
            noDataBody2?.let { setSpannableString(it, textNoDataBody2, hashLinkPhotographingInvestigation) }
        }

        // 期限延長ボタンの表示判定に使う日数を取得する
        photoHistoryPresenter.getExtendBeforeDays()
    }

    /**
     * Stores the lead days, then configures the extend button, so the button is set up only after
     * this value arrives and the header exists.
     */
    override fun saveExtendBeforeDays(extendBeforeDays: Int) {
        this.extendBeforeDays = extendBeforeDays
        setExtendTermButton()
    }

    private fun setExtendTermButton() {
        // Example: with extendBeforeDays 30 the date is 30 days before hareKigen, and the button
        // stays hidden while DateUtil.isAfterToday reports that date as after today. A null
        // hareKigen falls back to the current date.
        val extendTermDate = DateTime().apply {
            setDateTime(hareKigen ?: Date())
            addDays(-extendBeforeDays)
        }.toDate()
        photoHistoryHeader?.findViewById<ButtonPrimary>(R.id.extendTermButton)?.run {
            visibility = if (DateUtil.isAfterToday(extendTermDate)) View.GONE else View.VISIBLE
            setOnClickListener {
                val intent = Intent(this@PhotoHistoryActivity, WebViewActivity::class.java)
                intent.apply {
                    // The token is embedded in the extend URL, with an empty string when the
                    // presenter has none.
                    putExtra(WebViewActivityIntentKey.URL.name, Urls.getHareExtendUrl(getPresenter().baseActivityGetToken() ?: ""))
                    putExtra(WebViewActivityIntentKey.ACTIVE_TAB.name, FooterTab.ALBUM.index)
                }
                startActivityForResult(intent, RequestCode.WEB_VIEW.ordinal)
            }
        }
    }

    /**
     * Each map key is compiled as a regular expression, and its first match in message becomes a
     * clickable span that opens the value URL in the modal. A key with no match gets a zero-length
     * span at 0, and regex characters in a key act as pattern syntax.
     */
    private fun setSpannableString(textView: TextView, message: String, linkMap: HashMap<String, String>) {
        val spannableString = SpannableString(message)

        for (link in linkMap.entries) {
            val matcher = Pattern.compile(link.key).matcher(message)
            val startIndex: Int
            val endIndex: Int
            if (matcher.find()) {
                startIndex = matcher.start()
                endIndex = matcher.end()
            } else {
                startIndex = 0
                endIndex = 0
            }

            spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val url = link.value
                            addWebViewModal(url, "")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Colours only the link text; the highlight colour set below is
                            // transparent, so a tap leaves no background.
                            ds.color = ContextCompat.getColor(applicationContext, R.color.text_selector_weblink)
                        }
                    },
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        textView.let {
            it.text = spannableString
            it.setHighlightColor(ContextCompat.getColor(applicationContext, R.color.colorTransparent))
            // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Starts over from page 1 in the current sort order: logs the direction, empties the record
     * list and the adapter so setPhotoList builds a new adapter, and shows the loading indicator.
     */
    private fun startGetSatueiList() {
        // Google Analytics
        AnalyticsUtil.sendEvent(
                this,
                resources.getString(R.string.photo_history_sort_direction_analytics_event),
                resources.getString(R.string.photo_history_screen_name),
                resources.getString(R.string.photo_history_sort_direction_analytics_event),
                resources.getString(if (kbSort == SortDirection.ASC) R.string.photo_history_segment_button_sort_asc else R.string.photo_history_segment_button_sort_desc)
        )

        isEnd = false
        pageNum = 1
        satueiModelList.clear()
        adapter?.clear()
        showLoadingProgressBar()
        loadMoreSatueiList()
    }

    /**
     * Marks the request in flight and locks the sort switch until setPhotoList or onError
     * re-enables it; fresh loads pass no subscriber, scroll loads pass a
     * LoadMoreSatueiListSubscriber.
     */
    private fun loadMoreSatueiList(subscriber: LoadMoreSatueiListSubscriber? = null) {
        isLoading = true
        radioGroup?.enableSwitch = false
        photoHistoryPresenter.getSatueiList(
                pageNum,
                rowNumPerPage,
                kbSort,
                subscriber
        )
    }

    override fun onStop() {
        super.onStop()
        // Tells the presenter to stop its work when the screen leaves the foreground.
        photoHistoryPresenter.stop()
    }

    private var mOnScrollListner: AbsListView.OnScrollListener = object : AbsListView.OnScrollListener {
        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        }

        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            if (!isLoading && !isEnd) {
                // Loads only after the list has been built and holds records.
                if (!isFirstIntent && satueiModelList.isNotEmpty()) {
                    // 最終行かどうかの判定
                    if (totalItemCount - visibleItemCount == firstVisibleItem) {
                        // Fires when the last item is visible; the counts include header and
                        // footer, e.g. 7 items with 4 visible from index 3 gives 7 − 4 = 3. The
                        // footer spinner appears and the next page is requested.
                        progressBar?.visibility = View.VISIBLE
                        // Incremented before the request; onError takes it back so that the same
                        // page is requested again next time.
                        pageNum += 1
                        loadMoreSatueiList(LoadMoreSatueiListSubscriber())
                    }
                }
            }
        }
    }

    override fun onCompleteHareImageDownload() {
        Log.d(this::class.simpleName, ".onCompleteHareImageDownload")
        hareImageDownloadDialogFragment.dismiss()
        // Restarts the presenter, then setup() loads the list if hareKigen is not past.
        photoHistoryPresenter.start()
        setup()
    }

    private fun setupWithoutData() {
        Log.d(this::class.simpleName, ".setupWithoutData")
        // Replaces photoHistoryHeader with a standalone header, so later header updates such as
        // the extend button act on this layout.
        photoHistoryHeader = View.inflate(this, R.layout.view_photo_history_header, null) as LinearLayout

        setPhotoHistoryHeader(false)

        photoHistoryView.run {
            removeAllViews()
            addView(photoHistoryHeader)
        }
    }

    private fun setupExpired() {
        Log.d(this::class.simpleName, ".setupWithDataExpired")

        // The expired view is a scroll view registered with setScrollView, as the list is.
        val view = View.inflate(this, R.layout.view_expired, null) as MyObservableScrollView

        setScrollView(view)

        photoHistoryView.run {
            removeAllViews()
            addView(view)
        }

        // 期限切れ文言表示
        view.findViewById<TextView>(R.id.alertText)?.text = getString(R.string.expired_text_alert, hareEnableYears)
        view.findViewById<TextView>(R.id.termTitleText)?.text = getString(R.string.expired_text_term_title, hareEnableYears)
        view.findViewById<TextView>(R.id.termBodyText)?.text = getString(R.string.expired_text_term_body, hareEnableYears)
        view.findViewById<TextView>(R.id.termExplanationText)?.text = getString(R.string.expired_text_term_explanation, hareEnableYears)
        view.findViewById<TextView>(R.id.extensionTitleText)?.text = getString(R.string.expired_text_extension_title, hareEnableYears)
        view.findViewById<TextView>(R.id.extensionExplanationText)?.text = getString(R.string.expired_text_extension_explanation, hareEnableYears)
        // Example: hareEnableYears 3 gives a date three years before hareKigen, shown as the last
        // date; a null hareKigen uses the current date.
        val lastDate = DateTime().apply {
            setDateTime(hareKigen ?: Date())
            addYears(-hareEnableYears)
        }.toDate()
        view.findViewById<TextView>(R.id.lastDate)?.text = getString(R.string.expired_text_last_date, DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd").format(lastDate))
        view.findViewById<Button>(R.id.reserveButton)?.setOnClickListener {
            // The presenter answers through reserve with the key.
            photoHistoryPresenter.getSsokey()
        }
        view.findViewById<Button>(R.id.applyButton)?.setOnClickListener {
            val intent = Intent(this@PhotoHistoryActivity, WebViewActivity::class.java)
            intent.apply {
                putExtra(WebViewActivityIntentKey.URL.name, Urls.getHareExtendUrl(getPresenter().baseActivityGetToken() ?: ""))
                putExtra(WebViewActivityIntentKey.ACTIVE_TAB.name, FooterTab.ALBUM.index)
            }
            startActivityForResult(intent, RequestCode.WEB_VIEW.ordinal)
        }
        view.findViewById<TextView>(R.id.question)?.let {
            it.text = getString(R.string.photo_history_text_about_data)
            setupQuestionButton(it)
        }
    }

    /**
     * Receives a fresh expiry, e.g. after fetchHareKigen in onActivityResult, and rebuilds the
     * display from it.
     */
    override fun saveHareKigen(hareKigen: Date?) {
        this.hareKigen = hareKigen
        switchDisplayByHareKigen()
    }

    private fun setupQuestionButton(question: TextView) {
        question.setOnClickListener {
            addWebViewModal(
                    "https://app.photostudio.example/static/photo_data",
                    getString(R.string.webview_modal_header_title_satuei_data)
            )
        }
    }

    override fun reserve(ssoKey: String?) {
        // A null key becomes an empty string; ACTION_VIEW hands the reserve URL to another app,
        // such as a browser.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Urls.getReserveUrl(ssoKey ?: "")))
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen triggers a full refresh: the scroll listener is detached so the
        // shrinking list requests no pages until setPhotoList attaches it again, and
        // fetchHareKigen leads back through saveHareKigen to a new load.
        if (resultCode == RESULT_CANCELED) {
            progressBar?.visibility = View.GONE
            showLoadingProgressBar()

            listView?.setOnScrollListener(null)
            adapter?.clear()
            photoHistoryPresenter.fetchHareKigen()
        }
    }

    /**
     * The ordinal values serve as request codes.
     */
    enum class RequestCode {
        PHOTO_INFO,
        WEB_VIEW
    }

    /**
     * Receives scroll-triggered pages and hands them to setPhotoList directly, since the list
     * already exists.
     */
    inner class LoadMoreSatueiListSubscriber : DisposableSingleObserver<PhotoHistoryModel>() {
        override fun onSuccess(photoHistoryModel: PhotoHistoryModel) {
            Log.d(this::class.java.simpleName, "onSuccess")
            // A result that arrives after loading was already ended is ignored.
            if (isLoading) {
                isLoading = false
                hideLoadingProgressBar()
                this@PhotoHistoryActivity.photoHistoryModel = photoHistoryModel
                setPhotoList(photoHistoryModel)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.simpleName, "onError", e)
            isLoading = false
            pageNum -= 1
            // The footer spinner stays: hiding it lays the list out again, and onScroll at the end
            // would then request the failed page again at once, again and again while it fails.
            radioGroup?.enableSwitch = true
            showFailedApiModal(e)
        }
    }
}
