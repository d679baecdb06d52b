/*
 * Runs the name plate step of the store product creation flow. The activity owns the views and
 * hands data work to an injected presenter, which calls back through the contract to show the
 * plate, build the change dialog, toggle reference buttons and attach their listener. onInject
 * must fill the presenter before onCompleteAutoLogin sets up the step view and asks it to load the
 * plate list. The confirm button saves with validation, then either moves to the next screen in
 * the flow or scrolls to the failing item.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import io.reactivex.functions.Consumer
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.data.Constants
import jp.co.telderel.pocketalice.family.domain.model.ProductPlateModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNamePlateModel
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePlateModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.store_edit.dialog.NamePlateDialog
import jp.co.telderel.pocketalice.family.presentation.store_edit.util.NamePlateLayoutUtil
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollViewCallbacksImpl

class StoreNamePlateActivity: StoreFlowBaseActivity(), StoreNamePlateContract.View {

    /**
     * Each lazy lookup runs findViewById on first access, so none of these may be read before
     * loadContentView in onCreate has set the layout.
     */
    private val stepView by lazy { findViewById<StepView>(R.id.stepView) }
    private val namePlateViewsRoot by lazy { findViewById<LinearLayout>(R.id.namePlateViewsRoot) }
    private val scrollView by lazy { findViewById<MyObservableScrollView>(R.id.scrollView) }
    private val imageViewNamePlate by lazy { findViewById<ImageView>(R.id.imageViewNamePlate) }
    private val textViewTitle by lazy { findViewById<TextView>(R.id.textViewTitle) }
    private val buttonChange by lazy { findViewById<Button>(R.id.buttonChange) }
    private val buttonConfirmAndValidation by lazy { findViewById<Button>(R.id.buttonConfirmAndValidation) }
    private val textViewWarning by lazy { findViewById<TextView>(R.id.textViewWarning) }

    /** ネームコウモクの譲渡ボタンviewリスト */
    private var nameKoumokuViewList: List<NamePlateView>? = null

    /**
     * Stays null until setNamePlateListForCreateDialog runs, so taps on the change button before
     * then do nothing.
     */
    private var namePlateDialog: NamePlateDialog? = null

    /**
     * Filled by onInject, and setPresenter can replace it; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var namePlatePresenter: StoreNamePlateContract.Presenter

    override fun setPresenter(presenter: StoreNamePlateContract.Presenter) {
        this.namePlatePresenter = presenter
    }

    override fun getPresenter(): BasePresenter = namePlatePresenter



    override fun onInject(appComponent: AppComponent) {
        appComponent
                .plus(StoreNamePlateModule(this))
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadContentView(R.layout.store_name_plate)

        setScrollView(scrollView as MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener)

        // 変更ボタンのタップ
        buttonChange.setOnClickListener {
            namePlateDialog?.let {
                it.show()
                // The warning is hidden only when a dialog exists and is actually shown.
                textViewWarning.visibility = View.GONE
            }
        }

        // 確定ボタンのタップ
        buttonConfirmAndValidation.setOnClickListener {
            validateThenNextStep()
        }

    }


    override fun getBeforeIntent(): Intent? {
        // NAMEPLATE is marked active first so that beforeScreen is worked out from this screen; if
        // the cart model or flow is null, the intent is null.
        val storeProductCreationFlow = namePlatePresenter.getRegisterCartModel()?.storeProductCreationFlow
        storeProductCreationFlow?.activeScreen(StoreProductCreationFlow.Screen.NAMEPLATE)
        val intent = storeProductCreationFlow?.beforeScreen()?.getStartActivityIntent(this)
        putStoreFlowActivityFlag(intent)
        return intent
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from another screen records the view again.
        AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_edit_nameplate_screen_name))
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // ステップビュー
        namePlatePresenter.getRegisterCartModel()?.storeProductCreationFlow?.let {
            it.activeScreen(StoreProductCreationFlow.Screen.NAMEPLATE)
            stepView.setLabels(it.labelList())
            // The position is applied only when the flow reports one; a null position leaves the
            // step view at its default.
            it.getNowPosition()?.let { position ->
                stepView.setPosition(position)
            }
            stepView.setOnTouchStepListener(object: StepView.OnTouchStepListener {
                override fun onTouchStep(position: Int) {
                    // Here `it` is the flow from the outer let, so a tapped step index is mapped
                    // to its screen; for example, tapping index 0 opens the flow's first screen.
                    val intent = it.screenByPosition(position).getStartActivityIntent(this@StoreNamePlateActivity)
                    putStoreFlowActivityFlag(intent)
                    startActivity(intent)
                }
            })
        }

        namePlatePresenter.loadNamePlateList(this)
    }

    override fun onLocalSaveInvoke(isSaveAuto: Boolean) {
        // A manual save (isSaveAuto false) stores the edits without validation, because validation
        // happens just before moving on. An automatic save skips this since validateThenNextStep
        // has already saved through saveEditNamePlate.
        if (!isSaveAuto) {
            // validateは次の画面遷移直前で行う
            namePlatePresenter.saveEditNamePlateNotValidate()
        }
        // This is always this activity's simple class name, stored with the temporary order item.
        val next = this::class.java.simpleName
        namePlatePresenter.saveTempOrderItem(next)
        super.onLocalSaveInvoke(isSaveAuto)
    }

    /***************************************************************************************
     *  ネームプレート viewを表示
     ***************************************************************************************/

    override fun showNamePlate(plate: ProductPlateModel) {
        // プレートホルダーの表示
        val imageUrl = Constants.ALICE_PRODUCT_PICTURES_ITEM_BASE_URL + plate.cdNpFile
        // The URL is the base constant followed by plate.cdNpFile, and Picasso loads it
        // asynchronously into the image view.
        Picasso.get()
                .load(imageUrl)
                .into(imageViewNamePlate)

        // タイトルの表示
        textViewTitle.text = plate.kjNpSetsumei

    }


    /***************************************************************************************
     *  ネームプレート 変更 view を表示
     ***************************************************************************************/

    override fun setNamePlateListForCreateDialog(plateModel: StoreNamePlateModel) {
        // Each call builds a new dialog and replaces the old one. Choosing a plate passes its id
        // to the presenter to rebuild the plate with a null second argument, then re-checks which
        // reference buttons to show.
        namePlateDialog = NamePlateDialog(this, list = plateModel.namePlateList,
                refreshEvent = Consumer { plateId: Int ->
                    namePlatePresenter.remakeNamePlate(plateId, null)
                    namePlatePresenter.showReferenceButtonIfNeeded()
                }
        )
    }

    /***************************************************************************************
     *  次の画面へ 「確定 + バリデーション」
     ***************************************************************************************/

    private fun validateThenNextStep() {
        // `first` tells whether validation passed; `second` is an optional item used to find the
        // scroll position on failure.
        val validateResult = namePlatePresenter.saveEditNamePlate()
        if (validateResult.first) {
            // Passing true keeps onLocalSaveInvoke from saving again without validation.
            onLocalSaveInvoke(true)

            AnalyticsUtil.sendEvent(
                    this,
                    "ネームプレート編集_次へ進む",
                    "ネームプレート編集",
                    "ネームプレート編集"
            )

            // NAMEPLATE is activated before nextScreen so that the next screen is worked out from
            // this step; a null anywhere in the chain gives a null intent.
            val intent = namePlatePresenter.getRegisterCartModel()?.storeProductCreationFlow
                    ?.activeScreen(StoreProductCreationFlow.Screen.NAMEPLATE)
                    ?.nextScreen()
                    ?.getStartActivityIntent(this)
            putStoreFlowActivityFlag(intent)
            startActivity(intent)
        }
        else {
            // バリデートエラーなのでスクロール
            validateResult.second?.let {
                // If validation fails without an item, nothing scrolls and the screen stays as it
                // is.
                val po = NamePlateLayoutUtil.getScrollPosition(it)
                scrollView.scrollTo(po.x, po.y)
            }
        }
    }

    override fun getRootLayout(): LinearLayout = namePlateViewsRoot

    /**
     * The title goes to the shared header instead of the window title.
     */
    override fun setTitle(title: String) {
        setHeaderTitle(title)
    }



    /***************************************************************************************
     *  - 譲渡ボタンを表示
     *  - 譲渡ボタンのクリックリスナー処理を可能に
     ***************************************************************************************/

    override fun hideReferenceButton(nameKoumokuViewList: List<NamePlateView>) {
        // 譲渡ボタンの非表示
        this.nameKoumokuViewList = nameKoumokuViewList
        // Items without a reference button are skipped.
        nameKoumokuViewList.forEach {
            it.nameReferenceButton?.let { nameReferenceButton ->
                nameReferenceButton.visibility = View.GONE
            }
        }
    }

    /**
     * Both this method and hideReferenceButton store the list, so setReferenceClickListener works
     * on whichever list was passed most recently; if neither has run, no listener is attached.
     */
    override fun showReferenceButton(nameKoumokuViewList: List<NamePlateView>) {
        // ネームコウモクの譲渡ボタンを表示
        this.nameKoumokuViewList = nameKoumokuViewList
        nameKoumokuViewList.forEach {
            it.nameReferenceButton?.let { namePlateView ->
                namePlateView.visibility = View.VISIBLE
            }
        }
    }

    override fun setReferenceClickListener(listener: View.OnClickListener) {
        nameKoumokuViewList?.forEachIndexed({ index, namePlateView ->
            namePlateView.nameReferenceButton?.tag = index
            namePlateView.nameReferenceButton?.setOnClickListener(listener)
        })
    }

}
