/*
 * Shows a catalogue of postcard designs as either rows or panels in one ListView, filtered by two
 * spinners and extended page by page as the user scrolls. The activity is a passive view. The
 * injected presenter pushes data in through setSpinnerPurpose, setSpinnerDesign,
 * setStorePostCardGridView and setMoreStorePostCardGridView. Spinner picks, mode toggles, taps,
 * favourite changes and scrolling to the end call back into the presenter. Each full list rebuilds
 * both adapters, which take turns on a ListView whose header holds the filters and toggles and
 * whose footer holds a loading spinner. Loading starts only after auto-login completes, and its
 * category codes may come from a deep-link URI.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.app.Activity
import android.content.Intent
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
import android.widget.TextView

import javax.inject.Inject

import jp.co.telderel.pocketalice.common.click
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.StringDateCalculator
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardListRowModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePostCardListModule
import jp.co.telderel.pocketalice.family.presentation.favorite.dialog.DialogActionFavoriteItem
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.view.ButtonToggle
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableListView

class StorePostCardListActivity : BaseViewerActivity(), StorePostCardListContract.View {
    /**
     * The base class gets the presenter through this getter, so it must not be called before
     * onInject has filled storePostCardListPresenter.
     */
    override fun getPresenter(): BasePresenter = this.storePostCardListPresenter

    /**
     * Filled by the dagger subcomponent in onInject; setPresenter can also replace it.
     */
    @Inject lateinit var storePostCardListPresenter: StorePostCardListContract.Presenter

    private val listView: MyObservableListView by lazy { findViewById<MyObservableListView>(R.id.listView) }
    private lateinit var headerView: LinearLayout
    private lateinit var footerView: FrameLayout
    private lateinit var helpPostCard: TextView
    private lateinit var aboutDifferenceWithPa: TextView
    private lateinit var spinnerPurpose: Spinner
    private lateinit var spinnerDesign: Spinner
    private lateinit var listDisplayButtonToggle: ButtonToggle
    private lateinit var panelDisplayButtonToggle: ButtonToggle
    private lateinit var itemListEmptyText: View
    /**
     * Code of the selected purpose entry. It stays null until setSpinnerPurpose has a non-empty
     * list, and it is passed as a string to both adapters.
     */
    private var cdBunrui: Int? = null
    /**
     * Taken from the "cd" query parameter of a deep link; null when the parameter is missing or
     * not a number.
     */
    private var cdCategory: Int? = null
    private lateinit var listAdapter: StorePostCardListAdapter
    private lateinit var panelAdapter: StorePostcardPanelAdapter
    /**
     * Kept so an earlier favourite dialog can be dismissed before a new one is shown.
     */
    private var dialogActionFavorite: DialogActionFavoriteItem? = null
    /**
     * Set by both adapters' favourite callbacks and read in onUpdateFavoriteSuccess to decide
     * whether the dialog appears.
     */
    private var isRegisterFavorite = false
    private var fromActivity: String? = null
    /**
     * Together with fromActivity, decides in onBackPressed whether the whole task is closed.
     */
    private var isFromGCM = false

    /**
     * Design tag code. It is seeded from the "tag" query parameter, otherwise from the first
     * design entry, and it is updated on each design selection.
     */
    private var tagCdCategory: Int? = null
    /**
     * True only between building new adapters and the first setAdapter call, so fresh data is
     * attached directly instead of cross-fading.
     */
    private var isSettingNewAdapter = false

    /**
     * 新着表示とする日数
     */
    private var mSpecifiedNumberOfDays: Int = 0
    /**
     * ポストカードかどうか　true; ポストカード
     */
    private var mIsPostCard = true

    /**
     * ポストカードリスト
     */
    private var postcardList = ArrayList<StorePostCardListRowModel>()

    /**
     * Request codes tell onActivityResult which adapter started the detail screen: panel taps use
     * the first, list-row taps use the second.
     */
    private var REQUEST_CODE_PANEL = 100;

    private var REQUEST_CODE_LIST = 101;

    private lateinit var progressBar: ProgressBar

    /**
     * Cleared whenever another activity is started and set again in onResume, so the favourite
     * dialog is not shown over another screen.
     */
    private var isInStillThisScreen: Boolean = true

    //スクロールで追加で読み込む中なのか否か
    private var isLoadingPostCard = false

    /**
     * Whether the latest full list had items; switchDisplay uses it to choose between the toggles
     * with an adapter and the empty text.
     */
    private var existsItem = false

    override fun setPresenter(presenter: StorePostCardListContract.Presenter) {
        storePostCardListPresenter = presenter
    }

    override fun setSpecifiedNumberOfDays(days: Int) {
        mSpecifiedNumberOfDays = days
    }

    override fun onInject(appComponent: AppComponent) {
        appComponent.plus(StorePostCardListModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both extras are read from the launching intent; a missing IS_FROM_GCM counts as false.
        isFromGCM = intent.getBooleanExtra(StorePostCardListActivityIntentKey.IS_FROM_GCM.name, false)
        fromActivity = intent.getStringExtra(StorePostCardListActivityIntentKey.FROM_ACTIVITY.name)

        //Uriを渡して呼び出されたとき
        val urlData = intent.data
        // For a deep link, toIntOrNull turns each parameter into a code or null; for example
        // "?cd=12&tag=x" gives cdCategory 12 and tagCdCategory null.
        urlData?.let { it ->
            this.cdCategory = it.getQueryParameter("cd")?.toIntOrNull()
            this.tagCdCategory = it.getQueryParameter("tag")?.toIntOrNull()
        }

        super.onCreate(savedInstanceState)
        loadContentView(R.layout.activity_store_post_card_list)
        listView?.let {
            setHeaderTitle(getString(R.string.store_post_card_header_title))
            setScrollView(it)
            // The header is inflated without a parent and added as a list header, so the help
            // links, spinners, toggles and empty text scroll with the rows.
            headerView = View.inflate(this, R.layout.view_store_postcard_list_header, null) as LinearLayout
            helpPostCard = headerView.findViewById(R.id.helpPostCard) as TextView

            aboutDifferenceWithPa = headerView.findViewById(R.id.aboutDifferenceWithPa) as TextView
            spinnerPurpose = headerView.findViewById(R.id.spinnerPurpose) as Spinner
            spinnerPurpose.dropDownVerticalOffset = resources.getDimension(R.dimen.marginLarge).toInt()
            spinnerDesign = headerView.findViewById(R.id.spinnerDesign) as Spinner
            spinnerDesign.dropDownVerticalOffset = resources.getDimension(R.dimen.marginLarge).toInt()

            listDisplayButtonToggle = headerView.findViewById(R.id.listDisplayButtonToggle) as ButtonToggle
            panelDisplayButtonToggle = headerView.findViewById(R.id.panelDisplayButtonToggle) as ButtonToggle
            itemListEmptyText = headerView.findViewById(R.id.itemListEmptyText)

            // The header is added before any adapter, so it takes adapter position 0 and every
            // data row is shifted by one (see ListOnItemClick).
            listView.addHeaderView(headerView)

            // The footer carries the progress bar that is shown while the next page loads.
            footerView = View.inflate(this, R.layout.auto_loading_progressbar, null) as FrameLayout
            listView.addFooterView(footerView)

            // Both help texts open static pages in the base class's web view modal, titled from
            // string resources.
            helpPostCard.setOnClickListener {
                addWebViewModal("https://app.photostudio.example/static/postcard_family", getString(R.string.store_post_card_help))
            }
            aboutDifferenceWithPa.click {
                addWebViewModal("https://app.photostudio.example/static/difference_family", getString(R.string.about_the_difference_with_pa_app))
            }

            progressBar = footerView.findViewById(R.id.progressBar) as ProgressBar
            // Paging is driven only from scroll callbacks; scroll state changes are ignored.
            listView.setOnScrollListener(object : AbsListView.OnScrollListener{
                override fun onScroll(view: AbsListView, firstVisibleItem: Int,
                                      visibleItemCount: Int,
                                      totalItemCount: Int) {
                    Log.d("onScrollInPostcard", "firstVisibleItem:${firstVisibleItem},visibleItemCount:${visibleItemCount},totalItemCount:${totalItemCount}")
                    // A request is sent when the last visible position reaches the end, the
                    // presenter reports more pages, nothing is in flight and the list is not
                    // empty. For example, first 5 plus visible 5 equals total 10. Setting
                    // isLoadingPostCard stops repeat requests until a new page or a new list
                    // resets it.
                    if(storePostCardListPresenter.hasLoadMore() && !isLoadingPostCard && totalItemCount != 0
                            && firstVisibleItem + visibleItemCount == totalItemCount) {
                        progressBar.visibility = View.VISIBLE
                        storePostCardListPresenter.fetchMorePostCardList()
                        isLoadingPostCard = true
                    }
                }

                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        val screenNameId = resources.getString(R.string.store_post_card_design_list_screen_name)
        // The screen event is sent on every resume, including returns from the detail screen.
        AnalyticsUtil.sendAnalyticsScreen(this, screenNameId)
        isInStillThisScreen = true
    }

    override fun onStop() {
        // The presenter is stopped before the base class handles onStop.
        storePostCardListPresenter.stop()
        super.onStop()
    }

    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {
        TODO("not implemented")
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // The presenter starts only after auto-login, then loads the list for the current codes;
        // any of the three codes may still be null here.
        storePostCardListPresenter.start()
        storePostCardListPresenter.getSelectedSpinnerItemList(this.cdBunrui,this.tagCdCategory, this.cdCategory)

        //クーポンコードを保持
        this.intent.data?.getQueryParameter("coupon")?.let{ storePostCardListPresenter.saveCouponCode(it) }

    }
    /**
     * 新着表示するかを判定
     */
    private fun getIsNewList(list: ArrayList<StorePostCardListRowModel>): ArrayList<Boolean> {
        // Builds one flag per row, in the same order as the input list, so adapters can index both
        // lists with the same position.
        val isNewList = ArrayList<Boolean>()
        val dateCalculator = StringDateCalculator("yyyyMMddHHmmss")
        for (storePostcardListRowModel in list) {
            // A row without a validity start date is never marked as new.
            if (storePostcardListRowModel.ymYukouStart == null) {
                isNewList.add(false)
            }else {
                // Six zeros are appended for hours, minutes and seconds to match the calculator's
                // pattern. The check uses mSpecifiedNumberOfDays, which stays 0 until the
                // presenter calls setSpecifiedNumberOfDays.
                isNewList.add(dateCalculator.isInRangeOfDays(storePostcardListRowModel.ymYukouStart!! + "000000", mSpecifiedNumberOfDays))
            }
        }
        return isNewList
    }

    override fun startActivity(intent: Intent?) {
        // Every launch from this screen, including the detail screens opened through
        // startActivityForResult, marks the screen as left before starting.
        isInStillThisScreen = false
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        isInStillThisScreen = false
        super.startActivityForResult(intent, requestCode)
    }

    /**
     * Replaces the whole result. Both adapters are rebuilt from the same list and new-flags, and
     * postcardList is the source the click handlers index into.
     */
    override fun setStorePostCardGridView(list: ArrayList<StorePostCardListRowModel>) {

        //ポストカードリストを取得
        postcardList = list
        // Marks the adapters as new so switchDisplay attaches one without a fade.
        isSettingNewAdapter = true

        existsItem = !list.isEmpty()

        /** 新着表示するかを取得 */
        val isNewList = getIsNewList(list)

        panelAdapter = StorePostcardPanelAdapter(
                this,
                R.layout.store_postcard_panel_row,
                list,
                isNewList,
                mIsPostCard,
                cdBunrui?.toString(),
                supportFragmentManager
        )
        // Panel clicks report a data index with no header offset, so pos indexes postcardList
        // directly.
        panelAdapter.onPanelClickListener =
                object : StorePostcardPanelAdapter.OnPanelClickListener {
                    override fun onClick(pos: Int) {
                        //ポストカード商品選択
                        AnalyticsUtil.sendEvent(
                                this@StorePostCardListActivity,
                                "ポストカード商品選択",
                                "ポストカード商品選択",
                                "ポストカード商品選択",
                                "ポストカード商品選択"
                        )
                        //選択のテンプレートの種類を保存
                        storePostCardListPresenter.cacheCategorySelected(postcardList[pos])
                        // The detail screen gets the postcard flag, size code and item name; its
                        // result comes back under REQUEST_CODE_PANEL.
                        val intent = Intent(baseContext, StoreItemDetailActivity::class.java)
                        //ポストカードかどうかを設定
                        intent.putExtra(StoreItemDetailActivityIntentKey.IS_POSTCARD.name, true)
                        intent.putExtra(StoreItemDetailActivityIntentKey.CD_SIZE.name, postcardList[pos].cdSize)
                        intent.putExtra(StoreItemDetailActivityIntentKey.KJ_SYOHIN.name, postcardList[pos].kjSize)
                        startActivityForResult(intent, REQUEST_CODE_PANEL)
                    }

                    override fun onUpdateFavorite(item: StorePostCardListRowModel, pos: Int, isRegisterFavorite: Boolean) {
                        this@StorePostCardListActivity.isRegisterFavorite = isRegisterFavorite
                        // The analytics event is sent only for a registration, meaning the item is
                        // not currently marked as favourite.
                        if(item.flFavorite == null || item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
                            AnalyticsUtil.sendEvent(
                                    this@StorePostCardListActivity,
                                    "お気に入り登録",
                                    "お気に入り",
                                    "お気に入り登録",
                                    ""
                            )
                        }
                        // Sends status 1 when the item is not yet a favourite (null or any other
                        // value) and 2 when it already is.
                        storePostCardListPresenter.updateFavorite(item.cdSize, if(item.flFavorite == null || item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) 1 else 2, true)
                    }
                }
        listAdapter = StorePostCardListAdapter(
                this,
                R.layout.store_postcard_list_row,
                list,
                isNewList,
                mIsPostCard,
                cdBunrui?.toString(),
                supportFragmentManager
        )
        // The list adapter reports only favourite changes; row taps are handled by
        // ListOnItemClick.
        listAdapter.onItemClickListener = object : StorePostCardListAdapter.OnItemClickListener{
            override fun onUpdateFavorite(item: StorePostCardListRowModel, isRegisterFavorite: Boolean) {
                this@StorePostCardListActivity.isRegisterFavorite = isRegisterFavorite
                if(item.flFavorite == null || item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
                    AnalyticsUtil.sendEvent(
                            this@StorePostCardListActivity,
                            "お気に入り登録",
                            "お気に入り",
                            "お気に入り登録",
                            ""
                    )
                }
                storePostCardListPresenter.updateFavorite(item.cdSize, if(item.flFavorite == null || item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) 1 else 2, true)
            }
        }

        // The starting mode comes from the presenter's saved flag. Both toggle lambdas capture
        // this one local var, so they share the current mode until the next full list installs new
        // listeners.
        var displayMode = getListDisplayFlag()
        switchDisplay(displayMode)
        // A tap on the active mode does nothing. Otherwise the view switches, the boolean flag is
        // saved and StoreInfo gets index 0 for list (1 for panel below).
        listDisplayButtonToggle.setOnClickListener {
            if(displayMode == DisplayMode.LIST)
                return@setOnClickListener
            displayMode = DisplayMode.LIST
            switchDisplay(displayMode)
            saveListDisplayFlag(displayMode)
            saveStoreInfo(0)
        }

        panelDisplayButtonToggle.setOnClickListener {
            if(displayMode == DisplayMode.PANEL)
                return@setOnClickListener
            displayMode = DisplayMode.PANEL
            switchDisplay(displayMode)
            saveListDisplayFlag(displayMode)
            saveStoreInfo(1)
        }

        // A full replacement also ends any pending page load.
        isLoadingPostCard = false
    }

    override fun onUpdateFavoriteSuccess() {
        // The old dialog is always dismissed. A new one opens only after a registration, while
        // this screen is in front, and when the presenter still allows it; the dialog's callback
        // saves the user's choice through the presenter.
        dialogActionFavorite?.dismiss()
        if(isRegisterFavorite && isInStillThisScreen && storePostCardListPresenter.getStateShowDialogFavorite()) {
            dialogActionFavorite =
                    DialogActionFavoriteItem.newInstance().apply {
                        onSaveStateShowDialogFavorite = {
                            storePostCardListPresenter.saveStateShowDialogFavorite(it)
                        }
                    }
            dialogActionFavorite?.show(supportFragmentManager, dialogActionFavorite?.javaClass?.kotlin?.simpleName)
        }
    }

    override fun setMoreStorePostCardGridView(list: ArrayList<StorePostCardListRowModel>) {
        // The flag is cleared even for an empty page so scrolling can ask again when the presenter
        // reports more.
        isLoadingPostCard = false
        if(list.isEmpty()) return

        val isNewList = getIsNewList(list)
        // Each page is appended to both adapters, so switching modes keeps every loaded page; the
        // footer spinner is hidden separately by stopProgress.
        panelAdapter.addAll(list, isNewList)
        listAdapter.addAll(list, isNewList)
    }

    /**
     * Updates the toggles and analytics for the mode, then either shows the adapter for the mode
     * or, with no items, hides the toggles, detaches the adapter and shows the empty text.
     */
    private fun switchDisplay(displayMode: DisplayMode) {
        if(displayMode == DisplayMode.LIST) {
            AnalyticsUtil.sendEvent(
                    this,
                    "ポストカード商品選択_表示切り替え",
                    "ポストカードデザイン一覧",
                    resources.getString(R.string.store_post_card_list_type_analytics_event_action),
                    resources.getString(R.string.store_post_card_list_type_analytics_event_label_list)
            )
            listDisplayButtonToggle.toggleOn()
            panelDisplayButtonToggle.toggleOff()
        }
        if(displayMode == DisplayMode.PANEL) {
            AnalyticsUtil.sendEvent(
                    this,
                    "ポストカード商品選択_表示切り替え",
                    "ポストカードデザイン一覧",
                    resources.getString(R.string.store_post_card_list_type_analytics_event_action),
                    "パネル"
            )
            listDisplayButtonToggle.toggleOff()
            panelDisplayButtonToggle.toggleOn()
        }

        if(!existsItem) {
            listDisplayButtonToggle.visibility = View.GONE
            panelDisplayButtonToggle.visibility = View.GONE
            listView.adapter = null
            itemListEmptyText.visibility = View.VISIBLE
        } else {
            listDisplayButtonToggle.visibility = View.VISIBLE
            panelDisplayButtonToggle.visibility = View.VISIBLE
            setAdapter(displayMode)
            itemListEmptyText.visibility = View.GONE
        }
    }

    private fun setAdapter(displayMode: DisplayMode) {

        // まず現在のスクロールポジションを保持する
        val pos = listView.getFirstVisiblePosition()
        val child = listView.getChildAt(0)
        var top = 0
        if (child != null) {
            top = child.top
        }

        if(displayMode == DisplayMode.LIST) {
            // Fresh data is attached straight away with no position restore.
            if(isSettingNewAdapter) {
                isSettingNewAdapter = false
                setListAdapter()
            } else {
                // On a switch, the old adapter fades out first, then the new one is attached. The
                // position is restored only after attaching, because setting an adapter resets the
                // scroll.
                panelAdapter.fadeOut {
                    setListAdapter()
                    listView.setSelectionFromTop(pos, top)
                    listAdapter.fadeIn()
                }
            }
        }
        if(displayMode == DisplayMode.PANEL) {
            if(isSettingNewAdapter) {
                isSettingNewAdapter = false
                setPanelAdapter()
            } else {
                listAdapter.fadeOut {
                    setPanelAdapter()
                    listView.setSelectionFromTop(pos, top)
                    panelAdapter.fadeIn()
                }
            }
        }
    }

    private fun setListAdapter() {
        listView.adapter = listAdapter
        // List mode routes row taps through ListOnItemClick; panel mode clears it because the
        // panel adapter reports its own clicks.
        listView.setOnItemClickListener(ListOnItemClick())
    }

    private fun setPanelAdapter() {
        listView.adapter = panelAdapter
        listView.setOnItemClickListener(null)
    }

    inner class ListOnItemClick : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // ヘッダー・フッターのクリックは無視する
            if (position - 1 < 0 || position - 1 > postcardList.size - 1) return
            //ポストカード商品選択
            AnalyticsUtil.sendEvent(
                    this@StorePostCardListActivity,
                    "ポストカード商品選択",
                    "ポストカード商品選択",
                    "ポストカード商品選択",
                    "ポストカード商品選択"
            )
            //選択のテンプレートの種類を保存
            storePostCardListPresenter.cacheCategorySelected(
                    postcardList[position - 1]
            )
            val intent = Intent(baseContext, StoreItemDetailActivity::class.java)
            //ポストカードかどうかを設定
            intent.putExtra(StoreItemDetailActivityIntentKey.IS_POSTCARD.name, true)
            // The size code here is the row id supplied by the list adapter, while the panel path
            // reads cdSize from the model.
            intent.putExtra(StoreItemDetailActivityIntentKey.CD_SIZE.name, id.toInt())
            intent.putExtra(StoreItemDetailActivityIntentKey.KJ_SYOHIN.name, postcardList[position - 1].kjSize)
            startActivityForResult(intent, REQUEST_CODE_LIST)
        }
    }

    override fun stopProgress() {
        // INVISIBLE hides the spinner but keeps the footer's height.
        progressBar.visibility = View.INVISIBLE
    }

    /**
     * パネル表示/リスト表示フラグを取得
     */
    private fun getListDisplayFlag(): DisplayMode{
        // リスト表示かパネル表示の切替
        return DisplayMode.from(storePostCardListPresenter.getListDisplayFlag())
    }

    /**
     * リスト表示/パネル表示フラグを保存
     */
    private fun saveListDisplayFlag(displayMode: DisplayMode) {
        // Saves true for list mode and false for panel mode, the same meaning DisplayMode.from
        // reads back.
        storePostCardListPresenter.saveListDisplayFlag(displayMode.isListDisplay())
    }

    /**
     * StoreInfoに表示モードのインデックスを保存
     * @param selectedIndex 表示モードフラグ
     */
    private fun saveStoreInfo(selectedIndex: Int) {
        // Reuses the stored StoreInfo when there is one, so its other fields survive, and creates
        // a new one otherwise.
        var storeInfo = storePostCardListPresenter.getStoreInfo()
        if (storeInfo == null){
            storeInfo = StoreInfo()
        }
        storeInfo.storeItemListRadioSelectedIndex = selectedIndex

        storePostCardListPresenter.saveStoreInfo(storeInfo)
    }

    override fun setSpinnerPurpose(list: List<Pair<Int?, String>>) {
        // The spinner shows only the labels; codes are looked up by position in the same list.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list.map { it.second })
        adapter.setDropDownViewResource(R.layout.spinner_text_view)
        spinnerPurpose.adapter = adapter

        // The first entry is preselected without animation, and its code becomes cdBunrui; an
        // empty list leaves cdBunrui unchanged.
        spinnerPurpose.setSelection(0, false)
        if (list.isNotEmpty())
            this.cdBunrui = list[0].first

        spinnerPurpose.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A purpose pick stores its code and asks for that purpose's design tags, which
                // return through setSpinnerDesign.
                this@StorePostCardListActivity.cdBunrui = list[position].first
                storePostCardListPresenter.getCategoryTagList(this@StorePostCardListActivity.cdBunrui)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // 無選択時のイベント
            }
        }
    }

    override fun setSpinnerDesign(list: List<Pair<Int, String>>) {
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list.map { it.second })
        adapter.setDropDownViewResource(R.layout.spinner_text_view)
        spinnerDesign.adapter = adapter

        if (list.isNotEmpty()){
            // A preset tag is selected at its index, for example tag 7 among codes 3, 7, 9 selects
            // index 1. An unmatched tag selects index 0 but keeps its value, and a missing tag
            // takes the first entry's code.
            if(this.tagCdCategory != null){
                val temp = list.firstOrNull {
                    it.first == this.tagCdCategory
                }
                if (temp!= null){
                    spinnerDesign.setSelection(list.indexOf(temp))
                } else {
                    spinnerDesign.setSelection(0, false)
                }
            } else {
                this.tagCdCategory = list[0].first
                spinnerDesign.setSelection(0, false)
            }
        }

        spinnerDesign.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A design pick reloads the full list for all three codes, which ends in
                // setStorePostCardGridView.
                this@StorePostCardListActivity.tagCdCategory = list[position].first
                storePostCardListPresenter.getSelectedSpinnerItemList(this@StorePostCardListActivity.cdBunrui, this@StorePostCardListActivity.tagCdCategory, this@StorePostCardListActivity.cdCategory)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // 無選択時のイベント
            }
        }
    }

    override fun onBackPressed() {
        // When this screen was opened from a push notification through login, the task is moved
        // back and finished; finishAndRemoveTask needs Lollipop or later.
        if(fromActivity.equals(LoginActivity::class.simpleName, false) && isFromGCM) {
            moveTaskToBack(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.finishAndRemoveTask()
            } else {
                finish()
            }
        }
        super.onBackPressed()
    }
    /**
     * 起動したアクティビティから結果を受け取ったときに呼び出される
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The favourite result from the detail screen goes to the adapter that started it;
        // KEY_FAVORITE and KEY_CD default to 0 when missing.
        if(requestCode == REQUEST_CODE_PANEL) {
            if (resultCode == Activity.RESULT_OK) {
                //リクエストコードに対する返却を確認し、処理を行う
                //お気に入り更新
                val favorite = data?.getIntExtra("KEY_FAVORITE", 0)
                val cd = data?.getIntExtra("KEY_CD", 0)

                panelAdapter.updateFavoriteItem(favorite!!, cd!!)
            }
        } else if (requestCode == REQUEST_CODE_LIST) {
            if (resultCode == Activity.RESULT_OK) {
                //リクエストコードに対する返却を確認し、処理を行う
                //お気に入り更新
                val favorite = data?.getIntExtra("KEY_FAVORITE", 0)
                val cd = data?.getIntExtra("KEY_CD", 0)

                listAdapter.updateFavoriteItem(favorite!!, cd!!)
            }
        }
    }

    /**
     * The message is ignored on this screen.
     */
    override fun setHokkaidoOkinawaMessage(message: String) {}

    private enum class DisplayMode {
        // リスト表示
        LIST,
        // パネル表示
        PANEL,
        ;
        companion object {
            /**
             * Maps the stored boolean back to a mode: true is LIST and false is PANEL.
             */
            fun from(isDisplayList: Boolean): DisplayMode {
                return if(isDisplayList) {
                    LIST
                } else {
                    PANEL
                }
            }
        }
        fun isListDisplay(): Boolean {
            return this == LIST
        }
    }
}
