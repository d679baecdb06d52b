/*
 * Screen in the store product creation flow where the user picks several photos from an
 * invitation's image list before moving on to the next step. After auto login, the presenter
 * supplies invitation members, which fill the spinner in updateInvitationMember; that starts a
 * hare image update check, and when the download dialog completes, the presenter loads the photo
 * data that setStorePhotoMultiSelectGridView turns into a list adapter. The adapter holds the
 * current selection. The next button creates thumbnails first, then asks the presenter to check
 * for already downloaded wallpapers, and that check may come back as a caution modal. The
 * isNowDownloadingHareImage flag is shared by updateInvitationMember and
 * onCompleteHareImageDownload, so only one update check runs at a time.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaper
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperCollection
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoMultiSelectComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.DuplicateSelectionWallpaperFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoMultiSelectModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperCautionModal
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.SelectableNumberOfCounterView
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.IconTextButton
import jp.co.telderel.pocketalice.family.presentation.view.RectangularRadioGroupView
import jp.co.telderel.pocketalice.family.presentation.view.SameItemSelectableSpinner
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableListView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollViewCallbacksImpl

class StorePhotoMultiSelectActivity : StoreFlowBaseActivity(),
    StorePhotoMultiSelectContract.View,
    HareImageDownloadDialogFragment.OnFragmentInteractionListener,
    HareImageDownloadDialogFragment.OnCompleteHareImageDownloadListener,
    DuplicateSelectionWallpaperCautionModal.OnFragmentInteractionListener,
    ImageDownloadFragment.OnFragmentInteractionListener {

    /**
     * Marks PHOTO_MULTI_SELECT as the active screen before asking for the previous one, so
     * beforeScreen is resolved relative to this screen. When the presenter has no flow, the result
     * is null.
     */
    override fun getBeforeIntent(): Intent? {
        val flow = storePhotoMultiSelectPresenter.getStoreProductFlow()
        flow?.activeScreen(StoreProductCreationFlow.Screen.PHOTO_MULTI_SELECT)
        return flow?.beforeScreen()?.getStartActivityIntent(this).also {
            putStoreFlowActivityFlag(it)
        }
    }

    override fun getPresenter(): BasePresenter = storePhotoMultiSelectPresenter
    override fun setPresenter(presenter: StorePhotoMultiSelectContract.Presenter) {
        this.storePhotoMultiSelectPresenter = presenter
    }

    /**
     * Hands the activity's Dagger component to the hare image download dialog, cast to the
     * plusable type it uses to build its own subcomponent.
     */
    override fun onFragmentInteraction() = activityComponent as HareImageDownloadDialogFragmentComponentPlusable

    /**
     * Built in onInject and also exposed through component and the fragment interaction callbacks,
     * so it must exist before any fragment asks for it.
     */
    lateinit var activityComponent: StorePhotoMultiSelectComponent
    @Inject
    lateinit var storePhotoMultiSelectPresenter: StorePhotoMultiSelectContract.Presenter

    @Inject
    lateinit var hareImageDownloadDialogFragment: HareImageDownloadDialogFragment

    private var mIsPostCard = false // true:はがき

    private val storePhotoMultiListview: MyObservableListView by lazy {
        findViewById<MyObservableListView>(R.id.storePhotoMultiListview)
    }

    /**
     * ステップ表示
     */
    private val stepView: StepView by lazy {
        findViewById<StepView>(R.id.stepView)
    }

    /**
     * 次へボタン
     */
    val nextButton: ButtonPrimary by lazy {
        findViewById<ButtonPrimary>(R.id.nextButton)
    }

    /**
     * はてなボタン
     */
    private val question: IconTextButton by lazy {
        findViewById<IconTextButton>(R.id.question)
    }

    /**
     * 日付変更ボタン
     */
    private val invitationMemberSpinner: SameItemSelectableSpinner by lazy {
        findViewById<SameItemSelectableSpinner>(R.id.invitationMemberSpinner)
    }

    /**
     * N人の写真から選べますを表示する
     */
    val selectableNumberOfCounter: SelectableNumberOfCounterView by lazy {
        findViewById<SelectableNumberOfCounterView>(R.id.selectableNumberOfCounter)
    }

    /**
     * 昇順・降順
     */
    private val storePhotoMultiSelectRadioGroup: RectangularRadioGroupView by lazy {
        findViewById<RectangularRadioGroupView>(R.id.storePhotoMultiSelectRadioGroup)
    }

    internal var adapter: PhotoMultiSelectAdapter? = null
    private var cdSyohin: Int? = null
    private var cdSize: Int? = null

    /**
     * Set when an update check starts in updateInvitationMember and cleared at the end of
     * onCompleteHareImageDownload, so repeated member updates while the dialog is open do not
     * start a second check.
     */
    private var isNowDownloadingHareImage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be loaded before any lazy view property below is touched, because
        // each one runs findViewById on first access.
        loadContentView(R.layout.activity_store_photo_multi_select)
        setScrollView(storePhotoMultiListview as MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener)
        hideCartButton()
        setStorePhotoMultiSelectRadioButton()
        setupNextButton()
        setupQuestionButton()

        // When the presenter has a flow, the step indicator shows the flow's labels and current
        // position; tapping a step starts that step's activity with the store flow flag.
        storePhotoMultiSelectPresenter.getStoreProductFlow()?.let { flow ->
            flow.activeScreen(StoreProductCreationFlow.Screen.PHOTO_MULTI_SELECT)
            stepView.setLabels(labels = flow.labelList())
            flow.getNowPosition()?.let { position ->
                stepView.setPosition(position)
            }
            stepView.setOnTouchStepListener(onTouchStepListener = object : StepView.OnTouchStepListener {
                override fun onTouchStep(position: Int) {
                    flow.screenByPosition(position).getStartActivityIntent(this@StorePhotoMultiSelectActivity).also {
                        putStoreFlowActivityFlag(it)
                    }.let { startActivity(it) }
                }
            })
        }
    }

    /**
     * 表示日付を変更するButtonを設定する
     */
    private fun setupInvitationSpinnerButton() {
        // The selection listener is only installed from a global layout callback. That callback is
        // never removed, so the listener is reassigned on every layout pass. Each selection asks
        // the presenter for members again, and the answer comes back through
        // updateInvitationMember.
        invitationMemberSpinner.viewTreeObserver.addOnGlobalLayoutListener {
            invitationMemberSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) {}
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    storePhotoMultiSelectPresenter.getAvailableInvitationMembers()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_photo_select_screen_name))
    }

    /**
     * はてなボタン
     */
    private fun setupQuestionButton() {
        // Opens a web view modal with the picture selection help page and a localized header
        // title.
        question.setOnClickListener(OnClickQuestion())
    }

    private inner class OnClickQuestion : View.OnClickListener {
        override fun onClick(p0: View?) {
            (this@StorePhotoMultiSelectActivity as BaseViewerActivity)
                .addWebViewModal("https://app.example/static/picture",
                    getString(R.string.webview_modal_header_title_select_or_edit_picture))
        }
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // If the hare expiry date is before today, this screen is replaced by the album screen.
        // Note that the activity's own intent property is overwritten with the album intent before
        // the activity finishes.
        val hareKigen = storePhotoMultiSelectPresenter.getHareKigen()
        if (DateUtil.isBeforeToday(hareKigen)) {
            intent = Intent(this, AlbumActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            storePhotoMultiSelectPresenter.getAvailableInvitationMembers()
        }
    }

    /**
     * On the first call this creates the spinner adapter and installs the selection listener;
     * later calls only refresh the adapter's list. Either way, it then makes sure a non-expired
     * invitation is selected.
     */
    override fun updateInvitationMember(availableInvitationMembers: List<Invitation>) {
        // 日付スピナーの更新
        if (invitationMemberSpinner.adapter == null) {
            val adapter = InvitationSpinnerAdapter(
                this, android.R.layout.simple_spinner_item, availableInvitationMembers)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            invitationMemberSpinner.adapter = adapter

            setupInvitationSpinnerButton()
        } else {
            (invitationMemberSpinner.adapter as InvitationSpinnerAdapter)
                .refresh(memberList = availableInvitationMembers)
        }
        // The previous position is looked up in the new list; getOrNull gives null when the list
        // has shrunk below that index.
        val beforeSelectedPosition = invitationMemberSpinner.selectedItemPosition
        val firstInvitationMemberInfo = availableInvitationMembers.getOrNull(beforeSelectedPosition)
        // 選択中のInvitationが存在しなくなった場合
        // もしくは
        // 選択中のInvitationのisExpiredがtrueの場合
        // は、期限内のものを選択する
        val afterSelectedPosition = if (firstInvitationMemberInfo == null || firstInvitationMemberInfo.isExpired) {
            var result = -1
            for ((index, invitation) in availableInvitationMembers.withIndex()) {
                if (invitation.isExpired.not()) {
                    result = index
                    break
                }
            }
            result
        } else {
            beforeSelectedPosition
        }
        // Returning here also skips the hare image update check below, so no download starts when
        // nothing is selectable.
        if (afterSelectedPosition == -1) {
            // 選択できるものが1つも存在しない場合は何もしない
            return
        }
        if (afterSelectedPosition != beforeSelectedPosition) {
            // The listener is detached around setSelection because the listener would otherwise
            // call getAvailableInvitationMembers, which would call back into this method again.
            val onItemSelectedListener = invitationMemberSpinner.onItemSelectedListener
            // 一時的に無効化
            invitationMemberSpinner.onItemSelectedListener = null
            // スピナーのアイテムを選択
            invitationMemberSpinner.setSelection(afterSelectedPosition, false)
            // 復旧
            invitationMemberSpinner.onItemSelectedListener = onItemSelectedListener
        }

        if (!isNowDownloadingHareImage) {
            isNowDownloadingHareImage = true
            storePhotoMultiSelectPresenter.checkHareImageUpdate(availableInvitationMembers)
        }
    }

    /**
     * The invitation list and the indicator flag are passed through fragment arguments under the
     * dialog's enum key names. The same injected dialog instance is reused, so its arguments are
     * replaced on each call.
     */
    override fun startHareImageDownload(invitationList: List<Invitation>, shouldShowIndicator: Boolean) {
        val args = Bundle()
        args.putParcelableArrayList(HareImageDownloadDialogFragment.Companion.HareImageDownloadDialogFragmentArg.INVITATION_LIST.name, ArrayList(invitationList))
        args.putBoolean(HareImageDownloadDialogFragment.Companion.HareImageDownloadDialogFragmentArg.SHOULD_USE_LOADING_INDICATOR.name, shouldShowIndicator)
        hareImageDownloadDialogFragment.arguments = args
        hareImageDownloadDialogFragment.show(supportFragmentManager, hareImageDownloadDialogFragment.tag)
    }

    /**
     * 写真一覧読み込み
     */
    private fun updateHareImage(firstInvitationMemberInfo: Invitation) {
        val args = Bundle()
        args.putParcelableArrayList(HareImageDownloadDialogFragment.Companion.HareImageDownloadDialogFragmentArg.INVITATION_LIST.name, ArrayList(listOf(firstInvitationMemberInfo)))
        hareImageDownloadDialogFragment.arguments = args
        hareImageDownloadDialogFragment.show(supportFragmentManager, hareImageDownloadDialogFragment.tag)
    }

    /**
     * Runs after the hare image download: it dismisses the dialog, reads the screen's intent
     * extras, starts the presenter and loads data for the invitation selected in the spinner. It
     * assumes updateInvitationMember has already given the spinner its adapter.
     */
    override fun onCompleteHareImageDownload() {
        hareImageDownloadDialogFragment.dismiss()

        mIsPostCard = intent.getBooleanExtra(StorePhotoMultiSelectActivityIntentKey.IS_POSTCARD.name, false)
        // The product and size codes fall back to -1 when the starting intent lacks these extras.
        cdSyohin = intent.getIntExtra(StorePhotoMultiSelectActivityIntentKey.CD_SYOHIN.name, -1)
        cdSize = intent.getIntExtra(StorePhotoMultiSelectActivityIntentKey.CD_SIZE.name, -1)

        storePhotoMultiSelectPresenter.start()

        // Spinnerで選択中のデータを読み込む
        val invitationSpinnerAdapter = invitationMemberSpinner.adapter as InvitationSpinnerAdapter
        val firstInvitationMemberInfo = invitationSpinnerAdapter.getItemAtPosition(invitationMemberSpinner.selectedItemPosition)
        storePhotoMultiSelectPresenter.loadInitData(firstInvitationMemberInfo)

        isNowDownloadingHareImage = false
    }

    override fun showHeaderTitle(headerTitle: String) {
        setHeaderTitle(title = headerTitle)
    }

    override fun isPostCard(): Boolean {
        return mIsPostCard
    }

    /**
     * Any previous adapter is stopped before it is replaced, so only the newest data set drives
     * the list. The presenter is cast to ThumbnailLoadablePresenter, so the injected presenter
     * must also implement that type.
     */
    override fun setStorePhotoMultiSelectGridView(dataSet: PhotoMultiSelectData) {
        adapter?.stop()
        adapter = PhotoMultiSelectAdapter(this, dataSet, storePhotoMultiSelectPresenter as ThumbnailLoadablePresenter)
        selectableNumberOfCounter.selectedNumber = dataSet.selectedHareImageIdSet.size
        selectableNumberOfCounter.selectableNumber = dataSet.selectablePhotoNum

        if (dataSet.canNext.not()) {
            nextButton.deactivate()
        } else {
            nextButton.activate()
        }

        adapter?.let {
            // On each selection change, the adapter's selected IDs and images are copied back into
            // the data set. canNext is then read again to enable or disable the next button, and
            // the counter shows the new selected count.
            it.onChangeSelectStateListener = { _: View, _: Boolean, _: String ->
                dataSet.selectedHareImageIdSet = adapter?.getSelectedIdSet() ?: HashSet<String>()
                dataSet.hareImageSelected = adapter?.getSelectedHareImageSet() ?: HashSet<HareImage>()

                if (dataSet.canNext) {
                    nextButton.activate()
                } else {
                    nextButton.deactivate()
                }
                selectableNumberOfCounter.selectedNumber = dataSet.selectedPhotoNum
            }
        }
        storePhotoMultiListview?.apply {
            this.setAdapter(this@StorePhotoMultiSelectActivity.adapter)
        }
        // 一時保存が存在する場合はそのデータをセットする
        adapter?.setSelectedIdList(storePhotoMultiSelectPresenter.getSelectedPictureIdsFromTempSave())
    }

    /**
     * The ascending and descending touches only reorder the current adapter. They do nothing
     * before the first data set arrives.
     */
    private fun setStorePhotoMultiSelectRadioButton() {
        storePhotoMultiSelectRadioGroup.setOnTouchListener(object : RectangularRadioGroupView.OnTouchListener {
            override fun onAscTouch() {
                adapter?.changeOrder(direction = PhotoMultiSelectAdapter.Direction.ASC)
            }

            override fun onDescTouch() {
                adapter?.changeOrder(direction = PhotoMultiSelectAdapter.Direction.DISC)
            }
        })
    }


    /**
     * 次のアクテビティを起動
     */
    override fun showNextActivity() {
        gotoNextActivity()
    }


    /**
     * 「次へ」ボタン
     */
    private fun setupNextButton() {
        // When the adapter has both a selection and an image list, thumbnails are created with
        // isGotoNextActivity set to true. The wallpaper duplicate check then runs from
        // onFinishCreateThumbnail once the thumbnails are finished.
        nextButton.setOnClickListener {
            AnalyticsUtil.sendEvent(context = this, label = "写真選択_次へ進む", category = "写真選択", action = "写真選択", name = "写真選択")

            val selectedPictureIds = adapter?.getSelectedIdList()
            val hareImageList = adapter?.getHareList()

            if (selectedPictureIds != null && hareImageList != null) {
                if (adapter?.getSelectedIdList() != null) {
                    storePhotoMultiSelectPresenter.createThumbnailImage(pictureIds = adapter?.getSelectedIdList()!!, isGotoNextActivity = true)
                } else {
                    storePhotoMultiSelectPresenter.checkExistsAlreadyDownloadWallpaper(hareImageKeys = selectedPictureIds, hareImages = hareImageList)
                }
            }
        }
    }

    /**
     * Supplies the activity component to the duplicate selection caution modal, which uses it for
     * its own injection.
     */
    override val component: DuplicateSelectionWallpaperFragmentComponentPlusable
        get() = activityComponent

    override val showFailedApiModalConsumer: (Throwable) -> Unit
        get() = ::showFailedApiModal

    /**
     * 再ダウンロードの警告処理
     */
    override fun showAlreadyDownloadedWallpaper(downloadedWallpapers: DownloadedWallpaperCollection<DownloadedWallpaper>) {
        // The selected IDs are captured when the modal is shown, and the modal's next button saves
        // the cart model with exactly those IDs. The wallpaper collection's string form is used as
        // the fragment tag.
        adapter?.getSelectedIdList()?.let {
            DuplicateSelectionWallpaperCautionModal.newInstance(
                downloadedWallpapers = downloadedWallpapers,
                tapNextButtonRunner = object : DuplicateSelectionWallpaperCautionModal.Companion.TapNextButtonRunner {
                    override fun tapNextButton() {
                        storePhotoMultiSelectPresenter.saveRegisterCartModel(pictureIds = it)
                    }
                }
            ).show(supportFragmentManager, downloadedWallpapers.toString())
        }
    }

    /**
     * 選択中の写真を一時保存する
     */
    override fun onLocalSaveInvoke(isSaveAuto: Boolean) {
        // A draft of the selection is always saved. A manual save also rebuilds the thumbnails,
        // without navigating afterwards. In both cases the temporary order records this class's
        // simple name as the last step.
        adapter?.getSelectedIdList()?.let {
            storePhotoMultiSelectPresenter.saveRegisterCartModelDraft(pictureIds = it)
        }
        if (isSaveAuto.not()) {
            adapter?.getSelectedIdList()?.let {
                storePhotoMultiSelectPresenter.createThumbnailImage(pictureIds = it, isGotoNextActivity = false)
            }
        }

        storePhotoMultiSelectPresenter.saveTempOrderItem(lastStepActivity = this::class.java.simpleName)
        super.onLocalSaveInvoke(isSaveAuto = isSaveAuto)
    }

    /**
     * The presenter calls this twice per thumbnail run: once with isFinish false to show progress,
     * and once with true to hide it. Navigation continues only when the run was started from the
     * next button.
     */
    override fun onFinishCreateThumbnail(isFinish: Boolean, isGotoNextActivity: Boolean) {
        if (isFinish) {
            hideLoadingProgressBar()
            storePhotoMultiSelectPresenter.saveTempOrderItem(lastStepActivity = this::class.java.simpleName)

            if (isGotoNextActivity) {
                val selectedPictureIds = adapter?.getSelectedIdList()
                val hareImageList = adapter?.getHareList()

                if (selectedPictureIds != null && hareImageList != null) {
                    // サムネイル作成終了後、ダウンロード済みの壁紙を確認する
                    storePhotoMultiSelectPresenter.checkExistsAlreadyDownloadWallpaper(hareImageKeys = selectedPictureIds, hareImages = hareImageList)
                }
            }
        } else {
            showLoadingProgressBar()
        }
    }

    /**
     * 次のアクテビティを起動する共通
     */
    private fun gotoNextActivity() {
        // 遷移前に選択内容を保存する
        onLocalSaveInvoke(true)
        storePhotoMultiSelectPresenter.getStoreProductFlow()?.activeScreen(StoreProductCreationFlow.Screen.PHOTO_MULTI_SELECT)
            ?.nextScreen()?.getStartActivityIntent(this@StorePhotoMultiSelectActivity)?.let {
                putStoreFlowActivityFlag(it)
                startActivity(it)
            }
    }

    /**
     * Creates the activity subcomponent with a module bound to this view and injects the lateinit
     * presenter and dialog fields; both must be ready before onCreate reaches the presenter.
     */
    override fun onInject(appComponent: AppComponent) {
        activityComponent = appComponent.plus(StorePhotoMultiSelectModule(this))
        activityComponent.inject(this)
    }

    /**
     * Exposes the activity component to the image download fragment, cast to the plusable type
     * that fragment needs.
     */
    override fun onImageDownloadFragmentInteraction() = activityComponent as ImageDownloadDialogFragmentComponentPlusable
}
