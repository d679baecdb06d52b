/*
 * Shows the photo album of one invited member at a time and lets the user switch member and sort
 * order. onCreate asks the presenter for the invitation member list. setInvitationMemberList picks
 * a member, then either shows the no-data view or asks the presenter to check for image updates.
 * Those results lead to the download dialog fragment, and when it completes, setup fetches the
 * shooting-date list. savePhotoHistoryModel then builds the list or no-data view, and
 * saveHareImageList fills the adapter. All steps share memberList, selectedIndex,
 * selectedInvitation, kbSort and isLoading, and isLoading gates each shooting-list fetch so that
 * only one result is taken.
 */
package jp.co.telderel.pocketalice.family.presentation.album

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.Date
import java.util.regex.Pattern

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.hare_image.entity.SortDirection
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoHistoryModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.AlbumComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AlbumModule
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.StopSharingNotificationDialog
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.store.StoreCategoryListActivity
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.RectangularRadioGroupView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableListView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityIntentKey

/**
 * アルバム画面のActivity
 */
class AlbumActivity : BaseViewerActivity(), AlbumContract.View,
    HareImageDownloadDialogFragment.OnFragmentInteractionListener,
    HareImageDownloadDialogFragment.OnCompleteHareImageDownloadListener,
    ImageDownloadFragment.OnFragmentInteractionListener {

    /**
     * Hands the base class the injected presenter; because the field is lateinit, calling this
     * before onInject has run throws UninitializedPropertyAccessException.
     */
    override fun getPresenter(): BasePresenter = albumPresenter

    @Inject
    lateinit var albumPresenter: AlbumContract.Presenter
    /**
     * Replaces the injected presenter; every later call in this activity goes to whatever instance
     * was set last.
     */
    override fun setPresenter(presenter: AlbumContract.Presenter) {
        albumPresenter = presenter
    }

    /** 画像ダウンロードのダイアログフラグメント */
    @Inject
    lateinit var hareImageDownloadDialogFragment: HareImageDownloadDialogFragment

    // アルバムを表示するViewGroup
    private val albumView by lazy { findViewById<LinearLayout>(R.id.albumView) }

    //　アルバムにデータあり
    private var listView: RelativeLayout? = null
    private var headerView: LinearLayout? = null
    private var observableListView: MyObservableListView? = null

    // アルバムにデータなし
    private var expiredView: MyObservableScrollView? = null
    private var photoHistoryModel: PhotoHistoryModel? = null

    // アルバムヘッダ（ドロップダウンリスト）
    private var albumHeader: LinearLayout? = null
    private var footerView: LinearLayout? = null
    private var selectedIndex = 0
    private var selectedInvitation: Invitation? = null

    // 画像取得の条件
    private val pageNum = 1
    /**
     * Sent with pageNum 1 on every getSatueiList request, so one page sized far beyond any
     * realistic list is asked for instead of paging.
     */
    private val rowNumPerPage = 999999999
    private var kbSort = SortDirection.DESC
    private var hareKigen: Date? = null

    // 画像取得中の二重起動は許可しない
    private var isLoading = false
    /**
     * Starts empty and is replaced wholesale by saveHareImageList; setSatueiList passes it to the
     * adapter alongside the shooting list.
     */
    private var hareImageList: List<HareImage> = listOf()

    // 招待一覧
    private var memberList: List<InvitationMemberForAlbum> = listOf()

    /**
     * Built once in onInject and then reused as the plusable component for both download
     * fragments.
     */
    lateinit var activityComponent: AlbumComponent

    /**
     * Extends the app component with an AlbumModule bound to this activity; inject then fills
     * albumPresenter and hareImageDownloadDialogFragment.
     */
    override fun onInject(appComponent: AppComponent) {
        this.activityComponent = appComponent
            .plus(AlbumModule(this))
        this.activityComponent.inject(this)
    }

    /**
     * Lets HareImageDownloadDialogFragment build its own component from this activity's, so it
     * must not be asked before onInject has set activityComponent.
     */
    override fun onFragmentInteraction(): HareImageDownloadDialogFragmentComponentPlusable = this.activityComponent

    /**
     * Same as above for ImageDownloadFragment, with the same dependency on onInject having run.
     */
    override fun onImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable = this.activityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.activity_album)
        // albumView is a lazy findViewById, so it can only resolve after loadContentView; the
        // member-list request that starts the whole chain is sent only when the layout has that
        // view.
        if (albumView != null) {
            setHeaderTitle(getString(R.string.album_title))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            baseHamburgerMenu.setAlbumBtnOnClickListener { baseHamburgerMenu.closeHm() }

            // Entry point of the data flow; the result comes back through
            // showStopSharingNotification or setInvitationMemberList.
            albumPresenter.getInvitationMemberList()
        }
    }

    /**
     * Left empty, so the base class's auto-login completion triggers nothing on this screen.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {}

    override fun onBackPressed() {
        // The cancel result is set before super.onBackPressed, because super finishes the activity
        // and the result must already be in place.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(this, this.resources.getString(R.string.album_screen_name))
    }

    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {
        if (hasNewVersion) showUpdateVersionDialog()
    }

    /**
     * 撮影一覧の取得を開始する
     */
    private fun setup() {
        startGetSatueiList()
    }

    // region アルバム画像の取得処理
    override fun savePhotoHistoryModel(photoHistoryModel: PhotoHistoryModel) {
        // Results arriving while no fetch is pending are dropped; clearing isLoading here reopens
        // the sort buttons for a new fetch.
        if (isLoading) {
            this.isLoading = false
            hideLoadingProgressBar()
            this.photoHistoryModel = photoHistoryModel
            switchDisplayBySatueiList()
        }
    }

    private fun switchDisplayBySatueiList() {
        // A null model or a null list counts as empty through the elvis default of true, so both
        // lead to the no-data view.
        val satueiListIsEmpty = photoHistoryModel?.satueiList?.isEmpty() ?: true
        if (satueiListIsEmpty) {
            // The same string resource serves as both event name and label.
            val analyticsEvent = this.resources.getString(R.string.album_nothing_satusei_list_analytics_event)
            val albumScreenName = this.resources.getString(R.string.album_screen_name)
            val label = this.resources.getString(R.string.album_nothing_satusei_list_analytics_event)
            AnalyticsUtil.sendEvent(this, analyticsEvent, albumScreenName, label)
            setupNoData()
        } else {
            this.photoHistoryModel?.let { photoHistoryModel -> setupWithDataUnexpired(photoHistoryModel) }
        }
    }

    /** 撮影データが存在する場合
     * @param photoHistoryModel 写真撮影日履歴のデータ
     */
    private fun setupWithDataUnexpired(photoHistoryModel: PhotoHistoryModel) {
        Log.d(this::class.simpleName, ".setupWithDataUnexpired")
        // The list view is rebuilt before images are requested, so the adapter set later in
        // saveHareImageList lands on this new list view.
        setupViewWithData()
        // Turns each shooting entry into an image request spec, keeping the list's order.
        val specifyingHareImageList = photoHistoryModel.satueiList
            .map { DataSpecifyingHareImage.getInstanceFromSatueiModel(it) }
        albumPresenter.getHareImageList(specifyingHareImageList, this.selectedInvitation)
    }
    // endregion アルバム画像の取得処理

    override fun saveHareImageList(hareImageList: List<HareImage>) {
        this.hareImageList = hareImageList
        setSatueiList()
    }

    private fun setSatueiList() {
        // When photoHistoryModel is null the adapter stays unset, leaving the list empty.
        val list = this.photoHistoryModel?.satueiList
        list?.let {
            // The cast throws ClassCastException if the injected presenter does not also implement
            // ThumbnailLoadablePresenter.
            this.observableListView?.adapter =
                AlbumListAdapter(
                    this,
                    this.albumPresenter as ThumbnailLoadablePresenter,
                    it,
                    this.hareImageList,
                    this.selectedInvitation,
                    this.supportFragmentManager
                )
        }
    }

    /** アルバムのデータが全くない場合
     * どのような場合にデータがなくなるか・データが復活する条件とは
     * 一言だけ説明するビューを表示するパターン
     */
    private fun setupNoData() {
        // ローディングプログレスバーを消す
        hideLoadingProgressBar()

        // A new no-data view is inflated on every call and replaces whatever albumView held
        // before.
        expiredView =
            View.inflate(this, R.layout.view_expired, null) as MyObservableScrollView
        expiredView?.let {
            setScrollView(it)
        }

        albumView?.removeAllViews()
        albumView?.addView(expiredView)

        // 文言だけ更新
        expiredView?.findViewById<TextView>(R.id.alertText)?.text = "閲覧できる画像がありません。"
        expiredView?.findViewById<TextView>(R.id.termTitleText)?.text =
            "招待者の撮影日が直近で行われた場合"
        expiredView?.findViewById<TextView>(R.id.termExplanationText)?.text =
            "画像が反映されるまで、撮影日から1日以上かかる場合がございます。時間をおいて再度アプリを起動し、画像が表示されるかお試しください。"
        expiredView?.findViewById<TextView>(R.id.extensionTitleText)?.text =
            "招待者の撮影日から3年以上経過している場合"
        expiredView?.findViewById<TextView>(R.id.extensionExplanationText)?.text =
            "有効期限が切れている可能性がございます。ご招待者にご確認ください。\n期限を延長された場合、再び閲覧可能となります。"

        // also sets the text and still yields the view, so the click handler is attached to the
        // same TextView.
        val question =
            expiredView?.findViewById<TextView>(R.id.question)?.also { it.text = getString(R.string.album_text_about_album) }
        question?.let { it -> setupQuestionButton(it) }

        setSpinner(expiredView)

        // Reads the due-date view from albumHeader, which only setupViewWithData assigns; while it
        // is still null, no date is written.
        setExpirationDate()
    }

    private fun setSpinner(parentView: View?) {
        // A null parent skips the whole spinner setup, including the click listener.
        if (parentView == null) return

        val spinner = parentView.findViewById<TextView>(R.id.tv_item_ch)
        val spinnerContainer = parentView.findViewById<LinearLayout>(R.id.l_spinner)

        // Indexes memberList through getSelectedName, so memberList must be non-empty and
        // selectedIndex in range before this runs.
        spinner?.text = getSelectedName()

        spinnerContainer?.setOnClickListener { anchorView ->
            val ivIvList = this.memberList.map { it.i }.toMutableList()
            InvitationSpinner.showDropDown(
                this,
                ivIvList,
                anchorView,
                selectedIndex,
                this::spinnerOnSelected
            )
        }
    }

    /** ドロップダウンリストのアイテム名を生成・取得
     */
    private fun getSelectedName(): String {
        // Throws IndexOutOfBoundsException when memberList is empty or selectedIndex is out of
        // range.
        val member = memberList[selectedIndex]
        // With invitationKjSei "A" and invitationKjMei "B" this gives "A Bさんのアルバム", and an expired
        // invitation gets "（期限切れ）" appended.
        var name = "${member.invitationKjSei} ${member.invitationKjMei}さんのアルバム"

        if (member.invitationIsExpired) {
            name += "（期限切れ）"
        }
        return name
    }

    private fun setExpirationDate() {
        // Has the same precondition as getSelectedName: memberList[selectedIndex] must exist.
        val member = memberList[selectedIndex]

        val dueDate = albumHeader?.findViewById<TextView>(R.id.dueDate)
        val invHareKigen = member.invitationHareKigen
        if (invHareKigen != null && dueDate != null) {
            // Formats the date as a four-digit year, two-digit month and two-digit day joined by
            // dots, using the Japan time zone helper; a null date leaves the old text as it was.
            dueDate.text = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd").format(invHareKigen)
        }
    }

    private fun spinnerOnSelected(pos: Int) {
        // The index and invitation are stored before the reload so that setInvitationMemberList
        // can match the chosen invitation by cdInvitation.
        this.selectedIndex = pos

        this.selectedInvitation = memberList[pos].invitation
        // Every member switch resets the sort order to descending.
        this.kbSort = SortDirection.DESC
        this.hareKigen = memberList[this.selectedIndex].invitationHareKigen

        // With a null invitation, no reload is requested and the screen keeps its current content.
        this.selectedInvitation?.let { albumPresenter.getInvitationMemberListForOnSelectedMember(it) }
    }

    /**
     * @param hasSatueiData 撮影データがある場合はtrue
     */
    private fun setAlbumHeader(hasSatueiData: Boolean) {

        // 質問ボタンを設定
        albumHeader?.findViewById<TextView>(R.id.question)?.let { it -> setupQuestionButton(it) }

        // データがない場合の注意書きを設定
        val noDataArea = albumHeader?.findViewById<LinearLayout>(R.id.noDataArea)
        // hasSatueiData true hides the notice, and false shows it with a linked second paragraph.
        if (hasSatueiData) {
            noDataArea?.visibility = View.GONE
        } else {
            noDataArea?.visibility = View.VISIBLE
            val noDataBody2 = albumHeader?.findViewById<TextView>(R.id.noDataBody2)
            val text = getString(R.string.album_no_data_body_2)
            // The key is the link text, which setSpannableString compiles as a regular expression,
            // and the value is the URL opened on tap.
            val spanStrMap = hashMapOf<String, String>().also {
                it.put(
                    this.getString(R.string.text_link_photographing_investigation),
                    "https://album.example/photographing/investigation"
                )
            }
            if (noDataBody2 != null) {
                setSpannableString(noDataBody2, text, spanStrMap)
            }
        }
    }

    /**
     * 共有停止のお知らせポップアップを表示し、
     * OKボタンを押下したらURL遷移。閉じたら招待一覧を設定する。
     */
    override fun showStopSharingNotification(invitationMemberList: List<InvitationMemberForAlbum>) {
        val popup = StopSharingNotificationDialog()
        // The positive button only opens the web page; it does not dismiss the popup itself.
        popup.onClickPositiveListener = View.OnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)

            intent.putExtra(
                WebViewActivityIntentKey.URL.name,
                "https://album.example/familyshare/"
            )
            this.startActivity(intent)
        }
        popup.onClickCloseButtonListener = View.OnClickListener { popup.dismiss() }
        // The member list is applied only when the popup is dismissed, by any path, using the
        // contract's default for the invitation argument.
        popup.onDismissListener = { setInvitationMemberList(invitationMemberList) }
        popup.show(supportFragmentManager, popup::class.simpleName)
    }

    /**
     * 招待一覧を保存し、指定された招待（なければ先頭の招待）のうちハレ期限内のメンバー、
     * なければハレ期限内の最初のメンバーを選択する。
     * 選択した招待が有効なら画像の更新を確認し、そうでなければデータなしの表示にする。
     */
    override fun setInvitationMemberList(memberList: List<InvitationMemberForAlbum>, invitation: Invitation?) {
        // An empty list shows the popup whose action deletes the image data; memberList keeps its
        // previous value.
        if (memberList.isEmpty()) {
            showEmptyInviteesPopup("表示できるアルバムがありません。\nトップ画面に戻ります。", { albumPresenter.deleteDataForHareImage() })
            return
        }

        this.memberList = memberList
        // Picks the invitation whose cdInvitation equals the argument's; when the argument is
        // null, this is the first invitation with a null cdInvitation, and with no match it falls
        // back to the first member's invitation.
        val selectedInvitation = this.memberList.map { it.invitation }
            .firstOrNull { invitation?.cdInvitation == it.cdInvitation }
            ?: this.memberList.first().invitation
        // Prefers an unexpired member of the chosen invitation, then any unexpired member of the
        // whole list; null if every member is expired.
        val selectedMember = this.memberList.filter { member -> member.invitation == selectedInvitation }
            .filter { isNotExpiredHareKigen(it) }
            .firstOrNull()
            ?: memberList.filter { isNotExpiredHareKigen(it) }.firstOrNull()
        // When no member qualifies, selectedInvitation and selectedIndex keep their previous
        // values, which setupNoData then reads.
        selectedMember?.let {
            this.selectedInvitation = it.invitation
            this.selectedIndex = memberList.indexOf(it)
        }
        // 選択メンバーがない、または招待がない・期限切れの場合は setupNoData()
        if (selectedMember?.invitation == null || selectedMember.invitation.isExpired) {
            setupNoData()
        } else {
            // The update check covers every member's invitation, not only the selected one.
            albumPresenter.checkHareImageUpdate(memberList.map { it.invitation })
        }
    }

    /**
     * Both branches pass the same flag value as shouldUse, the else branch through
     * downloadHareImage's default of false.
     */
    override fun shouldUseLoadingIndicator(shouldUse: Boolean) {
        if (shouldUse) {
            downloadHareImage(this.memberList.map { it.invitation }, shouldUse)
        } else {
            downloadHareImage(this.memberList.map { it.invitation })
        }
    }

    private fun isNotExpiredHareKigen(invitationMemberForAlbum: InvitationMemberForAlbum): Boolean {
        val today = Date()

        // True when the date is later than the current instant; the second clause matches only a
        // date equal to that same millisecond, and a null date counts as expired.
        return ((invitationMemberForAlbum.invitationHareKigen != null && invitationMemberForAlbum.invitationHareKigen!!.after(today)) || invitationMemberForAlbum.invitationHareKigen == today)
    }

    override fun emptyInvitationListPopup() {
        hideLoadingProgressBar()
        // The popup's action logs the user out.
        showEmptyInviteesPopup("表示できるアルバムがありません。招待コード入力画面に戻ります") { logout() }
    }

    /**
     * アルバムデータありのビューを設定する
     */
    private fun setupViewWithData() {
        listView = View.inflate(this, R.layout.view_album_list, null) as RelativeLayout
        // The cast throws if the layout's listView is not a MyObservableListView; the view is then
        // registered as the scroll view.
        observableListView = listView?.findViewById(R.id.listView) as MyObservableListView
        observableListView?.let { it -> setScrollView(it) }

        albumView?.removeAllViews()
        albumView?.addView(listView)

        val summaryTitle = listView?.findViewById<ButtonPrimary>(R.id.storePrintBtn)
        // The store button opens the store category list.
        summaryTitle?.setOnClickListener { startActivity(Intent(this, StoreCategoryListActivity::class.java)) }

        // Set Header
        headerView =
            View.inflate(this, R.layout.view_album_list_header, null) as LinearLayout

        // The header is added non-selectable, before setSatueiList sets the adapter; on older
        // ListView versions headers must precede setAdapter.
        observableListView?.addHeaderView(headerView, null, false)

        albumHeader = headerView?.findViewById<LinearLayout>(R.id.albumHeader)
        setAlbumHeader(true)

        val rdgSort = headerView?.findViewById<RectangularRadioGroupView>(R.id.radioGroup)

        // Shows the current kbSort on the radio group, so a rebuilt view keeps the order chosen
        // earlier.
        if (kbSort.value == SortDirection.ASC.value) {
            rdgSort?.setAscending()
        } else if (kbSort.value == SortDirection.DESC.value) {
            rdgSort?.setDescending()
        }

        rdgSort?.setOnTouchListener(object : RectangularRadioGroupView.OnTouchListener {
            override fun onAscTouch() {
                // Touches during a fetch are ignored; otherwise the new sort is stored and the
                // list is re-fetched from scratch.
                if (!isLoading) {
                    kbSort = SortDirection.ASC
                    startGetSatueiList()
                }
            }

            override fun onDescTouch() {
                if (!isLoading) {
                    kbSort = SortDirection.DESC
                    startGetSatueiList()
                }
            }
        })

        setSpinner(albumHeader)

        setExpirationDate()
    }

    /**
     * 招待一覧の画像をダウンロードする
     * HareImageDownloadDialogFragmentの引数を指定して、showメソッドを呼んでいる
     */
    private fun downloadHareImage(invitationList: List<Invitation>, shouldUseLoadingInd:Boolean = false) {
        val args = Bundle().also {
            // putParcelableArrayList needs an ArrayList of Parcelables, hence the copy of the
            // list.
            it.putParcelableArrayList(
                HareImageDownloadDialogFragment.Companion.HareImageDownloadDialogFragmentArg.INVITATION_LIST.name,
                ArrayList(invitationList)
            )
            it.putBoolean(
                HareImageDownloadDialogFragment.Companion.HareImageDownloadDialogFragmentArg.SHOULD_USE_LOADING_INDICATOR.name,
                shouldUseLoadingInd
            )
        }
        // The same injected fragment instance is reused, so each call overwrites its previous
        // arguments before showing.
        hareImageDownloadDialogFragment.arguments = args
        hareImageDownloadDialogFragment.show(supportFragmentManager, hareImageDownloadDialogFragment.tag)
    }

    /**
     * リンク付きTextViewを作成する
     *
     * @param textView 追記するテキストビュー
     * @param message 全体メッセージ
     * @param linkMap 正規表現をkey,URLをvalueとしたマップ
     */
    private fun setSpannableString(
        textView: TextView,
        message: String,
        linkMap: HashMap<String, String>
    ) {
        // 全体のメッセージに対しSpannable（spanに対応したString）を生成
        val spannable = SpannableString(message)
        for ((key, url) in linkMap) {
            // Each key is compiled as a regex and only its first match gets a span; with no match,
            // start and end stay 0 and the span covers nothing.
            val pattern = Pattern.compile(key)
            val matcher = pattern.matcher(message)

            var start = 0
            var end = 0
            if (matcher.find()) {
                start = matcher.start()
                end = matcher.end()
            }
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    addWebViewModal(url, "")
                }

                // Overriding without calling super only sets the colour and skips ClickableSpan's
                // default underline.
                override fun updateDrawState(ds: TextPaint) {
                    val linkActiveColor =
                        ContextCompat.getColor(applicationContext, R.color.text_selector_weblink)
                    ds.color = linkActiveColor
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        textView.text = spannable
        // A transparent highlight hides the press background, and LinkMovementMethod is what
        // passes taps to the ClickableSpans.
        textView.highlightColor =
            ContextCompat.getColor(applicationContext, R.color.colorTransparent)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun startGetSatueiList() {
        // Set before the request so savePhotoHistoryModel accepts the result; clearing the adapter
        // drops the old rows while loading.
        this.isLoading = true

        // Show Loading
        showLoadingProgressBar()

        // Adapterをリセットする
        observableListView?.adapter = null

        // Always requests page 1 with the large row count, the current sort and the selected
        // invitation.
        albumPresenter.getSatueiList(this.pageNum, this.rowNumPerPage, this.kbSort, this.selectedInvitation)
    }

    /**
     * Question ボタンのsetup
     */
    private fun setupQuestionButton(question: TextView) {
        // Logs the analytics event, then opens the album explanation page in the web view modal.
        question.setOnClickListener {
            val analyticsEvent = this.resources.getString(R.string.album_question_click_analytics_event)
            val albumScreenName = this.resources.getString(R.string.album_screen_name)
            val label = this.resources.getString(R.string.album_question_click_analytics_event)
            AnalyticsUtil.sendEvent(this, analyticsEvent, albumScreenName, label)
            addWebViewModal("https://album.example/static/familyshare_album", "")
        }
    }

    override fun reserve(ssoKey: String?) {
        // A null ssoKey is replaced with an empty string before the URL is built, and the URL is
        // opened by whatever app handles ACTION_VIEW.
        val uri = Uri.parse(Urls.getReserveUrl(ssoKey ?: ""))
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    // === Lifecycle

    override fun onStart() {
        super.onStart()
        // The presenter's start and stop follow the activity's visible lifecycle.
        albumPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        albumPresenter.stop()
    }

    override fun onCompleteHareImageDownload() {
        Log.d(this::class.simpleName, ".onCompleteHareImageDownload")
        // Clears the album area and closes the dialog, then setup starts the shooting-list fetch
        // that rebuilds the view.
        this.albumView?.removeAllViews()
        this.hareImageDownloadDialogFragment.dismiss()
        setup()
    }
}
