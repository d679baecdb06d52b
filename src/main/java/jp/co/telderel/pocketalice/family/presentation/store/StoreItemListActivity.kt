/*
 * Shows store products in one ListView that can switch between a panel adapter and a list adapter,
 * with a header of help links, filter spinners and display toggles, and a footer progress bar for
 * paging. onCreate reads category codes from intent extras or deep-link query parameters and
 * builds the header and footer. When onCompleteAutoLogin runs, the presenter is started, and rows
 * come back through firstSetStoreItemGridView, setStoreItemGridView and
 * setMoreStorePostCardGridView. If the title marks the screen as nenga, three chained spinners
 * appear: purpose, then design, then details. Each selection asks the presenter for the next
 * level, and the details selection asks for the rows. The display mode and favourite changes are
 * saved through the presenter, and detail screens report favourite changes back through
 * onActivityResult.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.common.click
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.date.StringDateCalculator
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.domain.model.StoreBunruiRowModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemListModule
import jp.co.telderel.pocketalice.family.presentation.favorite.dialog.DialogActionFavoriteItem
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.view.ButtonToggle
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragmentBundleKey
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableListView
import java.util.Date
import javax.inject.Inject

/**
 * 商品一覧
 */
class StoreItemListActivity : BaseViewerActivity(), StoreItemListContract.View {
    /**
     * Filled by the subcomponent built in onInject and also settable through setPresenter;
     * getPresenter hands this same instance to the base class.
     */
    @Inject
    lateinit var storeItemListPresenter: StoreItemListContract.Presenter
    // 呼び出し元Activity名
    private var fromActivity: String? = null
    // GCMから呼び出されたかどうか
    private var isFromGCM: Boolean = false
    /**
     * Day window for the "new" mark, applied to every row in getIsNewList; rows processed before
     * setSpecifiedNumberOfDays runs use the previous value, 0 at first.
     */
    private var mSpecifiedNumberOfDays: Int = 0
    /**
     * Holds the header title once firstSetStoreItemGridView runs; while it is null, onResume sends
     * no analytics and switchDisplay neither sends events nor changes the toggle states.
     */
    private var screenName: String? = null
    /**
     * True when the activity was started with a data URI; it is set at the end of checkIntent only
     * when checkIntent does not redirect to the category list, so it stays false in that case.
     */
    private var fromDeepLink: Boolean = false
    /**
     * The two request codes record which adapter opened the detail screen, so onActivityResult can
     * update the favourite state in that same adapter.
     */
    private var REQUEST_CODE_PANEL = 102
    private var REQUEST_CODE_LIST = 103
    /**
     * Cleared by both startActivity overrides and set again in onResume.
     */
    private var isInStillThisScreen = true

    /**
     * Derived from the title in setIsNenga. It controls spinner visibility, help links and icons,
     * toggle and adapter styling, and the empty-list message.
     */
    private var mIsNenga: Boolean = false
    private var mIsPostCard: Boolean = false
    /**
     * Remembers whether the last favourite callback from either adapter was a registration, so
     * onUpdateFavoriteSuccess only shows its dialog for registrations.
     */
    private var isRegisterFavorite: Boolean = false
    private var dialogActionFavorite: DialogActionFavoriteItem? = null
    /**
     * Lazy lookup, so the first access has to come after loadContentView in onCreate has put the
     * layout in place.
     */
    private val listView: MyObservableListView by lazy {
        findViewById<MyObservableListView>(R.id.listView)
    }
    /**
     * Classification code taken from the intent extra or the "bunrui" query parameter, and
     * overwritten whenever the purpose spinner selection changes.
     */
    private var cdBunrui: String? = null
    private var cdCategory: String? = null
    /**
     * The details and design codes are written by their spinners; tagCdCategory can also come from
     * the "tag" query parameter. Each spinner uses its code to restore its selection when its list
     * arrives.
     */
    private var subTagCdCategory: String? = null
    private var tagCdCategory: String? = null
    private var digitalContentFirst: String? = null

    /**
     * Read from the intent; it is passed to presenter.start and forwarded to every detail screen
     * opened from either adapter.
     */
    private var myHistoryPhotoPrivilege: MyHistoryPrivilege? = null

    private lateinit var spinnerArea: TableLayout
    private lateinit var spinnerPurpose: Spinner
    private lateinit var spinnerDetails: Spinner
    private lateinit var spinnerDesign: Spinner
    private var aboutNengaPostcard: TextView? = null
    private lateinit var aboutDifferenceWithPa: TextView
    private lateinit var question: TextView
    /**
     * Set from each new full list in setStoreItemGridView; switchDisplay uses it to choose between
     * the empty message and an adapter. Appended pages do not change it.
     */
    private var existsItem = false
    private lateinit var headerView: LinearLayout
    private lateinit var footerView: FrameLayout
    private lateinit var panelDisplayButtonToggle: ButtonToggle
    private lateinit var listDisplayButtonToggle: ButtonToggle
    private lateinit var itemListEmptyText: TextView

    /**
     * True just after new adapters are built, so the next setAdapter attaches the adapter directly
     * instead of fading from the other adapter, and then clears it.
     */
    private var isSettingNewAdapter = false
    /**
     * Stops the scroll listener from requesting another page until setMoreStorePostCardGridView
     * delivers the current one.
     */
    private var isLoadingMoreItems = false

    /**
     * Both adapters are built from the same rows and kept side by side; only one is attached to
     * listView at a time.
     */
    private lateinit var panelAdapter: StoreItemPanelAdapter

    private lateinit var listAdapter: StoreItemListAdapter

    /**
     * Attached to listView only together with the list adapter; panel rows report taps through
     * their own OnPanelClickListener instead.
     */
    private lateinit var onItemClickListener: AdapterView.OnItemClickListener

    private lateinit var progressBar: ProgressBar

    /**
     * 新着マークを表示する日数
     */
    override fun setSpecifiedNumberOfDays(days: Int) {
        // Only stores the value; it takes effect the next time rows pass through getIsNewList.
        mSpecifiedNumberOfDays = days
    }

    override fun setPresenter(presenter: StoreItemListContract.Presenter) {
        storeItemListPresenter = presenter
    }

    override fun getPresenter(): BasePresenter = storeItemListPresenter

    /**
     * The subcomponent created from StoreItemListModule fills the injected presenter field.
     */
    override fun onInject(appComponent: AppComponent) {
        appComponent
                .plus(StoreItemListModule(this))
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return // a link: BaseViewerActivity has sent it to Login or Home

        // Reads codes and extras before any view work. When no codes are given, it starts the
        // category list screen but returns normally, so onCreate carries on.
        checkIntent()
        mIsPostCard = intent.getBooleanExtra(StoreItemListActivityIntentKey.IS_POSTCARD.name, false)

        // The header and footer setup below needs this layout, because the lazy listView lookup
        // searches it.
        loadContentView(R.layout.activity_store_item_list)

        if (listView != null) {
            headerView = View.inflate(this, R.layout.view_store_item_list_header, null) as LinearLayout
            question = headerView.findViewById(R.id.question)
            aboutNengaPostcard = headerView.findViewById(R.id.aboutNengaPostcard)
            aboutDifferenceWithPa = headerView.findViewById(R.id.aboutDifferenceWithPa)
            spinnerArea = headerView.findViewById(R.id.spinnerArea)
            spinnerPurpose = headerView.findViewById(R.id.spinnerPurpose)
            spinnerDetails = headerView.findViewById(R.id.spinnerDetails)
            spinnerDesign = headerView.findViewById(R.id.spinnerDesign)
            panelDisplayButtonToggle = headerView.findViewById(R.id.panelDisplayButtonToggle)
            listDisplayButtonToggle = headerView.findViewById(R.id.listDisplayButtonToggle)
            itemListEmptyText = headerView.findViewById(R.id.itemListEmptyText)

            // The header becomes adapter position 0, which is why the list click listener
            // subtracts one from the position.
            listView.addHeaderView(headerView)

            // Footer row that holds the progress bar shown while the next page loads.
            footerView = View.inflate(this, R.layout.auto_loading_progressbar, null) as FrameLayout
            listView.addFooterView(footerView)
            progressBar = footerView.findViewById(R.id.progressBar)

            aboutDifferenceWithPa.click {
                addWebViewModal("https://photo-store.example/static/difference_family", getString(R.string.about_the_difference_with_pa_app))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Analytics wait until the first rows have set screenName. Deep-link launches report the
        // nenga screen name; other launches report the list screen, plus a category event when
        // cdCategory is present.
        screenName?.let {
            if (fromDeepLink) {
                AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_item_nenga_list_screen_name))
            } else {
                AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_item_list_screen_name))
                cdCategory?.let {
                    AnalyticsUtil.sendEvent(this,
                            resources.getString(R.string.store_item_list_select_category_analytics_event),
                            resources.getString(R.string.store_item_list_screen_name),
                            resources.getString(R.string.store_item_list_select_category_analytics_event),
                            it)
                }
            }
        }
        isInStillThisScreen = true
    }

    private fun setTitle(title: String) {
        // setIsNenga has to run before this, because the nenga header styling reads mIsNenga;
        // firstSetStoreItemGridView keeps that order.
        super.setHeaderTitle(title)
        setIsNengaHeader(mIsNenga)
    }

    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {
        throw UnsupportedOperationException()
    }

    override fun stopProgress() {
        // INVISIBLE keeps the footer's height, so the list does not jump when the bar hides.
        progressBar.visibility = View.INVISIBLE
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // The presenter is started only after auto login completes, with the privilege read in
        // checkIntent, which may be null.
        storeItemListPresenter.start(myHistoryPhotoPrivilege)
        // 外部から渡されたクーポンを保存する
        intent.data?.getQueryParameter("coupon")?.let { storeItemListPresenter.saveCouponCode(it) }

        // Any non-null DIGITAL_CONTENT extra opens the digital content modal at start-up; the
        // extra's value is not inspected.
        digitalContentFirst?.let {
            showAboutDigitalContentModal()
        }
    }

    /**
     * Sets up the screen for the first page. The order matters: mIsNenga is derived from the title
     * before the title, links, toggles and adapters read it, and the display toggles are wired
     * only after the first adapters exist.
     */
    override fun firstSetStoreItemGridView(title: String, list: ArrayList<StoreItemListRowModel>) {
        screenName = title

        setIsNenga(title)

        // タイトル設定
        setTitle(title)
        // ヘッダー文言へのリンクを設定
        setHeaderLink()
        setScrollView(listView)
        // 年賀ページ以外は商品カテゴリー選択を表示しない
        if (mIsNenga) {
            spinnerArea.visibility = View.VISIBLE
            // The purpose options come back through setSpinnerPurpose, which starts the spinner
            // chain.
            storeItemListPresenter.getSpinnerList()
            headerView.findViewById<TextView>(R.id.textViewPurpose).text = getString(R.string.store_post_card_filter_design_nenga)
            headerView.findViewById<TextView>(R.id.textViewDesign).text = getString(R.string.store_post_card_filter_text)
        } else {
            spinnerArea.visibility = View.GONE
        }

        // ボタントグルの設定
        panelDisplayButtonToggle.setNenga(mIsNenga)
        listDisplayButtonToggle.setNenga(mIsNenga)

        // リスト or グリッド 表示切替
        var displayMode = getListDisplayFlag()

        // The first adapters follow the display flag saved through the presenter, so the last
        // chosen mode is restored.
        setStoreItemGridView(displayMode.isListDisplay(), list)

        // displayMode is a local variable captured by both listeners, so they share one current
        // mode. Tapping the active mode does nothing; otherwise the view switches, the flag is
        // saved, and StoreInfo records index 0 for panel or 1 for list.
        panelDisplayButtonToggle.setOnClickListener {
            if (displayMode == DisplayMode.PANEL) return@setOnClickListener
            displayMode = DisplayMode.PANEL

            switchDisplay(displayMode)
            saveListDisplayFlag(displayMode)

            saveStoreInfo(0)
        }
        listDisplayButtonToggle.setOnClickListener {
            if (displayMode == DisplayMode.LIST) return@setOnClickListener
            displayMode = DisplayMode.LIST

            switchDisplay(displayMode)
            saveListDisplayFlag(displayMode)

            saveStoreInfo(1)
        }

        // Paging is enabled only on nenga screens or when a category code was given.
        if (mIsNenga || cdCategory != null) {
            listView?.setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

                override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                    Log.d("onScrollInPostcard", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount)
                    // Fires when the last visible row is the last row, which includes the header
                    // and footer. For example, with firstVisibleItem 10, visibleItemCount 6 and
                    // totalItemCount 16, 10 + 6 = 16, so the next page is requested if the
                    // presenter reports more.
                    if (!isLoadingMoreItems && storeItemListPresenter.hasLoadMore() && firstVisibleItem + visibleItemCount == totalItemCount) {
                        progressBar.visibility = View.VISIBLE
                        storeItemListPresenter.fetchMoreItems()
                        isLoadingMoreItems = true
                    }
                }
            })
        }

        if (fromDeepLink) {
            // A deep link that yields no rows opens the error dialog, whose button leads to the
            // home screen.
            if (list.isEmpty()) {
                showDeeplinkInvalid()
            }
            AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_item_nenga_list_screen_name))
        } else {
            AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_item_list_screen_name))
            cdCategory?.let {
                AnalyticsUtil.sendEvent(this,
                        resources.getString(R.string.store_item_list_select_category_analytics_event),
                        resources.getString(R.string.store_item_list_screen_name),
                        resources.getString(R.string.store_item_list_select_category_analytics_event),
                        it)
            }
        }
    }

    /**
     * Returns one Boolean per row, in row order, as a parallel list for the adapters. A row
     * without a start value is logged and falls back to today's date in Japan, formatted as
     * yyyyMMdd.
     */
    private fun getIsNewList(list: ArrayList<StoreItemListRowModel>) : ArrayList<Boolean> {
        // newマーク表示
        val isNewList = ArrayList<Boolean>()
        val sdf = StringDateCalculator("yyyyMMddHHmmss")
        for (storeItemListRowModel in list) {
            var ymYukouStart = storeItemListRowModel.ymYukouStart
            if (ymYukouStart == null) {
                Log.e(this.javaClass.simpleName, "カテゴリ商品の有効期限(開始日)が取得できません")
                ymYukouStart = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").format(Date())
            }
            // Appends six zeros, so an 8-digit yyyyMMdd value becomes the 14-digit yyyyMMddHHmmss
            // form that the calculator was built with.
            val targetDate = ymYukouStart + "000000"
            isNewList.add(sdf.isInRangeOfDays(targetDate, mSpecifiedNumberOfDays))
        }
        return isNewList
    }

    override fun startActivity(intent: Intent?) {
        // Marks the screen as left before any new activity starts; onResume sets it back.
        isInStillThisScreen = false
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        isInStillThisScreen = false
        super.startActivityForResult(intent, requestCode)
    }

    /**
     * Replaces both adapters with fresh ones for a whole new row set, such as the first page or a
     * spinner result. Click handlers capture this list, so their indexes refer to these rows.
     */
    override fun setStoreItemGridView(isListDisplay: Boolean, list: ArrayList<StoreItemListRowModel>) {
        this.isSettingNewAdapter = true
        this.existsItem = list.isNotEmpty()

        val isNewList = getIsNewList(list)

        panelAdapter = StoreItemPanelAdapter(this, R.layout.store_item_panel_row, list, isNewList, mIsNenga).apply {
            onPanelClickListener = object : StoreItemPanelAdapter.OnPanelClickListener {
                // The panel adapter reports a row index directly, so unlike the list click
                // listener no header offset is applied.
                override fun onClick(index: Int) {
                    AnalyticsUtil.sendEvent(this@StoreItemListActivity, "商品選択", "商品選択", "商品選択", "商品選択")
                    // The chosen row is cached in the presenter before the detail screen opens
                    // with the row's identifiers.
                    storeItemListPresenter.cacheCategorySelected(list[index])
                    val intent = Intent(baseContext, StoreItemDetailActivity::class.java)
                    intent.putExtra(StoreItemDetailActivityIntentKey.IS_POSTCARD.name, list[index].isPostcard)
                    intent.putExtra(StoreItemDetailActivityIntentKey.CD_SYOHIN.name, list[index].cdSyohin)
                    intent.putExtra(StoreItemDetailActivityIntentKey.CD_SIZE.name, list[index].cdSize)
                    intent.putExtra(StoreItemDetailActivityIntentKey.KJ_SYOHIN.name, list[index].kjSyohin)
                    myHistoryPhotoPrivilege?.let {
                        intent.putExtra(StoreItemDetailActivityIntentKey.MY_HISTORY_PHOTO_PRIVILEGE.name, it)
                    }
                    startActivityForResult(intent, REQUEST_CODE_PANEL)
                }

                override fun onUpdateFavorite(item: StoreItemListRowModel, isRegisterFavorite: Boolean) {
                    this@StoreItemListActivity.isRegisterFavorite = isRegisterFavorite
                    // A row counts as not yet a favourite when flFavorite is null or any value
                    // other than FAVORITE, and analytics are sent only for that registering case.
                    if (item.flFavorite == null || item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
                        AnalyticsUtil.sendEvent(this@StoreItemListActivity, "お気に入り登録", "お気に入り", "お気に入り登録", "")
                    }
                    // Postcard rows are identified by cdSize and other rows by cdSyohin. The
                    // status sent is 1 to register a row that is not yet a favourite and 2
                    // otherwise.
                    storeItemListPresenter.updateFavorite(if (item.isPostcard) item.cdSize else item.cdSyohin, if (item.flFavorite == null || item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) 1 else 2, item.isPostcard)
                }
            }
        }

        listAdapter = StoreItemListAdapter(this, R.layout.store_item_list_row, list, isNewList, mIsNenga, supportFragmentManager)
        onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
            val position = i - 1
            if (position < 0 || position > list.size - 1) return@OnItemClickListener
            AnalyticsUtil.sendEvent(this@StoreItemListActivity, "商品選択", "商品選択", "商品選択", "商品選択")
            storeItemListPresenter.cacheCategorySelected(list[position])
            val intent = Intent(baseContext, StoreItemDetailActivity::class.java)
            intent.putExtra(StoreItemDetailActivityIntentKey.IS_POSTCARD.name, list[position].isPostcard)
            intent.putExtra(StoreItemDetailActivityIntentKey.CD_SYOHIN.name, list[position].cdSyohin)
            intent.putExtra(StoreItemDetailActivityIntentKey.CD_SIZE.name, list[position].cdSize)
            intent.putExtra(StoreItemDetailActivityIntentKey.KJ_SYOHIN.name, list[position].kjSyohin)
            myHistoryPhotoPrivilege?.let {
                intent.putExtra(StoreItemDetailActivityIntentKey.MY_HISTORY_PHOTO_PRIVILEGE.name, it)
            }
            startActivityForResult(intent, REQUEST_CODE_LIST)
        }
        listAdapter.onItemClickListener = object : StoreItemListAdapter.OnItemClickListener {
            // Same favourite rule as the panel adapter: 1 registers a row that is not a favourite,
            // 2 otherwise, with cdSize used as the code for postcards.
            override fun onUpdateFavorite(item: StoreItemListRowModel, isRegisterFavorite: Boolean) {
                this@StoreItemListActivity.isRegisterFavorite = isRegisterFavorite
                if (item.flFavorite == null || item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
                    AnalyticsUtil.sendEvent(this@StoreItemListActivity, "お気に入り登録", "お気に入り", "お気に入り登録", "")
                }
                storeItemListPresenter.updateFavorite(if (item.isPostcard) item.cdSize else item.cdSyohin, if (item.flFavorite == null || item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) 1 else 2, item.isPostcard)
            }

        }

        // isSettingNewAdapter is still true here, so the new adapter is attached without the fade.
        switchDisplay(DisplayMode.from(isListDisplay))
    }

    override fun onUpdateFavoriteSuccess() {
        // お気に入り登録時にダイアログを表示する
        if (isRegisterFavorite && storeItemListPresenter.getStateShowDialogFavorite()) {
            dialogActionFavorite = DialogActionFavoriteItem.newInstance()
            dialogActionFavorite?.onSaveStateShowDialogFavorite = { stateShowDialog -> storeItemListPresenter.saveStateShowDialogFavorite(stateShowDialog) }

            // The dialog's class simple name serves as its fragment tag.
            dialogActionFavorite?.show(supportFragmentManager, dialogActionFavorite?.let { it::class.simpleName })
        }
    }

    override fun setMoreStorePostCardGridView(list: ArrayList<StoreItemListRowModel>) {
        // The loading flag is cleared before the empty check, so an empty page still lets the next
        // scroll to the end request again while hasLoadMore is true.
        this.isLoadingMoreItems = false
        if (list.isEmpty()) return

        val isNewList = getIsNewList(list)

        // Appends to both adapters so that switching modes later keeps every loaded page.
        panelAdapter.addAll(list, isNewList)
        listAdapter.addAll(list, isNewList)
    }

    /**
     * Sends the mode analytics and flips the toggles only after screenName is set. It then shows
     * either the empty state, with toggles hidden and the adapter detached, or the chosen adapter.
     */
    private fun switchDisplay(displayMode: DisplayMode) {
        screenName?.let {
            val name = if (fromDeepLink)
                it.toString()
            else
                resources.getString(R.string.store_item_list_screen_name)

            if (displayMode == DisplayMode.LIST) {
                AnalyticsUtil.sendEvent(this,
                        "商品選択_表示切り替え",
                        "商品一覧",
                        resources.getString(R.string.store_item_list_list_type_analytics_event_action),
                        resources.getString(R.string.store_item_list_list_type_analytics_event_label_list))

                listDisplayButtonToggle.toggleOn()
                panelDisplayButtonToggle.toggleOff()

            }
            if (displayMode == DisplayMode.PANEL) {
                AnalyticsUtil.sendEvent(this,
                        "商品選択_表示切り替え",
                        "商品一覧",
                        resources.getString(R.string.store_item_list_list_type_analytics_event_action),
                        "パネル")

                listDisplayButtonToggle.toggleOff()
                panelDisplayButtonToggle.toggleOn()
            }
        }

        if (!existsItem) {
            panelDisplayButtonToggle.visibility = View.GONE
            listDisplayButtonToggle.visibility = View.GONE
            listView.adapter = null
            itemListEmptyText.visibility = View.VISIBLE

            // The empty message text depends on whether this is a nenga screen.
            val message = when(mIsNenga) {
                true -> R.string.store_item_list_postcard_empty_list_message_nenga
                false -> R.string.store_item_list_postcard_empty_list_message
            }
            itemListEmptyText.text = getString(message)
        } else {
            panelDisplayButtonToggle.visibility = View.VISIBLE
            listDisplayButtonToggle.visibility = View.VISIBLE
            // setAdapter is called only when rows exist; with no rows, listView.adapter is cleared
            // instead.
            setAdapter(displayMode)
            itemListEmptyText.visibility = View.GONE
        }
    }

    /**
     * Captures the first visible position and its pixel offset before switching, so the new
     * adapter opens at the same place. Example: row 12 scrolled 30px above the top is restored as
     * setSelectionFromTop(12, -30).
     */
    private fun setAdapter(displayMode: DisplayMode) {
        val index = listView.firstVisiblePosition
        // Falls back to 0 when the list has no child views yet.
        val y = listView.getChildAt(0)?.top ?: 0

        if (displayMode == DisplayMode.LIST) {
            if (isSettingNewAdapter) {
                isSettingNewAdapter = false
                setListAdapter()
            } else {
                // リストビューにフェードアウトをセット
                panelAdapter.fadeOut {
                    setListAdapter()
                    listView.setSelectionFromTop(index, y)
                    listAdapter.fadeIn()
                }
            }
        } else {
            if (isSettingNewAdapter) {
                isSettingNewAdapter = false
                setPanelAdapter()
            } else {
                // リストビューにフェードアウトをセット
                listAdapter.fadeOut {
                    setPanelAdapter()
                    listView.setSelectionFromTop(index, y)
                    panelAdapter.fadeIn()
                }
            }
        }
    }

    private fun setListAdapter() {
        listView.adapter = listAdapter
        listView.onItemClickListener = onItemClickListener
    }

    private fun setPanelAdapter() {
        listView.adapter = panelAdapter
        // Cleared because panel rows handle their own taps; keeping the list listener would apply
        // the header-offset logic to panel positions.
        listView.onItemClickListener = null
    }

    /**
     * 表示モードを取得
     */
    private fun getListDisplayFlag(): DisplayMode {
        // A saved true means list mode and false means panel mode.
        return DisplayMode.from(storeItemListPresenter.listDisplayFlag)
    }

    /**
     * 表示モードを保存
     */
    private fun saveListDisplayFlag(displayMode: DisplayMode) {
        storeItemListPresenter.saveListDisplayFlag(displayMode.isListDisplay())
    }

    /**
     * 選択中の表示モードを保存
     */
    private fun saveStoreInfo(selectedIndex: Int) {
        // Falls back to a new StoreInfo when the presenter has none; only the selected index is
        // changed before saving.
        val storeInfo = storeItemListPresenter.getStoreInfo() ?:
                // 初回のみここを通る
                StoreInfo()

        storeInfo.storeItemListRadioSelectedIndex = selectedIndex
        storeItemListPresenter.saveStoreInfo(storeInfo)
    }

    /**
     * リンク文言の設定
     */
    private fun setHeaderLink() {
        // Compares against the string form of the digital contents category code, because
        // cdCategory is kept as a String.
        val isDigitalCategory = cdCategory == StoreBunruiRowModel.CategoryModel.DEGITAL_CONTENTS.cdCategory.toString()

        when (isDigitalCategory) {
            true -> question.visibility = View.VISIBLE
            else -> question.visibility = View.GONE
        }

        // On nenga screens the question link always shows the postcard help with the nenga icon;
        // the checks below may then replace its text and link.
        if (mIsNenga) {
            // 年賀の場合
            aboutNengaPostcard?.visibility = View.GONE
            aboutNengaPostcard?.setOnClickListener {
                addWebViewModal("https://photo-store.example/static/original--letter--modal_disney", getString(R.string.store_nenga_post_card_help))
            }

            // はがきのヘルプを表示する
            this.question.visibility = View.VISIBLE
            this.question.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_help_nenga, 0, 0, 0)
            val title = getString(R.string.store_post_card_help)
            this.question.text = title
            this.question.setOnClickListener { addWebViewModal("https://photo-store.example/static/postcard_family", title) }
            aboutDifferenceWithPa.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_help_nenga, 0, 0, 0)
        } else {
            // 年賀ページ以外
            aboutNengaPostcard?.visibility = View.GONE
            question.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_help, 0, 0, 0)
            aboutDifferenceWithPa.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_help, 0, 0, 0)
        }

        // 台紙へのリンク文言を設定
        when(cdBunrui) {
            // Mount and design-photo classification codes run after the nenga branch, so their
            // text and link replace the postcard help when both apply.
            Constants.PocketAliceSyohinBunruiCd.OriginalMount.rawValue.toString(),
            Constants.PocketAliceSyohinBunruiCd.PremiereMount.rawValue.toString() -> {
                this.question.visibility = View.VISIBLE
                this.question.text = "台紙とは？"
                this.question.setOnClickListener { addWebViewModal("https://photo-store.example/static/mount", "台紙とは") }
            }
            Constants.PocketAliceSyohinBunruiCd.DesignPhoto.rawValue.toString() -> {
                this.question.visibility = View.VISIBLE
                this.question.text = "フォトパネとは？"
                this.question.setOnClickListener { addWebViewModal("https://photo-store.example/static/photopanel", "フォトパネとは") }
            }
        }

        // デジタルコンテンツカテゴリの商品一覧文言を設定
        if (cdCategory == StoreBunruiRowModel.CategoryModel.DEGITAL_CONTENTS.cdCategory.toString()) {
            // Runs last, so for the digital category the text and click handler set here win over
            // everything above, while visibility stays as set earlier.
            this.question.text = "待受画像とは？"
            this.question.setOnClickListener { showAboutDigitalContentModal() }
        }
    }

    private fun showAboutDigitalContentModal() {
        addWebViewModal("https://photo-store.example/static/degitalcontents", "")
    }

    /**
     * Each pair holds an optional code and a label; only the labels are shown. When cdBunrui is
     * already known, the matching entry is selected by integer value; if no entry matches, the
     * selection and cdBunrui are left as they are. Otherwise the first entry's code is taken.
     */
    override fun setSpinnerPurpose(list: List<Pair<Int?, String>>) {
        // アダプターに結びつける
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list.map {
            it.second
        })
        adapter.setDropDownViewResource(R.layout.spinner_text_view)
        spinnerPurpose.adapter = adapter
        // 「用途」スピナーにリストに基づいて選択位置を決定する
        if (list.isNotEmpty()) {
            if (cdBunrui != null) {
                // Activity再生成時の初期値を選択
                val item = list.find { it.first == cdBunrui?.toInt() }
                if (item != null) {
                    spinnerPurpose.setSelection(list.indexOf(item))
                }
            } else {
                // 初回起動時の初期値を選択
                cdBunrui = list[0].first?.toString()
                spinnerPurpose.setSelection(0, false)
            }
        }
        // Attached after the initial selection is set; a Spinner reports its current selection
        // once laid out, so this listener starts the chain by requesting the design list.
        spinnerPurpose.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                // A null code in the chosen pair sets cdBunrui to null.
                cdBunrui = list[position].first?.toString()
                storeItemListPresenter.getCategoryTagList(list[position].first)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun getCdBunrui(): String? = cdBunrui

    /**
     * Same restore rules as the purpose spinner, except that an unmatched tagCdCategory selects
     * the first entry without changing the stored code until the listener runs.
     */
    override fun setSpinnerDesign(list: List<Pair<Int?, String>>) {
        // アダプターに結びつける
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list.map {
            it.second
        })
        adapter.setDropDownViewResource(R.layout.spinner_text_view)
        spinnerDesign.adapter = adapter
        // 「デザイン」スピナーにリストに基づいて選択位置を決定する
        if (list.isNotEmpty()) {
            if (tagCdCategory != null) {
                // Activity再生成時の初期値を選択
                val item = list.find { it.first == tagCdCategory?.toInt() }
                if (item != null) {
                    spinnerDesign.setSelection(list.indexOf(item))
                } else {
                    // 該当する項目がない場合は、一番上の項目を選択する
                    spinnerDesign.setSelection(0, false)
                }
            } else {
                // 初回起動時の初期値を選択
                tagCdCategory = list[0].first?.toString()
                spinnerDesign.setSelection(0, false)
            }
        }
        spinnerDesign.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                tagCdCategory = list[position].first?.toString()
                // toIntOrNull gives null for a missing or non-numeric cdBunrui. The options come
                // back through setSpinnerDetails.
                storeItemListPresenter.getCategorySubTagList(list[position].first, cdBunrui?.toIntOrNull())
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun getTagCdCategory(): String? = tagCdCategory

    override fun getSubTagCdCategory(): String? = subTagCdCategory

    override fun getCdCategory(): String? = cdCategory

    /**
     * Last spinner in the chain: restore rules match the design spinner, and a selection triggers
     * the product query itself.
     */
    override fun setSpinnerDetails(list: List<Pair<Int?, String>>) {
        // アダプターに結びつける
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list.map { it.second })
        adapter.setDropDownViewResource(R.layout.spinner_text_view)
        spinnerDetails.adapter = adapter
        // 「詳細」スピナーにリストに基づいて選択位置を決定する
        if (list.isNotEmpty()) {
            if (subTagCdCategory != null) {
                // Activity再生成時の初期値を選択
                val item = list.find { it.first == subTagCdCategory?.toInt() }
                if (item != null) {
                    spinnerDetails.setSelection(list.indexOf(item))
                } else {
                    spinnerDetails.setSelection(0, false)
                }
            } else {
                // 初回起動時の初期値を選択
                subTagCdCategory = list[0].first?.toString()
                spinnerDetails.setSelection(0, false)
            }
        }
        spinnerDetails.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                subTagCdCategory = list[position].first?.toString()
                // Sends all four codes, with cdCategory still as read from the intent, and the
                // resulting rows come back through the View callbacks.
                storeItemListPresenter.getSelectedSpinnerItemList(cdCategory, cdBunrui, tagCdCategory, subTagCdCategory)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * インテントからの値取得
     */
    private fun checkIntent() {
        // Explicit extras take priority over URI query parameters for the classification and
        // category codes, while the design tag comes only from the URI.
        val uri = intent.data
        // 分類コード
        this.cdBunrui = intent.getStringExtra(StoreItemListActivityIntentKey.CD_BUNRUI.name)
            ?: uri?.getQueryParameter("bunrui")
        // カテゴリーコード
        this.cdCategory = intent.getStringExtra(StoreItemListActivityIntentKey.CD_CATEGORY.name)
            ?: uri?.getQueryParameter("cd")
        // デジタルコンテンツフラグ
        this.digitalContentFirst = intent.getStringExtra(StoreItemListActivityIntentKey.DIGITAL_CONTENT.name)
        // デザイン
        tagCdCategory = uri?.getQueryParameter("tag")
        // A missing extra yields null, which makes both privilege checks below true.
        myHistoryPhotoPrivilege = intent.getSerializableExtra(StoreItemListActivityIntentKey.MY_HISTORY_PHOTO_PRIVILEGE.name)
                as MyHistoryPrivilege?
        val isMyHistoryOrderPrivilegeCdSyohinNull = myHistoryPhotoPrivilege?.cd_syohin == null
        val isMyHistoryOrderPrivilegeCdSkuNull = myHistoryPhotoPrivilege?.cd_sku == null


        // インテントで商品カテゴリーコードの指定がない場合
        if ((this.cdBunrui.isNullOrEmpty()) && (this.cdCategory.isNullOrEmpty())
                && isMyHistoryOrderPrivilegeCdSyohinNull && isMyHistoryOrderPrivilegeCdSkuNull) {
            // 商品カテゴリー選択画面へ遷移
            startActivity(Intent(baseContext, StoreCategoryListActivity::class.java))
            return
        }
        fromDeepLink = uri != null
    }

    private fun addUnderLine(textView: TextView) {
        // The OR keeps the existing paint flags and adds only the underline.
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun setIsNenga(headerTitle: String) {
        // Nenga mode is decided by whether the title contains the nenga string resource.
        mIsNenga = headerTitle.contains(getString(R.string.nenga))
    }

    override fun onBackPressed() {
        // When both conditions hold, the task is sent back and finished, using finishAndRemoveTask
        // from Lollipop on. Default back handling then still runs in every case.
        if (fromActivity.equals(LoginActivity::class.simpleName) && isFromGCM) {
            moveTaskToBack(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask()
            } else {
                finish()
            }
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Detail screens return KEY_FAVORITE and KEY_CD, defaulting to 0, and only the adapter
        // that opened that screen is updated.
        if (requestCode == REQUEST_CODE_PANEL) {
            if (resultCode == Activity.RESULT_OK) {
                val favoriteStatus = data?.getIntExtra("KEY_FAVORITE", 0)
                val cd = data?.getIntExtra("KEY_CD", 0)
                panelAdapter.updateFavoriteItem(favoriteStatus!!, cd!!)
            }
        } else if (requestCode == REQUEST_CODE_LIST) {
            if (resultCode == Activity.RESULT_OK) {
                val favoriteStatus = data?.getIntExtra("KEY_FAVORITE", 0)
                val cd = data?.getIntExtra("KEY_CD", 0)
                listAdapter.updateFavoriteItem(favoriteStatus!!, cd!!)
            }
        }
    }

    override fun setHokkaidoOkinawaMessage(message: String) {
    }

    /**
     * 表示モード
     */
    private enum class DisplayMode {
        // リスト
        LIST,
        // パネル
        PANEL;

        companion object {
            /**
             * from and isListDisplay are inverses, so from(mode.isListDisplay()) always returns
             * the same mode.
             */
            fun from(isDisplayList: Boolean): DisplayMode {
                return if (isDisplayList) {
                    DisplayMode.LIST
                } else {
                    DisplayMode.PANEL
                }
            }
        }
        fun isListDisplay(): Boolean {
            return when(this) {
                DisplayMode.LIST -> true
                DisplayMode.PANEL -> false
            }
        }
    }

    /**
     * ディープリンク先が無効な場合のエラーダイアログ
     */
    private fun showDeeplinkInvalid() {
        // The dialog is made non-cancelable both through its arguments and through isCancelable,
        // so the close button, which opens the home screen, is the only way out.
        NormalAlertDialogFragment().also { dialog ->
            Bundle().also { bundle ->
                bundle.putString(NormalAlertDialogFragmentBundleKey.TITLE.name, "エラー")
                bundle.putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name, "アクセスいただいたページは存在しません。")
                bundle.putString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name, getString(R.string.close))

                dialog.setOnClickPositiveButtonListener { dialog, which ->
                    startActivity(Intent(this@StoreItemListActivity, HomeActivity::class.java))
                }
                bundle.putBoolean(NormalAlertDialogFragmentBundleKey.CANCELABLE.name, false)
                dialog.isCancelable = false

                dialog.arguments = bundle
            }
            dialog.show(supportFragmentManager, "showDeeplinkInvalid")
        }
    }
}
