/*
 * Shows the store's category list: a ListView of categories, with an optional recommendation pager
 * above it and a footer message below it. The presenter is injected through onInject. It is
 * started once auto login completes, after any new-item id from the Intent has been passed to it,
 * and it is stopped in onStop. The presenter calls back through setPhotoGridview,
 * setStoreItemGridView, setHokkaidoOkinawaMessage and showNewSyohinDialog. Taps on pager pages and
 * on list rows open the item list, the postcard list or the item detail screen, and row taps also
 * send an analytics event.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.StoreBunruiRowModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNewSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreRecommendListRowModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreCategoryListModule
import jp.co.telderel.pocketalice.family.presentation.store.dialog.StoreNewSyohinDialog

class StoreCategoryListActivity : BaseViewerActivity(), StoreCategoryListContract.View, StoreCategoryPagerAdapter.OnPageClickListener {
    //呼び出し元のActivity
    private var fromActivity: String? = null

    //店舗についてのメッセージ
    private var storeCategoryFooterMessage: TextView? = null

    @Inject
    lateinit var storeCategoryListPresenter: StoreCategoryListContract.Presenter

    //商品カテゴリー一覧のListView
    private val storeCategoryItemList: ListView by lazy { findViewById(R.id.storeCategoryItemList) as ListView }

    /**
     * This replaces the instance injected by onInject, so later calls go to whichever presenter
     * was set last.
     */
    override fun setPresenter(presenter: StoreCategoryListContract.Presenter) {
        storeCategoryListPresenter = presenter
    }

    override fun getPresenter(): BasePresenter = storeCategoryListPresenter

    override fun onInject(appComponent: AppComponent) =
            appComponent.plus(StoreCategoryListModule(this)).inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        //親Activityから情報を受け取る
        fromActivity = intent.getStringExtra(StoreCategoryListActivityIntentKey.FROM_ACTIVITY.name)

        super.onCreate(savedInstanceState)
        loadContentView(R.layout.activity_store_category_list)

        //ヘッダーの設定
        setHeaderTitle(getString(R.string.store_top_item_order_title))

        // This must run after loadContentView, because the lazy storeCategoryItemList looks up the
        // ListView on first access and would not find it before the layout is set.
        setFooterView()
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so returning to this screen is logged again.
        AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_category_list_screen_name))
    }


    override fun onStop() {
        super.onStop()
        // Pairs with the start call made in onCompleteAutoLogin.
        storeCategoryListPresenter.stop()
    }

    /**
     * An Intent extra for the new item ID wins. The deep link "id" query is used only when the
     * extra is absent, and a value that is not a decimal integer is ignored. -1 means there is no new
     * item.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        //ディープリンク・イントラスキームでのnewItemIdの取得
        val newItemId: String? = intent?.data?.getQueryParameter("id")

        //IntentからnewItemIdを取得できた場合、PresenterのnewItemIdを更新する
        val idNewSyohin: Int = intent.getIntExtra(StoreCategoryListActivityIntentKey.ID_NEW_SYOHIN.name,
                //新商品IDが取得出来たら、新商品のIDを設定する。newItemIdがnullならデフォルトは-1を設定
                newItemId?.toIntOrNull() ?: -1
        )

        //IntentからidNewSyohinを取得できた場合
        if (idNewSyohin != -1) {
            //idNewSyohinを渡す
            storeCategoryListPresenter.setIdNewSyohin(idNewSyohin)
        }

        // Start runs whether or not an id was found, and it runs after setIdNewSyohin so the
        // presenter already holds the id. For example, an extra of 7 together with a link query of
        // id=42 gives 7.
        storeCategoryListPresenter.start()
    }

    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {
        TODO("not implemented")
    }

    /**
     * Present NewSyohinDialog
     *
     * @param model Model of newSyohin
     * @param newSyohinImage Bitmap of newSyohin image
     */
    override fun showNewSyohinDialog(model: StoreNewSyohinModel, newSyohinImage: Bitmap) {
        // While paused, the dialog is dropped rather than queued, so this model will not be shown
        // unless the presenter calls again.
        if (isPause) return

        //パッケージ名を取得して新商品ダイアログを生成
        val packageName = packageName
        val newSyohinDialog = StoreNewSyohinDialog.newInstance(model, newSyohinImage, packageName)

        //確認ボタンが押された時の挙動
        newSyohinDialog.confirmButtonClickListener =
                object : StoreNewSyohinDialog.OnButtonClickListener {
                    override fun onClick(checkboxState: Boolean) {
                        //チェックボックスがチェックされていたら新商品を既読にする
                        if (checkboxState) {
                            // Marks the item read only when the checkbox is ticked. Either way,
                            // the user goes to the detail screen.
                            storeCategoryListPresenter.readNewSyohin()
                        }

                        //商品詳細画面に遷移
                        val intent = Intent(baseContext, StoreItemDetailActivity::class.java)
                        // A non-null cdSize marks the item as a postcard. CD_SYOHIN then falls
                        // back to cdSize when cdSyohin is null, so a postcard without cdSyohin
                        // passes its cdSize.
                        intent.putExtra(StoreItemDetailActivityIntentKey.IS_POSTCARD.name, model.cdSize != null)
                        intent.putExtra(StoreItemDetailActivityIntentKey.CD_SYOHIN.name, model.cdSyohin ?: model.cdSize)
                        intent.putExtra(StoreItemDetailActivityIntentKey.KJ_SYOHIN.name, model.nmSyohin)
                        startActivity(intent)

                        //new syohin dialog close
                        newSyohinDialog.dismiss()
                    }
                }

        //新商品ダイアログの閉じるボタンを押した時の挙動
        newSyohinDialog.closeButtonClickListener =
                object : StoreNewSyohinDialog.OnButtonClickListener {
                    override fun onClick(checkboxState: Boolean) {
                        //チェックボックスがチェックされていたら新商品を既読にする
                        if (checkboxState) {
                            // The close button applies the same read rule as confirm but opens no
                            // screen.
                            storeCategoryListPresenter.readNewSyohin()
                        }

                        //new syohin dialog close
                        newSyohinDialog.dismiss()
                    }
                }

        //新商品ダイアログを表示
        newSyohinDialog.show(supportFragmentManager, newSyohinDialog.tag)
    }

    /**
     * おすすめ商品を表示
     *
     * @param list Arraylist of store recommend list
     */
    override fun setPhotoGridview(list: ArrayList<StoreRecommendListRowModel>) {
        //特集カテゴリー一覧が空でない場合...
        if (!list.isEmpty()) {
            //ListViewのヘッダーとしておすすめカテゴリーのViewPagerを設置(商品一覧最上部に表示)
            val adapter = StoreCategoryPagerAdapter(applicationContext, list, this)
            // The pager adapter gets this activity as its OnPageClickListener, so page taps arrive
            // in onPageClicked. With an empty list, no header is added and the list positions stay
            // unshifted.
            val view = StoreCategoryListPagerView(
                    this,
                    list,
                    adapter,
                    onAboutClicked = {
                        //案内のWebViewを開く
                        addWebViewModal("https://photo-store.example/static/difference_family", "")
                    }
            )
            //上の横スクロール表示のUIを商品一覧表示のListViewに設置
            storeCategoryItemList!!.setHeaderDividersEnabled(false)
            // The header is added as not selectable, so taps on it never reach onItemClick. It
            // still counts in headerViewsCount, which the row handler subtracts.
            storeCategoryItemList!!.addHeaderView(view, null, false)
        }
    }

    /** 店舗についてのメッセージを挿すFooterViewを設置*/
    private fun setFooterView() {
        //フッターのViewを生成
        val view = LayoutInflater.from(this@StoreCategoryListActivity).inflate(R.layout.store_category_footer, null)
        //北海道・沖縄エリアの店舗メッセージを設置するtextviewを取得
        storeCategoryFooterMessage = view?.findViewById(R.id.storeCategoryFooterMessage)
        // The footer is also not selectable and has no divider, so it never produces a row click.
        storeCategoryItemList?.setFooterDividersEnabled(false)
        storeCategoryItemList?.addFooterView(view, null, false)
    }

    /**
     * The page position is used directly as an index into the presenter's recommend list, so it
     * relies on the pager showing that same list in the same order.
     */
    override fun onPageClicked(v: View, position: Int) {
        //呼び出し先にカテゴリーIDを渡す
        val ret = storeCategoryListPresenter.storeRecommendListModel?.storeRecommendList

        // If the presenter has no recommend list yet, the tap is ignored.
        if (ret != null) {
            val intent = Intent(baseContext, StoreItemListActivity::class.java)
            intent.putExtra(StoreItemListActivityIntentKey.CD_CATEGORY.name, ret[position]?.cdCategory.toString())
            startActivity(intent)
        }
    }

    /**
     * 商品のリストを表示
     *
     * @param list List of bunrui
     */
    override fun setStoreItemGridView(list: List<StoreBunruiRowModel>) {
        // A new adapter is built on each call, so repeated calls replace the rows rather than
        // append to them.
        storeCategoryItemList.adapter = StoreCategoryItemListAdapter(applicationContext, list)
        storeCategoryItemList.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                //解析用領域
                var analyticsId: String = ""

                //↓各カテゴリーを押した時の挙動 ヘッダーの分だけ位置をずらす
                val model = list[position - storeCategoryItemList.headerViewsCount]
                // A BunruiModel opens the postcard list when it matches POSTCARD and otherwise
                // passes CD_BUNRUI to the item list. A CategoryModel passes CD_CATEGORY instead.
                if (model is StoreBunruiRowModel.BunruiModel) {
                    //解析用領域にタップされたカテゴリーのIDを格納
                    analyticsId = model.cdBunrui.toString()

                    //ポストカードが選択された場合はポストカード一覧画面に遷移
                    if (model.cdBunrui == StoreBunruiRowModel.BunruiModel.POSTCARD.cdBunrui) {
                        //ポストカード画面に遷移
                        val intent = Intent(baseContext, StorePostCardListActivity::class.java)
                        startActivity(intent)
                    }
                    //ポストカード以外
                    else {
                        //商品一覧画面に遷移
                        //呼び出し先にクリックした分類のIDを渡す
                        val intent = Intent(baseContext, StoreItemListActivity::class.java)
                        intent.putExtra(StoreItemListActivityIntentKey.CD_BUNRUI.name, model.cdBunrui.toString())
                        startActivity(intent)
                    }
                }
                //カテゴリーが選択された場合の処理
                else if (model is StoreBunruiRowModel.CategoryModel) {
                    val categoryModel = model
                    //解析用領域にタップされたカテゴリーのIDを格納
                    analyticsId = categoryModel.cdCategory.toString()
                    //商品一覧画面に遷移
                    //呼び出し先にクリックしたカテゴリーのIDを渡す
                    val intent = Intent(baseContext, StoreItemListActivity::class.java)
                    intent.putExtra(StoreItemListActivityIntentKey.CD_CATEGORY.name, categoryModel.cdCategory.toString())
                    startActivity(intent)
                }
                // The event is sent for every row tap. analyticsId keeps its initial value when
                // the row is neither model type.
                AnalyticsUtil.sendEvent(this@StoreCategoryListActivity, "カテゴリ選択", "カテゴリ一覧", "カテゴリ選択", analyticsId)
            }
        }
    }

    /**
     * 北海道・沖縄エリアの店舗についてのメッセージを表示
     * @param message 表示するメッセージ
     */
    override fun setHokkaidoOkinawaMessage(message: String) {
        // Joins the base footer text, a newline, the prefix and the presenter's message. If the
        // footer text view was not found, nothing is shown.
        storeCategoryFooterMessage?.text = getString(R.string.store_category_footer_message) + "\n" +
                getString(R.string.store_category_footer_message_prefix) + message
    }
}
