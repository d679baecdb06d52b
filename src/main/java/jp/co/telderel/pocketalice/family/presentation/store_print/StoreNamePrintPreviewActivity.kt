/*
 * Shows a swipeable preview of the address-side image made for each selected recipient before the
 * print order goes on. After auto-login the activity asks the presenter for the selected
 * recipients, using the cart's chosen font. setImageContentsList receives those recipients, starts
 * image generation, resets the progress display and builds a ViewPager whose adapter shares the
 * same mutable list. showingPosition is changed by swiping or by the arrow buttons, and it drives
 * arrow visibility and the page counter. Removing a recipient, or remaking one image after an
 * address edit, tells the adapter which page fragments to rebuild.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.store.MakeAtesakiPictureModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePrintPreviewComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.AtenaPageFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AtenaPageFragmentModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintPreviewModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView

class StoreNamePrintPreviewActivity : StoreFlowBaseActivity(),
    StoreNamePrintPreviewContract.View {

    /**
     * Built in onInject and also cast to AtenaPageFragmentComponentPlusable when the adapter is
     * created, so onInject must run before setImageContentsList.
     */
    private lateinit var activityComponent: StoreNamePrintPreviewComponent

    @Inject
    lateinit var previewPresenter: StoreNamePrintPreviewContract.Presenter

    /**
     * Each lazy view lookup runs on first access, so these views may only be touched after
     * loadContentView has set the layout in onCreate.
     */
    private val myScrollView: MyObservableScrollView by lazy {
        findViewById<MyObservableScrollView>(R.id.myScrollView)
    }

    private val pager: ViewPager by lazy {
        findViewById<ViewPager>(R.id.pager)
    }

    private val stepView: StepView by lazy {
        findViewById<StepView>(R.id.stepView)
    }

    private val checkBox: CheckBox by lazy {
        findViewById<CheckBox>(R.id.checkBox)
    }

    private val buttonRight: ImageButton by lazy {
        findViewById<ImageButton>(R.id.buttonRight)
    }

    private val textViewCounter: TextView by lazy {
        findViewById<TextView>(R.id.textViewCounter)
    }

    private val progressBar: ProgressBar by lazy {
        findViewById<ProgressBar>(R.id.progressBar)
    }

    private val progressRateText: TextView by lazy {
        findViewById<TextView>(R.id.progressRateText)
    }

    private val buttonChangeName: Button by lazy {
        findViewById<Button>(R.id.buttonChangeName)
    }

    private val buttonLeft: ImageButton by lazy {
        findViewById<ImageButton>(R.id.buttonLeft)
    }

    private val buttonDoNotPrint: Button by lazy {
        findViewById<Button>(R.id.buttonDoNotPrint)
    }

    private val buttonComplete: ButtonPrimary by lazy {
        findViewById<ButtonPrimary>(R.id.buttonComplete)
    }

    private val atenaPreviewNotes: TextView by lazy {
        findViewById<TextView>(R.id.atenaPreviewNotes)
    }

    private lateinit var atenaPreviewPagerAdapter: AtenaPreviewPagerAdapter
    /**
     * Zero-based index of the page being shown, shared by the arrow buttons, the page-change
     * listener, the counter text and the remove and edit actions.
     */
    private var showingPosition: Int = 0
    private var updatingPosition: Int = 0
    /**
     * The same instance is handed to the adapter, so removals made here change what the pager
     * shows after the next notifyDataSetChanged.
     */
    private lateinit var imageContentsList: MutableList<MakeAtesakiPictureModel>

    override val context: Context
        get() = this

    override fun getPresenter(): BasePresenter = previewPresenter

    /**
     * Back navigation goes to the address-selection step and carries the store-flow flag like the
     * forward intent in nextButton.
     */
    override fun getBeforeIntent(): Intent? {
            val intent = Intent(this, StoreNamePrintAddressActivity::class.java)
            putStoreFlowActivityFlag(intent)
            return intent
        }

    override fun onCompleteAutoLogin(
        savedInstanceState: Bundle?,
        withoutAutoLoginFlag: Boolean
    ) {
        makeAtenaPictures()
    }

    /**
     * Reading this before setImageContentsList has run throws, because the lateinit list is still
     * unset.
     */
    override fun getReceiverAddressList(): List<MakeAtesakiPictureModel> = imageContentsList

    inner class AtenaPreviewPagerAdapter(
        fm: FragmentManager,
        val list: List<MakeAtesakiPictureModel>,
        val component: AtenaPageFragmentComponentPlusable
    ) : FragmentStatePagerAdapter(fm) {
        private var isChanged: Boolean = false
        private var isAllChanged: Boolean = false
        private var uniqueId: String = ""

        /**
         * A null file name or unique id becomes an empty string. Each new fragment is injected
         * through a subcomponent, and its API-failure callback is routed to the activity's
         * showFailedApiModal.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = AtenaPageFragment.newInstance(
                application,
                list[position].fileName ?: "",
                list[position].uniqueId ?: "",
                object : AtenaPageFragment.Companion.OnShowFailedApiModal {
                    override fun onShowFailedApiModal(e: Throwable) {
                        showFailedApiModal(e)
                    }
                }
            )
            component.plus(AtenaPageFragmentModule(fragment)).inject(fragment)
            return fragment
        }

        override fun getCount(): Int {
            return list.size
        }

        /**
         * refresh() で指定されたuniqueIdの画像のページに対してのみ
         * 再生成を行う
         */
        override fun getItemPosition(obj: Any): Int {
            // -1 is PagerAdapter.POSITION_UNCHANGED, so outside refreshAll() every page other than
            // the refreshed one keeps its existing fragment.
            if (isAllChanged) return POSITION_NONE
            // Only the first fragment whose uniqueId matches gets POSITION_NONE, because isChanged
            // is cleared at that point. If no fragment matches during this pass, the flag stays
            // set.
            var id = -1
            if (isChanged && obj is AtenaPageFragment
                && obj.uniqueId == uniqueId) {
                id = POSITION_NONE
                isChanged = false
            }
            return id
        }

        /**
         * The flag is true only while notifyDataSetChanged runs and calls getItemPosition, so
         * every existing page is rebuilt once and later updates fall back to per-id handling.
         */
        fun refreshAll() {
            isAllChanged = true
            notifyDataSetChanged()
            isAllChanged = false
        }

        /**
         * Stores the id for getItemPosition to compare, so only that page's fragment is recreated
         * and getItem reads the new file name from the list.
         */
        fun refresh(uniqueId: String) {
            isChanged = true
            this.uniqueId = uniqueId
            notifyDataSetChanged()
        }
    }

    private fun makeAtenaPictures() {
        // Uses the selected font's raw value as a string to ask the presenter for the selected
        // recipients. An IllegalStateException is thrown if the cart model, its font or the raw
        // value is null.
        previewPresenter.getRegisterCartModel()?.selectedAtenaFont?.rawValue?.toString()
            ?.let {
                previewPresenter.getSelectedAddressUniqueIdList(it)
            }
            ?: throw IllegalStateException(
                "Fontが選択されていません"
            )
    }
    override fun completeLoadAtenaImage() {
        // The check box becomes usable only when loading is reported done, so the order button
        // cannot be activated earlier through it.
        checkBox.isEnabled = true
        progressBar.visibility = View.GONE
        progressRateText.visibility = View.GONE
    }

    override fun updateProgress(count: Int) {
        // Shows the count against the list size. For example, count 3 with 10 recipients fills in
        // "3" and "10", and the bar moves to 3 of the max of 10 set in setImageContentsList.
        progressRateText.text = getString(
            R.string.store_name_print_address_progressbar_rate,
            count.toString(),
            imageContentsList.size.toString()
        )
        progressBar.progress = count
    }

    /**
     * Asks the presenter to reload the address of the page being shown and to remake its image.
     * This runs as the callback after the address-change web modal.
     */
    internal fun reloadAtenaPicture() {
        val data = imageContentsList[showingPosition]
        previewPresenter.reloadAddressThenMakeAtesakiPicture(data)
        updatingPosition = showingPosition
    }

    override fun modifyAtenaPicture(result: MakeAtesakiPictureModel) {
        // first throws NoSuchElementException when no entry has the returned uniqueId. The match
        // is changed in place, so the shared adapter list sees the new file name.
        imageContentsList.first { it.uniqueId == result.uniqueId }
            .also {
                it.fileName = result.fileName
                result.uniqueId?.let {
                    atenaPreviewPagerAdapter.refresh(it)
                }
            }
    }

    override fun setImageContentsList(list: List<MakeAtesakiPictureModel>) {
        // Resets to the first page, copies the list so later removals don't touch the caller's
        // list, and sizes the progress bar before generation starts.
        showingPosition = 0
        imageContentsList = list.toMutableList()
        progressBar.max = imageContentsList.size
        updateProgress(0)
        previewPresenter.makeAtesakiPictures(imageContentsList)

        hideChangeImageButtonIfCountOne()

        updateCurrentPageText()

        // atenaのビューセットアップ
        setUpViewPagerAdapter()
    }

    private fun setUpViewPagerAdapter() {
        // The cast fails with ClassCastException if the activity component does not also implement
        // the plusable fragment interface.
        atenaPreviewPagerAdapter = AtenaPreviewPagerAdapter(
            supportFragmentManager,
            imageContentsList,
            component = activityComponent as AtenaPageFragmentComponentPlusable
        )
        pager.adapter = atenaPreviewPagerAdapter
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Swipes update the same position state that the arrow buttons change, keeping the
            // arrows and counter in step.
            override fun onPageSelected(position: Int) {
                showingPosition = position
                hideButtonIfNeeded()
                updateCurrentPageText()
            }
        })
    }

    override fun onInject(appComponent: AppComponent) {
        // Injection fills previewPresenter, and the built component is kept for creating
        // page-fragment subcomponents later.
        activityComponent = appComponent
            .plus(StoreNamePrintPreviewModule(this))
            .also {
                it.inject(this)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHeaderTitle(getString(R.string.store_name_print_preview_title))
        loadContentView(R.layout.store_name_print_preview)
        setScrollView(myScrollView)
        hideCartButton()
        setNewYearDesign()
        setupUI()
    }

    override fun onResume() {
        super.onResume()

        AnalyticsUtil.sendAnalyticsScreen(this, "宛名印刷宛先プレビュー")
    }

    override fun onStop() {
        // The presenter is stopped before the superclass handles onStop.
        previewPresenter.stop()
        super.onStop()
    }

    override fun setPresenter(presenter: StoreNamePrintPreviewContract.Presenter) {
        previewPresenter = presenter
    }

    private fun setupUI() {
        buttonChangeName.setOnClickListener {
            val title = getString(R.string.store_name_print_preview_button1)
            // The unique id of the page being shown is appended as the query value, so the edit
            // applies to that recipient.
            val url = "https://portal.example/address/update?noAtesaki=" +
                imageContentsList[showingPosition].uniqueId
            addWebViewModal(url, title, { reloadAtenaPicture() })
        }
        buttonLeft.setOnClickListener {
            // No bounds check is made here, because hideButtonIfNeeded hides the left arrow at
            // position 0 and the right arrow at the last index.
            showingPosition--
            hideButtonIfNeeded()
            update()
        }
        buttonRight.setOnClickListener {
            showingPosition++
            hideButtonIfNeeded()
            update()
        }
        buttonDoNotPrint.setOnClickListener {
            // At least one recipient always remains. For example, with 3 entries showing index 2,
            // removal leaves 2 entries and clamps the index to 1. When one entry is left, the
            // button is disabled.
            if (imageContentsList.size > 1) {
                imageContentsList.removeAt(showingPosition)
                if (showingPosition > imageContentsList.lastIndex) {
                    showingPosition = imageContentsList.lastIndex
                }
                if (imageContentsList.size == 1) {
                    buttonDoNotPrint.isEnabled = false
                }

                // Every page is rebuilt because the removal shifts the positions of all later
                // entries.
                atenaPreviewPagerAdapter.refreshAll()
                hideButtonIfNeeded()

                update()
            }
        }
        buttonComplete.setOnClickListener {

            AnalyticsUtil.sendEvent(this, "宛名印刷_注文へ進む", "宛名印刷", "宛名印刷_注文へ進む", "")

            previewPresenter.registerAtenaInfo()
        }

        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                buttonComplete.activate()
            } else {
                buttonComplete.deactivate()
            }
        }
    }

    private fun hideButtonIfNeeded() {
        // isLeftEdge is true only for a single-entry list at index 0. when checks it first,
        // because isRightEdge and isLeft would also be true there.
        val isLeftEdge = showingPosition == imageContentsList.size - 1 && showingPosition == 0
        val isRightEdge = showingPosition == imageContentsList.size - 1
        val isLeft = showingPosition == 0

        when {
            isLeftEdge -> {
                // 1件のみなので、左右のボタンを消す
                buttonRight.visibility = View.INVISIBLE
                buttonLeft.visibility = View.INVISIBLE
            }
            // For example, with 3 entries at index 2 only the left arrow shows, and at index 0
            // only the right arrow shows.
            isRightEdge -> {
                buttonRight.visibility = View.INVISIBLE
                buttonLeft.visibility = View.VISIBLE
            }
            isLeft -> {
                buttonRight.visibility = View.VISIBLE
                buttonLeft.visibility = View.INVISIBLE
            }
            else -> {
                buttonRight.visibility = View.VISIBLE
                buttonLeft.visibility = View.VISIBLE
            }
        }
    }

    override fun nextButton() {
        val intent = Intent(this, StorePurchaseConfirmActivity::class.java)
        putStoreFlowActivityFlag(intent)
        startActivity(intent)
    }

    private fun update() {
        updateCurrentPageText()
        changeAdapterPosition()
    }

    private fun changeAdapterPosition() {
        // Moving the pager also fires onPageSelected, which repeats the arrow and counter updates.
        pager.setCurrentItem(showingPosition)
    }

    private fun updateCurrentPageText() {
        // The counter is one-based: index 0 of 5 entries shows page 1 and max 5.
        val page = showingPosition + 1
        val max = imageContentsList.size
        textViewCounter.text = getString(
            R.string.store_name_print_preview_page,
            page,
            max
        )
    }

    private fun hideChangeImageButtonIfCountOne() {
        if (imageContentsList.size == 1) {
            buttonRight.visibility = View.INVISIBLE
            buttonLeft.visibility = View.INVISIBLE
        }
    }

    private fun setNewYearDesign() {
        // A missing cart model or creation flow counts as not being a New Year card, and the
        // default look is kept.
        val isNewYear = previewPresenter.getRegisterCartModel()
            ?.storeProductCreationFlow
            ?.isNewYearCard
            ?: false

        if (isNewYear) {
            setIsNengaHeader(isNewYear)
            stepView.setIsNewYear(isNewYear)
            atenaPreviewNotes.setTextColor(
                ContextCompat.getColor(baseContext, R.color.colorNewYear)
            )
            buttonLeft.setImageDrawable(
                ContextCompat.getDrawable(baseContext, R.drawable.btn_back_nenga)
            )
            buttonRight.setImageDrawable(
                ContextCompat.getDrawable(baseContext, R.drawable.btn_next_nenga)
            )
            buttonComplete.background = ContextCompat.getDrawable(
                baseContext,
                R.drawable.new_year_button_background
            )
            checkBox.buttonDrawable = ContextCompat.getDrawable(
                baseContext,
                R.drawable.new_year_checkbox_selector
            )
        }
    }
}
