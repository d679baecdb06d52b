/*
 * Shows a list of receiver addresses that the user can sort, filter by name, select and then
 * preview for printing. The injected presenter loads the addresses once auto-login completes, then
 * calls back into this view: it supplies an adapter for either the fixed-height or the growing
 * list, reports the total count, and toggles the preview button. The view also switches between
 * empty, no-match and list states. Search, sort and button actions go back to the presenter.
 * Preview saves the unique ids of the selected rows through the presenter before the preview
 * screen starts.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.store.ReceiverAddress
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintAddressModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.DynamicHeightListView
import jp.co.telderel.pocketalice.family.presentation.view.IconTextButton
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView

class StoreNamePrintAddressActivity : StoreFlowBaseActivity(), StoreNamePrintAddressContract.View {

    /**
     * Set in onInject and replaceable through setPresenter; it must hold a value before onCreate
     * reaches setNewYearDesign, because a lateinit read before that throws.
     */
    @Inject
    lateinit var addressPresenter:StoreNamePrintAddressContract.Presenter

    /**
     * Each view is looked up on first access and then cached, so none may be touched before
     * loadContentView inflates the layout; an earlier lookup would cache a null.
     */
    private val scrollView by lazy { findViewById<MyObservableScrollView>(R.id.scrollView) }
    private val addressCounterText by lazy { findViewById<TextView>(R.id.addressCounterText) }
    private val listView by lazy { findViewById<ListView>(R.id.listView) }
    private val dynamicHeightListView by lazy { findViewById<DynamicHeightListView>(R.id.dynamicHeightListView) }
    private val notEmptyLayout by lazy { findViewById<LinearLayout>(R.id.notEmptyLayout) }
    private val howToUseHelp by lazy { findViewById<IconTextButton>(R.id.howToUseHelp) }
    private val sortSpinner by lazy { findViewById<Spinner>(R.id.sortSpinner) }
    private val editText by lazy { findViewById<EditText>(R.id.editText) }
    private val buttonAddAddress by lazy { findViewById<ButtonPrimary>(R.id.buttonAddAddress) }
    private val buttonSelectAll by lazy { findViewById<ImageButton>(R.id.buttonSelectAll) }
    private val buttonRelease by lazy { findViewById<Button>(R.id.buttonRelease) }
    private val buttonPreview by lazy { findViewById<ButtonPrimary>(R.id.buttonPreview) }
    private val searchLayout by lazy { findViewById<LinearLayout>(R.id.searchLayout) }
    private val selectionLayout by lazy { findViewById<LinearLayout>(R.id.selectionLayout) }
    private val missMatchTextView by lazy { findViewById<TextView>(R.id.missMatchTextView) }
    private val nothingTextView by lazy { findViewById<TextView>(R.id.nothingTextView) }
    private val stepView by lazy { findViewById<StepView>(R.id.stepView)}

    /**
     * Names the font-selection screen as the step before this one, with the store-flow flag
     * already attached.
     */
    override fun getBeforeIntent(): Intent? =
        Intent(this, StoreNamePrintSelectFontActivity::class.java).apply { putStoreFlowActivityFlag(this) }

    override fun getContext(): Context = this

    override fun setReceiverAddressTotal(count:Int){
        // The count is formatted into the string resource, so wording and number placement come
        // from resources.
        addressCounterText.text = getString(R.string.store_name_print_address_count,count)
    }

    override fun setListAdapter(adapter: ListAdapter) {

        // Rebinding the buttons here makes select-all, release and preview act on whichever list
        // received the newest adapter.
        setupListView(listView)

        listView.visibility = View.VISIBLE
        dynamicHeightListView.visibility = View.GONE
        // A fixed container height from dimens keeps this list at a set size so it scrolls inside
        // the page.
        notEmptyLayout.layoutParams.height = resources.getDimensionPixelSize(R.dimen.store_name_print_address_listview_height)
        listView.adapter = adapter

        showListView()
    }

    override fun setDynamicHeightListViewAdapter(adapter: ListAdapter) {

        setupListView(dynamicHeightListView)

        listView.visibility = View.GONE
        dynamicHeightListView.visibility = View.VISIBLE
        // Here the container wraps its content instead, so the list grows with its rows rather
        // than scrolling on its own.
        notEmptyLayout.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dynamicHeightListView.adapter = adapter

        showListView()
    }

    override fun setPresenter(presenter: StoreNamePrintAddressContract.Presenter) {
        addressPresenter = presenter
    }

    override fun getPresenter(): BasePresenter {
        return addressPresenter
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // Addresses are requested only after auto-login finishes; the saved state and flag are not
        // used here.
        addressPresenter.loadAddress()
    }

    override fun onInject(appComponent: AppComponent) {
        appComponent.plus(StoreNamePrintAddressModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = getString(R.string.store_name_print_address_title)
        setHeaderTitle(title)

        // The layout must be loaded before any lazily found view is used below, including those in
        // setNewYearDesign.
        loadContentView(R.layout.store_name_print_address)

        hideCartButton()
        setScrollView(scrollView)

        setNewYearDesign()

        howToUseHelp.setOnClickListener {
            addWebViewModal("https://app.example/atena/", "")
        }

        // The spinner position is passed to the presenter as a sort index, so the order of the
        // string array defines which sort each position means.
        val adapter = ArrayAdapter(this, R.layout.simple_spinner_text_view, resources.getStringArray(R.array.store_name_print_address_selector))
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        sortSpinner.adapter = adapter
        sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A spinner also reports its initial selection once laid out, so the presenter
                // receives position 0 without any user action.
                addressPresenter.sortAddressListBySpinner(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        editText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                // Shift+Enter is ignored; IME actions arrive with a null event and always run the
                // filter.
                if (event == null || !event.isShiftPressed) {
                    addressPresenter.filterName(editText.text.toString())
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }

        // A tap on the trailing drawable of the search field runs the filter
        editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 of compoundDrawables is the right-hand drawable; its width sets the
                // tappable zone.
                val width = editText.compoundDrawables[2].bounds.width()
                // For example, with right at 1000 and a 48 px drawable, a release at rawX 952 or
                // beyond counts as a tap on the icon.
                if (event.rawX >= editText.right - width) {
                    addressPresenter.filterName(editText.text.toString())
                    // Consuming the release keeps the icon tap from also moving the cursor.
                    return@setOnTouchListener true
                }
            }
            // All other touches pass through so focus and cursor placement work normally.
            false
        }

        buttonAddAddress.setOnClickListener {

            AnalyticsUtil.sendEvent(this, "宛名印刷_宛先を追加する", "宛名印刷", "宛名印刷_宛先を追加する", "")

            val url = "https://app.example/address/update"
            val title= getString(R.string.store_name_print_address_add)

            // The callback reloads the list, so an address added in the modal appears once the
            // modal invokes it.
            addWebViewModal(url, title, {
                    addressPresenter.loadAddress()
            })
        }
    }

    /**
     * Buttons get fresh listeners on each call, replacing the ones bound to the previously used
     * list.
     */
    private fun setupListView(addressListView:ListView){

        buttonSelectAll.setOnClickListener {

            // If the adapter is not a StoreNamePrintAddressAdapter, the safe cast yields null and
            // the tap does nothing.
            val adapter = addressListView.adapter as? StoreNamePrintAddressAdapter
            adapter?.selectAllItem()
        }

        buttonRelease.setOnClickListener {

            val adapter = addressListView.adapter as? StoreNamePrintAddressAdapter
            adapter?.releaseAllItem()
        }

        // Keep the outer scroll view from stealing the list's touch events
        addressListView.setOnTouchListener { view, _ ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false lets the list still handle the touch and scroll itself.
            return@setOnTouchListener false
        }

        buttonPreview.setOnClickListener {
            AnalyticsUtil.sendEvent(this, "宛名印刷_プレビューを見る", "宛名印刷", "宛名印刷_プレビューを見る", "")

            val adapter = addressListView.adapter as? StoreNamePrintAddressAdapter

            // This is null when the adapter has another type; then no ids are saved, but the
            // preview still starts.
            val receiverSaveParcelable: ArrayList<ReceiverAddress>? = adapter?.getSelectedItems()

            val intent = Intent(this, StoreNamePrintPreviewActivity::class.java)

            receiverSaveParcelable?.let {

                // Entries without a uniqueId are dropped, so the saved list can be shorter than
                // the selection.
                val receiverAddresses = receiverSaveParcelable.map { it.atesakiPictureModel.uniqueId }.filterNotNull()
                addressPresenter.saveSelectedAddressUniqueId(receiverAddresses)
            }

            // The store-flow flag is added before launch, just as for the back intent.
            putStoreFlowActivityFlag(intent)
            startActivity(intent)
        }
    }

    override fun onResume() {
        // The screen view is logged before the base class resumes.
        AnalyticsUtil.sendAnalyticsScreen(this, "宛名印刷住所選択")
        super.onResume()
    }

    override fun changeButtonState(state: Boolean) {
        // True enables the preview button; false disables it.
        if(state) {
            buttonPreview.activate()
        } else {
            buttonPreview.deactivate()
        }
    }

    /**
     * No addresses exist at all, so even the search field is hidden.
     */
    override fun showNothingListItem() {
        searchLayout.visibility = View.GONE
        selectionLayout.visibility = View.GONE
        notEmptyLayout.visibility = View.GONE
        missMatchTextView.visibility = View.GONE
        nothingTextView.visibility = View.VISIBLE
    }

    /**
     * A filter matched nothing: search stays visible so the query can be changed, and the list and
     * selection bar are hidden.
     */
    override fun showMissMatchListItem() {
        searchLayout.visibility = View.VISIBLE
        selectionLayout.visibility = View.GONE
        notEmptyLayout.visibility = View.GONE
        missMatchTextView.visibility = View.VISIBLE
        nothingTextView.visibility = View.GONE
    }

    /**
     * The normal state shows search, selection controls and the list together; the three show
     * methods leave exactly one message or list state visible.
     */
    override fun showListView() {
        searchLayout.visibility = View.VISIBLE
        selectionLayout.visibility = View.VISIBLE
        notEmptyLayout.visibility = View.VISIBLE
        missMatchTextView.visibility = View.GONE
        nothingTextView.visibility = View.GONE
    }

    private fun setNewYearDesign(){
        // A missing cart model or creation flow counts as false and keeps the default design.
        val isNengaHeader = addressPresenter.getRegisterCartModel()?.storeProductCreationFlow?.isNewYearCard ?: false
        if(isNengaHeader){
            // In the new-year case, the header, step view, help icon and both primary button
            // backgrounds all switch together.
            setIsNengaHeader(isNengaHeader)
            stepView.setIsNewYear(isNengaHeader)
            ContextCompat.getDrawable(baseContext, R.drawable.icon_help_nenga)?.let{
                howToUseHelp.setIcon(it)}
            buttonPreview.background = ContextCompat.getDrawable(baseContext,R.drawable.new_year_button_background)
            buttonAddAddress.background = ContextCompat.getDrawable(baseContext,R.drawable.new_year_button_background)
        }
    }
}
