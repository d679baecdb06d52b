/*
 * Runs the sender-edit step of a store product-creation flow. The form covers postal code,
 * address, two phone numbers, e-mail, up to eight joint-signature rows and a hidden anniversary
 * selection. After auto-login the presenter is started, and it calls back into showInitData to
 * fill the form. The Next button runs the full Validator, builds an EditSenderModel in
 * createSenderModel and passes it to presenter.save. transitionNextFlow then stores the agreement
 * flag and opens the next screen. Validation rules hold row indexes and row views, so every add or
 * remove of a row clears them and rebuilds them. Overlay views block input until the print-notes
 * agreement flag is true.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.StringExtension
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.common.toDoubleByteCharacterNumber
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo
import jp.co.telderel.pocketalice.family.domain.model.store.Address
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySuffix
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySuffixGroup
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind
import jp.co.telderel.pocketalice.family.domain.model.store.SenderInterface
import jp.co.telderel.pocketalice.family.domain.model.store.SenderPerson
import jp.co.telderel.pocketalice.family.domain.model.store.Tel
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditSenderModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.entity.EditSenderModel
import jp.co.telderel.pocketalice.family.presentation.edit_sender.entity.JointSignaturesModel
import jp.co.telderel.pocketalice.family.presentation.edit_sender.validator.NestedViewValidation
import jp.co.telderel.pocketalice.family.presentation.edit_sender.validator.SimpleValidation
import jp.co.telderel.pocketalice.family.presentation.edit_sender.validator.Validator
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.RightArrowPrimaryButton
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopActivity
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragmentBundleKey
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollViewCallbacksImpl
import javax.inject.Inject

/**
 * Acts as the View side of EditSenderContract: the presenter pushes data in through the override
 * methods, and the activity pulls the cart model back out of the presenter whenever it needs the
 * sender info or has to save flags.
 */
class EditSenderActivity : StoreFlowBaseActivity(), EditSenderContract.View {

    /**
     * Both listeners are kept in fields so that each lambda can pass itself to
     * removeOnGlobalLayoutListener and run only once after being added.
     */
    private lateinit var inputAreaListener: ViewTreeObserver.OnGlobalLayoutListener
    private lateinit var confirmButtonGroupListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * Filled in by onInject through EditSenderModule; setPresenter can also replace it, and every
     * other method reaches the presenter through this field.
     */
    @Inject
    lateinit var editSenderPresenter: EditSenderContract.Presenter

    /**
     * These lazy lookups resolve on first access against the activity's content view, so nothing
     * may touch them before loadContentView runs in onCreate.
     */
    private val editSenderPrintNotesConfirmButton by lazy { findViewById<LinearLayout>(R.id.editSenderPrintNotesConfirmButton) }
    internal val editSenderOverlayViewForConfirmButton by lazy { findViewById<View>(R.id.editSenderOverlayViewForConfirmButton) }
    internal val editSenderOverlayViewForInputArea by lazy { findViewById<View>(R.id.editSenderOverlayViewForInputArea) }
    private val editSenderExamplePreviewZoomButton by lazy { findViewById<Button>(R.id.editSenderExamplePreviewZoomButton) }
    private val editSenderInputFromZipCodeButton by lazy { findViewById<Button>(R.id.editSenderInputFromZipCodeButton) }
    private val zipCodeAlertLayout by lazy { findViewById<RelativeLayout>(R.id.zipCodeAlertLayout) }
    private val zipCodePrefixEditText by lazy { findViewById<EditText>(R.id.zipCodePrefixEditText) }
    private val zipCodeSuffixEditText by lazy { findViewById<EditText>(R.id.zipCodeSuffixEditText) }
    private val address1EditText by lazy { findViewById<EditText>(R.id.address1EditText) }
    private val address2EditText by lazy { findViewById<EditText>(R.id.address2EditText) }
    private val address3EditText by lazy { findViewById<EditText>(R.id.address3EditText) }
    private val stepToOrderDetailConfirmButton by lazy { findViewById<RightArrowPrimaryButton>(R.id.stepToOrderDetailConfirmButton) }
    /**
     * Searched inside the confirm button's own hierarchy rather than the whole activity, because
     * hasAnniversaryScreen relabels this inner text view.
     */
    private val rightArrowButtonTextView by lazy { stepToOrderDetailConfirmButton.findViewById<TextView>(R.id.rightArrowButtonTextView) }
    private val tel1RadioGroup by lazy { findViewById<RadioGroup>(R.id.tel1RadioGroup) }
    private val tel1NotPrintRadio by lazy { findViewById<RadioButton>(R.id.tel1NotPrintRadio) }
    private val tel1TelRadio by lazy { findViewById<RadioButton>(R.id.tel1TelRadio) }
    private val tel1TelFaxRadio by lazy { findViewById<RadioButton>(R.id.tel1TelFaxRadio) }
    private val tel2RadioGroup by lazy { findViewById<RadioGroup>(R.id.tel2RadioGroup) }
    private val tel2NotPrintRadio by lazy { findViewById<RadioButton>(R.id.tel2NotPrintRadio) }
    private val tel2TelRadio by lazy { findViewById<RadioButton>(R.id.tel2TelRadio) }
    private val tel2TelFaxRadio by lazy { findViewById<RadioButton>(R.id.tel2TelFaxRadio) }
    private val emailUseRadioGroup by lazy { findViewById<RadioGroup>(R.id.emailUseRadioGroup) }
    private val emailNotUseRadio by lazy { findViewById<RadioButton>(R.id.emailNotUseRadio) }
    private val emailUseRadio by lazy { findViewById<RadioButton>(R.id.emailUseRadio) }
    private val emailEditText by lazy { findViewById<EditText>(R.id.emailEditText) }
    private val jointSignaturesGroup by lazy { findViewById<LinearLayout>(R.id.jointSignaturesGroup) }
    private val stepView by lazy { findViewById<StepView>(R.id.stepView) }
    private val scrollView by lazy { findViewById<MyObservableScrollView>(R.id.scrollView) }
    private val openNotesConfirmModalIcon by lazy { findViewById<ImageView>(R.id.openNotesConfirmModalIcon) }
    private val printEditSenderNote by lazy { findViewById<TextView>(R.id.printEditSenderNote) }
    private val cancelEditSenderButton by lazy { findViewById<TextView>(R.id.cancelEditSenderButton) }
    private val cancelEditSenderNote by lazy { findViewById<TextView>(R.id.cancelEditSenderNote) }
    private val tel1PrefixEditText by lazy { findViewById<EditText>(R.id.tel1PrefixEditText) }
    private val tel1MiddleEditText by lazy { findViewById<EditText>(R.id.tel1MiddleEditText) }
    private val tel1SuffixEditText by lazy { findViewById<EditText>(R.id.tel1SuffixEditText) }
    private val tel2PrefixEditText by lazy { findViewById<EditText>(R.id.tel2PrefixEditText) }
    private val tel2MiddleEditText by lazy { findViewById<EditText>(R.id.tel2MiddleEditText) }
    private val tel2SuffixEditText by lazy { findViewById<EditText>(R.id.tel2SuffixEditText) }
    private val inputArea by lazy { findViewById<RelativeLayout>(R.id.inputArea) }
    private val confirmButtonGroup by lazy { findViewById<RelativeLayout>(R.id.confirmButtonGroup) }
    private val errorMessageText by lazy { findViewById<TextView>(R.id.errorMessageText) }

    /**
     * Cache for the representative row (index 0) and the second row (index 1); the null checks in
     * showInitData stop repeated calls from appending duplicate rows, and
     * getCachedJointSignaturesViewOrAppend returns these for indexes 0 and 1.
     */
    private var jointSignatures: View? = null
    private var jointSignatures2: View? = null

    /**
     * Set by setNewYearDesign during onCreate; appendJointSignaturesView reads it to pick the
     * radio button drawable, so rows added later still get the new-year style.
     */
    private var isNewYearCard = false

    /**
     * Switched on only by showAnniversaryGroup; while false, createSenderModel sends null for
     * every anniversary field.
     */
    private var existsAnniversary = false //記念日情報が存在するか
    /**
     * Captured in showInitData and read back in createSenderModel; the three index fields point
     * into the year, month and day pair lists of this calendar kind.
     */
    private var anniversaryCalendarKind: CalendarKind? = null
    private var anniversaryDisplaySuffix: AnniversarySuffixGroup? = null
    /**
     * May hold -1 when indexOfFirst finds no match in showInitData; createSenderModel reads these
     * through getOrNull, so -1 turns the year, and with it the month and day, into null.
     */
    private var initYearIndex = 0
    private var initMonthIndex = 0
    private var initDayIndex = 0
    /**
     * Clamped to at least 0 in showInitData, because createSenderModel indexes the suffix list
     * with [] and not with getOrNull.
     */
    private var initSuffixIndex = 0
    /**
     * Holds only the postal-code rule, so the zip lookup button can check that group alone without
     * raising errors on the rest of the form.
     */
    private val zipCodeValidator = Validator(this)

    private var anniversaryGroupListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Mirrors isPostCardSenderAgreement from the cart model, with null read as false, and drives
     * the visibility of both overlays; it is also sent as a query value to the print-notes modal.
     */
    var agreeValueFlag = false
    /**
     * Holds every rule, the postal-code rule included, and the Next button runs it; clearRule and
     * setupValidator rebuild it whenever the joint-signature rows change.
     */
    private val validator = Validator(this)
    /**
     * Map spinner position to label, built from string arrays in onStart; showInitData searches
     * them by label to find the position to select, falling back to 0. Both are lateinit, so
     * showInitData must run after onStart.
     */
    private lateinit var ageSelectionMap: Map<Int, String>
    private lateinit var monthSelectionMap: Map<Int, String>

    /**
     * Shared by all three address fields; when one of them loses focus its text is rewritten in
     * place, and dispatchTouchEvent forces that loss of focus when the user taps elsewhere.
     */
    private val focusListener = View.OnFocusChangeListener { view, hasFocus ->
        if (!hasFocus && view != null) {
            when (view.id) {
                R.id.address1EditText -> reConvertEdittext(address1EditText)
                R.id.address2EditText -> reConvertEdittext(address2EditText)
                R.id.address3EditText -> reConvertEdittext(address3EditText)
            }
        }
    }

    /**
     * EDIT_FROM is marked as the active screen before beforeScreen is asked for, so the previous
     * screen is resolved relative to this one; with no flow the intent is null and is still passed
     * to putStoreFlowActivityFlag.
     */
    override fun getBeforeIntent(): Intent? {
        val intent = editSenderPresenter.getStoreCreationFlow()
            ?.also { it.activeScreen(StoreProductCreationFlow.Screen.EDIT_FROM) }
            ?.beforeScreen()
            ?.getStartActivityIntent(this)
        putStoreFlowActivityFlag(intent)
        return intent
    }

    /**
     * The order matters: the layout must be in place before any lazy view is touched, and
     * setNewYearDesign must run before rows are added so that they inherit the new-year styling.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.activity_edit_sender)
        setNewYearDesign()
        // The scroll view is cast to the callbacks listener interface; a layout view that does not
        // implement it throws ClassCastException here.
        setScrollView(scrollView as MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener)
        editSenderPresenter.getStepViewLabels()
        val registerCartModel = editSenderPresenter.getRegisterCartModel()
        val senderInfo = registerCartModel?.syohin_list?.firstOrNull()?.sender_info
        senderInfo?.apply {
            if (agreeValueFlag) {
                editSenderOverlayViewForConfirmButton.visibility = View.GONE
                editSenderOverlayViewForInputArea.visibility = View.GONE
            } else {
                editSenderOverlayViewForConfirmButton.visibility = View.VISIBLE
                editSenderOverlayViewForInputArea.visibility = View.VISIBLE
            }
        }
        // The agreement stored in the cart decides whether the overlays start hidden; with no cart
        // model both overlays keep their layout visibility and agreeValueFlag stays false.
        editSenderPresenter.getRegisterCartModel()?.let { cartModel ->
            agreeValueFlag = cartModel.isPostCardSenderAgreement ?: false
            if (agreeValueFlag) {
                editSenderOverlayViewForConfirmButton.visibility = View.GONE
                editSenderOverlayViewForInputArea.visibility = View.GONE
            } else {
                editSenderOverlayViewForConfirmButton.visibility = View.VISIBLE
                editSenderOverlayViewForInputArea.visibility = View.VISIBLE
            }
        }
        // The rules built here cover only the joint-signature rows that exist at this moment; rows
        // appended later by showInitData trigger a rebuild inside appendJointSignaturesView.
        setupValidator()
        setupFocusListenerEditText()
    }

    /**
     * Clearing and then reassigning ensures each address field holds exactly this activity's
     * focusListener, which dispatches on the view id.
     */
    private fun setupFocusListenerEditText() {
        address1EditText.onFocusChangeListener = null
        address2EditText.onFocusChangeListener = null
        address3EditText.onFocusChangeListener = null

        address1EditText.onFocusChangeListener = focusListener
        address2EditText.onFocusChangeListener = focusListener
        address3EditText.onFocusChangeListener = focusListener
    }

    /**
     * On a press that lands outside the on-screen rectangle of the focused address field, focus is
     * cleared, which makes focusListener reformat that field. The event is always handed on to
     * super, so the tap still reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //focus中の住所インプットを取得
            val focusedAddressEditText = when {
                address1EditText.isFocused -> address1EditText
                address2EditText.isFocused -> address2EditText
                address3EditText.isFocused -> address3EditText
                else -> null
            }

            // フォーカス中のEditTextのRectを取得
            val focusedRect = Rect()
            // With no address field focused, the rectangle stays empty and the block below is
            // skipped because focusedAddressEditText is null.
            focusedAddressEditText?.getGlobalVisibleRect(focusedRect)

            // フォーカス中のEditText以外のviewをタッチした場合、フォーカスを解除する
            focusedAddressEditText?.apply {
                if (!focusedRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    this.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(
            this,
            resources.getString(R.string.edit_sender_screen_name)
        )
    }

    /**
     * The tags are view ids turned into strings, and the stock zip button's restoreByTag call uses
     * the same string. Each rule passes the field label to the presenter, which returns the list
     * of error messages; an empty list counts as valid.
     */
    private fun setupValidator() {
        val zipCodeRule = object : Validator.ValidationRule {
            override fun getTag(): String = R.id.zipCodeGroup.toString()
            override fun getReplaceTarget(rootView: View): View =
                rootView.findViewById<View>(R.id.zipCodeGroup)

            override fun validationRule(rootView: View): List<String> {
                val zipCodePrefixEditText =
                    rootView.findViewById<EditText>(R.id.zipCodePrefixEditText)
                val zipCodeSuffixEditText =
                    rootView.findViewById<EditText>(R.id.zipCodeSuffixEditText)
                val prefix = zipCodePrefixEditText?.text?.toString()
                val suffix = zipCodeSuffixEditText?.text?.toString()
                return editSenderPresenter.validateZipCode(prefix!!, suffix!!, "郵便番号")
            }
        }
        // The same rule object goes into both validators, so a zip error can come from either the
        // lookup button or the Next button.
        validator.addValidation(zipCodeRule)
        zipCodeValidator.addValidation(zipCodeRule)

        // SimpleValidation rules name a single view id; the rule receives that view and casts it
        // to EditText, so the id must stay on an EditText.
        val addressRule1 = object : SimpleValidation() {
            override fun getId(): Int = R.id.address1EditText
            override fun rule(targetView: View): List<String> {
                val editText = targetView as EditText
                return editSenderPresenter.validateAddress(
                    editText.text.toString(),
                    "住所１"
                )
            }
        }
        val addressRule2 = object : SimpleValidation() {
            override fun getId(): Int = R.id.address2EditText
            override fun rule(targetView: View): List<String> {
                val editText = targetView as EditText
                return editSenderPresenter.validateAddress(
                    editText.text.toString(),
                    "住所２"
                )
            }
        }
        val addressRule3 = object : SimpleValidation() {
            override fun getId(): Int = R.id.address3EditText
            override fun rule(targetView: View): List<String> {
                val editText = targetView as EditText
                return editSenderPresenter.validateAddress(
                    editText.text.toString(),
                    "建物名 部屋番号"
                )
            }
        }
        validator.addValidation(addressRule1)
        validator.addValidation(addressRule2)
        validator.addValidation(addressRule3)

        // Each phone rule reads its three parts from inside the tel group it reports on; when
        // not-print is chosen the parts have been emptied by initViewSettingPhoneRadio, and the
        // presenter judges the empty strings.
        val tel1Rule = object : Validator.ValidationRule {
            override fun getTag(): String = R.id.tel1Group.toString()
            override fun getReplaceTarget(rootView: View): View =
                rootView.findViewById(R.id.tel1Group)

            override fun validationRule(rootView: View): List<String> {
                val prefix = rootView.findViewById<EditText>(R.id.tel1PrefixEditText)
                val middle = rootView.findViewById<EditText>(R.id.tel1MiddleEditText)
                val suffix = rootView.findViewById<EditText>(R.id.tel1SuffixEditText)
                return editSenderPresenter.validateTel(
                    prefix.text.toString(),
                    middle.text.toString(),
                    suffix.text.toString(),
                    "電話番号１"
                )
            }
        }
        validator.addValidation(tel1Rule)

        val tel2Rule = object : Validator.ValidationRule {
            override fun getTag(): String = R.id.tel2Group.toString()
            override fun getReplaceTarget(rootView: View): View =
                rootView.findViewById(R.id.tel2Group)

            override fun validationRule(rootView: View): List<String> {
                val prefix = rootView.findViewById<EditText>(R.id.tel2PrefixEditText)
                val middle = rootView.findViewById<EditText>(R.id.tel2MiddleEditText)
                val suffix = rootView.findViewById<EditText>(R.id.tel2SuffixEditText)
                return editSenderPresenter.validateTel(
                    prefix.text.toString(),
                    middle.text.toString(),
                    suffix.text.toString(),
                    "電話番号２"
                )
            }
        }
        validator.addValidation(tel2Rule)

        val emailRule = object : Validator.ValidationRule {
            override fun getTag(): String = R.id.emailEditText.toString()
            override fun getReplaceTarget(rootView: View): View =
                rootView.findViewById(R.id.emailEditText)

            // With the do-not-use radio checked the e-mail check is skipped entirely, since the
            // hidden text field may still hold stale text.
            override fun validationRule(rootView: View): List<String> {
                val emailRadioGroup = rootView.findViewById<RadioGroup>(R.id.emailUseRadioGroup)
                if (emailRadioGroup.checkedRadioButtonId == R.id.emailNotUseRadio) {
                    return listOf()
                }
                val editText = rootView.findViewById<EditText>(R.id.emailEditText)
                return editSenderPresenter.validateEMail(editText.text.toString(), "E-mail")
            }
        }
        validator.addValidation(emailRule)

        // The family name is checked only in the representative row (child 0), because
        // appendJointSignaturesView hides that field in every later row. It passes true, while the
        // old-name rule passes false.
        val jointSignaturesRule01 = object : NestedViewValidation() {
            override fun getParentView(rootView: View): View? =
                rootView.findViewById<ViewGroup>(R.id.jointSignaturesGroup).getChildAt(0)

            override fun getId(): Int = R.id.jointSignatures1FamilyNameEditText
            override fun rule(targetView: View): List<String> {
                val editText = targetView as EditText
                return editSenderPresenter.validateName(editText.text.toString(), "姓", true)
            }
        }
        validator.addValidation(jointSignaturesRule01)

        // One set of rules per existing row; each rule captures i and looks up the row again
        // through getChildAt(i), so the rules go stale when rows are removed or renumbered and
        // must be rebuilt.
        for (i in 0 until jointSignaturesGroup.childCount) {
            val jointSignaturesRule02 = object : NestedViewValidation() {
                override fun getParentView(rootView: View): View? =
                    rootView.findViewById<ViewGroup>(R.id.jointSignaturesGroup).getChildAt(i)

                // Resolved once, when the rule object is created, so the first-name check always
                // compares against the kana field of the row that existed at build time.
                val nameKanaView: TextView =
                    jointSignaturesGroup.getChildAt(i)
                        .findViewById(R.id.jointSignaturesFirstNameKanaEditText)

                override fun getId(): Int = R.id.jointSignaturesFirstNameEditText
                override fun rule(targetView: View): List<String> {
                    val editText = targetView as EditText
                    return editSenderPresenter.validateFirstName(
                        editText.text.toString(),
                        nameKanaView.text.toString(),
                        "名"
                    )
                }
            }
            validator.addValidation(jointSignaturesRule02)

            // The kana field is validated on its own here, and again as input to the first-name
            // rule above.
            val jointSignaturesRule03 = object : NestedViewValidation() {
                override fun getParentView(rootView: View): View? =
                    rootView.findViewById<ViewGroup>(R.id.jointSignaturesGroup).getChildAt(i)

                override fun getId(): Int = R.id.jointSignaturesFirstNameKanaEditText
                override fun rule(targetView: View): List<String> {
                    val editText = targetView as EditText
                    return editSenderPresenter.validateNameKana(
                        editText.text.toString(),
                        "名"
                    )
                }
            }
            validator.addValidation(jointSignaturesRule03)

            val jointSignaturesRule04 = object : NestedViewValidation() {
                override fun getParentView(rootView: View): View? =
                    rootView.findViewById<ViewGroup>(R.id.jointSignaturesGroup).getChildAt(i)

                override fun getId(): Int = R.id.jointSignaturesOldNameEditText
                override fun rule(targetView: View): List<String> {
                    val editText = targetView as EditText
                    return editSenderPresenter.validateName(
                        editText.text.toString(),
                        "旧姓",
                        false
                    )
                }
            }
            validator.addValidation(jointSignaturesRule04)

            val jointSignaturesRule05 = object : NestedViewValidation() {
                override fun getParentView(rootView: View): View? =
                    rootView.findViewById<ViewGroup>(R.id.jointSignaturesGroup).getChildAt(i)

                // Captured at build time so that the age rule can pass the month position together
                // with the age position.
                val monthSelect: Spinner =
                    jointSignaturesGroup.getChildAt(i).findViewById(R.id.jointSignaturesMonthSelect)

                override fun getId(): Int = R.id.jointSignaturesAgeSelect
                override fun rule(targetView: View): List<String> {
                    // A spinner still showing "-" means no age was chosen, so the rule passes;
                    // otherwise the presenter gets raw spinner positions, not labels.
                    return if ((targetView as Spinner).selectedItem != "-") {
                        editSenderPresenter.validateAge(targetView.selectedItemPosition, monthSelect.selectedItemPosition, "年齢")
                    } else {
                        emptyList()
                    }
                }
            }
            validator.addValidation(jointSignaturesRule05)
        }
    }

    /**
     * Returns early, leaving isNewYearCard false, when there is no flow or the flag is false;
     * otherwise it swaps the header, the step view, the Next button and every fixed radio button
     * to new-year drawables.
     */
    private fun setNewYearDesign() {
        editSenderPresenter.getStoreCreationFlow()?.isNewYearCard?.let {
            isNewYearCard = it
            if (!isNewYearCard) return

            setIsNengaHeader(isNewYearCard)
            stepView.setIsNewYear(isNewYearCard)
            stepToOrderDetailConfirmButton.background =
                ContextCompat.getDrawable(
                    baseContext,
                    R.drawable.new_year_button_background
                )

            tel1NotPrintRadio.setButtonDrawable(
                ContextCompat.getDrawable(
                    baseContext,
                    R.drawable.new_year_radio_button
                )
            )
            tel1TelRadio.setButtonDrawable(
                ContextCompat.getDrawable(
                    baseContext,
                    R.drawable.new_year_radio_button
                )
            )
            tel1TelFaxRadio.setButtonDrawable(
                ContextCompat.getDrawable(
                    baseContext,
                    R.drawable.new_year_radio_button
                )
            )
            tel2NotPrintRadio.setButtonDrawable(
                ContextCompat.getDrawable(
                    baseContext,
                    R.drawable.new_year_radio_button
                )
            )
            tel2TelRadio.setButtonDrawable(
                ContextCompat.getDrawable(
                    baseContext,
                    R.drawable.new_year_radio_button
                )
            )
            tel2TelFaxRadio.setButtonDrawable(
                ContextCompat.getDrawable(
                    baseContext,
                    R.drawable.new_year_radio_button
                )
            )
            emailNotUseRadio.setButtonDrawable(
                ContextCompat.getDrawable(
                    baseContext,
                    R.drawable.new_year_radio_button
                )
            )
            emailUseRadio.setButtonDrawable(
                ContextCompat.getDrawable(
                    baseContext,
                    R.drawable.new_year_radio_button
                )
            )
            openNotesConfirmModalIcon.setImageDrawable(
                ContextCompat.getDrawable(baseContext, R.drawable.icon_nenga_open_pink)
            )
        }
    }

    override fun showHeaderTitle(headerTitle: String) {
        setHeaderTitle(headerTitle)
    }

    override fun getPresenter(): BasePresenter {
        return editSenderPresenter
    }

    /**
     * The presenter is started only once auto-login completes; onStop stops it, so start and stop
     * pair with the activity's visible lifetime.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        editSenderPresenter.start()
    }

    /**
     * The skip path marks the cart so the sender info is not printed and moves on without building
     * or saving a sender model.
     */
    override fun showCancelEditSender() {
        printEditSenderNote.visibility = View.VISIBLE
        cancelEditSenderButton?.visibility = View.VISIBLE
        cancelEditSenderNote.visibility = View.VISIBLE
        cancelEditSenderButton?.setOnClickListener {
            // This flag is written before the presenter moves the flow on, so the next screen sees
            // shouldPrintSenderInfo as false.
            setPrintSenderInfoFlag(false)
            editSenderPresenter.nextFlowWithoutEditSender()
        }
    }

    /**
     * Maps the stored tel1 type to a radio id. A printed type is shown only when the sender info
     * carries no_tel1; for example TEL with null sender info selects not-print. MOBILE_PHONE has
     * no radio of its own and maps to the TEL radio.
     */
    private fun showTypeEditSender1(
        initSender: SenderInterface,
        senderInfo: SenderInfo?
    ): Int {
        return when (initSender.tel.type) {
            Tel.Companion.Type.NOT_PRINT -> R.id.tel1NotPrintRadio
            Tel.Companion.Type.TEL -> {
                if (senderInfo?.no_tel1 == null) {
                    R.id.tel1NotPrintRadio
                } else R.id.tel1TelRadio
            }
            Tel.Companion.Type.TEL_FAX -> {
                if (senderInfo?.no_tel1 == null) {
                    R.id.tel1NotPrintRadio
                } else R.id.tel1TelFaxRadio
            }
            Tel.Companion.Type.MOBILE_PHONE -> {
                if (senderInfo?.no_tel1 == null) {
                    R.id.tel1NotPrintRadio
                } else R.id.tel1TelRadio
            }
        }
    }

    /**
     * Works like the tel1 mapping, but reads no_tel2, and a missing second number (null type)
     * selects not-print.
     */
    private fun showTypeEditSender2(
        initSender: SenderInterface,
        senderInfo: SenderInfo?
    ): Int {
        return when (initSender.tel2?.type) {
            null -> R.id.tel2NotPrintRadio
            Tel.Companion.Type.NOT_PRINT -> R.id.tel2NotPrintRadio
            Tel.Companion.Type.TEL -> {
                if (senderInfo?.no_tel2 == null) {
                    R.id.tel2NotPrintRadio
                } else R.id.tel2TelRadio
            }
            Tel.Companion.Type.TEL_FAX -> {
                if (senderInfo?.no_tel2 == null) {
                    R.id.tel2NotPrintRadio
                } else R.id.tel2TelFaxRadio
            }
            Tel.Companion.Type.MOBILE_PHONE -> {
                if (senderInfo?.no_tel2 == null) {
                    R.id.tel2NotPrintRadio
                } else R.id.tel2TelRadio
            }
        }
    }

    /**
     * Builds the activity subcomponent with this activity as the module argument and injects
     * editSenderPresenter.
     */
    override fun onInject(appComponent: AppComponent) {
        appComponent.plus(EditSenderModule(this)).inject(this)
    }

    /**
     * Everything here runs on every start, so listeners are reassigned rather than stacked. The
     * overlays' touch listeners return true, consuming every touch so the inputs and the button
     * beneath stay unreachable until the overlays are hidden.
     */
    override fun onStart() {
        super.onStart()
        // Must run before showInitData sets the radios, otherwise choosing not-print there would
        // not clear the phone fields.
        initViewSettingPhoneRadio()
        // Position to label maps; for example a spinner array of five labels gives keys 0 to 4.
        ageSelectionMap = resources.getStringArray(R.array.age_selection_labels).toList()
            .mapIndexed { index, label -> index to label }.toMap()
        monthSelectionMap = resources.getStringArray(R.array.months_selection_labels).toList()
            .mapIndexed { index, label -> index to label }.toMap()

        editSenderOverlayViewForInputArea.setOnTouchListener { v, event -> true }
        editSenderOverlayViewForConfirmButton.setOnTouchListener { v, event -> true }

        // OnGlobalLayoutListener を使って inputArea のレイアウトが完了した時にオーバーレイの高さを設定
        inputAreaListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                // レイアウト完了後にinputAreaの高さをオーバーレイに設定
                val inputAreaHeight1 = inputArea.height
                // The overlay takes the measured height of inputArea after the first layout pass,
                // so it covers the whole input section.
                val layoutParams = editSenderOverlayViewForInputArea.layoutParams
                layoutParams.height = inputAreaHeight1
                editSenderOverlayViewForInputArea.layoutParams = layoutParams

                // リスナーをremoveする
                inputArea.viewTreeObserver.removeOnGlobalLayoutListener(inputAreaListener)
            }
        inputArea.viewTreeObserver.addOnGlobalLayoutListener(inputAreaListener)

        // Works like the inputArea listener but sizes the overlay that covers the confirm button
        // group.
        confirmButtonGroupListener = ViewTreeObserver.OnGlobalLayoutListener {
            // レイアウト完了後にconfirmButtonGroupの高さをオーバーレイに設定
            val confirmButtonGroupHeight = confirmButtonGroup.height
            val layoutParams = editSenderOverlayViewForConfirmButton.layoutParams
            layoutParams.height = confirmButtonGroupHeight
            editSenderOverlayViewForConfirmButton.layoutParams = layoutParams

            // リスナーをremoveする
            confirmButtonGroup.viewTreeObserver.removeOnGlobalLayoutListener(confirmButtonGroupListener)
        }
        confirmButtonGroup.viewTreeObserver.addOnGlobalLayoutListener(confirmButtonGroupListener)

        // EditSenderAgreeConfirmedCallback receives this activity so that the modal's result can
        // change the overlays and agreeValueFlag.
        editSenderPrintNotesConfirmButton?.setOnClickListener {
            AnalyticsUtil.sendEvent(
                this,
                resources.getString(R.string.edit_sender_print_notes_confirm_click_analytics_event),
                resources.getString(R.string.edit_sender_screen_name),
                resources.getString(R.string.edit_sender_print_notes_confirm_click_analytics_event)
            )
            // Agreeing hides the overlays and sets the flag; transitionNextFlow and
            // onLocalSaveInvoke(false) write it to the cart model.
            addWebViewModal("https://app.shop.example/sender/family_print_notes/?value=${agreeValueFlag}", "差出人情報印刷の注意事項",
                onDismissByValueListener = EditSenderAgreeConfirmedCallback(this))
        }

        // Sends the click event, then opens the filled-in example page in a web modal; no form
        // state changes.
        editSenderExamplePreviewZoomButton?.setOnClickListener {
            AnalyticsUtil.sendEvent(
                this,
                resources.getString(R.string.edit_sender_example_preview_zoom_click_analytics_event),
                resources.getString(R.string.edit_sender_screen_name),
                resources.getString(R.string.edit_sender_example_preview_zoom_click_analytics_event)
            )
            addWebViewModal("https://app.shop.example/sender/edit_example", "記入例")
        }

        // Hides any earlier zip alert and calls restoreByTag on the zip group tag in the main
        // validator, then checks the postal code alone before asking the presenter for an address,
        // passing false as the third argument.
        editSenderInputFromZipCodeButton?.setOnClickListener {
            zipCodeAlertLayout.visibility = View.GONE
            validator.restoreByTag(R.id.zipCodeGroup.toString())
            if (zipCodeValidator.validate()) {
                editSenderPresenter.fetchAddressFromZipCode(
                    zipCodePrefixEditText.text.toString(),
                    zipCodeSuffixEditText.text.toString(),
                    false
                )
            }
        }

        // The e-mail field is only hidden, not cleared, so createSenderModel still reads its text;
        // isUseEmail tells the model whether to use it.
        emailUseRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.emailNotUseRadio) {
                emailEditText.visibility = View.GONE
            } else if (checkedId == R.id.emailUseRadio) {
                emailEditText.visibility = View.VISIBLE
            }
        }

        // Clears the zip lookup state first so a leftover lookup alert or zip-only error does not
        // stay next to the full validation result.
        stepToOrderDetailConfirmButton.setOnClickListener {
            zipCodeAlertLayout.visibility = View.GONE
            zipCodeValidator.restore()
            if (validator.validate()) {
                nextButtonPerform()
            }
        }
    }

    /**
     * The print flag is set to true before save, which undoes any earlier skip through
     * showCancelEditSender; showAddressData also calls this method once a validating lookup
     * succeeds.
     */
    private fun nextButtonPerform() {
        AnalyticsUtil.sendEvent(
            this,
            "差出人編集_次へ進む", "差出人編集", "差出人編集"
        )
        val senderModel = createSenderModel()
        setPrintSenderInfoFlag(true)
        editSenderPresenter.save(senderModel)
    }

    /**
     * Picking not-print empties the three number parts, so the model sends empty strings and the
     * phone rules see empty input.
     */
    private fun initViewSettingPhoneRadio() {
        tel1NotPrintRadio.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                tel1PrefixEditText.setText("")
                tel1MiddleEditText.setText("")
                tel1SuffixEditText.setText("")
            }
        }
        tel2NotPrintRadio.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                tel2PrefixEditText.setText("")
                tel2MiddleEditText.setText("")
                tel2SuffixEditText.setText("")
            }
        }
    }

    /**
     * Reads the whole form into an EditSenderModel. Rows whose inputs are all blank are dropped,
     * and each kept row gets index = child position + 1, so the representative row is 1;
     * showInitData maps index n back to child n - 1.
     */
    private fun createSenderModel(): EditSenderModel {
        // 全ての入力欄が空の連名欄は除外する
        val appendJointSignaturesIndexList = (0 until jointSignaturesGroup.childCount).filter {
            val threadView = jointSignaturesGroup.getChildAt(it)
            val familyName =
                threadView.findViewById<TextView>(R.id.jointSignatures1FamilyNameEditText).text.toString()
            val firstName =
                threadView.findViewById<TextView>(R.id.jointSignaturesFirstNameEditText)?.text.toString()
            val kanaName =
                threadView.findViewById<TextView>(R.id.jointSignaturesFirstNameKanaEditText)?.text.toString()

            val oldNameRadioGroup =
                threadView.findViewById<RadioGroup>(R.id.jointSignaturesOldNameUseRadioGroup)
            val oldName =
                if (oldNameRadioGroup.checkedRadioButtonId == R.id.useOldNameRadio) threadView.findViewById<EditText>(
                    R.id.jointSignaturesOldNameEditText
                )?.text.toString() else ""
            // The filter reads the age spinner's selected label as it stands, with no special case
            // for "-".
            val age =
                if (oldNameRadioGroup.checkedRadioButtonId == R.id.useAgeRadio) (threadView.findViewById(
                    R.id.jointSignaturesAgeSelect
                ) as Spinner)?.selectedItem as String else ""
            val monthSelect =
                threadView.findViewById<Spinner>(R.id.jointSignaturesMonthSelect)

            // Month position 0 counts as no month, so with that selection the row can only be kept
            // by its other fields.
            val month =
                if (oldNameRadioGroup.checkedRadioButtonId == R.id.useAgeRadio && monthSelect.selectedItemPosition != 0) threadView.findViewById<Spinner>(
                    R.id.jointSignaturesMonthSelect
                )?.selectedItem as String else ""

            familyName.isNullOrBlank().not()
                    || firstName.isNullOrBlank().not()
                    || kanaName.isNullOrBlank().not()
                    || oldName.isNullOrBlank().not()
                    || age.isNullOrBlank().not()
                    || month.isNullOrBlank().not()
        }

        // 記念日関連のインデックス取得
        val anniversaryYear = if (existsAnniversary) {
            anniversaryCalendarKind?.let {
                val y = it.getYearPairs()?.getOrNull(initYearIndex)?.first
                if (y == 0) null else y
            }
        } else null
        // The month comes from the pair's second value parsed as Int; text that does not parse or
        // the value 0 gives null.
        val anniversaryMonth = if (existsAnniversary) {
            anniversaryCalendarKind?.let {
                anniversaryYear?.let { y ->
                    it.getMonthPairs(y)?.getOrNull(initMonthIndex)?.second?.toIntOrNull()?.let { m ->
                        if (m == 0) null else m
                    }
                }
            }
        } else null
        // The day is looked up only when both year and month are known, since getDayPairs needs
        // both.
        val anniversaryDay = if (existsAnniversary) {
            anniversaryCalendarKind?.let {
                anniversaryYear?.let { y ->
                    anniversaryMonth?.let { m ->
                        it.getDayPairs(y, m)?.getOrNull(initDayIndex)?.second?.toIntOrNull()?.let { d ->
                            if (d == 0) null else d
                        }
                    }
                }
            }
        } else null
        // No suffix group gives the NONE id, and an empty or none-only group gives NONE too. A
        // single item is used directly, and with several items initSuffixIndex picks one; when
        // there is no anniversary at all the suffix is null.
        val anniversarySuffix = if (existsAnniversary) {
            anniversaryDisplaySuffix?.let {
                if(it.getSelectableItems().isEmpty() || it.isOnlyNone()) {
                    AnniversarySuffix.NONE.id
                } else if (it.getSelectableItems().size == 1) {
                    it.getSelectableItems().first().first
                } else {
                    it.getSelectableItems()[initSuffixIndex].first
                }
            } ?: AnniversarySuffix.NONE.id
        } else null
        // When the era label list is missing the era is an empty string, which stops the label
        // below from being built.
        val anniversaryEra = if (existsAnniversary) {
            anniversaryCalendarKind?.let {
                it.getEraLabels()?.get(it.getSelectionEraIndex())?.second ?: ""
            }
        } else null
        // 西暦以外の元号が選ばれている場合のみ表示用ラベルを作成
        val anniversaryLabel =
            if (!anniversaryEra.isNullOrEmpty() && anniversaryEra != "西暦" && existsAnniversary) {
                // Uses the year's display label, not its number. For example an era label E with
                // year label "5", month 3 and day 1 gives "E5年3月1日".
                anniversaryCalendarKind?.getYearPairs()?.getOrNull(initYearIndex)?.second?.let { yearLabel ->
                    "$anniversaryEra${yearLabel}年${anniversaryMonth}月${anniversaryDay}日"
                }
            } else null

        // A radio id that is not among the three known ones, including -1 for nothing checked,
        // falls back to NOT_PRINT in the when expressions below.
        val tel1RadioCheckedId = tel1RadioGroup.checkedRadioButtonId
        val tel2RadioCheckedId = tel2RadioGroup.checkedRadioButtonId

        return EditSenderModel(
            zipCodePrefix = zipCodePrefixEditText.text.toString(),
            zipCodeSuffix = zipCodeSuffixEditText.text.toString(),
            address1 = address1EditText.text.toString(),
            address2 = address2EditText.text.toString(),
            address3 = address3EditText.text.toString(),
            tel1Type = when (tel1RadioCheckedId) {
                R.id.tel1NotPrintRadio -> Tel.Companion.Type.NOT_PRINT
                R.id.tel1TelRadio -> Tel.Companion.Type.TEL
                R.id.tel1TelFaxRadio -> Tel.Companion.Type.TEL_FAX
                else -> Tel.Companion.Type.NOT_PRINT
            },
            tel1Prefix = tel1PrefixEditText.text.toString(),
            tel1Middle = tel1MiddleEditText.text.toString(),
            tel1Suffix = tel1SuffixEditText.text.toString(),
            tel2Type = when (tel2RadioCheckedId) {
                R.id.tel2NotPrintRadio -> Tel.Companion.Type.NOT_PRINT
                R.id.tel2TelRadio -> Tel.Companion.Type.TEL
                R.id.tel2TelFaxRadio -> Tel.Companion.Type.TEL_FAX
                else -> Tel.Companion.Type.NOT_PRINT
            },
            tel2Prefix = tel2PrefixEditText.text.toString(),
            tel2Middle = tel2MiddleEditText.text.toString(),
            tel2Suffix = tel2SuffixEditText.text.toString(),
            isUseEmail = (emailUseRadioGroup.checkedRadioButtonId == R.id.emailUseRadio),
            email = emailEditText.text.toString(),
            jointSignatures = appendJointSignaturesIndexList.map {
                val threadView = jointSignaturesGroup.getChildAt(it)
                val familyName =
                    threadView.findViewById<TextView>(R.id.jointSignatures1FamilyNameEditText).text.toString()
                val firstName =
                    threadView.findViewById<TextView>(R.id.jointSignaturesFirstNameEditText).text.toString()
                val kanaName =
                    threadView.findViewById<TextView>(R.id.jointSignaturesFirstNameKanaEditText)?.text.toString()

                val oldNameRadioGroup =
                    threadView.findViewById<RadioGroup>(R.id.jointSignaturesOldNameUseRadioGroup)
                val oldName =
                    if (oldNameRadioGroup?.checkedRadioButtonId == R.id.useOldNameRadio) threadView.findViewById<EditText>(
                        R.id.jointSignaturesOldNameEditText
                    )?.text.toString() else ""
                // Unlike the filter above, a "-" age is stored as an empty string.
                val age =
                    if (oldNameRadioGroup?.checkedRadioButtonId == R.id.useAgeRadio) threadView.findViewById<Spinner>(R.id.jointSignaturesAgeSelect).selectedItem.let {
                        if (it != "-") {
                            it as String
                        } else ""
                    } else ""

                val monthSelect =
                    threadView.findViewById<Spinner>(R.id.jointSignaturesMonthSelect)

                val month =
                    if (oldNameRadioGroup?.checkedRadioButtonId == R.id.useAgeRadio
                        && monthSelect.selectedItemPosition != 0
                    ) {
                        threadView.findViewById<Spinner>(R.id.jointSignaturesMonthSelect)
                            ?.selectedItem as String
                    } else ""

                JointSignaturesModel(
                    index = it + 1,
                    familyName = familyName,
                    firstName = firstName,
                    firstNameKana = kanaName,
                    oldName = oldName,
                    age = age,
                    month = month
                )
            },
            anniversaryYear = anniversaryYear,
            anniversaryMonth = anniversaryMonth,
            anniversaryDay = anniversaryDay,
            anniversarySuffix = anniversarySuffix,
            sentenceNengoText = anniversaryLabel
        )
    }

    /**
     * Passing true skips caching the form, since save has already run; the agreement is written to
     * the cart before the next screen starts so that screen reads it.
     */
    override fun transitionNextFlow(storeProductCreationFlow: StoreProductCreationFlow) {
        onLocalSaveInvoke(true)
        setFlagPostCartSenderAgreement(agreeValueFlag)
        val intent = storeProductCreationFlow.nextScreen().getStartActivityIntent(this)
        putStoreFlowActivityFlag(intent)
        startActivity(intent)
    }

    /**
     * EDIT_FROM is marked active before labels and position are read, so the step view reflects
     * this screen; a null flow leaves the step view unchanged.
     */
    override fun setStepViewLabels(storeCreationFlow: StoreProductCreationFlow?) {
        storeCreationFlow?.let { flow ->
            flow.activeScreen(StoreProductCreationFlow.Screen.EDIT_FROM)
            stepView.setLabels(flow.labelList())
            storeCreationFlow.getNowPosition()?.let { nowPosition ->
                stepView.setPosition(nowPosition)
            }

            stepView.setOnTouchStepListener(object : StepView.OnTouchStepListener {
                override fun onTouchStep(position: Int) {
                    // Taps on the current step or later ones are ignored. Earlier steps save the
                    // form with false, which caches it, and then go only to beforeScreen, even
                    // when the tapped step is further back.
                    val nowPosition = flow.getNowPosition() ?: return
                    // 現在より前のステップがタップされた場合は前の画面へ戻る
                    if (position >= nowPosition) return
                    onLocalSaveInvoke(false)
                    val intent = flow.beforeScreen()
                        ?.getStartActivityIntent(this@EditSenderActivity) ?: return
                    putStoreFlowActivityFlag(intent)
                    startActivity(intent)
                }
            })
        }
    }

    /**
     * Adds one joint-signature row and returns it, or returns null when eight rows already exist.
     * Only the last row shows an append button, and only non-representative rows show a remove
     * button. The new row becomes the last one; the previous last row loses its append button and
     * its end-of-list background.
     */
    private fun appendJointSignaturesView(senderPerson: SenderPerson? = null): View? {
        if (jointSignaturesGroup.childCount > 7) return null

        (0 until jointSignaturesGroup.childCount).forEach {
            val lastView = jointSignaturesGroup.getChildAt(it)
            lastView?.apply {
                findViewById<View>(R.id.jointSignaturesAppendButton).visibility =
                    View.GONE
            }
        }
        val inflater = layoutInflater
        val addJointSignaturesView =
            inflater.inflate(R.layout.view_group_edit_sender_joint_signatures, null)
        val titleText =
            addJointSignaturesView.findViewById<TextView>(R.id.jointSignaturesTitleLabel)

        // Matches setNewYearDesign for the three per-row radio buttons, which do not exist until
        // the row is inflated.
        if (isNewYearCard) {
            val notPrintRadio = addJointSignaturesView.findViewById<RadioButton>(R.id.notPrintRadio)
            val useOldNameRadio = addJointSignaturesView
                .findViewById<RadioButton>(R.id.useOldNameRadio)
            val useAgeRadio = addJointSignaturesView.findViewById<RadioButton>(R.id.useAgeRadio)

            notPrintRadio.setButtonDrawable(
                ContextCompat.getDrawable(
                    baseContext,
                    R.drawable.new_year_radio_button
                )
            )
            useOldNameRadio.setButtonDrawable(
                ContextCompat.getDrawable(
                    baseContext,
                    R.drawable.new_year_radio_button
                )
            )
            useAgeRadio.setButtonDrawable(
                ContextCompat.getDrawable(
                    baseContext,
                    R.drawable.new_year_radio_button
                )
            )
        }

        // The count before adding is the new row's number. For example, with two rows present the
        // new row is numbered 2, turned into a full-width digit; row 0 uses the representative
        // title instead.
        val groupChildIndexSize = jointSignaturesGroup.childCount
        titleText?.text = if (groupChildIndexSize == 0) {
            getString(R.string.edit_sender_joint_signatures_representative_title_label_template)
        } else {
            getString(
                R.string.edit_sender_joint_signatures_title_label_template,
                groupChildIndexSize.toString().toDoubleByteCharacterNumber()
            )
        }

        addJointSignaturesView.findViewById<View>(R.id.jointSignaturesAppendButton).setOnClickListener {
            appendJointSignaturesView()
        }
        // The eighth row (seven existing) hides its own append button, matching the limit checked
        // at the top.
        if (groupChildIndexSize == 7) {
            addJointSignaturesView.findViewById<View>(R.id.jointSignaturesAppendButton).visibility =
                View.GONE
        }

        val removeButton =
            addJointSignaturesView.findViewById<Button>(R.id.jointSignaturesRemoveButton)

        // The representative row cannot be removed and is the only row that shows the family name.
        // Its first name and kana come from senderPerson when one is given.
        if (groupChildIndexSize == 0) {
            removeButton.visibility = View.GONE
            addJointSignaturesView.findViewById<View>(R.id.jointSignaturesTitleLayout)
                .background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.input_group_header_background,
                null
            )
            addJointSignaturesView.findViewById<EditText>(R.id.jointSignaturesFirstNameEditText).text =
                Editable.Factory.getInstance().newEditable(senderPerson?.firstName)
            addJointSignaturesView.findViewById<EditText>(R.id.jointSignaturesFirstNameKanaEditText).text =
                Editable.Factory.getInstance().newEditable(senderPerson?.firstNameKana)
        } else {
            // Each later row removes itself; its label uses the number it had when added, and
            // removeJointSignaturesView renumbers it afterwards.
            removeButton.setOnClickListener {
                removeJointSignaturesView(addJointSignaturesView)
            }
            removeButton.text = getString(
                R.string.edit_sender_joint_signatures_remove_button_template,
                groupChildIndexSize.toString().toDoubleByteCharacterNumber()
            )
            addJointSignaturesView.findViewById<View>(R.id.jointSignaturesFamilyNameTitle).visibility =
                View.GONE
            addJointSignaturesView.findViewById<View>(R.id.jointSignatures1FamilyNameEditText).visibility =
                View.GONE
        }

        // The row that was last until now gets a plain white body, because only the new last row
        // should carry the closing background.
        if (jointSignaturesGroup.childCount != 0) {
            jointSignaturesGroup.getChildAt(jointSignaturesGroup.childCount - 1)
                .findViewById<View>(R.id.jointSignaturesBodyLayout).background =
                ResourcesCompat.getDrawable(resources, R.color.colorWhite, null)
        }

        val oldNameRadioGroup = addJointSignaturesView
            .findViewById<RadioGroup>(R.id.jointSignaturesOldNameUseRadioGroup)
        val editTextView =
            addJointSignaturesView
                .findViewById<EditText>(R.id.jointSignaturesOldNameEditText)
        val checkedInfoOldNameTextView = addJointSignaturesView
            .findViewById<TextView>(R.id.jointSignaturesOldNameNotesText)
        val ageLayout = addJointSignaturesView.findViewById<RelativeLayout>(R.id.jointSignaturesAgeGroup)
        val checkedInfoAgeTextView =
            addJointSignaturesView.findViewById<TextView>(R.id.jointSignaturesAgeNotesText)

        // Each row's radio group switches which detail is visible: nothing, the old-name field
        // with its note, or the age group with its note. The hidden fields keep their values,
        // which is why createSenderModel checks the radio first.
        oldNameRadioGroup.setOnCheckedChangeListener { radioGroup, checkId ->
            when {
                checkId == R.id.notPrintRadio -> {
                    editTextView?.visibility = View.GONE
                    checkedInfoOldNameTextView?.visibility = View.GONE
                    ageLayout?.visibility = View.GONE
                    checkedInfoAgeTextView?.visibility = View.GONE
                }

                checkId == R.id.useOldNameRadio -> {
                    editTextView?.visibility = View.VISIBLE
                    checkedInfoOldNameTextView?.visibility = View.VISIBLE
                    ageLayout?.visibility = View.GONE
                    checkedInfoAgeTextView?.visibility = View.GONE
                }

                checkId == R.id.useAgeRadio -> {
                    editTextView?.visibility = View.GONE
                    checkedInfoOldNameTextView?.visibility = View.GONE
                    ageLayout?.visibility = View.VISIBLE
                    checkedInfoAgeTextView?.visibility = View.VISIBLE
                }
            }
        }
        // Rules are rebuilt after the view is added so the loop in setupValidator covers the new
        // child.
        jointSignaturesGroup.addView(addJointSignaturesView)
        validator.clearRule()
        zipCodeValidator.clearRule()
        setupValidator()
        return addJointSignaturesView
    }

    /**
     * Removes a row, gives the new last row back its append button and closing background, and
     * then renumbers every title and remove button so numbering stays contiguous. Example:
     * removing child 2 of children 0 to 3 turns the former child 3 into number 2.
     */
    private fun removeJointSignaturesView(view: View) {
        jointSignaturesGroup.removeView(view)
        jointSignaturesGroup.getChildAt(jointSignaturesGroup.childCount - 1)
            ?.apply {
                findViewById<View>(R.id.jointSignaturesAppendButton).visibility = View.VISIBLE
                findViewById<View>(R.id.jointSignaturesBodyLayout).background =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.last_input_group_body_background,
                        null
                    )
            }

        for (i in 0 until jointSignaturesGroup.childCount) {
            jointSignaturesGroup.getChildAt(i).apply {
                val title = findViewById<TextView>(R.id.jointSignaturesTitleLabel)
                if (i == 0) {
                    title.text = getString(R.string.edit_sender_joint_signatures_representative_title_label_template)
                } else {
                    title.text = getString(
                        R.string.edit_sender_joint_signatures_title_label_template,
                        i.toString().toDoubleByteCharacterNumber()
                    )
                    val button = findViewById<Button>(R.id.jointSignaturesRemoveButton)
                    button.text = getString(
                        R.string.edit_sender_joint_signatures_remove_button_template,
                        i.toString().toDoubleByteCharacterNumber()
                    )
                }
            }
        }
        // The rules captured the old child positions and views, so they are discarded and built
        // again.
        validator.clearRule()
        zipCodeValidator.clearRule()
        setupValidator()
    }

    override fun onStop() {
        super.onStop()
        editSenderPresenter.stop()
    }

    /**
     * Lets the presenter be swapped after injection; every later call goes to the new instance.
     */
    override fun setPresenter(presenter: EditSenderContract.Presenter) {
        editSenderPresenter = presenter
    }

    /**
     * Fills the whole form from the stored sender. It keeps the first two rows cached, appends one
     * row per stored joint signature up to the highest index, re-sizes the input overlay and
     * records anniversary indexes for createSenderModel. Depends on onStart having built the
     * spinner maps and phone radio listeners.
     */
    override fun showInitData(initSender: SenderInterface) {
        zipCodePrefixEditText.setText(
            Editable.Factory.getInstance().newEditable(initSender.zipCode.prefix)
        )
        zipCodeSuffixEditText.setText(
            Editable.Factory.getInstance().newEditable(initSender.zipCode.suffix)
        )
        address1EditText.setText(
            Editable.Factory.getInstance()
                .newEditable(initSender.address.prefectureCity)
        )
        address2EditText.setText(
            Editable.Factory.getInstance().newEditable(initSender.address.street)
        )
        address3EditText.setText(
            Editable.Factory.getInstance()
                .newEditable(initSender.address.buildingName)
        )
        tel1PrefixEditText.setText(
            Editable.Factory.getInstance().newEditable(initSender.tel.prefix)
        )
        tel1MiddleEditText.setText(
            Editable.Factory.getInstance().newEditable(initSender.tel.middle)
        )
        tel1SuffixEditText.setText(
            Editable.Factory.getInstance().newEditable(initSender.tel.suffix)
        )

        val registerCartModel = editSenderPresenter.getRegisterCartModel()
        val senderInfo = registerCartModel?.syohin_list?.firstOrNull()?.sender_info

        // The tel1 text was set above, so if this selects not-print the listener from
        // initViewSettingPhoneRadio empties it again; the tel2 text is set after its check and is
        // kept.
        tel1RadioGroup.check(showTypeEditSender1(initSender, senderInfo))
        tel2RadioGroup.check(showTypeEditSender2(initSender, senderInfo))

        tel2PrefixEditText.setText(
            Editable.Factory.getInstance().newEditable(initSender.tel2?.prefix ?: "")
        )
        tel2MiddleEditText.setText(
            Editable.Factory.getInstance().newEditable(initSender.tel2?.middle ?: "")
        )
        tel2SuffixEditText.setText(
            Editable.Factory.getInstance().newEditable(initSender.tel2?.suffix ?: "")
        )

        // The e-mail radio follows whether the cart's sender info holds a non-blank address, while
        // the text is filled from the stored mail whenever it is available.
        emailUseRadioGroup.check(if (senderInfo?.kn_mail?.isNotBlank() == true) R.id.emailUseRadio else R.id.emailNotUseRadio)
        if (initSender.mail.isAvailable) {
            emailEditText.setText(
                Editable.Factory.getInstance().newEditable(initSender.mail.value)
            )
        }

        if (jointSignatures == null) {
            jointSignatures = appendJointSignaturesView(initSender.person)
        }

        val registerCartModel2 = editSenderPresenter.getRegisterCartModel()
        val senderInfo2 = registerCartModel2?.syohin_list?.firstOrNull()?.sender_info
        if (senderInfo2 == null) { // 初回は２人目ウインドウを表示させる
            if (jointSignatures2 == null) {
                jointSignatures2 = appendJointSignaturesView()
            }
        }

        // The old name takes priority. With neither age nor month shown not-print is selected, and
        // otherwise the age radio. Selecting the radio also fires the row's visibility listener.
        getCachedJointSignaturesViewOrAppend(0).run {
            val familyNameEditText =
                findViewById<EditText>(R.id.jointSignatures1FamilyNameEditText)
            familyNameEditText?.text =
                Editable.Factory.getInstance().newEditable(initSender.person.familyName)
            val oldNameRadioGroup =
                findViewById<RadioGroup>(R.id.jointSignaturesOldNameUseRadioGroup)
            oldNameRadioGroup?.check(
                when {
                    initSender.person.isDisplayOldName -> R.id.useOldNameRadio
                    !initSender.person.isDisplayAge && !initSender.person.isDisplayMonth -> R.id.notPrintRadio
                    else -> R.id.useAgeRadio
                }
            )

            when {
                initSender.person.isDisplayOldName -> {
                    val oldNameEditText =
                        findViewById<EditText>(R.id.jointSignaturesOldNameEditText)
                    oldNameEditText?.text =
                        Editable.Factory.getInstance().newEditable(initSender.person.oldName)
                }

                initSender.person.isDisplayAge || initSender.person.isDisplayMonth -> {
                    val ageSelect = findViewById<Spinner>(R.id.jointSignaturesAgeSelect)
                    ageSelect.setSelection(
                        ageSelectionMap.filter {
                            // The stored age is compared through toString against each label; with
                            // no match, position 0 is selected.
                            initSender.person.age?.let { age -> age.toString() == it.value } ?: false
                        }.keys.firstOrNull() ?: 0
                    )
                    val monthSelect = findViewById<Spinner>(R.id.jointSignaturesMonthSelect)
                    monthSelect.setSelection(
                        monthSelectionMap.filter {
                            initSender.person.month?.let { month -> month.toString() == it.value }
                                ?: false
                        }.keys.firstOrNull() ?: 0
                    )
                    Unit
                }
                else -> {}
            }
        }

        // Rows are filled for indexes 2 up to the largest stored index, and an empty range
        // (largest of 1 or less) adds nothing. A missing index in between still gets a row with
        // not-print selected; for example stored indexes 2 and 4 create three extra rows, with the
        // middle one blank.
        val biggestId = initSender.jointSignatures?.map { it.index }?.maxOrNull() ?: 0
        (2..biggestId).forEach {
            val jointSignaturesTmp = initSender.jointSignatures?.firstOrNull { js ->
                js.index == it
            }
            // Index n maps to child n - 1; for children from 2 up, the helper always appends, so
            // the loop must go in increasing order.
            getCachedJointSignaturesViewOrAppend(it - 1).run {
                val firstNameEditText =
                    findViewById<EditText>(R.id.jointSignaturesFirstNameEditText)
                val firstNameKanaEditText =
                    findViewById<EditText>(R.id.jointSignaturesFirstNameKanaEditText)
                val oldNameRadioGroup =
                    findViewById<RadioGroup>(R.id.jointSignaturesOldNameUseRadioGroup)

                jointSignaturesTmp?.apply {
                    firstNameEditText?.text =
                        Editable.Factory.getInstance().newEditable(jointSignaturesTmp.firstName)
                    firstNameKanaEditText?.text =
                        Editable.Factory.getInstance().newEditable(jointSignaturesTmp.firstNameKana)
                }

                oldNameRadioGroup?.check(
                    when {
                        jointSignaturesTmp?.isDisplayOldName == true -> R.id.useOldNameRadio
                        jointSignaturesTmp?.isDisplayAge != true && jointSignaturesTmp?.isDisplayMonth != true -> R.id.notPrintRadio
                        else -> R.id.useAgeRadio
                    }
                )

                when {
                    jointSignaturesTmp?.isDisplayOldName == true -> {
                        val oldNameEditText =
                            findViewById<EditText>(R.id.jointSignaturesOldNameEditText)
                        oldNameEditText?.text =
                            Editable.Factory.getInstance().newEditable(jointSignaturesTmp?.oldName)
                    }

                    jointSignaturesTmp?.isDisplayAge == true || jointSignaturesTmp?.isDisplayMonth == true -> {
                        val ageSelect = findViewById<Spinner>(R.id.jointSignaturesAgeSelect)
                        // Here the stored values are compared directly with the labels, without
                        // toString, unlike the representative row above.
                        ageSelect.setSelection(
                            ageSelectionMap.filter { jointSignaturesTmp?.age == it.value }
                                .keys.firstOrNull() ?: 0
                        )
                        val monthSelect = findViewById<Spinner>(R.id.jointSignaturesMonthSelect)
                        monthSelect.setSelection(
                            monthSelectionMap.filter { jointSignaturesTmp?.month == it.value }
                                .keys.firstOrNull() ?: 0
                        )
                        Unit
                    }

                    else -> {}
                }
            }
        }

        // Rows were just added, so inputArea will grow; a fresh one-shot listener re-sizes the
        // overlay after the next layout pass.
        inputAreaListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                // レイアウト完了後にinputAreaの高さをオーバーレイに設定
                val inputAreaHeight1 = inputArea.height
                val layoutParams = editSenderOverlayViewForInputArea.layoutParams
                layoutParams.height = inputAreaHeight1
                editSenderOverlayViewForInputArea.layoutParams = layoutParams

                // リスナーをremoveする
                inputArea.viewTreeObserver.removeOnGlobalLayoutListener(inputAreaListener)
            }
        inputArea.viewTreeObserver.addOnGlobalLayoutListener(inputAreaListener)

        //記念日の暦
        anniversaryCalendarKind = initSender.anniversaryCalendarKind
        // Must be set before any year, month or day pairs are read here or in createSenderModel,
        // so that the lists and indexes match.
        anniversaryCalendarKind?.setShouldAddBlank(true)

        val eraLabels = initSender.anniversaryCalendarKind?.getEraLabels()
        // The era is first chosen from the stored date, and then explicitly selected by label when
        // more than one era exists.
        initSender.anniversary?.let {
            initSender.anniversaryCalendarKind?.selectionEraFromDate(
                it.year,
                it.month,
                it.day
            )
        }
        val initEraIndex = initSender.anniversaryCalendarKind?.getSelectionEraIndex() ?: 0
        eraLabels?.let {
            if(it.size != 1) {
                initSender.anniversaryCalendarKind?.selectionEra(it[initEraIndex].first)
            }
        }

        val years = initSender.anniversaryCalendarKind?.getYearPairs()
        val initYear = initSender.anniversary?.year ?: 0
        val initMonth = initSender.anniversary?.month ?: 0
        val initDay = initSender.anniversary?.day ?: 0
        // With no stored anniversary, year, month and day are matched against 0; indexOfFirst
        // returns -1 when nothing matches, and createSenderModel copes with that through
        // getOrNull.
        initYearIndex = years?.indexOfFirst { it.first == initYear } ?: 0
        val months = initSender.anniversaryCalendarKind?.getMonthPairs(initYear)
        // Labels that do not parse count as 0, so with no stored month an entry whose label is not
        // a number matches first.
        initMonthIndex = months?.indexOfFirst { (it.second.toIntOrNull() ?: 0) == initMonth } ?: 0
        val days = initSender.anniversaryCalendarKind?.getDayPairs(initYear, initMonth)
        initDayIndex = days?.indexOfFirst { (it.second.toIntOrNull() ?: 0) == initDay } ?: 0

        //末尾
        anniversaryDisplaySuffix = initSender.anniversaryDisplaySuffix
        // The index is looked up only when there is more than one selectable item; a label that is
        // not found gives -1, which is clamped to 0, the first item.
        if(initSender.anniversaryDisplaySuffix?.getSelectableItems()?.size ?: 0 > 0 ||
            initSender.anniversaryDisplaySuffix?.isOnlyNone() == false) {
            if(initSender.anniversaryDisplaySuffix?.getSelectableItems()?.size != 1) {
                initSuffixIndex = initSender.anniversaryDisplaySuffix?.getSelectableItems()?.indexOfFirst { it.second == initSender.anniversarySuffix?.label } ?: 0
                if(initSuffixIndex < 0) {
                    initSuffixIndex = 0
                }
            }
        }
    }

    /**
     * The validating branch shows the alert with an error text and scrolls to just below address
     * 1, and it goes on to save only when a part was found. The other branch writes
     * prefecture/city followed directly by street into address 1, with no separator, and leaves
     * addresses 2 and 3 as they are.
     */
    override fun showAddressData(fetchAddress: Address, isValidating: Boolean) {
        // isValidating時は、上手く住所情報が取得出来なかった場合アラートを出し、
        // isValidatingがfalse時は、返ってきた住所情報を表示する
        if (isValidating) {
            if (fetchAddress.prefectureCity.isNullOrBlank()
                && fetchAddress.street.isNullOrBlank()
            ) {
                zipCodeAlertLayout.visibility = View.VISIBLE
                errorMessageText.text = "住所が取得できませんでした。"

                // Posting delays the scroll until the alert's visibility change has been laid out;
                // the scroll target is 100 pixels below the bottom of address 1.
                scrollView?.post { scrollView?.smoothScrollTo(0, address1EditText.bottom + 100) }
            } else {
                nextButtonPerform()
            }
        } else {
            if (fetchAddress.prefectureCity.isNullOrBlank()
                && fetchAddress.street.isNullOrBlank()
            ) {
                // In this branch only the alert is shown; the error text keeps whatever it held
                // before.
                zipCodeAlertLayout.visibility = View.VISIBLE
            } else {
                val address = StringBuilder()
                if (!fetchAddress.prefectureCity.isNullOrBlank()) {
                    address.append(
                        Editable.Factory.getInstance().newEditable(fetchAddress.prefectureCity)
                    )
                }
                if (!fetchAddress.street.isNullOrBlank()) {
                    address.append(
                        Editable.Factory.getInstance().newEditable(fetchAddress.street)
                    )
                }
                address1EditText.setText(
                    address.toString()
                )
            }
        }
    }

    /**
     * This only records that an anniversary exists; createSenderModel reads the flag when building
     * the model.
     */
    override fun showAnniversaryGroup() {
        existsAnniversary = true
    }

    /**
     * Relabels the Next and skip buttons when an anniversary input screen follows this one.
     */
    override fun hasAnniversaryScreen() {
        rightArrowButtonTextView?.text =
            getString(R.string.edit_sender_step_to_anniversary_input_button_text)
        cancelEditSenderButton?.text =
            getString(R.string.cancel_edit_sender_no_memorial_note_button_text)
    }

    /**
     * Index 0 requires showInitData to have cached the representative row first. Index 1 reuses
     * the cached second row or appends one. Any higher index always appends, and with eight rows
     * already present the !! throws.
     */
    private fun getCachedJointSignaturesViewOrAppend(index: Int): View {
        if (index > 7) throw IllegalArgumentException()
        return if (index == 0) {
            jointSignatures!!
        } else if (index == 1) {
            jointSignatures2 ?: appendJointSignaturesView()!!
        } else appendJointSignaturesView()!!
    }

    /**
     * Read, modify and write on the cart model through the presenter; with no cart model nothing
     * is saved.
     */
    private fun setPrintSenderInfoFlag(isPrintSenderInfoFlag: Boolean) {
        editSenderPresenter.getRegisterCartModel()?.run {
            this.shouldPrintSenderInfo = isPrintSenderInfoFlag
            editSenderPresenter.saveRegisterCartModel(this)
        }
    }

    /**
     * Stores the agreement the same way; a null argument is written as null.
     */
    private fun setFlagPostCartSenderAgreement(isAgree: Boolean? = false) {
        editSenderPresenter.getRegisterCartModel()?.run {
            this.isPostCardSenderAgreement = isAgree
            editSenderPresenter.saveRegisterCartModel(this)
        }
    }

    /**
     * Shows an alert that cannot be dismissed, since both the bundle flag and isCancelable are
     * false. OK records that the exit-flow alert should not be shown and opens the store top
     * screen.
     */
    override fun showStoreTopBackWhenErrorModal() {
        NormalAlertDialogFragment().apply {
            arguments = Bundle().apply {
                putString(
                    NormalAlertDialogFragmentBundleKey.MESSAGE.name,
                    this@EditSenderActivity.getString(R.string.store_back_when_error_modal_message)
                )
                putString(
                    NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name,
                    this@EditSenderActivity.getString(R.string.alert_dialog_ok)
                )
                setOnClickPositiveButtonListener { dialog, _ ->
                    dialog.dismiss()
                    editSenderPresenter.saveExitStoreFlowAlertNotShowFlag(true)
                    this@EditSenderActivity.startActivity(
                        Intent(
                            this@EditSenderActivity,
                            StoreTopActivity::class.java
                        )
                    )
                }
                putBoolean(
                    NormalAlertDialogFragmentBundleKey.CANCELABLE.name,
                    false
                )
                isCancelable = false
            }
            show(supportFragmentManager, this::class.simpleName)
        }
    }

    /**
     * The caller's error action runs before the base modal is shown.
     */
    override fun showFailedApiModal(exception: Throwable, errorAction: (() -> Unit)?) {
        errorAction?.invoke()
        showFailedApiModal(exception)
    }

    /**
     * A manual save (false) caches the current form and the agreement; both automatic and manual
     * saves store the temporary order under this class's simple name before the base class runs.
     */
    override fun onLocalSaveInvoke(isSaveAuto: Boolean) {
        if (!isSaveAuto) {
            // 一時保存データを保持
            editSenderPresenter.saveSenderToCache(createSenderModel())
            setFlagPostCartSenderAgreement(agreeValueFlag)
        }
        // 一時保存用の注文情報を保存
        val className = this::class.java.simpleName
        editSenderPresenter.saveTempOrderItem(className)
        super.onLocalSaveInvoke(isSaveAuto)
    }

    /**
     * Writes the address text back through convertValidateDash from StringExtension; a null field
     * is ignored.
     */
    private fun reConvertEdittext(editText: EditText?) {
        editText?.let { edittext ->
            val preText = editText.text.toString()
            edittext.setText(with(StringExtension) { preText.convertValidateDash() })
        }
    }
}
