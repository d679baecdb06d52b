/*
 * Lets the user set a print quantity for each photo of the single product being added to the store
 * cart, as one step of the product creation flow. After auto-login, setup adds the list header and
 * footer, wires the step indicator, reads the first syohin from the presenter's RegisterCartModel
 * and asks the presenter for thumbnail images. setHareImageList pairs each cart photo with its
 * matching image into mList and then requests item detail. setAdapter clamps quantities to the
 * given limits and shows the list. The confirm button and onLocalSaveInvoke write mList back into
 * the cart model before saving it through the presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.HareInfoKeyCreator
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreSelectNumberModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableListView

class StoreSelectNumberActivity : StoreFlowBaseActivity(), StoreSelectNumberContract.View {

    companion object {
        /**
         * One list row: the cart photo, its editable quantity and the image matched to it in
         * setHareImageList; quantity is mutable so clamping in setAdapter changes it in place.
         */
        class SelectNumberData(var photo: Photo, var quantity: Int, var hareImage: HareImage)
    }

    override fun getBeforeIntent(): Intent? {
        // Marking SELECT_NUMBER active first makes beforeScreen resolve relative to this screen;
        // the result is null when there is no cart model, flow or previous screen, and that null
        // still reaches putStoreFlowActivityFlag.
        registerCartModel?.storeProductCreationFlow?.activeScreen(StoreProductCreationFlow.Screen.SELECT_NUMBER)
        return registerCartModel?.storeProductCreationFlow?.beforeScreen()?.getStartActivityIntent(this).also {
            putStoreFlowActivityFlag(it)
        }
    }

    override fun getPresenter(): BasePresenter {
        return storeSelectNumberPresenter
    }

    override fun setPresenter(presenter: StoreSelectNumberContract.Presenter) {
        storeSelectNumberPresenter = presenter
    }

    @Inject
    lateinit var storeSelectNumberPresenter: StoreSelectNumberContract.Presenter

    override fun onInject(appComponent: AppComponent) {
        appComponent.plus(StoreSelectNumberModule(this)).inject(this)
    }

    private val listView: MyObservableListView by lazy { findViewById<MyObservableListView>(R.id.listView) }
    private var registerCartModel: RegisterCartModel? = null
    /**
     * Stays 0 unless the first syohin has a cd_syohin; it is sent as-is to the item detail request
     * in setHareImageList.
     */
    private var cdSyohin: Int = 0
    private var cdSize: Int = 0
    private var headerView: LinearLayout? = null
    private var footerView: LinearLayout? = null
    /**
     * Rows shown by the adapter; setHareImageList appends to it without clearing, and the same
     * list object is handed to the adapter and read by both save paths.
     */
    private lateinit var mList: MutableList<SelectNumberData>
    private var confirmButton: Button? = null

    init {
        mList = mutableListOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.activity_store_select_number)
    }

    override fun onStart() {
        super.onStart()
        storeSelectNumberPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        storeSelectNumberPresenter.stop()
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // The list header, footer and data load are built here, after auto-login completes, rather
        // than in onCreate.
        setup()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_select_quantity_screen_name))

        // headerView stays null until setup has run, in which case only the cart model refresh and
        // activeScreen call take effect here.
        this.registerCartModel = storeSelectNumberPresenter.registerCartModel
        registerCartModel?.storeProductCreationFlow?.run {
            activeScreen(StoreProductCreationFlow.Screen.SELECT_NUMBER)
            headerView?.findViewById<StepView>(R.id.stepView)?.run {
                setLabels(labelList())
                getNowPosition()?.also {
                    setPosition(it)
                }
            }
        }
    }

    private fun setup() {
        headerView = (View.inflate(this, R.layout.view_store_select_number_list_header, null) as LinearLayout)
        // Passing false as isSelectable keeps the header and footer from acting as clickable rows;
        // both are added before setAdapter assigns the adapter.
        listView.addHeaderView(headerView, null, false)
        footerView = (View.inflate(this, R.layout.view_store_select_number_list_footer, null) as LinearLayout)
        listView.addFooterView(footerView, null, false)
        confirmButton = footerView?.findViewById(R.id.confirmButton)

        this.registerCartModel = storeSelectNumberPresenter.registerCartModel
        registerCartModel?.storeProductCreationFlow?.run {
            activeScreen(StoreProductCreationFlow.Screen.SELECT_NUMBER)
            headerView?.findViewById<StepView>(R.id.stepView)?.run {
                setLabels(labelList())
                getNowPosition()?.also {
                    setPosition(it)
                }
                // Tapping a step jumps straight to the flow screen at that position, with the
                // store flow flag set on the intent.
                setOnTouchStepListener(object : StepView.OnTouchStepListener {
                    override fun onTouchStep(position: Int) {
                        screenByPosition(position).getStartActivityIntent(this@StoreSelectNumberActivity)
                            .also {
                                putStoreFlowActivityFlag(it)
                                startActivity(it)
                            }
                    }
                })
            }
        }

        // Only the first syohin is used; a null list, an empty list or a missing cd_syohin all
        // open the item list, and after a missing cd_syohin this method still goes on to set
        // cdSize and request thumbnails.
        registerCartModel?.syohin_list?.let { list ->
            if (list.isNotEmpty()) {
                val syohin: Syohin = list.first()
                syohin.cd_syohin?.run {
                    cdSyohin = this
                } ?: backToStoreItemListActivity()

                cdSize = syohin.cd_size ?: 0
                storeSelectNumberPresenter.getThumbnailHareImageList(list)
            } else {
                backToStoreItemListActivity()
            }
        } ?: backToStoreItemListActivity()

    }

    private fun backToStoreItemListActivity() {
        // Starts the item list without finishing this activity or adding intent flags.
        val intent = Intent(baseContext, StoreItemListActivity::class.java)
        startActivity(intent)
    }

    override fun setHareImageList(hareImageList: List<HareImage>) {
        // Rows are built only when the cart holds exactly one syohin; each photo whose info is a
        // HareImageInfo is paired with the first image matching on takeDate, photoNumber,
        // shopCustomerCode, studioNumber and frameNumber, and unmatched photos are logged and
        // dropped. Both casts throw if the object is of another type.
        registerCartModel?.syohin_list?.let { list ->
            if (list.size != 1) {
                Log.e(this.javaClass.simpleName, "syohin_list.size is not 1.")
            } else {
                list.first().let { syohin ->
                    if (syohin.photo_list.isEmpty()) {
                        Log.e(this.javaClass.simpleName, "syohin_list.photo_list is empty.")
                    } else {
                        syohin.photo_list.forEach { photo ->
                            val imageInfo = photo.imageInfo as HareImageInfo?
                            if (imageInfo == null) {
                                Log.e(this.javaClass.simpleName, "syohin_list.photo_list.hare_info is null.")
                            } else {
                                hareImageList.firstOrNull {
                                    (it as HareImageInfo).let { info ->
                                        info.takeDate == imageInfo.takeDate && info.photoNumber == imageInfo.photoNumber && info.shopCustomerCode == imageInfo.shopCustomerCode && info.studioNumber == imageInfo.studioNumber && info.frameNumber == imageInfo.frameNumber
                                    }
                                }?.let {
                                    // A photo whose id has no entry in quantityMap starts at 1,
                                    // e.g. a photo never saved before.
                                    val quantity = registerCartModel?.quantityMap?.get(photo.imageInfo?.id) ?: 1
                                    mList.add(SelectNumberData(photo, quantity, it))
                                } ?: Log.e(
                                    this.javaClass.simpleName, "syohin_list.photo_list.hare_info does not match to hareImage."
                                )
                            }
                        }
                    }
                }
            }
        }

        // 単体商品情報を呼び出す。
        registerCartModel?.storeProductCreationFlow?.let { flow ->
            if (flow.isPostCard) {
                storeSelectNumberPresenter.getPostcardItemDetail(cdSyohin)
            } else {
                storeSelectNumberPresenter.getItemDetail(cdSyohin)
            }
        }
    }

    /**
     * Clamps each quantity, e.g. with limits 1 and 10 a quantity of 0 becomes 1 and 15 becomes 10;
     * if lowerLimit exceeds upperLimit the upper check runs last and wins, so with 5 and 3 a
     * quantity of 1 ends as 3.
     */
    override fun setAdapter(lowerLimit: Int, upperLimit: Int) {
        mList.forEach {
            if (lowerLimit > it.quantity) {
                it.quantity = lowerLimit
            }
            if (upperLimit < it.quantity) {
                it.quantity = upperLimit
            }
        }

        if (mList.size > 1) {
            // Rows are ordered by the photo's cd_koma; sortBy is stable, so equal values keep
            // their matching order.
            mList.sortBy { data -> data.photo.cd_koma }
        }

        val adapter = StoreSelectNumberAdapter(
            this, storeSelectNumberPresenter as ThumbnailLoadablePresenter,
            lowerLimit, upperLimit, mList, object : StoreSelectNumberAdapter.OnDeleteButtonClickListener {
                // Keeps only those photos of the first syohin whose imageInfo id equals the key
                // built by HareInfoKeyCreator from an image still in mList, then saves the cart;
                // first() throws if syohin_list is empty.
                override fun onDeleteButtonClick() {
                    this@StoreSelectNumberActivity.registerCartModel?.let { cartModel ->
                        cartModel.syohin_list.first().let { syohin ->
                            syohin.photo_list = syohin.photo_list.filter { photo ->
                                mList.map { it.hareImage }
                                    .any {
                                        HareInfoKeyCreator(
                                            it.ymSatuei,
                                            it.cdTenpo,
                                            it.noSatuei,
                                            it.cdKokyaku,
                                            it.noStudio,
                                            it.noKoma
                                        ).key == photo.imageInfo?.id
                                    }
                            }
                        }
                        storeSelectNumberPresenter.saveRegisterCartModel(cartModel)
                    }
                }

            }
        )
        listView.adapter = adapter
        // Rebuilds the first syohin's photo list in row order and a quantityMap keyed by photo id;
        // linkedMapOf keeps that order, and photos with a null id all share the empty-string key
        // so only the last one's quantity survives.
        confirmButton?.setOnClickListener { v: View? ->
            this.registerCartModel?.also { cartModel ->
                val photoMap = mutableListOf<Photo>()
                val quantityMap = linkedMapOf<String, Int>()
                mList.forEach {
                    // Every photo gets no_page 1, so page numbers from earlier edits are
                    // overwritten.
                    it.photo.no_page = 1 // 印画の場合はすべて1
                    photoMap.add(it.photo)
                    quantityMap[it.photo.imageInfo?.id ?: ""] = it.quantity
                }
                if (cartModel.syohin_list.isNotEmpty()) {
                    cartModel.syohin_list.first().let { syohin ->
                        syohin.photo_list = photoMap
                    }
                }
                cartModel.quantityMap = quantityMap

                storeSelectNumberPresenter.saveRegisterCartModel(cartModel)
                // Passing true skips the rebuild in onLocalSaveInvoke, which was just done above,
                // and leaves only the temp order save and the base class call.
                onLocalSaveInvoke(true)

                AnalyticsUtil.sendEvent(this, "数量選択_次へ進む", "数量選択", "数量選択")
                // The next screen is resolved from the flow's current position, which onResume and
                // setup set to SELECT_NUMBER.
                cartModel.storeProductCreationFlow?.nextScreen()?.getStartActivityIntent(this)
                    .also { nextIntent ->
                        putStoreFlowActivityFlag(nextIntent)
                        startActivity(nextIntent)
                    }
            }
        }
    }

    override fun setTitle(kjName: String) {
        setHeaderTitle(kjName)
    }

    override fun onLocalSaveInvoke(isSaveAuto: Boolean) {
        // A non-automatic save writes the current rows back into the cart exactly as the confirm
        // button does before saving it.
        if (!isSaveAuto) {
            registerCartModel?.let { cartModel ->
                val photoMap = mutableListOf<Photo>()
                val quantityMap = linkedMapOf<String, Int>()
                mList.forEach {
                    it.photo.no_page = 1 // 印画の場合はすべて1
                    photoMap.add(it.photo)
                    quantityMap[it.photo.imageInfo?.id ?: ""] = it.quantity
                }
                if (cartModel.syohin_list.isNotEmpty()) {
                    cartModel.syohin_list.first().let { syohin ->
                        syohin.photo_list = photoMap
                    }
                }
                cartModel.quantityMap = quantityMap

                storeSelectNumberPresenter.saveRegisterCartModel(cartModel)
            }
        }

        // Runs for both automatic and manual saves, identifying this screen by its simple class
        // name.
        storeSelectNumberPresenter.saveTempOrderItem(this.javaClass.simpleName)
        super.onLocalSaveInvoke(isSaveAuto)
    }
}
