/*
 * Lets the user choose one of four address-printing fonts in the store purchase flow and passes
 * the choice on to the address step. Each font row is wrapped in a FontView that ties its radio
 * button, Font value and tappable row together, and fontMap looks these up by Font. On creation
 * the screen may preselect a font from the presenter's initial setting, then from app memory or
 * the cart's first recipient; the later choice replaces the earlier. The use button confirms the
 * checked row, writing the font to the cart model and app memory before opening the address
 * screen.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintSelectFontModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity
import jp.co.telderel.pocketalice.family.presentation.store_print.enumration.Font
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView

class StoreNamePrintSelectFontActivity : StoreFlowBaseActivity(), StoreNamePrintSelectFontContract.View {

    /**
     * Background resource painted on the selected row; clearSelectedFont resets every row to no
     * background.
     */
    private val color_2: Int = R.color.colorPrimaryAlpha

    /**
     * Built in setInitSetting, so that must run before selectFont or the use button handler read
     * it.
     */
    private lateinit var fontMap: Map<Font, FontView>
    /**
     * Back navigation returns to the purchase confirmation screen, carrying the store flow flag.
     */
    override fun getBeforeIntent(): Intent {
        val intent = Intent(this, StorePurchaseConfirmActivity::class.java)
        putStoreFlowActivityFlag(intent)
        return intent
    }

    @Inject
    lateinit var fontPresenter: StoreNamePrintSelectFontContract.Presenter

    override fun setPresenter(presenter: StoreNamePrintSelectFontContract.Presenter) {
        fontPresenter = presenter
    }

    override fun getPresenter(): BasePresenter {
        return fontPresenter
    }

    /**
     * Couples one radio button with its Font and its row layout, so the checked button and the
     * confirmed font stay in step.
     */
    inner class FontView(private val fontRadioButton: RadioButton, private val font: Font, private val parentLayout: LinearLayout) {

        init {
            // Only a user tap on the row sends the analytics event; programmatic selection through
            // selectFont does not.
            parentLayout.setOnClickListener {
                AnalyticsUtil.sendEvent(this@StoreNamePrintSelectFontActivity, "宛名印刷_フォント選択", "宛名印刷", "宛名印刷_フォント選択", "")
                useButton.isEnabled = true
                check()

            }
        }

        /**
         * Keeps a single selection by unchecking all four buttons and clearing all row backgrounds
         * first, then checking and highlighting only this row.
         */
        fun check() {
            clearSelectedFont()
            radioGroup.clearCheck()
            fontRadioButton.isChecked = true
            parentLayout.setBackgroundResource(color_2)
        }

        fun confirm() {
            startActivity(font)
        }

        fun isCheck(): Boolean {
            return fontRadioButton.isChecked
        }
    }

    private val useButton: Button by lazy { findViewById<Button>(R.id.useButton) }
    private val radioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.radioGroup) }
    private val scrollView: MyObservableScrollView by lazy { findViewById<MyObservableScrollView>(R.id.scrollView) }
    private val kaisyoFont: RadioButton by lazy { findViewById<RadioButton>(R.id.kaisyoFont) }
    private val font1: LinearLayout by lazy { findViewById<LinearLayout>(R.id.font1) }
    private val circleGothicFont: RadioButton by lazy { findViewById<RadioButton>(R.id.circleGothicFont) }
    private val font2: LinearLayout by lazy { findViewById<LinearLayout>(R.id.font2) }
    private val minchouFont: RadioButton by lazy { findViewById<RadioButton>(R.id.minchouFont) }
    private val font3: LinearLayout by lazy { findViewById<LinearLayout>(R.id.font3) }
    private val gothicFont: RadioButton by lazy { findViewById<RadioButton>(R.id.gothicFont) }
    private val font4: LinearLayout by lazy { findViewById<LinearLayout>(R.id.font4) }
    private val stepView: StepView by lazy { findViewById<StepView>(R.id.stepView) }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(this, "宛名印刷フォント選択")
    }

    override fun onInject(appComponent: AppComponent) {
        // Builds the subcomponent with this activity's module and injects fontPresenter.
        appComponent.plus(StoreNamePrintSelectFontModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var title = resources.getString(R.string.store_name_print_select_font_title)
        setHeaderTitle(title)

        loadContentView(R.layout.store_name_print_select_font)

        setScrollView(scrollView)
        hideCartButton()
        // Runs before restoreSelectedFont so fontMap exists, and so a restored font replaces the
        // initial setting.
        setInitSetting()
        setNewYearDesign()
        restoreSelectedFont()
        radioGroup.clearCheck()
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
    }

    /**
     * 初期設定
     */
    private fun setInitSetting() {
        // Kaisyo maps to font1, CircleGothic to font2, Minchou to font3 and Gothic to font4,
        // matching the layout rows.
        fontMap = mapOf<Font, FontView>(
                Pair(Font.Kaisyo, FontView(kaisyoFont, Font.Kaisyo, font1)),
                Pair(Font.CircleGothic, FontView(circleGothicFont, Font.CircleGothic, font2)),
                Pair(Font.Minchou, FontView(minchouFont, Font.Minchou, font3)),
                Pair(Font.Gothic, FontView(gothicFont, Font.Gothic, font4))
        )
        // A null setting leaves nothing selected here; restoreSelectedFont, called later, can
        // still choose a font.
        fontPresenter.getInitSetting()?.let {
            selectFont(Font.of(it))
        }
        useButton.setOnClickListener {
            // Takes the first row whose radio button is checked; if none is checked the tap does
            // nothing.
            fontMap.filter { map -> map.value.isCheck() }.values.firstOrNull()?.confirm()
        }
    }

    /**
     * Null fonts and fonts missing from fontMap are ignored; otherwise the row is checked and the
     * use button enabled.
     */
    private fun selectFont(font: Font?) {
        font?.let {
            fontMap[font]?.apply {
                check()
                useButton.isEnabled = true
            }
        }
    }

    private fun startActivity(font: Font) {
        // When the cart model is null the save is skipped, but the font is still stored in app
        // memory and navigation proceeds.
        fontPresenter.getRegisterCartModel()?.apply {
            selectedAtenaFont = font
        }?.let {
            fontPresenter.saveRegisterCartModel(it)
        }

        val intent = Intent(this, StoreNamePrintAddressActivity::class.java)
        putStoreFlowActivityFlag(intent)
        fontPresenter.saveSelectedFontCodeToAppMemory(font)
        startActivity(intent)
    }

    private fun clearSelectedFont() {
        kaisyoFont.isChecked = false
        circleGothicFont.isChecked = false
        minchouFont.isChecked = false
        gothicFont.isChecked = false

        // A resource id of 0 removes the row's background, undoing the highlight set by check.
        font1.setBackgroundResource(0)
        font2.setBackgroundResource(0)
        font3.setBackgroundResource(0)
        font4.setBackgroundResource(0)
    }

    /**
     * 年賀状の場合の色設定
     */
    private fun setNewYearDesign() {
        val registerCartModel: RegisterCartModel? = fontPresenter.getRegisterCartModel()
        // A missing cart model or flow counts as not a New Year card, leaving the default design.
        val isNewYearCard = registerCartModel?.storeProductCreationFlow?.isNewYearCard ?: false
        if (isNewYearCard) {
            setIsNengaHeader(isNewYearCard)
            stepView.setIsNewYear(isNewYearCard)
            // All four radio buttons get the New Year selector drawable so their look matches the
            // New Year header and step view.
            kaisyoFont.buttonDrawable = ContextCompat.getDrawable(baseContext, R.drawable.new_year_atena_radio_button_selector)
            circleGothicFont.buttonDrawable = ContextCompat.getDrawable(baseContext, R.drawable.new_year_atena_radio_button_selector)
            minchouFont.buttonDrawable = ContextCompat.getDrawable(baseContext, R.drawable.new_year_atena_radio_button_selector)
            gothicFont.buttonDrawable = ContextCompat.getDrawable(baseContext, R.drawable.new_year_atena_radio_button_selector)
        }
    }

    /**
     * 反映
     */
    private fun restoreSelectedFont() {
        // AppMemoryに保存されている物を最優先とする
        fontPresenter.getSelectedFontCodeFromAppMemory()?.let {
            // App memory wins; the cart lookup runs only when app memory holds no font, since
            // selectFont returns Unit and the let result is then non-null.
            selectFont(it)
        } ?: run {
            // Falls back to the font code of the first recipient of the first product; any null
            // link in this chain leaves the selection unchanged.
            fontPresenter.getRegisterCartModel()
                    ?.syohin_list?.firstOrNull()?.atesaki_list?.firstOrNull()?.cd_font?.let {
                selectFont(Font.of(it))
            }
        }
    }
}
