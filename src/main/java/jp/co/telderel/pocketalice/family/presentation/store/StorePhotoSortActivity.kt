/*
 * A step in a store product-creation flow where the user reorders the photos of the first product
 * in the cart by dragging rows. After auto-login, setup reads the cart model from the presenter,
 * configures the step indicator and asks the presenter for thumbnails. The presenter's
 * saveHareImageList callback then pairs each photo with its thumbnail in mList and rebinds the
 * list. TouchCallback reorders mList during drags. The confirm button and manual local saves write
 * that order back into each photo's cd_koma, re-sort, and save the cart through the presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSortModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.view.JustHeightRecyclerView

class StorePhotoSortActivity : StoreFlowBaseActivity(), StorePhotoSortContract.View {

    @Inject
    lateinit var storePhotoSortPresenter: StorePhotoSortContract.Presenter

    /**
     * Set in setup from the presenter; read by the confirm handler and onLocalSaveInvoke.
     */
    private var registerCartModel: RegisterCartModel? = null

    /**
     * First product of the cart; its photo_list is the source of the sortable rows.
     */
    private var syohin: Syohin? = null
    private var cdSyohin = 0
    private var cdSize = 0

    /**
     * Row data in display order. Drags mutate it in place, and its order becomes the new cd_koma
     * numbering.
     */
    private val mList: MutableList<SortableData> = mutableListOf()

    private var mAdapter: StorePhotoSortAdapter? = null
    private var hareImageList = listOf<HareImage>()

    private var itemTouchHelper: ItemTouchHelper? = null

    private val listView: JustHeightRecyclerView by lazy {
        findViewById<JustHeightRecyclerView>(R.id.listView)
    }
    private val headerView: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.headerView)
    }
    private val footerView: View by lazy {
        findViewById<View>(R.id.footerView)
    }
    private val confirmButton: Button by lazy {
        footerView.findViewById<Button> (R.id.confirmButton)
    }

    /**
     * Marks PHOTO_SORT as the active screen before asking the flow for the previous screen. The
     * result is null when there is no cart model, flow or previous screen, and is passed to
     * putStoreFlowActivityFlag either way.
     */
    override fun getBeforeIntent(): Intent? {
        return  storePhotoSortPresenter.registerCartModel
                ?.storeProductCreationFlow
                ?.let { storeProductCreationFlow ->
                    storeProductCreationFlow.activeScreen(StoreProductCreationFlow.Screen.PHOTO_SORT)
                    storeProductCreationFlow.beforeScreen()?.getStartActivityIntent(this)
                }
                .also { putStoreFlowActivityFlag(it) }
    }

    override fun getPresenter(): BasePresenter {
        return storePhotoSortPresenter
    }

    /**
     * Lets the contract replace the injected presenter.
     */
    override fun setPresenter(presenter: StorePhotoSortContract.Presenter) {
        storePhotoSortPresenter = presenter
    }

    override fun onInject(appComponent: AppComponent) {
        appComponent.plus(StorePhotoSortModule(this))
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.activity_store_photo_sort)

        // ヘッダータイトルの設定
        setHeaderTitle(if (intent.hasExtra(StorePhotoSortActivityIntentKey.KJ_SYOHIN.name)) {
            // An extra that is present but holds null falls back to an empty title rather than the
            // cached name.
            intent.getStringExtra(StorePhotoSortActivityIntentKey.KJ_SYOHIN.name) ?: ""
        } else {
            storePhotoSortPresenter.getKjSyohinFromCache()
        })

        initListView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(
            this,
            "並び替え"
        )
    }

    /**
     * Uses a vertical divider with a custom drawable. The null check ensures only one
     * ItemTouchHelper is ever attached to listView.
     */
    private fun initListView() {
        listView.addItemDecoration(
            DividerItemDecoration(
                this,
                LinearLayoutManager(this).orientation
            )
                .also { it.setOrientation(DividerItemDecoration.VERTICAL) }
                .also {
                    // 区切り線の画像変更
                    ContextCompat.getDrawable(this, R.drawable.vertical_gray_divider)?.let(it::setDrawable)
                }
        )

        if (itemTouchHelper == null) {
            itemTouchHelper = ItemTouchHelper(TouchCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN))
                .also { it.attachToRecyclerView(listView) }
        }
    }

    /**
     * setAdapter runs before setup has set syohin, so the first binding has no rows. The list is
     * filled later, when the presenter delivers thumbnails through saveHareImageList.
     */
    override fun onCompleteAutoLogin(
        savedInstanceState: Bundle?,
        withoutAutoLoginFlag: Boolean
    ) {
        setAdapter()
        setup()
    }

    private fun setup() {
        registerCartModel = storePhotoSortPresenter.registerCartModel

        registerCartModel?.storeProductCreationFlow?.let {
            it.activeScreen(StoreProductCreationFlow.Screen.PHOTO_SORT)
            // The step view receives the flow's labels, and its position is taken from the flow
            // after PHOTO_SORT has been made active.
            headerView?.findViewById<StepView>(R.id.stepView)?.let { stepView ->
                stepView.setLabels(it.labelList())
                it.getNowPosition()?.toInt()?.let(stepView::setPosition)
            }
        }

        // A null syohin_list or a missing cd_syohin sends the user to StoreItemListActivity. An
        // empty list does neither and leaves syohin null. A missing cd_size becomes 0.
        registerCartModel?.syohin_list?.let { syohinList ->
            if (syohinList.isNotEmpty()) {
                this.syohin = syohinList.first()
                this.syohin?.also {
                    it.cd_syohin?.let { cd -> cdSyohin = cd.toInt() } ?: backToStoreItemListActivity()
                    cdSize = it.cd_size?.toInt() ?: 0

                    // サムネイル配列取得・表示
                    storePhotoSortPresenter.getThumbnailHareImageList(it.photo_list)
                } ?: backToStoreItemListActivity()
            }
        } ?: backToStoreItemListActivity()

        // Applies the row order only when the first product has exactly as many photos as mList.
        // For example, mList order with cd_koma 3,1,2 gives koma=[3,1,2], so photos renumber 3→1,
        // 1→2, 2→3. The list is then sorted by no_page, then cd_koma. If the counts differ, the
        // model is saved unchanged.
        confirmButton?.setOnClickListener {
            registerCartModel?.let { model ->
                // 写真の並び替え反映
                model.syohin_list!!.takeIf { it.isNotEmpty() }?.first()
                    ?.takeIf { it.photo_list.size == mList.size }
                    ?.let {
                        // 順序を反映
                        val koma = mList.map(SortableData::photo).map(Photo::cd_koma)
                        it.photo_list.forEach { photo ->
                            photo.cd_koma = koma.indexOf(photo.cd_koma) + 1
                        }
                        // sort
                        it.photo_list = it.photo_list.sortedWith(compareBy(Photo::no_page, Photo::cd_koma))
                    }

                // カートモデルを保存
                storePhotoSortPresenter.saveRegisterCartModel(model)
                AnalyticsUtil.sendEvent(
                    this,
                    "並び替え_次へ進む",
                    "並び替え",
                    "並び替え"
                )

                // 次の画面へ
                onLocalSaveInvoke(isSaveAuto = true)
                // Runs only after saving and onLocalSaveInvoke(true), so the next screen reads the
                // updated cart.
                startActivity(
                    model.storeProductCreationFlow?.nextScreen()?.getStartActivityIntent(this)
                        .also { putStoreFlowActivityFlag(it) }
                )
            }
        }
    }

    /**
     * Only starts the list screen; execution of the caller continues afterwards.
     */
    private fun backToStoreItemListActivity() {
        startActivity(Intent(baseContext, StoreItemListActivity::class.java))
    }

    /**
     * Presenter callback after getThumbnailHareImageList; stores the thumbnails and rebuilds rows
     * from them.
     */
    override fun saveHareImageList(hareImageList: List<HareImage>) {
        this.hareImageList = hareImageList
        setAdapter()
    }

    /**
     * A photo becomes a row only if some thumbnail matches all five identifying fields, compared
     * as strings with null treated as "". Unmatched photos are left out, which makes the size
     * check on confirm fail.
     */
    private fun setAdapter() {
        // 画像情報（HareInfo）からサムネイル画像（HareImage）を求める
        syohin?.photo_list?.forEach { photo ->
            photo.imageInfo?.also { imageInfo ->
                hareImageList.firstOrNull {
                    // The cast assumes every non-null imageInfo here is a HareInfo.
                    val info = imageInfo as HareInfo
                    it.takeDate == (info.ym_satuei ?: "")
                            && it.photoNumber == (info.no_satuei?.toString() ?: "")
                            && it.shopCustomerCode == (info.cd_kokyaku?.toString() ?: "")
                            && it.studioNumber == (info.no_studio?.toString() ?: "")
                            && it.frameNumber == (info.no_koma?.toString() ?: "")
                }?.let {
                    mList.add(SortableData(photo, it))
                }
            }
        }

        // The touch helper is handed to the adapter, since long-press dragging is disabled in
        // TouchCallback.
        mAdapter = StorePhotoSortAdapter(this, storePhotoSortPresenter, mList, itemTouchHelper)
        listView.adapter = mAdapter
        listView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Presenter start and stop follow the activity's visible lifecycle.
     */
    override fun onStart() {
        super.onStart()
        storePhotoSortPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        storePhotoSortPresenter.stop()
    }

    /**
     * With isSaveAuto true the order is not reapplied, because the confirm handler has already
     * written and saved it before calling here. In every case the temporary order item is saved
     * under this class's simple name before the base class runs.
     */
    override fun onLocalSaveInvoke(isSaveAuto: Boolean) {
        if (!isSaveAuto) {
            registerCartModel?.let { model ->
                // 写真の並び替え反映
                model.syohin_list!!.takeIf { it.isNotEmpty() }?.first()
                    ?.takeIf { it.photo_list.size == mList.size }
                    ?.let {
                        // 順序を反映
                        val koma = mList.map(SortableData::photo).map(Photo::cd_koma)
                        it.photo_list.forEach { photo ->
                            photo.cd_koma = koma.indexOf(photo.cd_koma) + 1
                        }
                        // sort
                        it.photo_list = it.photo_list.sortedWith(compareBy(Photo::no_page, Photo::cd_koma))
                    }

                // カートモデルを保存
                storePhotoSortPresenter.saveRegisterCartModel(model)
            }
        }
        storePhotoSortPresenter.saveTempOrderItem(this::class.java.simpleName)
        super.onLocalSaveInvoke(isSaveAuto)
    }

    companion object {
        /**
         * Pixels scrolled per step when a dragged row leaves the list bounds upward (negative) or
         * downward.
         */
        const val DRAG_SPEED_FOR_UP = -32
        const val DRAG_SPEED_FOR_DOWN = 32

        /**
         * Pairs a cart photo with its matched thumbnail for one row.
         */
        class SortableData(var photo: Photo, var hareImage: HareImage)
    }

    // ドラッグ移動用
    inner class TouchCallback(dragDirection: Int) : ItemTouchHelper.SimpleCallback(dragDirection, ItemTouchHelper.RIGHT) {

        /**
         * Returning true accepts the move. The adapter is notified first, then mList is updated to
         * match. For example, moving from 0 to 2 removes the first item and reinserts it at index
         * 2.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            mAdapter?.notifyItemMoved(fromPosition, toPosition)

            mList[fromPosition].also {
                mList.removeAt(fromPosition)
                mList.add(toPosition, it)
            }
            return true
        }

        /**
         * The RIGHT swipe direction is registered with the superclass, but swipes change nothing
         * here.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // ドラッグなので処理無し
        }

        /**
         * When a drag ends (idle state), all rows are rebound so their contents reflect the new
         * positions.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                listView.adapter?.notifyDataSetChanged()
            }
        }

        /**
         * Long press does not start a drag, so dragging depends on the adapter starting it through
         * the helper.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        // 範囲外へのドラッグ時は方向に応じた一定量でスクロールする
        override fun interpolateOutOfBoundsScroll(recyclerView: RecyclerView, viewSize: Int, viewSizeOutOfBounds: Int, totalSize: Int, msSinceStartScroll: Long): Int {
            return if (viewSizeOutOfBounds > 1) {
                DRAG_SPEED_FOR_DOWN
            } else if (viewSizeOutOfBounds < -1) {
                DRAG_SPEED_FOR_UP
            } else {
                0
            }
        }
    }
}
