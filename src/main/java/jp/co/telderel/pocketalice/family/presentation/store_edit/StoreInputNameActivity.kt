/*
 * Runs the character-input step of a store product creation flow: it shows the step indicator and
 * the name plate entry area, checks and saves the input, and moves to the neighbouring screens.
 * The presenter holds the cart model with the flow, loads the name plate info and does every save.
 * It calls back into this view to set the title and description and to show or hide the reference
 * and help buttons. Each navigation first marks CHARACTER_INPUT as the active screen, so the
 * flow's previous and next screens are worked out from this step.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import javax.inject.Inject
import jp.co.telderel.pocketalice.common.show
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputNameModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.store_edit.util.NamePlateLayoutUtil
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView
import jp.co.telderel.pocketalice.family.presentation.view.IconTextButton
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView

/**
 * Injected through onInject, though setPresenter can later replace it; every load, save and flow
 * lookup goes through this presenter.
 */
class StoreInputNameActivity : StoreFlowBaseActivity(), StoreInputNameContract.View {

    @Inject
    lateinit var inputNamePresenter: StoreInputNameContract.Presenter

    /**
     * Stays null until hideReferenceButton or showReferenceButton stores a list, so
     * setReferenceClickListener has no effect if it runs before either of them.
     */
    var nameKoumokuViewList : List<NamePlateView>? = null

    private val stepView by lazy {
        findViewById<StepView>(R.id.stepView)
    }
    private val descriptionView by lazy {
        findViewById<TextView>(R.id.descriptionView)
    }
    private val inCaseOfArbitraryInputArea by lazy {
        findViewById<LinearLayout>(R.id.inCaseOfArbitraryInputArea)
    }
    private val namePlateViewsRoot by lazy {
        findViewById<LinearLayout>(R.id.namePlateViewsRoot)
    }
    private val scrollView by lazy {
        findViewById<MyObservableScrollView>(R.id.scrollView)
    }
    private val popupWebView by lazy {
        findViewById<IconTextButton>(R.id.popupWebView)
    }
    private val nextWithoutInputButton by lazy {
        findViewById<Button>(R.id.nextWithoutInputButton)
    }
    private val buttonConfirmAndValidation by lazy {
        findViewById<Button>(R.id.buttonConfirmAndValidation)
    }

    /**
     * Returns null when the cart model or its flow is missing, and that null is still passed to
     * putStoreFlowActivityFlag.
     */
    override fun getBeforeIntent(): Intent? {
        // The flow is set to CHARACTER_INPUT first, so beforeScreen resolves from this step and
        // not from whichever screen was last active.
        val intent = inputNamePresenter.getRegisterCartModel()?.storeProductCreationFlow?.apply { activeScreen(StoreProductCreationFlow.Screen.CHARACTER_INPUT) }?.beforeScreen()?.getStartActivityIntent(this)

        putStoreFlowActivityFlag(intent)

        return intent
    }

    override fun setPresenter(presenter: StoreInputNameContract.Presenter) {
        this.inputNamePresenter = presenter
    }

    override fun getPresenter(): BasePresenter {
        return inputNamePresenter
    }

    /**
     * setup also runs from onCreate, so once auto-login completes, the listeners are registered
     * again and the name plate info is loaded a second time.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        setup()
    }

    private fun setup() {
        inputNamePresenter.getRegisterCartModel()?.storeProductCreationFlow?.let { flow ->
            flow.activeScreen(StoreProductCreationFlow.Screen.CHARACTER_INPUT)

            stepView.setLabels(flow.labelList())
            // The indicator position is set only when the flow reports one; otherwise it stays
            // where it was.
            flow.getNowPosition()?.let { stepView.setPosition(it) }
            stepView.setOnTouchStepListener(object : StepView.OnTouchStepListener {
                override fun onTouchStep(position: Int) {
                    // Touching a step opens that step's screen, flagged the same way as the other
                    // flow navigations.
                    flow.screenByPosition(position).getStartActivityIntent(this@StoreInputNameActivity).apply {
                        putStoreFlowActivityFlag(this)
                        startActivity(this)
                    }
                }
            })

            // When the name is required, the skip area stays hidden and the only way forward is
            // the validated confirm button.
            if (flow.isInputNameRequired) {
                inCaseOfArbitraryInputArea.visibility = View.GONE
            }
            else {
                inCaseOfArbitraryInputArea.visibility = View.VISIBLE
                nextWithoutInputButton.setOnClickListener {
                    // Skipping saves the name plate through the no-print path before opening the
                    // next screen.
                    inputNamePresenter.saveEditNamePlateNoPrint()
                    flow.activeScreen(StoreProductCreationFlow.Screen.CHARACTER_INPUT).nextScreen().getStartActivityIntent(this).apply {
                        putStoreFlowActivityFlag(this)
                        startActivity(this)
                    }
                }
            }
        }
        // Runs even when the cart model or flow is null, so the name plate info is requested in
        // every case.
        inputNamePresenter.loadNamePlateInfo(this)
    }

    override fun onInject(appComponent: AppComponent) {
        // Builds the subcomponent from a module that wraps this activity, which fills
        // inputNamePresenter.
        appComponent.plus(StoreInputNameModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be loaded before setScrollView and the listeners below, because the
        // lazy view fields find their views in it.
        loadContentView(R.layout.store_input_name)

        setScrollView(scrollView)

        buttonConfirmAndValidation.setOnClickListener {
            validateThenNextStep()
        }

        popupWebView.setOnClickListener {
            (this as BaseViewerActivity).addWebViewModal("https://www.shop.example/static/mojiire", resources.getString(R.string.store_input_name_help))
        }

        setup()
    }

    override fun setTitle(kjName: String) {
        setHeaderTitle(kjName)
    }

    override fun setItemDescription(description: String) {
        descriptionView.text = description
    }

    /**
     * Hides the help button when isHide is true and shows it otherwise.
     */
    override fun hideBtHelpOfCdBunRuiInAllConditions(isHide: Boolean) {
        popupWebView.show(!isHide)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_edit_lettering_screen_name))
    }

    private fun validateThenNextStep() {
        // The Pair's first value tells whether the save passed validation, and its second is given
        // to NamePlateLayoutUtil.getScrollPosition to find where to scroll.
        val result = inputNamePresenter.saveEditNamePlate()
        if (!result.first) {
            val scroll = NamePlateLayoutUtil.getScrollPosition(result.second)
            scrollView.scrollTo(scroll.x, scroll.y)
        }
        else {
            // 下書き保存
            onLocalSaveInvoke(true)

            AnalyticsUtil.sendEvent(this, "文字入れ編集_次へ進む", "文字入れ編集", "文字入れ編集")

            // As in getBeforeIntent, the intent can be null, and it is flagged and started without
            // a null check.
            val intent = inputNamePresenter.getRegisterCartModel()?.storeProductCreationFlow?.activeScreen(StoreProductCreationFlow.Screen.CHARACTER_INPUT)?.nextScreen()?.getStartActivityIntent(this)
            putStoreFlowActivityFlag(intent)
            startActivity(intent)
        }
    }

    /**
     * Keeps the list so that a later setReferenceClickListener can reach the same views.
     */
    override fun hideReferenceButton(nameKoumokuViewList: List<NamePlateView>) {
        this.nameKoumokuViewList = nameKoumokuViewList
        nameKoumokuViewList.forEach {
            it.nameReferenceButton?.visibility = View.GONE
        }
    }

    override fun showReferenceButton(nameKoumokuViewList: List<NamePlateView>) {
        this.nameKoumokuViewList = nameKoumokuViewList
        nameKoumokuViewList.forEach {
            it.nameReferenceButton?.visibility = View.VISIBLE
        }
    }

    override fun setReferenceClickListener(listener: View.OnClickListener) {
        nameKoumokuViewList?.forEach {
            it.nameReferenceButton?.setOnClickListener(listener)
        }
    }

    /**
     * Exposes namePlateViewsRoot to the contract's callers.
     */
    override fun getRootLayout(): LinearLayout {
        return namePlateViewsRoot
    }

    override fun onLocalSaveInvoke(isSaveAuto: Boolean) {
        // A manual save (false) stores the name plate without validation, while an automatic save
        // relies on the save done before it.
        if (!isSaveAuto) {
            // 手動保存時はバリデーションなしで保存する
            inputNamePresenter.saveEditNamePlateNotValidate()
        }
        // The temporary order item is keyed by this activity's simple class name,
        // "StoreInputNameActivity".
        inputNamePresenter.saveTempOrderItem(this@StoreInputNameActivity::class.java.simpleName,)

        // The base class's save runs last, after the presenter has stored both the name plate and
        // the temporary item.
        super.onLocalSaveInvoke(isSaveAuto)
    }
}
