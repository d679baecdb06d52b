/*
 * Activity for one step of the store product creation flow, where the user fills in a name plate's
 * lettering pattern. It hands the data work to an injected presenter and shows what the presenter
 * sends back: a person-count spinner, a name plate image, name plate views inside a root layout,
 * and their reference buttons. The calls come in a set order. onInject supplies the presenter, and
 * onCreate loads the layout and wires the confirm button. After auto login, the screen fetches
 * data, sets up the step bar and loads the plate list. Back, step-bar and next navigation all ask
 * StoreProductCreationFlow for the target screen, after marking this screen as the active one.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.squareup.picasso.Picasso

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.data.Constants
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputPatternModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.store_edit.fragment.InputPatternImageFragment
import jp.co.telderel.pocketalice.family.presentation.store_edit.util.NamePlateLayoutUtil
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView
import jp.co.telderel.pocketalice.family.presentation.view.ContentsTitleView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView

class StoreInputPatternActivity: StoreFlowBaseActivity(), StoreInputPatternContract.View {
    @Inject
    lateinit var inputPatternPresenter: StoreInputPatternContract.Presenter

    private val contentsTitleViewNumberOfPerson by lazy {
        findViewById<ContentsTitleView>(R.id.contentsTitleViewNumberOfPerson)
    }

    private val txtNamePlateInputPattern by lazy {
        findViewById<TextView>(R.id.txtNamePlateInputPattern)
    }

    private val spinnerNumberOfPerson by lazy {
        findViewById<Spinner>(R.id.spinnerNumberOfPerson)
    }

    private val imageViewNamePlate by lazy {
        findViewById<ImageView>(R.id.imageViewNamePlate)
    }
    
    private val buttonScaleUp by lazy {
        findViewById<Button>(R.id.buttonScaleUp)
    }
    
    private val namePlateViewsRoot by lazy {
        findViewById<LinearLayout>(R.id.namePlateViewsRoot)
    }

    /**
     * Holds the last list passed to showReferenceButton or hideReferenceButton.
     * setReferenceClickListener can only reach buttons from that list, so one of those calls must
     * come first.
     */
    private var nameKoumokuViewList: List<NamePlateView>? = null

    private val scrollView by lazy {
        findViewById<MyObservableScrollView>(R.id.scrollView)
    }

    private val stepView by lazy {
        findViewById<StepView>(R.id.stepView)
    }

    private val buttonConfirmAndValidation by lazy {
        findViewById<Button>(R.id.buttonConfirmAndValidation)
    }
    
    /**
     * The flow is marked with this screen first so that beforeScreen is resolved relative to it.
     * With no cart model or no flow, the result is null, and that null is still passed to
     * putStoreFlowActivityFlag.
     */
    override fun getBeforeIntent(): Intent? {
        var intent: Intent? = null
        
        val flow = inputPatternPresenter.getRegisterCartModel()?.storeProductCreationFlow
        flow?.activeScreen(StoreProductCreationFlow.Screen.CHARACTER_PATTERN_INPUT)
        intent = flow?.beforeScreen()?.getStartActivityIntent(this)

        putStoreFlowActivityFlag(intent)
        
        return intent
    }

    /**
     * Compares each selection against the last index it saw. A report of the starting index is
     * therefore ignored. For example, with initIndex 0, a callback reporting 0 does nothing, while
     * picking 2 rebuilds the plate with remakeNamePlate(2, null) and stores 2.
     */
    inner class OnItemSelectedListener(initIndex: Int) : AdapterView.OnItemSelectedListener {
        //  選択が変わった時のみネームプレートを作り直す
        private var prevIndex = initIndex
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, itemId: Long) {
            if (prevIndex != position) {
                inputPatternPresenter.remakeNamePlate(position, null)
                prevIndex = position
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    override fun setPresenter(presenter: StoreInputPatternContract.Presenter) {
        this@StoreInputPatternActivity.inputPatternPresenter = presenter
    }

    override fun getPresenter(): BasePresenter {
        return inputPatternPresenter
    }

    /**
     * An empty list changes nothing. A single entry hides the title and spinner, sets the
     * one-person text, and installs no adapter or listener. Two or more entries show the spinner
     * with its choices.
     */
    override fun setNamePlateSpinner(initIndex: Int, list: List<String>) {
        if (!list.isEmpty()) {
            if (list.size == 1) {
                contentsTitleViewNumberOfPerson?.visibility = View.GONE
                spinnerNumberOfPerson?.visibility = View.GONE

                txtNamePlateInputPattern?.text = getString(R.string.name_plate_input_pattern_text_with_one_person)
            } else {
                contentsTitleViewNumberOfPerson?.visibility = View.VISIBLE
                spinnerNumberOfPerson?.visibility = View.VISIBLE

                txtNamePlateInputPattern?.text = getString(R.string.name_plate_input_pattern_text)

                spinnerNumberOfPerson.adapter = ArrayAdapter(this@StoreInputPatternActivity, android.R.layout.simple_spinner_item, list)
                // The selection and the listener's starting index are both initIndex, so the
                // spinner's first callback for that same index is skipped.
                spinnerNumberOfPerson.setSelection(initIndex)
                spinnerNumberOfPerson.onItemSelectedListener = OnItemSelectedListener(initIndex)
            }
        }
    }

    override fun showImageView() {
        imageViewNamePlate.visibility = View.VISIBLE
    }
    
    /**
     * Runs after auto login. The step bar is set up only when a flow exists, and its position is
     * left unchanged when getNowPosition gives null. The plate list is loaded whether or not a
     * flow exists.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        inputPatternPresenter.fetchKbSyosai()
        
        val flow = inputPatternPresenter.getRegisterCartModel()?.storeProductCreationFlow
        if (flow != null) {
            flow.activeScreen(StoreProductCreationFlow.Screen.CHARACTER_PATTERN_INPUT)
            stepView?.setLabels(flow.labelList())
            flow.getNowPosition()?.toInt()?.let {
                val position: Int = it
                stepView?.setPosition(position)
            }
            // Touching a step starts that step's screen with the store flow flag added; this
            // activity is not finished here.
            stepView.setOnTouchStepListener(object : StepView.OnTouchStepListener {
                override fun onTouchStep(position: Int) {
                    val intent = flow.screenByPosition(position).getStartActivityIntent(this@StoreInputPatternActivity)
                    putStoreFlowActivityFlag(intent)
            
                    startActivity(intent)
                }
            })
        }
    
        //  作成したパターン読み込み
        inputPatternPresenter.loadNamePlateList(this)
    }

    override fun onInject(appComponent: AppComponent) {
        appComponent.plus(StoreInputPatternModule(this))
                .inject(this@StoreInputPatternActivity)
    }

    /**
     * The lazy view properties keep whatever their first lookup returns, so here they are first
     * read only after loadContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.loadContentView(R.layout.store_input_pattern)
        setScrollView(scrollView)

        buttonConfirmAndValidation.setOnClickListener {
            validateThenNextStep()
        }
    }

    /**
     * The image address is the base URL followed by fileName. Each call replaces the scale-up
     * listener so that it opens the dialog with the current URL, and the button becomes visible
     * only once an image has been requested.
     */
    override fun showNamePlate(fileName: String) {
        val url: String = Constants.ALICE_PRODUCT_PICTURES_ITEM_BASE_URL + fileName
        Picasso.get().load(url).into(imageViewNamePlate)
        
        buttonScaleUp.setOnClickListener {
            val dialog = InputPatternImageFragment.newInstance(url)
            dialog.show(this.supportFragmentManager, dialog.tag)
        }
        
        buttonScaleUp.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_edit_lettering_pattern_screen_name))
    }

    /**
     * saveEditNamePlate returns a pair: first tells whether the save succeeded, and second is the
     * view to scroll to on failure. A failure with a null view leaves the scroll position as it
     * is. On success, this screen saves with isSaveAuto true, sends the analytics event, then
     * opens the next screen.
     */
    private fun validateThenNextStep() {
        val pair: Pair<Boolean, View?> = inputPatternPresenter.saveEditNamePlate()

        if (!pair.first) {
            pair.second?.let {
                val position = NamePlateLayoutUtil.getScrollPosition(it)
                scrollView.scrollTo(position.x, position.y)
            }
        } else {
            onLocalSaveInvoke(true)
            
            //region analytics
            AnalyticsUtil.sendEvent(this,
                    "文字入れパターン入力_次へ進む",
                    "文字入れパターン入力",
                    "文字入れパターン入力")
            //endregion
    
            val flow = inputPatternPresenter.getRegisterCartModel()?.storeProductCreationFlow
            // activeScreen's return value is used to chain into nextScreen. A missing flow at any
            // point makes the intent null.
            val intent = flow?.activeScreen(StoreProductCreationFlow.Screen.CHARACTER_PATTERN_INPUT)?.nextScreen()?.getStartActivityIntent(this)
            
            putStoreFlowActivityFlag(intent)
            startActivity(intent)
        }
    }

    /**
     * Keeps the list so a later setReferenceClickListener can attach to these same buttons.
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

    /**
     * Does nothing if neither reference-button method has stored a list yet.
     */
    override fun setReferenceClickListener(listener: View.OnClickListener) {
        nameKoumokuViewList?.forEach {
            it.nameReferenceButton?.setOnClickListener(listener)
        }
    }

    override fun getRootLayout(): LinearLayout {
        return namePlateViewsRoot
    }

    override fun setTitle(title: String) {
        setHeaderTitle(title)
    }

    /**
     * On a manual save (isSaveAuto false), the edits are first stored without validation. The
     * validated path calls this with true because saveEditNamePlate has already run. The temporary
     * order item is saved under this class's simple name before the base class runs.
     */
    override fun onLocalSaveInvoke(isSaveAuto: Boolean) {
        if (!isSaveAuto) {
            inputPatternPresenter.saveEditNamePlateNotValidate()
        }
        inputPatternPresenter.saveTempOrderItem(this@StoreInputPatternActivity.javaClass.simpleName)
        super.onLocalSaveInvoke(isSaveAuto)
    }
}
