/*
 * Runs a screen with two tabs, favorites and temp-saved items, that share one
 * MyObservableListView. The list header holds the tab toggles, notes and empty-state text, and the
 * footer holds the remove-all button and a progress bar. The injected presenter fetches each list
 * and calls back setFavoriteItemList or setTempSaveList. Each callback builds a fresh adapter but
 * attaches it only when DEFAULT_TAB matches its tab. DEFAULT_TAB is the shared UI state:
 * renderFavTempSaveTab writes it, while clicks, onResume and the list callbacks read it. The
 * chosen tab is also saved through the presenter so initReady and onNewIntent can restore it.
 */
package jp.co.telderel.pocketalice.family.presentation.favorite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.google.gson.Gson

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.favorite.FavoriteItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.store.OyaBunruiCd
import jp.co.telderel.pocketalice.family.domain.model.tempsave.TempSaveItemResponse
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FavoriteListModule
import jp.co.telderel.pocketalice.family.presentation.favorite.dialog.DialogConfirmFavoriteTemp
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.view.ButtonToggle
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragmentBundleKey
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableListView

class FavoriteListActivity : BaseViewerActivity(), FavoriteListContract.View,
    View.OnClickListener {

    /**
     * These lateinit views are assigned only inside onCreate's listView block, so every later
     * method assumes the layout supplied R.id.listView.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var footerView: LinearLayout
    private lateinit var btnRemoveAllFavTemp: LinearLayout
    private lateinit var favoriteDisplayButtonToggle: ButtonToggle
    private lateinit var tempDisplayButtonToggle: ButtonToggle
    private lateinit var headerView: LinearLayout
    private lateinit var itemListEmptyText: TextView
    /**
     * Unlike the lateinit fields, these are nullable because they come from findViewById without a
     * cast, and every use is null-safe.
     */
    private var tvNoteTempSave: TextView? = null
    private var layoutNoticeTimeTempSave: LinearLayout? = null
    private var labelRemoveAllFavTemp: TextView? = null
    private var question: TextView? = null
    /**
     * Request code for the item detail screen; onActivityResult only reacts to results carrying
     * this value.
     */
    private var REQUEST_CODE_FAVORITE = 105
    private var TAB_FAVORITE = 0
    private var TAB_TEMP_SAVE = 1
    /**
     * Despite the name, this holds the tab currently shown, not only the starting one. It begins
     * as TAB_FAVORITE and renderFavTempSaveTab overwrites it with whatever tab it is given.
     */
    private var DEFAULT_TAB = TAB_FAVORITE

    /**
     * Receives the list the adapter passes back after a delete. removeItemTempSaveSuccess reads
     * only its size to pick the empty or filled layout.
     */
    private var tempSaveItems = arrayListOf<TempSaveItemResponse>()
    private var tempSaveAdapter: TempSaveListItemAdapter? = null
    private var favoriteAdapter: FavoriteListItemAdapter? = null

    /**
     * The lookup runs on first access and yields null if the id is absent. onCreate and initReady
     * then do nothing, since both are wrapped in let.
     */
    private val listView: MyObservableListView? by lazy {
        findViewById<MyObservableListView?>(R.id.listView)
    }

    /**
     * Filled by onInject through FavoriteListModule; setPresenter can replace it later.
     */
    @Inject
    lateinit
    var favoritePresenter: FavoriteListContract.Presenter

    /**
     * Presenterのインスタンス取得
     */
    override fun getPresenter(): BasePresenter {
        return favoritePresenter
    }

    /**
     * 自動ログインが完了したときに呼ばれます
     */
    override fun onCompleteAutoLogin(
        savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean
    ) {
        // The presenter is started only after auto-login completes, so no list request is made
        // before then.
        favoritePresenter.start()
    }

    override fun onInject(appComponent: AppComponent) {
        appComponent
            .plus(FavoriteListModule(this))
            .inject(this)
    }

    override fun stopProgress() {
        progressBar.visibility = View.INVISIBLE
    }

    override fun setPresenter(presenter: FavoriteListContract.Presenter) {
        this.favoritePresenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.activity_favorite_list)

        // The header and footer are added here, before any adapter is set; adapters are attached
        // later from the presenter callbacks.
        listView?.let {
            setScrollView(it)
            headerView = View.inflate(this, R.layout.view_favorite_header, null) as LinearLayout
            favoriteDisplayButtonToggle =
                headerView.findViewById(R.id.favoriteDisplayButtonToggle)
            tempDisplayButtonToggle =
                headerView.findViewById(R.id.tempDisplayButtonToggle)
            itemListEmptyText = headerView.findViewById(R.id.itemListEmptyText)
            tvNoteTempSave = headerView.findViewById(R.id.tvNoteTempSave)
            layoutNoticeTimeTempSave =
                headerView.findViewById(R.id.layout_notice_time_temp_save)
            question = headerView.findViewById(R.id.question)
            it.addHeaderView(headerView)

            footerView = View.inflate(
                this,
                R.layout.auto_loading_progressbar_favorite_list, null
            ) as LinearLayout
            it.addFooterView(footerView)

            btnRemoveAllFavTemp =
                footerView.findViewById(R.id.btnRemoveAllFavTemp) as LinearLayout
            labelRemoveAllFavTemp = footerView.findViewById(R.id.labelRemoveAllFavTemp)
            // ProgressBar初期化
            progressBar = footerView.findViewById(R.id.progressBar)
            // The activity is the single click listener for all four views; onClick dispatches on
            // the view id.
            btnRemoveAllFavTemp.setOnClickListener(this)
            tempDisplayButtonToggle.setOnClickListener(this)
            favoriteDisplayButtonToggle.setOnClickListener(this)
            question?.setOnClickListener(this)
            setHeaderTitle(getString(R.string.store_top_fav_temp_item_order_title))
        }
    }

    /**
     * Requests the list for the tab index stored in the presenter, then marks that tab selected.
     * Any index other than TAB_FAVORITE loads temp-saved items, and only the favorites branch
     * shows the loading bar.
     */
    override fun initReady() {
        listView?.let {
            if (favoritePresenter.getFavoriteTempSaveTabIndex() == TAB_FAVORITE) {
                showLoadingProgressBar()
                favoritePresenter.getListFavorite()
            } else {
                favoritePresenter.getListTempSave()
            }
            renderFavTempSaveTab(favoritePresenter.getFavoriteTempSaveTabIndex())
        }
    }

    /**
     * Same restore as initReady, but the tab is rendered before the list is requested and listView
     * is not checked.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        when (favoritePresenter.getFavoriteTempSaveTabIndex()) {
            TAB_FAVORITE -> {
                //「お気に入り」を選択状態にする
                renderFavTempSaveTab(TAB_FAVORITE)
                showLoadingProgressBar()
                favoritePresenter.getListFavorite()
            }
            else -> {
                //「一時保存」を選択状態にする
                renderFavTempSaveTab(TAB_TEMP_SAVE)
                // 一時保存リストの取得
                favoritePresenter.getListTempSave()
            }
        }
    }

    /**
     * Switches toggles, the remove-all label and the temp-save notes. A value other than 0 or 1
     * matches neither branch and leaves the views as they were. DEFAULT_TAB still takes that
     * value, so neither list callback would then attach its adapter.
     */
    private fun renderFavTempSaveTab(tab: Int) {
        if (tab == TAB_FAVORITE) {
            tempDisplayButtonToggle.toggleOff()
            favoriteDisplayButtonToggle.toggleOn()
            labelRemoveAllFavTemp?.text = getString(R.string.label_remove_all_fav)
            tvNoteTempSave?.visibility = View.GONE
            layoutNoticeTimeTempSave?.visibility = View.GONE
        }
        if (tab == TAB_TEMP_SAVE) {
            tempDisplayButtonToggle.toggleOn()
            favoriteDisplayButtonToggle.toggleOff()
            labelRemoveAllFavTemp?.text = getString(R.string.label_remove_all_temp_save)
            tvNoteTempSave?.visibility = View.VISIBLE
            layoutNoticeTimeTempSave?.visibility = View.VISIBLE

        }

        DEFAULT_TAB = tab
    }

    /**
     * The empty text and remove-all button are updated on every call, whichever tab is showing.
     * Only attaching the adapter depends on DEFAULT_TAB.
     */
    override fun setFavoriteItemList(list: ArrayList<FavoriteItemListRowModel>) {

        hideLoadingProgressBar()

        if (list.isEmpty()) {
            btnRemoveAllFavTemp.visibility = View.GONE
            itemListEmptyText.text = getString(R.string.msg_favorite_no_data)
            itemListEmptyText.visibility = View.VISIBLE
        } else {
            itemListEmptyText.visibility = View.GONE
            btnRemoveAllFavTemp.visibility = View.VISIBLE
        }

        favoriteAdapter =
            FavoriteListItemAdapter(
                this,
                R.layout.store_item_panel_row, list, false, true, supportFragmentManager
            )

        // Row taps record an analytics event, cache the row as Gson JSON in the presenter, and
        // open StoreItemDetailActivity for a result.
        favoriteAdapter?.onItemlClickListener = (object :
            FavoriteListItemAdapter.OnItemClickListener {
            override fun onClick(index: Int) {
                AnalyticsUtil.sendEvent(
                    this@FavoriteListActivity,
                    "お気に入りからの復帰",
                    "お気に入り一時保存",
                    "お気に入りからの復帰",
                    ""
                )
                val item = Gson().toJson(list[index])
                favoritePresenter.cacheCategorySelected(item)

                // A null cd_oya_bunrui becomes 0 before the postcard check. A non-numeric string
                // makes toInt throw NumberFormatException.
                val isPostCard =
                    OyaBunruiCd(list[index].cd_oya_bunrui?.toInt() ?: 0).isPostCardBunrui()
                val intent = Intent(baseContext, StoreItemDetailActivity::class.java)
                intent.putExtra(
                    StoreItemDetailActivityIntentKey.IS_POSTCARD.name, isPostCard
                )
                intent.putExtra(
                    StoreItemDetailActivityIntentKey.CD_SYOHIN.name, list[index].cdSyohin?.toInt()
                )
                intent.putExtra(
                    StoreItemDetailActivityIntentKey.CD_SIZE.name, list[index].cdSize?.toInt()
                )
                // For postcard rows the name extra is kj_size, for other rows kjSyohin.
                intent.putExtra(
                    StoreItemDetailActivityIntentKey.KJ_SYOHIN.name,
                    if (isPostCard) list[index].kj_size else list[index].kjSyohin
                )
                // The detail screen's answer returns through onActivityResult under
                // REQUEST_CODE_FAVORITE (105).
                startActivityForResult(intent, REQUEST_CODE_FAVORITE)
            }

            override fun onUpdateFavorite(item: FavoriteItemListRowModel, isPostCard: Boolean) {
                if (item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
                    AnalyticsUtil.sendEvent(
                        this@FavoriteListActivity,
                        "お気に入り登録",
                        "お気に入り",
                        "お気に入り登録",
                        ""
                    )
                }
                // Postcard rows are keyed by cdSize and others by cdSyohin, matching the code
                // passed to the detail screen.
                val code = when {
                    isPostCard -> item.cdSize?.toInt()
                    else -> item.cdSyohin?.toInt()
                }
                // The second argument is 1 when the row's flFavorite differs from FAVORITE's
                // rawValue and 2 when it equals it; the remove-all path in onClick passes 3 with a
                // null code instead.
                favoritePresenter.updateFavorite(
                    code,
                    if (item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
                        1
                    } else {
                        2
                    },
                    isPostCard
                )
            }
        })

        if (DEFAULT_TAB == TAB_FAVORITE) {
            listView?.adapter = favoriteAdapter
        }
    }

    /**
     * Also passes the current time in milliseconds to the adapter. Unlike the favorites callback,
     * every empty-state change here happens only while the temp tab is showing.
     */
    override fun setTempSaveList(list: ArrayList<TempSaveItemResponse>) {

        hideLoadingProgressBar()

        tempSaveAdapter =
            TempSaveListItemAdapter(
                this, R.layout.store_item_panel_row, list,
                false, true, supportFragmentManager, System.currentTimeMillis()
            )
        tempSaveAdapter?.onItemlClickListener = (object :
            TempSaveListItemAdapter.OnItemClickListener {

            override fun onClick(item: TempSaveItemResponse) {
                AnalyticsUtil.sendEvent(
                    this@FavoriteListActivity,
                    "一時保存からの復帰",
                    "お気に入り一時保存",
                    "一時保存からの復帰",
                    ""
                )
                // Availability is checked by the presenter; nothing here navigates directly.
                favoritePresenter.checkProductAvailable(item)
            }

            override fun onDeleteTempSave(
                item: TempSaveItemResponse,
                itemlist: ArrayList<TempSaveItemResponse>
            ) {
                // The adapter supplies the list it keeps after the delete. Storing it lets
                // removeItemTempSaveSuccess decide emptiness without asking the presenter again.
                tempSaveItems = itemlist
                favoritePresenter.removeItemTempSave(item.id)
            }
        })

        if (DEFAULT_TAB == TAB_TEMP_SAVE) {
            listView?.adapter = tempSaveAdapter
            if (list.isEmpty()) {
                btnRemoveAllFavTemp.visibility = View.GONE
                tvNoteTempSave?.visibility = View.GONE
                layoutNoticeTimeTempSave?.visibility = View.GONE
                itemListEmptyText.text = getString(R.string.msg_temp_save_no_data)
                itemListEmptyText.visibility = View.VISIBLE
            } else {
                itemListEmptyText.visibility = View.GONE
                btnRemoveAllFavTemp.visibility = View.VISIBLE
                tvNoteTempSave?.visibility = View.VISIBLE
                layoutNoticeTimeTempSave?.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(
            this,
            "お気に入り一時保存"
        )
        // Only the temp tab reloads on resume. On the first resume DEFAULT_TAB is still
        // TAB_FAVORITE unless a tab was already rendered, so this is skipped. The favorites list
        // is refreshed through onActivityResult instead.
        if (DEFAULT_TAB == TAB_TEMP_SAVE) {
            favoritePresenter.saveFavoriteTempSaveTabIndex(TAB_TEMP_SAVE)
            favoritePresenter.getListTempSave()
            renderFavTempSaveTab(TAB_TEMP_SAVE)
        }
    }

    /**
     * Shown without a cancel option, so the user must press the positive button to close it. It is
     * tagged with the dialog's class name.
     */
    override fun showTempSaveRemoved() {
        val dialog = NormalAlertDialogFragment()
        val args = Bundle()
        args.putString(
            NormalAlertDialogFragmentBundleKey.MESSAGE.name,
            "該当商品の販売は終了いたしました。"
        )
        args.putString(
            NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name,
            getString(R.string.trim_aleart_ok)
        )
        args.putBoolean(NormalAlertDialogFragmentBundleKey.IS_TAG_MESSAGE.name, true)
        dialog.arguments = args
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, dialog::class.simpleName)
    }

    /**
     * Same non-cancelable dialog as showTempSaveRemoved, but with the
     * msg_temp_save_with_hare_error text.
     */
    override fun showTempSaveNotAvailableHareImage() {
        val dialog = NormalAlertDialogFragment()
        val args = Bundle()
        args.putString(
            NormalAlertDialogFragmentBundleKey.MESSAGE.name,
            getString(R.string.msg_temp_save_with_hare_error)
        )
        args.putString(
            NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name,
            getString(R.string.trim_aleart_ok)
        )
        args.putBoolean(NormalAlertDialogFragmentBundleKey.IS_TAG_MESSAGE.name, true)
        dialog.arguments = args
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, dialog::class.simpleName)
    }

    /**
     * Only items with isNengaPostCard can show the web view modal, and only when the presenter
     * reports the alert has not been ignored. Both back press and dismiss continue into
     * startFlowFromTempSave, so the flow starts however the modal closes.
     */
    override fun checkAndShowNengaAlert(registerCartModel: RegisterCartModel) {
        if (registerCartModel.isNengaPostCard) {
            if (favoritePresenter.showNengaAlertIgnored()) {
                startFlowFromTempSave(registerCartModel)
            } else {
                addWebViewModalKeepInstance(
                    url = "https://app.example/nenga/alert",
                    title = getString(R.string.store_item_detail_new_year_card_alert_title),
                    onBackPressedListener = {
                        startFlowFromTempSave(registerCartModel)
                    },
                    onDismissListenerByUrl = { _, _ ->
                        startFlowFromTempSave(registerCartModel)
                    }
                )
            }
        } else {
            startFlowFromTempSave(registerCartModel)
        }
    }

    /**
     * A null storeProductCreationFlow throws StoreFlowNotFoundException, and a null getNowPosition
     * throws through !!. Otherwise the screen at the current position supplies the activity to
     * start.
     */
    override fun startFlowFromTempSave(registerCartModel: RegisterCartModel) {
        // 商品作成フローを読み込む
        val productCreationFlow =
            registerCartModel.storeProductCreationFlow ?: throw StoreFlowNotFoundException()
        val target = productCreationFlow
            .screenByPosition(productCreationFlow.getNowPosition()!!)
            ?.startTargetActivity
        val intent = Intent(this, target)
        startActivity(intent)
    }

    /**
     * Relies on tempSaveItems, which only onDeleteTempSave assigns; before any delete it is the
     * empty list from the field initializer.
     */
    override fun removeItemTempSaveSuccess() {
        if (tempSaveItems.size == 0) {
            btnRemoveAllFavTemp.visibility = View.GONE
            tvNoteTempSave?.visibility = View.GONE
            layoutNoticeTimeTempSave?.visibility = View.GONE
            itemListEmptyText.text = getString(R.string.msg_temp_save_no_data)
            itemListEmptyText.visibility = View.VISIBLE
        } else {
            itemListEmptyText.visibility = View.GONE
            btnRemoveAllFavTemp.visibility = View.VISIBLE
            tvNoteTempSave?.visibility = View.VISIBLE
            layoutNoticeTimeTempSave?.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Missing extras default to 0. The flag and code go to favoriteAdapter.updateFavoriteItem,
        // and nothing happens if no favorites adapter exists yet.
        if (requestCode == REQUEST_CODE_FAVORITE && resultCode == Activity.RESULT_OK) {
            val flFavorite = data?.getIntExtra(
                "KEY_FAVORITE", 0
            )
            val cd = data?.getIntExtra(
                "KEY_CD", 0
            )
            favoriteAdapter?.updateFavoriteItem(flFavorite!!, cd!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any confirmation dialog the temp-save adapter still holds so it does not outlive
        // the activity.
        tempSaveAdapter?.dissmissDialogConfirmTempSave()
    }

    override fun onClick(v: View?) {
        val dialog: DialogConfirmFavoriteTemp
        // The dialog is declared once and assigned in only one branch per click.
        when (v?.id) {
            R.id.btnRemoveAllFavTemp -> {
                // 選択中のタブが「お気しに入り」
                if (DEFAULT_TAB == TAB_FAVORITE && favoriteAdapter != null && !favoriteAdapter!!.isEmpty) {
                    dialog = DialogConfirmFavoriteTemp()
                    dialog.setMessage(getString(R.string.dialog_message_confirm_favorite_all))
                    dialog.onClickPositiveListener = View.OnClickListener {
                        favoriteAdapter =
                            FavoriteListItemAdapter(
                                this, R.layout.store_item_panel_row, ArrayList(),
                                false, true, supportFragmentManager
                            )

                        if (DEFAULT_TAB == TAB_FAVORITE) {
                            listView?.adapter = favoriteAdapter
                            itemListEmptyText.text = getString(R.string.msg_favorite_no_data)
                            itemListEmptyText.visibility = View.VISIBLE
                        }
                        btnRemoveAllFavTemp.visibility = View.GONE
                        favoritePresenter.updateFavorite(
                            null,
                            3, false, true
                        )
                        dialog.dismiss()
                    }
                    dialog.show(supportFragmentManager, dialog::class.simpleName)
                    // Returning here keeps a favorites confirmation from also reaching the
                    // temp-save branch below.
                    return
                }

                // 選択中のタブが「一時保存」
                if (DEFAULT_TAB == TAB_TEMP_SAVE && tempSaveAdapter != null && !tempSaveAdapter!!.isEmpty) {
                    dialog = DialogConfirmFavoriteTemp()
                    dialog.setMessage(getString(R.string.dialog_message_confirm_temp_all))
                    dialog.onClickPositiveListener = View.OnClickListener {
                        favoritePresenter.removeAllTempSave()
                        dialog.dismiss()
                    }
                    dialog.show(supportFragmentManager, dialog::class.simpleName)
                }
            }
            // Tapping the tab already shown returns early, so no reload or loading bar happens.
            R.id.tempDisplayButtonToggle -> {
                //すでに選択状態にしてあるなら抜ける
                if (DEFAULT_TAB == TAB_TEMP_SAVE) return
                showLoadingProgressBar()
                //一時保存リスト画面で選択した、と記録
                favoritePresenter.saveFavoriteTempSaveTabIndex(TAB_TEMP_SAVE)
                // 一時保存リストの取得
                favoritePresenter.getListTempSave()
                // The tab is rendered after the request; DEFAULT_TAB changes only here, not before
                // the fetch.
                renderFavTempSaveTab(TAB_TEMP_SAVE)
            }
            // Mirrors the temp toggle: it saves the index, requests favorites, then renders the
            // tab.
            R.id.favoriteDisplayButtonToggle -> {
                //すでに選択状態にしてあるなら抜ける
                if (DEFAULT_TAB == TAB_FAVORITE) return
                showLoadingProgressBar()
                //お気に入りリスト画面で選択した、と記録
                favoritePresenter.saveFavoriteTempSaveTabIndex(TAB_FAVORITE)
                // お気に入りリスト画面を再描画
                favoritePresenter.getListFavorite()
                renderFavTempSaveTab(TAB_FAVORITE)
            }
            R.id.question -> {
                // Opens a web view modal titled with webview_modal_header_title_favorite.
                addWebViewModal(
                    url = "https://app.example/static/favorite",
                    title = getString(R.string.webview_modal_header_title_favorite)
                )
            }
        }
    }

    /**
     * The version check result is ignored on this screen.
     */
    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {
    }
}
