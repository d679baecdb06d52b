/*
 * Runs the memorial step of a store product flow: the user picks an anniversary date (era, year,
 * month and day, plus a suffix) and a memorial entry, and can choose whether each is printed. Once
 * the presenter starts, the contract methods showInitData and showAnniversaryGroup fill the
 * cascading date spinners, the print and requirement flags and which groups are visible. Spinner
 * listeners and radio groups share state through fields such as isPrintKichi, isPrintMemorial and
 * the isBlockSpinner flags. The next button runs validateInfo, then createSenderModel and
 * createNamePlateRows, and passes the results to presenter.save. transitionNextFlow then saves
 * locally and opens the next screen of the flow.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_memorial

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.NameplateRow
import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySuffix
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySuffixGroup
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.domain.model.store.Tel
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditMemorialModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.entity.EditSenderModel
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.RightArrowPrimaryButton
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.view.ContentsTitleView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView

class EditMemorialActivity : StoreFlowBaseActivity(), EditMemorialContract.View {

    /**
     * Filled by onInject through the Dagger subcomponent; setPresenter can replace it later, and
     * getPresenter returns whichever instance was assigned last.
     */
    @Inject lateinit var editMemorialPresenter: EditMemorialContract.Presenter

    override fun setPresenter(presenter: EditMemorialContract.Presenter) {
        editMemorialPresenter = presenter
    }

    /**
     * Builds the back-navigation intent. It returns null when there is no store flow or the flow
     * reports no previous screen.
     */
    override fun getBeforeIntent(): Intent? {
        // The screen is marked active first so that beforeScreen is worked out relative to this
        // step and not to whatever screen the shared flow last held.
        val intent = editMemorialPresenter.storeCreationFlow?.let {
            it.activeScreen(StoreProductCreationFlow.Screen.EDIT_MEMORIAL)
            val beforeScreen = it.beforeScreen()
            beforeScreen?.getStartActivityIntent(this)
        }
        putStoreFlowActivityFlag(intent)
        return intent
    }

    override fun getPresenter(): EditMemorialContract.Presenter {
        return editMemorialPresenter
    }

    override fun onInject(appComponent: AppComponent) {
        appComponent.plus(EditMemorialModule(this)).inject(this)
    }


    /**
     * Every view below is looked up lazily on first access and then cached, so none of them may be
     * read before loadContentView has set the layout in onCreate.
     */
    private val stepToOrderDetailConfirmButton by lazy { findViewById<RightArrowPrimaryButton>(R.id.stepToOrderDetailConfirmButton) }
    private val stepView by lazy { findViewById<StepView>(R.id.stepView) }

    private val annoDominiPrefixText by lazy { findViewById<TextView>(R.id.annoDominiPrefixText) }
    private val japaneseCalendarTypeSelect by lazy { findViewById<Spinner>(R.id.japaneseCalendarTypeSelect) }
    private val anniversaryYearSelect by lazy { findViewById<Spinner>(R.id.anniversaryYearSelect) }
    private val anniversaryMonthSelect by lazy { findViewById<Spinner>(R.id.anniversaryMonthSelect) }
    private val anniversaryDaySelect by lazy { findViewById<Spinner>(R.id.anniversaryDaySelect) }
    private val anniversarySuffixSelect by lazy { findViewById<Spinner>(R.id.anniversarySuffixSelect) }
    private val anniversarySuffixText by lazy { findViewById<TextView>(R.id.anniversarySuffixText) }

    private val anniversaryYearSuffixText by lazy { findViewById<TextView>(R.id.anniversaryYearSuffixText) }
    private val anniversaryMonthSuffixText by lazy { findViewById<TextView>(R.id.anniversaryMonthSuffixText) }
    private val anniversaryDaySuffixText by lazy { findViewById<TextView>(R.id.anniversaryDaySuffixText) }
    private val suffixLayout by lazy { findViewById<FrameLayout>(R.id.suffixLayout) }

    private val anniversaryGroup by lazy { findViewById<LinearLayout>(R.id.anniversaryGroup) }
    private val memorialGroup by lazy { findViewById<LinearLayout>(R.id.memorialGroup) }
    private val memorialArea: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.memorialArea) }
    private val anniversaryInputArea: RelativeLayout? by lazy { findViewById<RelativeLayout>(R.id.anniversaryInputArea) }

    private val groupOptionKichi by lazy { findViewById<RadioGroup>(R.id.groupOptionKichi) }
    private val groupOptionMemorial: RadioGroup? by lazy { findViewById<RadioGroup>(R.id.groupOptionMemorial) }
    private val optionPrintKichi: RadioButton? by lazy { findViewById<RadioButton>(R.id.optionPrintKichi) }
    private val contentsTitleViewKichi by lazy { findViewById<ContentsTitleView>(R.id.contentsTitleViewKichi) }

    internal val txtDisplayMemorial: TextView? by lazy { findViewById<TextView>(R.id.txtDisplayMemorial) }
    private val contentsTitleViewMemorial: ContentsTitleView? by lazy { findViewById<ContentsTitleView>(R.id.contentsTitleViewMemorial) }
    private val optionPrintMemorial: RadioButton? by lazy { findViewById<RadioButton>(R.id.optionPrintMemorial) }
    private val optionNoPrintMemorial: RadioButton? by lazy { findViewById<RadioButton>(R.id.optionNoPrintMemorial) }
    private val optionNoPrintKichi: RadioButton? by lazy { findViewById<RadioButton>(R.id.optionNoPrintKichi) }
    private val areaErrorKichi: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.areaErrorKichi) }
    private val areaErrorMemorial: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.areaErrorMemorial) }

    private val spinnerMemorial by lazy { findViewById<Spinner>(R.id.spinnerMemorial) }

    private val scrollView by lazy { findViewById<MyObservableScrollView>(R.id.scrollView) }

    /**
     * This class only reads these two after their empty defaults. Their values come from code that
     * holds this activity, such as the listener attached in showAnniversaryGroup. itemTextSelected
     * gates validation and the nameplate row, and mojiText becomes that row's text.
     */
    var mojiText = ""
    var itemTextSelected = ""
    /**
     * Set once by setNewYearDesign from the store flow; when true, the header, step view and next
     * button use the new-year styling.
     */
    private var isNewYearCard = false

    /**
     * Each flag is set in showInitData and swallows exactly one onItemSelected call on its
     * spinner. This stops the first callback Android delivers after a listener is attached from
     * wiping the restored year, month and era. The day spinner has no listener, so it needs no
     * flag.
     */
    private var isBlockSpinnerTypeCalendar = false
    private var isBlockSpinnerYear = false
    private var isBlockSpinnerMonth = false

    //Spinner Data
    private var anniversaryCalendarKind: CalendarKind? = null
    /**
     * Kept from the Sender given to showInitData so that validateInfo and createSenderModel can
     * map spinner positions back to calendar values and suffix ids later.
     */
    private var anniversaryDisplaySuffix: AnniversarySuffixGroup? = null
    /**
     * Becomes true only when showAnniversaryGroup sees isShowKichi. While false, the date getters
     * below yield null, so Kichi validation fails if it is required or printed.
     */
    private var existsAnniversary = false

    //For Save cache spinner
    private var isPrintKichi = true
    /**
     * Both print flags start true and are overwritten from DataSenderMemorial and then by the
     * radio groups. They decide what is validated, saved to the cache and sent to presenter.save.
     */
    private var isPrintMemorial = true

    //For Store
    private var isOptionMemorial = false
    /**
     * Copied from DataSenderMemorial in showAnniversaryGroup. The require flags feed validation
     * and the title marks, and the option flags decide whether setupLayoutOption touches each
     * radio pair.
     */
    private var isRequireMemorial = false
    private var isOptionKichi = false
    private var isRequireKichi = false

    /**
     * The screen stays behind a progress bar until showInitData hides it. Presenter work is
     * deferred to onCompleteAutoLogin.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.activity_edit_memorial)

        // This reads editMemorialPresenter, which is lateinit, so injection must already have
        // happened during super.onCreate or the access throws.
        setNewYearDesign()

        setScrollView(scrollView)

        stepToOrderDetailConfirmButton?.setOnClickListener { nextButtonPerform() }
        showLoadingProgressBar()
    }

    /**
     * The radio listeners are attached before start, so a checked state set later by
     * setupLayoutOption also runs them and shows or hides the matching input area.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        showLoadingProgressBar()
        setupActionRadioGroup()
        editMemorialPresenter.start()
    }

    /**
     * The caller's errorAction runs first, then the single-argument overload shows the modal.
     */
    override fun showFailedApiModal(exception: Throwable, errorAction: (() -> Unit)?) {
        errorAction?.invoke()
        showFailedApiModal(exception)
    }

    /**
     * Marks this step active so that labelList and getNowPosition describe it, then wires step
     * taps to StepTouchListener with the same flow.
     */
    override fun setStepViewLabels(storeCreationFlow: StoreProductCreationFlow?) {
        storeCreationFlow?.let {
            it.activeScreen(StoreProductCreationFlow.Screen.EDIT_MEMORIAL)
            stepView.setLabels(it.labelList())
            // The position arrives as a number type that is narrowed with toInt; when it is null
            // the step view keeps its current position.
            it.getNowPosition()?.let { position -> stepView.setPosition(position.toInt()) }
            stepView.setOnTouchStepListener(StepTouchListener(it, this))
        }
    }

    override fun showHeaderTitle(headerTitle: String) {
        setHeaderTitle(headerTitle)
    }

    /**
     * Fills the era, year, month and day spinners from the sender's calendar kind and saved
     * anniversary, chooses the suffix control, and installs the cascading listeners. Selections
     * are set before the listeners, and the block flags absorb the first callback.
     */
    override fun showInitData(initSender: Sender) {
        isBlockSpinnerYear = true
        isBlockSpinnerMonth = true
        isBlockSpinnerTypeCalendar = true

        anniversaryCalendarKind = initSender.anniversaryCalendarKind
        // This is applied before any era, year, month or day list is read below, so all of those
        // lists are built with it.
        anniversaryCalendarKind?.setShouldAddBlank(true)

        val eraLabels = initSender.anniversaryCalendarKind?.getEraLabels()
        // With a saved anniversary the calendar kind picks the era that contains that date, so
        // getSelectionEraIndex and getYearPairs below refer to that era.
        initSender.anniversary?.let { date ->
            initSender.anniversaryCalendarKind?.let {
                it.selectionEraFromDate(date.year, date.month, date.day)
            }
        }

        // Given an era count of 1 the label is fixed text; for any other count, including none,
        // the era spinner is shown.
        val selectionEraIndex = initSender.anniversaryCalendarKind?.getSelectionEraIndex()

        //和暦
        if (eraLabels != null && eraLabels.size == 1) {
            // 和暦が1種類の場合
            annoDominiPrefixText.text = eraLabels[0].second
            annoDominiPrefixText.visibility = View.VISIBLE
        } else {
            // 和暦が2種類ある場合
            val eraAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item)
            // When eraLabels is null the spinner gets an empty adapter, and the selection below
            // falls back to index 0.
            eraLabels?.let { eraAdapter.addAll(it.map { it.second }) }
            eraAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            japaneseCalendarTypeSelect.adapter = eraAdapter
            japaneseCalendarTypeSelect.visibility = View.VISIBLE

            japaneseCalendarTypeSelect.setSelection(selectionEraIndex ?: 0)
        }

        val yearPairs = initSender.anniversaryCalendarKind?.getYearPairs()
        // A missing anniversary gives 0 for year, month and day. The month and day lookups below
        // parse labels with a fallback of 0, so a 0 matches the first label that is not a number,
        // such as a blank entry.
        val year = initSender.anniversary?.year ?: 0
        val month = initSender.anniversary?.month ?: 0
        val day = initSender.anniversary?.day ?: 0

        //年
        val yearAdapter = yearPairs?.let { ArrayAdapter(this, android.R.layout.simple_spinner_item, it.map { it.second }) }
        yearAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        anniversaryYearSelect.adapter = yearAdapter
        // Years are matched by their numeric value (first), while months and days below are
        // matched by parsing their display label (second). For example, a saved month of 3 selects
        // the entry whose label is "3".
        val selectYearIndex = yearPairs?.indexOfFirst { it.first == year } ?: 0
        anniversaryYearSelect?.setSelection(selectYearIndex)

        //月
        val monthPairs = initSender.anniversaryCalendarKind?.getMonthPairs(year)
        val monthAdapter = monthPairs?.let { ArrayAdapter(this, android.R.layout.simple_spinner_item, it.map { it.second }) }
        monthAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        anniversaryMonthSelect.adapter = monthAdapter
        val selectMonthIndex = monthPairs?.indexOfFirst { it.second.toIntOrNull() ?: 0 == month } ?: 0
        anniversaryMonthSelect.setSelection(selectMonthIndex)

        //日
        val dayPairs = initSender.anniversaryCalendarKind?.getDayPairs(year, month)
        val dayAdapter = dayPairs?.let { ArrayAdapter(this, android.R.layout.simple_spinner_item, it.map { it.second }) }
        dayAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        anniversaryDaySelect.adapter = dayAdapter
        val selectDayIndex = dayPairs?.indexOfFirst { it.second.toIntOrNull() ?: 0 == day } ?: 0
        // Passing false selects the day without the animation.
        anniversaryDaySelect.setSelection(selectDayIndex, false)

        // Picking an era rebuilds the year list for that era and resets month to a blank plus 1 to
        // 12 and day to a blank plus 1 to 31. All three go back to position 0, so the user
        // re-enters the date from the year down.
        japaneseCalendarTypeSelect.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                Log.d(this::class.simpleName, "onNothingSelected")
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (isBlockSpinnerTypeCalendar) {
                    isBlockSpinnerTypeCalendar = false
                    return
                }

                eraLabels?.let {
                    // It uses the era key (first) at the tapped position, so the adapter order
                    // must match eraLabels, as it does when the adapter is built above.
                    initSender.anniversaryCalendarKind!!.selectionEra(it[position].first)

                    //Year
                    yearAdapter?.clear()
                    yearAdapter?.addAll(initSender.anniversaryCalendarKind!!.getYearPairs()?.map { it.second })
                    anniversaryYearSelect.setSelection(0, false)

                    //Month
                    monthAdapter?.clear()
                    monthAdapter?.addAll(listOf("") + (1..12).map { it.toString() })
                    anniversaryMonthSelect.setSelection(0, false)

                    //Day
                    dayAdapter?.clear()
                    dayAdapter?.addAll(listOf("") + (1..31).map { it.toString() })
                    anniversaryDaySelect.setSelection(0, false)
                }
            }
        }

        // Changing the year replaces the month list with the calendar's months for that year and
        // resets the days to a blank plus 1 to 31 until a month is chosen.
        anniversaryYearSelect.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                Log.d(this::class.simpleName, "onNothingSelected")
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (isBlockSpinnerYear) {
                    isBlockSpinnerYear = false
                    return
                }

                // The tapped position indexes getYearPairs directly, which relies on the year
                // adapter holding the same entries in the same order.
                val year: Int? = initSender.anniversaryCalendarKind?.getYearPairs()?.let {
                    it[position].first
                }
                year?.let {
                    //Month
                    monthAdapter?.clear()
                    monthAdapter?.addAll(initSender.anniversaryCalendarKind!!.getMonthPairs(year)!!.map { it.second })
                    anniversaryMonthSelect.setSelection(0, false)

                    //Day
                    dayAdapter?.clear()
                    dayAdapter?.addAll(listOf("") + (1..31).map { it.toString() })
                    anniversaryDaySelect.setSelection(0, false)
                }
            }
        }

        // Changing the month reads the current year from the year spinner, takes the month key
        // (first) at the selected position, and loads that month's day list from the calendar
        // kind.
        anniversaryMonthSelect.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                Log.d(this::class.simpleName, "onNothingSelected")
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (isBlockSpinnerMonth) {
                    isBlockSpinnerMonth = false
                    return
                }

                val year: Int? = initSender.anniversaryCalendarKind?.getYearPairs()?.let {
                    it[anniversaryYearSelect.selectedItemPosition].first
                }
                year?.let {
                    //Day
                    val checkMonth = initSender.anniversaryCalendarKind!!.getMonthPairs(year)!![anniversaryMonthSelect.selectedItemPosition].first
                    dayAdapter?.clear()
                    dayAdapter?.addAll(initSender.anniversaryCalendarKind!!.getDayPairs(year, checkMonth)!!.map { it.second })
                    anniversaryDaySelect.setSelection(0, false)
                }
            }
        }

        //冠
        anniversaryDisplaySuffix = initSender.anniversaryDisplaySuffix
        // The suffix control depends on the selectable items. With no items it is hidden, unless
        // isOnlyNone returns false. With one item it becomes fixed text. With several it becomes a
        // spinner preselected by label.
        val selectableItems = initSender.anniversaryDisplaySuffix?.getSelectableItems()
        // isOnlyNone() != false is true both when it returns true and when the group is null, so a
        // missing group hides the suffix area.
        if ((selectableItems?.size ?: 0) <= 0 && initSender.anniversaryDisplaySuffix?.isOnlyNone() != false) {
            suffixLayout.visibility = View.GONE
        } else if (selectableItems != null && selectableItems.size == 1) {
            //単体の場合はテキストで表示
            anniversarySuffixSelect.visibility = View.GONE
            // An item with an empty label means there is no suffix, so the text view is hidden but
            // still gets the empty text.
            if (selectableItems.first().second.isNotEmpty()) {
                anniversarySuffixText.visibility = View.VISIBLE
            } else {
                //「なし」の場合は非表示
                anniversarySuffixText.visibility = View.GONE
            }
            anniversarySuffixText.text = selectableItems.first().second
        } else {
            anniversarySuffixText.visibility = View.GONE
            val suffixAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item)
            initSender.anniversaryDisplaySuffix?.getSelectableItems()?.let { suffixAdapter.addAll(it.map { it.second }) }
            suffixAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            anniversarySuffixSelect.adapter = suffixAdapter
            // It matches on the display label of the sender's current suffix. A null suffix or a
            // label that is not found gives -1 from indexOfFirst.
            val selectSuffixIndex = anniversaryDisplaySuffix?.getSelectableItems()?.indexOfFirst {
                it.second == initSender.anniversarySuffix?.label
            } ?: 0
            anniversarySuffixSelect.setSelection(selectSuffixIndex)
        }

        // The delimiter texts shown after each spinner come from the calendar kind; they are null
        // when there is none.
        anniversaryYearSuffixText?.text = anniversaryCalendarKind?.yearDelimiter
        anniversaryMonthSuffixText?.text = anniversaryCalendarKind?.monthDelimiter
        anniversaryDaySuffixText?.text = anniversaryCalendarKind?.dayDelimiter

        // This is the point where the progress bar shown in onCreate and onCompleteAutoLogin is
        // hidden.
        hideLoadingProgressBar()
    }

    /**
     * Copies the print, require and option flags, syncs the radio buttons, decides which groups
     * and marks are visible, and fills the memorial spinner.
     */
    override fun showAnniversaryGroup(data: DataSenderMemorial) {
        isPrintKichi = data.printKichi
        isPrintMemorial = data.printMemorial

        isRequireKichi = data.isRequireKichi
        isRequireMemorial = data.isRequireMemorial

        isOptionMemorial = data.isOptionMemorial
        isOptionKichi = data.isOptionKichi

        // The flags must be assigned before this call, because setupLayoutOption checks radio
        // buttons from them. Through the listeners from setupActionRadioGroup, that also shows or
        // hides the input areas.
        setupLayoutOption()

        if (data.isShowKichi) {
            existsAnniversary = true
            anniversaryGroup?.visibility = View.VISIBLE
            if (!data.isShowMemorial) {
                // When only the Kichi group is visible, its title gets the pink rectangle through
                // both the view's own setter and the standard background resource.
                contentsTitleViewKichi.setBackGround(R.drawable.view_rect_pink)
                contentsTitleViewKichi.setBackgroundResource(R.drawable.view_rect_pink)
            }
        }
        if (data.isShowMemorial) memorialGroup?.visibility = View.VISIBLE
        if (data.isOptionKichi) groupOptionKichi?.visibility = View.VISIBLE
        if (data.isOptionMemorial) groupOptionMemorial?.visibility = View.VISIBLE
        if (data.part.isNotEmpty()) txtDisplayMemorial?.visibility = View.VISIBLE

        contentsTitleViewMemorial?.showRequireOrNot(data.isRequireMemorial)
        contentsTitleViewKichi?.showRequireOrNot(data.isRequireKichi)

        val memorialAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, data.memorialList)
        memorialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerMemorial.adapter = memorialAdapter
        spinnerMemorial.setSelection(data.indexMemorialInList)
        // The listener is attached after setSelection and receives this activity together with
        // data, so it is what can update itemTextSelected and mojiText.
        spinnerMemorial?.onItemSelectedListener = AnniversaryGroupItemSelectedListener(data, this)
    }

    /**
     * Each radio group sets its print flag, re-syncs both buttons and shows or hides its input
     * area. Any other checked id, such as -1 after a clear, changes nothing.
     */
    private fun setupActionRadioGroup() {
        groupOptionKichi?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.optionPrintKichi) {
                isPrintKichi = true
                setupLayoutOption()
                anniversaryInputArea?.visibility = View.VISIBLE
            } else if (checkedId == R.id.optionNoPrintKichi) {
                isPrintKichi = false
                setupLayoutOption()
                anniversaryInputArea?.visibility = View.GONE
            }
        }

        groupOptionMemorial?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.optionPrintMemorial) {
                isPrintMemorial = true
                setupLayoutOption()
                memorialArea?.visibility = View.VISIBLE
            } else if (checkedId == R.id.optionNoPrintMemorial) {
                isPrintMemorial = false
                setupLayoutOption()
                memorialArea?.visibility = View.GONE
            }
        }
    }

    /**
     * Only groups marked as options are synced, so a mandatory group's buttons keep their layout
     * state. Setting both buttons of a pair keeps exactly one of them checked.
     */
    private fun setupLayoutOption() {
        if (isOptionMemorial) {
            optionPrintMemorial?.isChecked = isPrintMemorial
            optionNoPrintMemorial?.isChecked = !isPrintMemorial
        }
        if (isOptionKichi) {
            optionPrintKichi?.isChecked = isPrintKichi
            optionNoPrintKichi?.isChecked = !isPrintKichi
        }
    }

    private fun setNewYearDesign() {
        // A null flow counts as not a new-year card because of the == true comparison.
        isNewYearCard = editMemorialPresenter.storeCreationFlow?.isNewYearCard == true
        if (isNewYearCard) {
            setIsNengaHeader(isNewYearCard)
            stepView.setIsNewYear(isNewYearCard)
            stepToOrderDetailConfirmButton.background = ContextCompat.getDrawable(baseContext, R.drawable.new_year_button_background)
        }
    }

    /**
     * Returns true when every required or printed part has a usable value. It marks the first
     * failing part with an error area and a red spinner background and returns false at the first
     * failure.
     */
    private fun validateInfo(): Boolean {

        // Error markers from an earlier attempt are cleared before checking, so only the current
        // failure is shown.
        areaErrorKichi?.visibility = View.GONE
        areaErrorMemorial?.visibility = View.GONE
        spinnerMemorial?.setBackgroundResource(R.drawable.spinner_background_style_default)

        anniversaryYearSelect?.setBackgroundResource(R.drawable.spinner_background_style_small)
        anniversaryMonthSelect?.setBackgroundResource(R.drawable.spinner_background_style_small)
        anniversaryDaySelect?.setBackgroundResource(R.drawable.spinner_background_style_small)

        // Memorial is checked when it is required or printed. For example, isRequireMemorial =
        // false and isPrintMemorial = true gives isValid = false here, so a selection is needed.
        var isValid = !(isRequireMemorial || isPrintMemorial)
        if (!isValid) {
            // A selection counts only when it is non-empty and differs from the literal compared
            // here.
            isValid = itemTextSelected.isNotEmpty() && itemTextSelected != "選択してください"
            if (!isValid) {
                areaErrorMemorial?.visibility = View.VISIBLE
                spinnerMemorial?.setBackgroundResource(R.drawable.spinner_validate_error_background_style)
                // The scroll brings the memorial group into view so the user can see the error.
                scrollView?.smoothScrollTo(0, memorialGroup.y.toInt())
                return false
            }
        }

        isValid = !(isRequireKichi || isPrintKichi)
        if (!isValid) {
            // Year, month and day are derived as in createSenderModel. A year value of 0, an
            // unparsable or 0 label, or a position outside the list gives null, and each later
            // part depends on the earlier ones.
            val selectYear: Int? = if (existsAnniversary) anniversaryCalendarKind?.getYearPairs()?.getOrNull(anniversaryYearSelect.selectedItemPosition)?.first?.takeIf { it != 0 } else null
            val selectMonth: Int? = if (existsAnniversary && selectYear != null) anniversaryCalendarKind?.getMonthPairs(selectYear)?.getOrNull(anniversaryMonthSelect.selectedItemPosition)?.second?.toIntOrNull()?.takeIf { it != 0 } else null
            val selectDay: Int? = if (existsAnniversary && selectYear != null && selectMonth != null) anniversaryCalendarKind?.getDayPairs(selectYear, selectMonth)?.getOrNull(anniversaryDaySelect.selectedItemPosition)?.second?.toIntOrNull()?.takeIf { it != 0 } else null

            // Example: year 2020 and month 5 chosen but day left on the blank entry gives
            // selectDay = null, so validation fails and only the day spinner is marked.
            isValid = selectYear != null && selectMonth != null && selectDay != null

            if (!isValid) {
                areaErrorKichi?.visibility = View.VISIBLE
                // Only the first missing part, in year, month, day order, gets the error
                // background.
                if (selectYear == null) {
                    anniversaryYearSelect?.setBackgroundResource(R.drawable.spinner_validate_error_background_style_small)
                } else if (selectMonth == null) {
                    anniversaryMonthSelect?.setBackgroundResource(R.drawable.spinner_validate_error_background_style_small)
                } else if (selectDay == null) {
                    anniversaryDaySelect?.setBackgroundResource(R.drawable.spinner_validate_error_background_style_small)
                }
                return false
            }
        }

        // This line is reached only when neither check above returned false.
        return if (!isRequireMemorial && !isRequireKichi && !isPrintKichi && !isPrintMemorial) true else isValid
    }

    /**
     * Nothing is saved while validation fails, and the error markers set by validateInfo stay
     * visible.
     */
    private fun nextButtonPerform() {
        if (validateInfo()) {
            val senderModel = createSenderModel()
            val namePlate = createNamePlateRows()
            editMemorialPresenter.save(senderModel, namePlate, isPrintKichi, isPrintMemorial)
        }
    }

    /**
     * It saves locally on the auto-save path first, then starts the flow's next screen with the
     * same store-flow flag used for back navigation.
     */
    override fun transitionNextFlow(storeProductCreationFlow: StoreProductCreationFlow) {
        onLocalSaveInvoke(true)
        storeProductCreationFlow.nextScreen().getStartActivityIntent(this).also {
            putStoreFlowActivityFlag(it)
            startActivity(it)
        }
    }

    /**
     * A manual save writes the current model and nameplate rows to the cache. Both paths save the
     * temp order item keyed by this class's simple name and then defer to the base class.
     */
    override fun onLocalSaveInvoke(isSaveAuto: Boolean) {
        //自動保存時はキャッシュへの保存を行わない
        if (!isSaveAuto) {
            val senderModel = createSenderModel()
            val namePlate = createNamePlateRows()
            editMemorialPresenter.saveSenderToCache(senderModel, namePlate, isPrintKichi, isPrintMemorial)
        }
        editMemorialPresenter.saveTempOrderItem(javaClass.simpleName)
        super.onLocalSaveInvoke(isSaveAuto)
    }

    private fun createSenderModel(): EditSenderModel? {
        // With Kichi not printed no sender model is built, so the presenter receives null and no
        // anniversary fields.
        if (!isPrintKichi) return null

        // Positions are mapped back through the calendar kind's pair lists. These must still match
        // the spinner adapters that the listeners in showInitData rebuilt.
        val selectYear: Int? = if (existsAnniversary) anniversaryCalendarKind?.getYearPairs()?.getOrNull(anniversaryYearSelect.selectedItemPosition)?.first?.takeIf { it != 0 } else null
        val selectMonth: Int? = if (existsAnniversary && selectYear != null) anniversaryCalendarKind?.getMonthPairs(selectYear)?.getOrNull(anniversaryMonthSelect.selectedItemPosition)?.second?.toIntOrNull()?.takeIf { it != 0 } else null
        val selectDay: Int? = if (existsAnniversary && selectYear != null && selectMonth != null) anniversaryCalendarKind?.getDayPairs(selectYear, selectMonth)?.getOrNull(anniversaryDaySelect.selectedItemPosition)?.second?.toIntOrNull()?.takeIf { it != 0 } else null

        // When there is no anniversary group the era name is "", which sends nengoText to null
        // below.
        val japaneseEraName = if (existsAnniversary) anniversaryCalendarKind?.let { calendarKind -> calendarKind.getEraLabels()?.get(calendarKind.getSelectionEraIndex())?.second } else ""
        // The text is built only for a non-empty era label that differs from the literal compared
        // here. For example, era label E, year label Y, month 3 and day 10 give E + Y + "年3月10日".
        val nengoText = if (japaneseEraName.isNullOrEmpty() || japaneseEraName == "西暦") {
            null
        } else if (existsAnniversary) {
            val yearName = anniversaryCalendarKind?.getYearPairs()?.getOrNull(anniversaryYearSelect.selectedItemPosition)?.second
            yearName?.let { japaneseEraName + it + "年" + selectMonth + "月" + selectDay + "日" }
        } else null

        // The suffix id mirrors the control chosen in showInitData. With no items or only none it
        // is the NONE id, with one item it is that item's id, and with several it is the spinner's
        // pick. It is null when there is no anniversary group.
        val anniversarySuffix = if (existsAnniversary) {
            anniversaryDisplaySuffix?.let {
                if (it.getSelectableItems().isEmpty() || it.isOnlyNone()) {
                    AnniversarySuffix.NONE.id
                } else if (it.getSelectableItems().size == 1) {
                    it.getSelectableItems().first().first
                } else {
                    // A negative position, which is the value Spinner uses for no selection, falls
                    // back to the first item.
                    val selectedItemPosition = if (anniversarySuffixSelect.selectedItemPosition >= 0) anniversarySuffixSelect.selectedItemPosition else 0
                    it.getSelectableItems()[selectedItemPosition].first
                }
            } ?: AnniversarySuffix.NONE.id
        } else null

        // Only the anniversary fields carry data. Address, phone, email and joint signatures are
        // blank, with both phones set to NOT_PRINT.
        return EditSenderModel(
            zipCodePrefix = "",
            zipCodeSuffix = "",
            address1 = "",
            address2 = "",
            address3 = "",
            tel1Type = Tel.Companion.Type.NOT_PRINT,
            tel1Prefix = "",
            tel1Middle = "",
            tel1Suffix = "",
            tel2Type = Tel.Companion.Type.NOT_PRINT,
            tel2Prefix = "",
            tel2Middle = "",
            tel2Suffix = "",
            isUseEmail = false,
            email = "",
            jointSignatures = emptyList(),
            anniversaryYear = if (this.isPrintKichi) selectYear else null,
            anniversaryMonth = if (this.isPrintKichi) selectMonth else null,
            anniversaryDay = if (this.isPrintKichi) selectDay else null,
            anniversarySuffix = if (this.isPrintKichi) anniversarySuffix else null,
            sentenceNengoText = if (this.isPrintKichi) nengoText else null
        )
    }

    private fun createNamePlateRows(): List<NameplateRow> {
        // A single row numbered 1 carrying mojiText is produced only for a real selection while
        // Memorial is printed; otherwise the list is empty.
        return if (itemTextSelected.isNotEmpty() && itemTextSelected != "選択してください" && isPrintMemorial) {
            listOf(
                    NameplateRow(no_row = 1, kn_moji = mojiText)
            )
        } else {
            emptyList()
        }
    }
}
