/*
 * Drives the home screen as the view side of HomeContract, turning presenter callbacks into layout
 * changes, dialogs and screen transitions. onCreate builds the pickup list and top banner data
 * from a bundled JSON asset and wires the click handlers. It then either opens a deep-link web
 * view or asks the presenter for initial data. Presenter results switch the layout between a
 * pending state and a used state, start image downloads through the injected
 * HareImageDownloadDialogFragment, and queue notice dialogs through DialogDisplayOrderManager,
 * whose dismiss callbacks call showNext to advance the queue. Several flags carry state between
 * these callbacks and are reset in onStop and onRestart.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import java.io.IOException
import java.io.Serializable
import java.util.Date
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.home.HomeBanner
import jp.co.telderel.pocketalice.family.data.home.HomeElementButton
import jp.co.telderel.pocketalice.family.domain.model.announce.AnnounceItem
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.information.expirationDate.PhotoDataAvailableExpirationInformation
import jp.co.telderel.pocketalice.family.domain.model.information.expirationDate.PointAvailableExpirationInformation
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.domain.model.nenga.NengajoAcceptance
import jp.co.telderel.pocketalice.family.domain.model.privilege.DataOrderPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.PrivilegeCollection
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.baseActivity.FooterTab
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HomeComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HomeModule
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.helper.OtherApp
import jp.co.telderel.pocketalice.family.presentation.home.view.ListElementButton
import jp.co.telderel.pocketalice.family.presentation.home.view.PocketStitchButtonsView
import jp.co.telderel.pocketalice.family.presentation.home.view.SubTitleView
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.AfterAgreementExplanationDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.AgreementConfirmDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.ApprovalNotificationDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.BonusGameDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.OpenedCouponDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.PrivilegeDialogForDataOrderFragment
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.RejectionNotificationDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.StopSharingNotificationDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.announce.AnnounceDisplayManager
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.display_order.DialogDisplayOrderManager
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.display_order.DisplayOrder
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.expiration.PhotoDataAvailableExpirationInformationDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.expiration.PhotoDataAvailableExpirationInformationDialogBundleKey
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.expiration.PointAvailableExpirationInformationDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.expiration.PointAvailableExpirationInformationDialogBundleKey
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.maintenance.MaintenanceDialogBundleKey
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.maintenance.MaintenanceInfoDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.privilege.PrivilegeDialogBundleKey
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.privilege.PrivilegeDialogForMyHistoryFragment
import jp.co.telderel.pocketalice.family.presentation.home.view.pile_up_image_viewer.PileUpImageViewer
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopActivity
import jp.co.telderel.pocketalice.family.presentation.view.TouchPropagationControlableToolbar
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollViewCallbacksImpl
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityIntentKey
import org.json.JSONObject

class HomeActivity
  : BaseViewerActivity(), HomeContract.View,
    HareImageDownloadDialogFragment.OnFragmentInteractionListener,
    HareImageDownloadDialogFragment.OnCompleteHareImageDownloadListener, HomeButtonPickupAdapter.OnButtonPickupListener {

  // Each view below is looked up lazily on first access and cached by the lazy delegate, so the
  // lookup runs once and must happen after onCreate has loaded the activity layout.
  private val lineAppButton: ImageView by lazy {
    findViewById<ImageView>(R.id.lineAppButton)
  }

  private val instagramAppButton: ImageView by lazy {
    findViewById<ImageView>(R.id.instagramAppButton)
  }

  private val facebookAppButton: ImageView by lazy {
    findViewById<ImageView>(R.id.facebookAppButton)
  }

  private val twitterAppButton: ImageView by lazy {
    findViewById<ImageView>(R.id.twitterAppButton)
  }

  private val growsnapLogo: ImageView by lazy {
    findViewById<ImageView>(R.id.growsnapLogo)
  }

  private val pintLogo: ImageView by lazy {
    findViewById<ImageView>(R.id.pintLogo)
  }

  private val storeBanner: ImageView by lazy {
    findViewById<ImageView>(R.id.storeBanner)
  }

  private val pickupSubTitle: SubTitleView by lazy {
    findViewById<SubTitleView>(R.id.pickupSubTitle)
  }

  private val pickupArea: RelativeLayout by lazy {
    findViewById<RelativeLayout>(R.id.pickupArea)
  }

  // Declared with a nullable type, so a layout without this view yields null and every use below
  // goes through a safe call instead of throwing.
  private val newYearCardBanner by lazy {
    findViewById<ImageView?>(R.id.newYearCardBanner)
  }

  private val scrollView: MyObservableScrollView by lazy {
    findViewById<MyObservableScrollView>(R.id.scrollView)
  }


  private val rlPileUpImageContainer: FrameLayout by lazy {
    findViewById<FrameLayout>(R.id.rl_pile_up_image_container)
  }

  private val nengajoFeatureArea: LinearLayout by lazy {
    findViewById<LinearLayout>(R.id.nengajoFeatureArea)
  }

  private val nengajoFeatureButton: Button by lazy {
    findViewById<Button>(R.id.nengajoFeatureButton)
  }

  private val tvWaitApproveMsg: TextView by lazy {
    findViewById<TextView>(R.id.tv_wait_approve_msg)
  }

  private val statusBarHeightDummyView: View by lazy {
    findViewById<View>(R.id.statusBarHeightDummyView)
  }

  // Fragment tag used when the bonus game dialog is shown.
  private val BONUS_GAME_DIALOG_FRAGMENT_TAG = "BONUS_GAME_DIALOG_FRAGMENT_TAG"

  // Adapter for the pickup list, created in setupButtonPickupAndBanner from the parsed
  // pickup_section entries.
  var adapterElementButton: HomeButtonPickupAdapter? = null
  private val recyclerViewButtonPickup: RecyclerView by lazy {
    findViewById<RecyclerView>(R.id.recyclerViewButtonPickup)
  }

  private val pocketStitchButtonsView: PocketStitchButtonsView by lazy {
    findViewById<PocketStitchButtonsView>(R.id.pocketStitchButtonsView)

  }

  // Looked up inside pocketStitchButtonsView rather than the activity root; its visibility is the
  // pending marker toggled by onCreate, showPendingView and setupViewForUsed.
  private val viewPending: RelativeLayout by lazy {
    pocketStitchButtonsView.findViewById<RelativeLayout>(R.id.view_pending)
  }

  private val viewShareImage: ListElementButton by lazy {
    findViewById<ListElementButton>(R.id.view_share_image)
  }

  private val storeBtn: ListElementButton by lazy {
    findViewById<ListElementButton>(R.id.store_btn)
  }

  // Sequences the queued notice dialogs: callers hand it a DisplayOrder plus an action, and each
  // dialog's dismiss listener calls showNext so the next one can appear.
  @Inject
  lateinit var dialogDisplayOrderManager: DialogDisplayOrderManager

  // Hands the activity subcomponent to the image download fragment so it can build its own
  // injection from it.
  override fun onFragmentInteraction(): HareImageDownloadDialogFragmentComponentPlusable
    = activityComponent

  // One injected instance serves every download; downloadHareImage replaces its arguments before
  // each show.
  @Inject
  lateinit var hareImageDownloadDialogFragment: HareImageDownloadDialogFragment
  @Inject
  lateinit var homePresenter: HomeContract.Presenter
  // Current pile-up viewer; addPileUpImageView replaces it with a freshly inflated instance each
  // time the adapter is set.
  private var pileUpImage: PileUpImageViewer? = null

  // 対象のinvitaion
  private var invitationForNewApprove: Invitation? = null

  // True from onCreate until the next onStop; while it is set, onCompleteCheckVersion skips its
  // invitation fetch because onCreate has already started loading.
  private var fromOnCreate = false

  // Recomputed on every read: true when no notice-modal date is stored, otherwise the result of
  // DateUtil.isNotSameDay for the stored date. onCreate reads it once into the dialog manager, and
  // onFinishedAllShowDialog stores a new date after the queue drains.
  private val showModalFlag: Boolean
    get() {
      val lastDisplayedDate = homePresenter.getNoticeModalLastDisplayedDate()
      if (lastDisplayedDate != null) {
        return DateUtil.isNotSameDay(lastDisplayedDate)
      }
      return true
    }

  // Whether the pile-up viewer should show default images; set by displayImages, cleared by
  // downloadHareImage and onStop, and checked by setPileUpViewerAdapter.
  private var isDefaultImagesShown = false

  private var analyticsScreenName: String? = null

  // Lets the first setPileUpViewerAdapter call after onCreate or onRestart through even when
  // default images are shown; see the guard there.
  private var isInitialCallSetPileUpViewerAdapter = true

  // Last value passed to setNengajoFeature, kept so setupViewForUsed can show the new-year areas
  // when the used layout appears after the period check.
  private var isNengajoPeriod = false

  override fun getPresenter(): BasePresenter = homePresenter

  // Set in onInject and also returned by onFragmentInteraction, so it must exist before the
  // download fragment asks for it.
  lateinit var activityComponent: HomeComponent

  // Filled by getListButtonPickup during onCreate from the top_banner object of the asset JSON;
  // setTopBanner reads it and throws if it was never assigned.
  lateinit var homeTopBanner: HomeBanner

  // Creates the activity subcomponent with a HomeModule bound to this view and injects the @Inject
  // fields. The presenter, dialog manager and download fragment are usable only after this has
  // run.
  override fun onInject(appComponent: AppComponent) {
    activityComponent = appComponent.plus(HomeModule(this))
    activityComponent.inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    this.setHeaderTitle(getString(R.string.home_title))

    // The layout is loaded here, before any lazy view below is touched.
    loadContentView(R.layout.activity_home)

    // Set before any presenter call, so a version-check callback arriving during this start does
    // not fetch invitations a second time.
    fromOnCreate = true

    // The pile-up viewer is attached first, giving later adapter calls a container to refill.
    addPileUpImageView()

    (findViewById<TouchPropagationControlableToolbar>(R.id.baseToolbar)).activePropagation()
    // The scroll view is handed over through its listener interface; the cast throws if the
    // inflated view does not implement it.
    setScrollView(scrollView as MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener)
    // Must run before any setTopBanner call, because it assigns homeTopBanner while parsing the
    // asset.
    setupButtonPickupAndBanner()
    setIsTransparentHeader(true)

    homePresenter.initialTempSaveDBID()

    // When the manager reports that every queued dialog has been shown, the display is recorded
    // through the presenter; this stored date is what showModalFlag compares on the next onCreate.
    dialogDisplayOrderManager.onFinishedAllShowDialog = {
      homePresenter.setNoticeModalLastDisplayedDate()
      Log.d(
          HomeActivity::class.java.simpleName, "全てのダイアログの表示が完了",
      )
    }

    // Captured once per onCreate; a day change while the activity stays alive does not update the
    // manager.
    dialogDisplayOrderManager.showModalFlag = showModalFlag

    //SNSボタン処理
    lineAppButton.setOnClickListener(OnClickLineAppButton())
    instagramAppButton.setOnClickListener(OnClickInstagramAppButton())
    facebookAppButton.setOnClickListener(OnClickFaceBookAppButton())
    twitterAppButton.setOnClickListener(OnClickTwitterAppButton())
    growsnapLogo.setOnClickListener(OnClickGrowsnap())
    pintLogo.setOnClickListener(OnClickpPint())
    storeBanner.setOnClickListener(OnClickStoreBanner())

    // pending check
    when (homePresenter.getCurrentStatus()) {
      // Only the stored USED and PENDING statuses change the pending view here; any other status
      // leaves its layout visibility as it is.
      KbState.USED.value -> viewPending.visibility = View.GONE

      KbState.PENDING.value -> viewPending.visibility = View.VISIBLE
    }

    // Replaces the album and share handlers of the base hamburger menu with home-specific ones.
    overrideHBurgerOnClick()

    val intent = getIntent()
    val url = intent.getData()
    // A launching URI with a from query parameter sends one analytics event carrying that value; a
    // URI without it sends nothing.
    if (url != null) {
      val from = url.getQueryParameter(DeeplinkParam.FROM.value)
      from?.let {
        val bundle = Bundle().apply {
          putString(DeeplinkParam.FROM.value, from)
        }
        AnalyticsUtil.sendEvent(
            this, getString(R.string.home_from_top_deeplink_analytics_event),
            bundle,
        )
      }
    }

    // DeepLinkでHOME画面に直接遷移したときはloadInitDataを呼ばない
    val urlFromDeepLink: String? =
        intent.getStringExtra(HomeActivityIntentKey.URL_DEEPLINK_CD_INVITATION.name)
    // With an invitation deep-link URL in the extras, the web view opens for a result and loading
    // waits for onActivityResult; otherwise initial data is loaded right away.
    urlFromDeepLink?.let {
      goToWebViewWithDeepLinkUrl(it)
    } ?: run {
      homePresenter.loadInitData()
    }
  }

  // Opens the store top screen; used by the make button of the used layout.
  private fun transitionStoreTop() {
    val intent = Intent(this, StoreTopActivity::class.java)
    startActivity(intent)
  }

  // Opens the store landing page in WebViewActivity with a header title.
  private inner class OnClickStoreBanner : View.OnClickListener {
    override fun onClick(v: View) {
      val intent = Intent(this@HomeActivity.baseContext, WebViewActivity::class.java)
      intent.putExtra(
          WebViewActivityIntentKey.URL.name, "https://app.family-photo.example/static/family_store_lp",
      )
      intent.putExtra(WebViewActivityIntentKey.TITLE.name, getString(R.string.store_lp_header))
      startActivity(intent)
    }
  }


  // Uses request code 0 like the other for-result launches here; onActivityResult ignores the
  // request code and checks only the result code.
  private fun goToWebViewWithDeepLinkUrl(urlFromDeepLink: String) {
    val intent = Intent(this, WebViewActivity::class.java)
    intent.putExtra(WebViewActivityIntentKey.URL.name, urlFromDeepLink)
    // 戻ってきたときにデータを再読み込みするため、startActivityForResultで起動する
    startActivityForResult(intent, 0)
  }

  // Inflates a new viewer and swaps it in as the only child of the container. The safe cast leaves
  // pileUpImage null if the layout root is of another type, and every later use is a safe call.
  private fun addPileUpImageView() {
    pileUpImage = View.inflate(this, R.layout.view_pile_up_image, null) as? PileUpImageViewer
    rlPileUpImageContainer.removeAllViews()
    rlPileUpImageContainer.addView(pileUpImage)
  }

  // The album opens for a result so that returning reloads the home data; both handlers close the
  // menu after starting navigation.
  private fun overrideHBurgerOnClick() {
    baseHamburgerMenu.setAlbumBtnOnClickListener {
      val intent = Intent(baseContext, AlbumActivity::class.java)
      // 戻ってきたときにデータを再読み込みするため、startActivityForResultで起動する
      startActivityForResult(intent, 0)
      baseHamburgerMenu.closeHm()
    }
    baseHamburgerMenu.setShareBtnOnClickListener {
      showWebActivity("https://app.family-photo.example/familyshare/", getString(R.string.hamburger_menu_album_sharing))
      baseHamburgerMenu.closeHm()
    }
  }

  // Shows the progress bar before asking the presenter for the invitation list; the result
  // callbacks here (showPendingView, hidePendingView, showWaitInviteeNotice, goToLogin) each hide
  // it again.
  override fun getInvitationStatusList() {
    showLoadingProgressBar()
    homePresenter.getInvitationList()
  }

  // Pending layout: saves the status, starts the rejection popup check, disables the share and
  // store buttons, and hides every area that setupViewForUsed shows. Clearing isShowViewForUsed
  // keeps setNengajoFeature and setTopBanner from revealing the new-year areas while pending.
  override fun showPendingView() {
    hideLoadingProgressBar()
    homePresenter.saveCurrentStatus()
    baseHamburgerMenu.setAlbumBtnVisibility()
    homePresenter.checkRejectForPopup()
    viewShareImage.deactivate()
    storeBtn.deactivate()
    viewPending.visibility = View.VISIBLE
    storeBanner.visibility = View.GONE
    pickupSubTitle.visibility = View.GONE
    pickupArea.visibility = View.GONE
    nengajoFeatureArea.visibility = View.GONE
    newYearCardBanner?.visibility = View.GONE
    isShowViewForUsed = false
  }

  // Formats the pending count into the wait message; for example 3 fills home_wait_approve_message
  // with 3.
  override fun showWaitInviteeNotice(pendingStateNum: Int) {
    tvWaitApproveMsg.text = getString(R.string.home_wait_approve_message, pendingStateNum)
    tvWaitApproveMsg.visibility = View.VISIBLE
    hideLoadingProgressBar()
  }

  // An empty list goes straight to the rejection popup check. A non-empty list starts the image
  // download, with the loading indicator only when the stored status is already USED. With
  // isNewApprove set, the first invitation is remembered so onCompleteHareImageDownload opens the
  // album instead of continuing the popup chain. The used layout is set up in every case.
  override fun hidePendingView(invitationList: List<Invitation>, isNewApprove: Boolean) {
    hideLoadingProgressBar()
    if (invitationList.isEmpty()) {
      homePresenter.checkRejectForPopup()
    } else {
      if (KbState.USED.value != homePresenter.getCurrentStatus()) {
        downloadHareImage(invitationList)
      } else {
        downloadHareImage(invitationList, true)
      }
    }

    if (invitationList.isNotEmpty() && isNewApprove) {
      invitationForNewApprove = invitationList.first()
    }
    setupViewForUsed()
  }

  // Used layout, the reverse of showPendingView. Besides toggling visibility it wires the stitch
  // buttons, so it runs on every transition into this state; wiring them again replaces the
  // earlier listeners.
  private fun setupViewForUsed() {
    homePresenter.saveCurrentStatus()
    baseHamburgerMenu.setAlbumBtnVisibility()
    viewShareImage.activate()
    storeBtn.activate()
    pocketStitchButtonsView.setLookTakenImagesButtonOnClickListener {
      val intent = Intent(this, AlbumActivity::class
          .java,
      )
      startActivityForResult(intent, 0)
    }
    pocketStitchButtonsView.setMakeButtonOnclickListener {
      transitionStoreTop()
    }

    viewPending.visibility = View.GONE

    storeBanner.visibility = View.VISIBLE
    pickupSubTitle.visibility = View.VISIBLE
    pickupArea.visibility = View.VISIBLE
    isShowViewForUsed = true
    // Catches up on a new-year period that setNengajoFeature reported before the used layout was
    // shown.
    if (isNengajoPeriod) {
      nengajoFeatureArea.visibility = View.VISIBLE
      newYearCardBanner?.visibility = View.VISIBLE
    }
    // A positive count shows the wait message with that number; zero or less hides it.
    val waitingInviteeNum: Int = homePresenter.waitingInviteeNum()
    if (waitingInviteeNum > 0) {
      tvWaitApproveMsg.visibility = View.VISIBLE
      tvWaitApproveMsg.text = getString(R.string.home_wait_approve_message, waitingInviteeNum)
    } else {
      tvWaitApproveMsg.visibility = View.GONE
    }
  }

  // Shows the used layout first, then the approval dialog. Positive starts the download and
  // remembers the first invitation, so the list is expected to be non-empty because first() throws
  // on an empty one. Close continues with the rejection check, and dismissal by either path
  // records the approval date.
  override fun showApprovalNotificationDialog(date: Date, invitationList: List<Invitation>) {
    hideLoadingProgressBar()
    setupViewForUsed()

    val dialog = ApprovalNotificationDialog()
    dialog.onClickPositiveListener = View.OnClickListener {
      downloadHareImage(invitationList)
      invitationForNewApprove = invitationList.first()
      dialog.dismiss()
    }
    dialog.onClickCloseButtonListener = View.OnClickListener {
      homePresenter.checkRejectForPopup()
      dialog.dismiss()
    }
    dialog.onDismissListener = {
      homePresenter.setApprovalDate(date)
    }
    dialog.show(supportFragmentManager, dialog::class.java.simpleName)
  }

  // Second step of the popup chain: positive opens the sharing page, close moves on to the
  // stop-sharing check, and any dismissal records the rejection date.
  override fun showRejectionNotificationDialog(date: Date) {
    val dialog = RejectionNotificationDialog()
    dialog.onClickPositiveListener = View.OnClickListener {
      val intent = Intent(this, WebViewActivity::class.java)
      intent.putExtra(WebViewActivityIntentKey.URL.name, "https://app.family-photo.example/familyshare/")
      startActivity(intent)
      dialog.dismiss()
    }
    dialog.onClickCloseButtonListener = View.OnClickListener {
      homePresenter.checkStopSharingForPopup()
      dialog.dismiss()
    }
    dialog.onDismissListener = {
      homePresenter.setRejectionDate(date)
    }
    dialog.show(supportFragmentManager, dialog::class.java.simpleName)
  }

  // Last step of the chain. Close calls displayImages with default images only when the stored
  // status is not USED, so PENDING gives true. Positive records the stop-sharing date itself
  // before opening the sharing page, and dismissal records it as well.
  override fun showStopSharingNotificationDialog(date: Date) {
    val dialog = StopSharingNotificationDialog()
    dialog.onClickPositiveListener = View.OnClickListener {
      homePresenter.setStopSharingDate(date)
      val intent = Intent(this, WebViewActivity::class.java)
      intent.putExtra(WebViewActivityIntentKey.URL.name, "https://app.family-photo.example/familyshare/")
      startActivity(intent)
      dialog.dismiss()
    }
    dialog.onClickCloseButtonListener = View.OnClickListener {
      if (KbState.USED.value == homePresenter.getCurrentStatus()) {
        displayImages(false)
      } else {
        displayImages(true)
      }
      dialog.dismiss()
    }
    dialog.onDismissListener = {
      homePresenter.setStopSharingDate(date)
    }
    dialog.show(supportFragmentManager, dialog::class.java.simpleName)
  }

  // Packs the invitations and the indicator flag into the fragment's arguments and shows it under
  // its own tag. Clearing isDefaultImagesShown makes the next setPileUpViewerAdapter call rebuild
  // the viewer.
  private fun downloadHareImage(
      invitationList: List<Invitation>,
      shouldUseLoadingIndicator: Boolean = false,
  ) {
    val args = Bundle()
    args.putParcelableArrayList(
        HareImageDownloadDialogFragment.Companion.HareImageDownloadDialogFragmentArg.INVITATION_LIST.name,
        ArrayList(invitationList),
    )
    args.putBoolean(
        HareImageDownloadDialogFragment.Companion.HareImageDownloadDialogFragmentArg.SHOULD_USE_LOADING_INDICATOR.name,
        shouldUseLoadingIndicator,
    )
    hareImageDownloadDialogFragment.arguments = args
    hareImageDownloadDialogFragment.show(
        supportFragmentManager, hareImageDownloadDialogFragment.tag,
    )

    isDefaultImagesShown = false
  }

  // Sends the screen event only when analyticsScreenName has been set, then resumes the dialog
  // manager that onPause stopped.
  override fun onResume() {
    super.onResume()
    analyticsScreenName?.let {
      AnalyticsUtil.sendAnalyticsScreen(
          this,
          it,
      )
    }

    dialogDisplayOrderManager.setStop(false)
  }

  // Chooses a lead text for the two denied states and an empty one for any other state. It then
  // shows the no-album popup, whose action returns to login with the state and latest date.
  override fun goToLogin(latestDateTime: Date?, kbState: KbState) {
    hideLoadingProgressBar()
    val descriptionHead = when (kbState) {
      KbState.DENIED_BEFORE_APPROVAL -> "承認依頼が否認されました。\n\n"
      KbState.DENIED_AFTER_APPROVAL -> "アルバム共有が解除されました。\n\n"
      else -> ""
    }
    showEmptyInviteesPopup(
        "${descriptionHead}表示できるアルバムがありません。招待コード入力画面に戻ります",
        GoToLoginAction(kbState, this, latestDateTime),
    )
  }

  // Ignores both parameters; a finished auto-login only triggers the announce load.
  override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
    homePresenter.loadAnnounce()
  }

  // A newer version shows the update dialog and nothing else. Otherwise invitations are fetched
  // only when checkAgreementFlag is true and this is not the first start after onCreate.
  override fun onCompleteCheckVersion(hasNewVersion: Boolean) {
    if (hasNewVersion) {
      showUpdateVersionDialog()
    } else if (homePresenter.checkAgreementFlag()) {
      if (!fromOnCreate) {
        getInvitationStatusList()
      }
    }
  }

  // After a download, a remembered new approval opens the album for a result; without one the
  // popup chain continues. The fragment is dismissed in both cases.
  override fun onCompleteHareImageDownload() {
    if (invitationForNewApprove != null) {
      val intent = Intent(this, AlbumActivity::class.java)
      startActivityForResult(intent, 0)
    } else {
      homePresenter.checkRejectForPopup()
    }
    hareImageDownloadDialogFragment.dismiss()
  }

  // While the stored status is PENDING, invitation polling starts here; onStop and onDestroy stop
  // it. The flag stored here is what setPileUpViewerAdapter reads, and setNengajoFeature calls
  // that method at its end.
  override fun displayImages(isShowDefaultImgs: Boolean) {
    if (KbState.PENDING.value == homePresenter.getCurrentStatus()) {
      homePresenter.startInvitationListPoll()
    }
    isDefaultImagesShown = isShowDefaultImgs
    homePresenter.checkNengajoPeriod()
  }

  // 0 is Activity.RESULT_CANCELED, which a child returns when it closes without setting a result,
  // so coming back from the album or web view reloads the initial data.
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == 0) {
      homePresenter.loadInitData()
    }
  }

  // Skips the rebuild only when default images are already showing and this is not the first call
  // since onCreate or onRestart. Example: a first call with defaults shown passes and clears the
  // first-call flag, and a second call with defaults still shown returns early. A call after
  // downloadHareImage cleared the flag rebuilds the viewer.
  override fun setPileUpViewerAdapter() {
    if (isDefaultImagesShown && !isInitialCallSetPileUpViewerAdapter) {
      return
    }
    isInitialCallSetPileUpViewerAdapter = false
    addPileUpImageView()
    pileUpImage?.setShowDefaultImgs(isDefaultImagesShown)
    val clickHandler = PileUpSlideClickHandler(this)
    pileUpImage?.setAdapter(HomePileUpViewerAdapter(this, application, clickHandler))
  }

  // Records the bonus fetch date before queueing, so the date is saved even if the manager holds
  // the dialog back.
  override fun showBonusGameModal() {
    homePresenter.saveLastBonusGetDate()
    dialogDisplayOrderManager.tryShowNow(DisplayOrder.BONUS_GAME) {
      addBonusGameWebViewModal()
    }
  }

  // Dismissing the bonus dialog advances the manager to the next queued dialog.
  private fun addBonusGameWebViewModal() {
    //  ボーナスゲーム表示 webview表示
    val dialog = BonusGameDialog().apply {
      onDismissListener = {
        dialogDisplayOrderManager.showNext()
      }
    }
    dialog.show(
        supportFragmentManager, BONUS_GAME_DIALOG_FRAGMENT_TAG,
    )
  }

  override fun onStart() {
    super.onStart()
    homePresenter.start()
  }

  // Runs on every focus change, gained or lost, and applies the status bar height to the spacer
  // view again.
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    val statusBarHeight = getStatusBarHeight()
    handleGetStatusBarHeight(statusBarHeight)
  }

  // Stops the dialog manager while the activity is not in front; onResume starts it again.
  override fun onPause() {
    super.onPause()
    dialogDisplayOrderManager.setStop(true)
  }

  // Stops presenter work, the viewer and polling, then resets the per-start flags: no pending
  // album jump, no default images, and onCompleteCheckVersion free to fetch invitations on the
  // next start.
  override fun onStop() {
    homePresenter.stop()
    pileUpImage?.stop()
    homePresenter.stopInvitationListPoll()
    invitationForNewApprove = null
    isDefaultImagesShown = false
    fromOnCreate = false
    super.onStop()
  }

  override fun onDestroy() {
    super.onDestroy()
    homePresenter.stop()

    homePresenter.stopInvitationListPoll()
  }

  // Lets the next setPileUpViewerAdapter call through and runs the new-year period check again.
  override fun onRestart() {
    super.onRestart()
    isInitialCallSetPileUpViewerAdapter = true
    homePresenter.checkNengajoPeriod()
  }

  private fun handleGetStatusBarHeight(statusBarHeight: Int) {
    setHeight(statusBarHeightDummyView, statusBarHeight)
  }

  // Assigning layoutParams back makes the view request a new layout, so the changed height takes
  // effect.
  private fun setHeight(view: View, height: Int) {
    val params = view.layoutParams
    params.height = height
    view.layoutParams = params
  }

  // A null key is passed as an empty string to the reserve URL builder, and the URL is opened by
  // whichever app handles ACTION_VIEW for it.
  override fun reserve(ssoKey: String?) {
    val uri: Uri = Uri.parse(Urls.getReserveUrl(ssoKey ?: ""))
    val intent = Intent(Intent.ACTION_VIEW, uri)
    startActivity(intent)
  }

  // Query parameter names read from a launching URI; FROM is the one checked in onCreate.
  enum class DeeplinkParam(val value: String) {
    FROM("from"),
  }

  // Builds an announce manager whose completion callback advances the dialog queue, and saves the
  // announce fetch date before asking to show it.
  override fun showAnnouncesDialog(announces: List<AnnounceItem>) {
    val callback: () -> Unit = {
      dialogDisplayOrderManager.showNext()
    }

    val announceDisplayManager = AnnounceDisplayManager(
        announces, callback, supportFragmentManager, homePresenter,
    )
    homePresenter.saveLastAnnounceGetDate()
    dialogDisplayOrderManager.tryShowNow(
        DisplayOrder.ANNOUNCE_DIALOG, ShowAnnouncesDialogAction(announceDisplayManager),
    )
  }

  // Passes the maintenance message to the dialog. Its dismissal fetches the invitation status
  // instead of calling showNext, so this dialog leads into the invitation flow.
  override fun showMaintenanceInfoDialog(maintenance: Maintenance) {
    val dialog = MaintenanceInfoDialog()
    val bundle = Bundle()
    bundle.putString(
        MaintenanceDialogBundleKey.NOTICE_TEXT.name, maintenance.maintenanceMessage,
    )
    dialog.arguments = bundle
    dialog.onDismissListener = {
      getInvitationStatusList()
    }
    dialogDisplayOrderManager.tryShowNow(
        DisplayOrder.MAINTENANCE_DIALOG, ShowMaintenanceInfoDialogAction(dialog, this),
    )
  }

  // Reads the shooting date and count from the first privilege only, so the list must not be
  // empty. Positive opens the store list with privilegeCollection.first attached; dismissal
  // advances the queue.
  override fun showMyHistoryPrivilegeDialog(privilegeCollection: PrivilegeCollection<MyHistoryPrivilege>) {
    val privilegeDialog = PrivilegeDialogForMyHistoryFragment()
    val bundle = Bundle()
    bundle.putSerializable(
        PrivilegeDialogBundleKey.TAKE_PHOTO_DATE.name, privilegeCollection.list.first().ym_satuei as Serializable,
    )
    val qnTensu = privilegeCollection.list.first().qn_tensu
    bundle.putInt(PrivilegeDialogBundleKey.PRIVILEGE_NUM.name, qnTensu)
    privilegeDialog.arguments = bundle
    privilegeDialog.onClickPositiveListener = View.OnClickListener {
      val intent = Intent(this, StoreItemListActivity::class.java)
      intent.putExtra(StoreItemListActivityIntentKey.MY_HISTORY_PHOTO_PRIVILEGE.name, privilegeCollection.first)
      startActivity(intent)
    }
    privilegeDialog.onDismissListener = {
      dialogDisplayOrderManager.showNext()
    }
    dialogDisplayOrderManager.tryShowNow(
        DisplayOrder.PRIVILEGE_DIALOG_FOR_MY_HISTORY, ShowMyHistoryPrivilegeDialogAction(
        privilegeDialog, this,
    ),
    )
  }

  // Same shape as the my-history variant but passes only the date; positive opens the photo
  // history screen.
  override fun showDataOrderPrivilegeDialog(privilegeCollection: PrivilegeCollection<DataOrderPrivilege>) {
    val privilegeDialog = PrivilegeDialogForDataOrderFragment()
    val bundle = Bundle()
    bundle.putSerializable(
        PrivilegeDialogBundleKey.TAKE_PHOTO_DATE.name, privilegeCollection.list.first().ym_satuei as Serializable,
    )
    privilegeDialog.arguments = bundle
    privilegeDialog.onClickPositiveListener = View.OnClickListener {
      val intent = Intent(this, PhotoHistoryActivity::class.java)
      startActivity(intent)
    }
    privilegeDialog.onDismissListener = {
      dialogDisplayOrderManager.showNext()
    }
    dialogDisplayOrderManager.tryShowNow(
        DisplayOrder.PRIVILEGE_DIALOG_FOR_DATA_ORDER, ShowDataOrderPrivilegeDialogAction(
        privilegeDialog, this,
    ),
    )
  }

  // Needs no arguments; dismissal advances the queue.
  override fun showOpenedCouponDialog() {
    val openedCouponDialog = OpenedCouponDialog()
    openedCouponDialog.onDismissListener = {
      dialogDisplayOrderManager.showNext()
    }
    dialogDisplayOrderManager.tryShowNow(
        DisplayOrder.OPENED_COUPON_DIALOG, ShowOpenedCouponDialogAction(
        openedCouponDialog, this,
    ),
    )
  }

  // Formats the expiration with the Japan-zone formatter as month and day without leading zeros
  // and passes the expiring point count; positive opens the smile exchange screen.
  override fun showNearnessAvailableExpiration(availableExpirationInformation: PointAvailableExpirationInformation) {
    val dialog = PointAvailableExpirationInformationDialog()
    val bundle = Bundle()
    val simpleDateFormatInJapan = DateUtil.getSimpleDateFormatInJapan(
        "M/d",
    )
    bundle.putString(
        PointAvailableExpirationInformationDialogBundleKey.EXPIRATION.name,
        simpleDateFormatInJapan.format(availableExpirationInformation.expiration),
    )
    bundle.putInt(
        PointAvailableExpirationInformationDialogBundleKey.POINT.name,
        availableExpirationInformation.nearnessAvailableExpirationPoint,
    )
    dialog.arguments = bundle
    dialog.onClickPositiveListener = OnClickSmileExchange()
    dialog.onDismissListener = {
      dialogDisplayOrderManager.showNext()
    }
    dialogDisplayOrderManager.tryShowNow(
        DisplayOrder.POINT_AVAILABLE_EXPIRATION_INFORMATION_DIALOG,
        ShowPointAvailableExpirationDialogAction(dialog, this),
    )
  }

  // Uses a year/month/day pattern. Extend opens the extend page in the web view with the album
  // footer tab active, passing an empty token when none is available; reserve asks the presenter
  // for the SSO key.
  override fun showNearnessAvailableExpiration(
      availableExpirationInformation: PhotoDataAvailableExpirationInformation,
  ) {
    val simpleDateFormatInJapan = DateUtil.getSimpleDateFormatInJapan(
        "yyyy/M/d",
    )
    val dialog = PhotoDataAvailableExpirationInformationDialog()
    val bundle = Bundle()
    bundle.putString(
        PhotoDataAvailableExpirationInformationDialogBundleKey.EXPIRATION.name,
        simpleDateFormatInJapan.format(availableExpirationInformation.expiration),
    )
    dialog.arguments = bundle
    dialog.onClickExtendListener = View.OnClickListener {
      val intent = Intent(this, WebViewActivity::class.java)
      val token = getPresenter().baseActivityGetToken()
      intent.putExtra(WebViewActivityIntentKey.URL.name, Urls.getHareExtendUrl(token ?: ""))
      intent.putExtra(WebViewActivityIntentKey.ACTIVE_TAB.name, FooterTab.ALBUM.index)
      startActivity(intent)
    }
    dialog.onClickReserveListener = View.OnClickListener {
      homePresenter.getSsokey()
    }
    dialog.onDismissListener = {
      dialogDisplayOrderManager.showNext()
    }
    dialogDisplayOrderManager.tryShowNow(
        DisplayOrder.PHOTO_DATA_AVAILABLE_EXPIRATION_INFORMATION_DIALOG,
        ShowPhotoDataAvailableExpirationDialogAction(dialog, this),
    )
  }

  // True while the used layout is showing; setNengajoFeature and setTopBanner reveal the new-year
  // areas only when it is set.
  private var isShowViewForUsed = false

  // Stores the period flag for setupViewForUsed and shows or hides the new-year areas, always
  // ending with a pile-up viewer refresh. The button listener is set only during the period, and
  // it sends an analytics event before the feature opens.
  override fun setNengajoFeature(isAcceptingNengajo: Boolean) {
    isNengajoPeriod = isAcceptingNengajo
    if (isAcceptingNengajo) {
      if (isShowViewForUsed) {
        nengajoFeatureArea.visibility = View.VISIBLE
        newYearCardBanner?.visibility = View.VISIBLE
      }
      nengajoFeatureButton.setOnClickListener {
        AnalyticsUtil.sendEvent(
            this,
            "TOP年賀状特集ボタン",
            "TOP",
            "TOP年賀状特集",
            "TOP年賀状特集",
        )
        moveToNengajoFeature()
      }
    } else {
      nengajoFeatureArea.visibility = View.GONE
      newYearCardBanner?.visibility = View.GONE
    }
    setPileUpViewerAdapter()
  }

  // These three swap the banner image for the matching seasonal drawable; setTopBanner picks one
  // of them by date.
  private fun setBannerMotherDay() {
      newYearCardBanner?.setImageResource(R.drawable.banner_mothers_day_2025)
  }

  private fun setBannerFatherDay() {
      newYearCardBanner?.setImageResource(R.drawable.banner_father_day_2025)
  }

  private fun setBannerAgedDay() {
      newYearCardBanner?.setImageResource(R.drawable.banner_aged_day_2025)

  }

  // Does nothing unless the used layout is showing. The banner image and click target are chosen
  // by the same ordered date checks: mother day, then father day, then aged day, so when two
  // checks are true the earlier one wins. Any other acceptance value leaves the image and listener
  // untouched but still makes the banner visible.
  override fun setTopBanner(nengajoAcceptance: NengajoAcceptance) {
    if (isShowViewForUsed) {
      when (nengajoAcceptance) {
        NengajoAcceptance.VALID_PERIOD -> {
            when {
              DateUtil.isMotherDay() -> {
                setBannerMotherDay()
              }
              DateUtil.isFatherDay() -> {
                setBannerFatherDay()
              }
              DateUtil.isAgedDay() -> {
                setBannerAgedDay()
              }
              DateUtil.isNengaDay() -> {
                newYearCardBanner?.setImageResource(R.drawable.new_year_card_banner)
              }
              else -> {
                // Falls back to a drawable named by urlImage from the asset JSON; getIdentifier
                // returns 0 when no drawable has that name.
                val resourceId = resources.getIdentifier(
                    "drawable/${homeTopBanner.urlImage}",
                    null,
                    packageName,
                )
                newYearCardBanner?.setImageResource(resourceId)
              }
            }
          // The click target repeats the date checks; each seasonal case opens the store list with
          // its own category code.
          newYearCardBanner?.setOnClickListener {
            val intent = Intent(baseContext, StoreItemListActivity::class.java)
            when {
              DateUtil.isMotherDay() -> {
                intent.putExtra(
                    StoreItemListActivityIntentKey.CD_CATEGORY.name,
                    "205")
                startActivity(intent)
              }
              DateUtil.isFatherDay() -> {
                intent.putExtra(
                    StoreItemListActivityIntentKey.CD_CATEGORY.name,
                    "206")
                startActivity(intent)
              }
              DateUtil.isAgedDay() -> {
                intent.putExtra(
                    StoreItemListActivityIntentKey.CD_CATEGORY.name,
                    "207")
                startActivity(intent)
              }
              else -> {
                // Only this fallback branch sends the banner analytics event, whether the new-year
                // feature or the wallpaper list was opened.
                if (DateUtil.isNengaDay()) {
                  moveToNengajoFeature()
                } else {
                  intent.putExtra(
                      StoreItemListActivityIntentKey.CD_CATEGORY.name,
                      "203",
                  )
                  intent.putExtra(
                      StoreItemListActivityIntentKey.DIGITAL_CONTENT.name,
                      Constants.PocketAliceSyohinBunruiCd.Wallpaper.rawValue,
                  )
                  startActivity(intent)
                }
                AnalyticsUtil.sendEvent(
                    this,
                    "TOPバナー",
                    "TOP",
                    "TOPバナー",
                    "TOPバナー",
                )
              }
            }
          }
        }
        NengajoAcceptance.INVALID_PERIOD -> {
          // Outside the period, an http or https urlImage is loaded remotely with Picasso; any
          // other value is treated as a drawable name after the seasonal checks.
          if (homeTopBanner.urlImage.startsWith("http://") ||
              homeTopBanner.urlImage.startsWith("https://")) {
            Picasso.get().load(homeTopBanner.urlImage).into(newYearCardBanner)
          } else {
            try {
              when {
                DateUtil.isMotherDay() -> {
                  setBannerMotherDay()
                }
                DateUtil.isFatherDay() -> {
                  setBannerFatherDay()
                }
                DateUtil.isAgedDay() -> {
                  setBannerAgedDay()
                }
                else -> {
                  val resourceId = resources.getIdentifier(
                      "drawable/${homeTopBanner.urlImage}",
                      null,
                      packageName,
                  )
                  newYearCardBanner?.setImageResource(resourceId)
                }
              }
            } catch (e: Exception) {
              // A failed local lookup is only logged, and the banner keeps whatever image it had.
              Log.e("TAG", "Error load banner " + e)
            }
          }

          // A click listener is set only when action is not an http or https URL; with a URL
          // action no listener is set here, so any earlier one stays attached.
          if (!homeTopBanner.action.startsWith("http://") && !homeTopBanner.action.startsWith(
                  "https://",
              )
          ) {
            newYearCardBanner?.setOnClickListener {
              val intent = Intent(baseContext, StoreItemListActivity::class.java)
              when {
                DateUtil.isMotherDay() -> {
                  intent.putExtra(
                      StoreItemListActivityIntentKey.CD_CATEGORY.name,
                      "205")
                  startActivity(intent)
                }
                DateUtil.isFatherDay() -> {
                  intent.putExtra(
                      StoreItemListActivityIntentKey.CD_CATEGORY.name,
                      "206")
                  startActivity(intent)
                }
                DateUtil.isAgedDay() -> {
                  intent.putExtra(
                      StoreItemListActivityIntentKey.CD_CATEGORY.name,
                      "207")
                  startActivity(intent)
                }
                else -> {
                  intent.putExtra(
                      StoreItemListActivityIntentKey.CD_CATEGORY.name,
                      "203",
                  )
                  intent.putExtra(
                      StoreItemListActivityIntentKey.DIGITAL_CONTENT.name,
                      Constants.PocketAliceSyohinBunruiCd.Wallpaper.rawValue,
                  )
                  startActivity(intent)
                }
              }
            }
          }
        }
        else -> {}
      }
      // Made visible for every acceptance value once the used layout is showing.
      newYearCardBanner?.visibility = View.VISIBLE
    }
  }

  // Reads the whole asset as text and closes the reader through use; an IOException is logged and
  // turned into null.
  fun loadJSONFromAsset(): String? {
    var appJson: String? = null
    try {
      val `is` = assets.open("json_local.json")
      appJson = `is`.bufferedReader().use {
        it.readText()
      }
    } catch (ex: IOException) {
      Log.e("TAG", "Error " + ex)
      return null
    }
    return appJson
  }

  // Parses the asset into the top banner and the pickup entries. A missing top_banner or
  // pickup_section throws out of this method. Each pickup entry is parsed inside its own try, so
  // an entry with a missing or mistyped field is dropped. Example: three entries where the second
  // lacks is_block give a list of two.
  private fun getListButtonPickup(): ArrayList<HomeElementButton> {
    val listPickup: ArrayList<HomeElementButton> = arrayListOf()

    val jsonObject = JSONObject(loadJSONFromAsset())

    val bannerObject = jsonObject.getJSONObject("top_banner")
    val urlImage = bannerObject.getString("url_image")
    val action = bannerObject.getString("action")

    homeTopBanner = HomeBanner(
        urlImage, action,
    )

    val jsonArray = jsonObject.getJSONArray("pickup_section")
    val listLength = jsonArray.length()
    for (i in 0 until listLength) {
      try {
        val title = jsonArray.getJSONObject(i).getString("title")
        val subTitle = jsonArray.getJSONObject(i).getString("description")
        val icon = jsonArray.getJSONObject(i).getString("icon")
        val action = jsonArray.getJSONObject(i).getString("action")
        val isBlock = jsonArray.getJSONObject(i).getBoolean("is_block")
        listPickup.add(
            HomeElementButton(
                title,
                subTitle,
                icon,
                action,
                isBlock,
            ),
        )
      } catch (ex: Exception) {
      }
    }
    return listPickup
  }

  // Fills the pickup list in a vertical layout with nested scrolling turned off, then binds the
  // adapter built from the parsed entries.
  private fun setupButtonPickupAndBanner() {
    val listButtonPickup = getListButtonPickup()
    //pickup
    adapterElementButton = HomeButtonPickupAdapter(
        this,
        listButtonPickup, this,
    )
    recyclerViewButtonPickup.layoutManager = LinearLayoutManager(
        this,
        LinearLayout.VERTICAL, false,
    )
    recyclerViewButtonPickup.isNestedScrollingEnabled = false
    recyclerViewButtonPickup.adapter = adapterElementButton
    adapterElementButton?.notifyDataSetChanged()
  }

  // Opens the new-year feature page in the web view with its header title and the IS_NENGA flag
  // set.
  fun moveToNengajoFeature() {
    val intent = Intent(this, WebViewActivity::class.java)
    intent.putExtra(
        WebViewActivityIntentKey.URL.name,
        "https://app.family-photo.example/static/nenga",
    )
    intent.putExtra(
        WebViewActivityIntentKey.TITLE.name,
        getString(R.string.webview_modal_header_title_nengajo_feature),
    )
    intent.putExtra(WebViewActivityIntentKey.IS_NENGA.name, true)
    startActivity(intent)
  }

  // Replaces the injected presenter; later calls go to the new one.
  override fun setPresenter(presenter: HomeContract.Presenter) {
    homePresenter = presenter
  }

  // Positive opens the first-agreement page from the app assets in a web modal with no close
  // button and a dedicated back handler. Dismissing that modal dismisses this dialog, and that
  // dismissal records the agreement through the presenter.
  fun showAgreementConfirmDialog() {
    val dialog = AgreementConfirmDialog().apply {
      onClickPositiveListener = View.OnClickListener {
        addWebViewModal(
            url = "file:///android_asset/html/first_agreement.html",
            title = "",
            onDismissListener = {
              dismiss()
            },
            isHideCloseButton = true,
            onBackPressedListener = AgreementConfirmDismissListener,
        )
      }
      onDismissListener = {
        homePresenter.setAgreement()
      }
    }
    dialogDisplayOrderManager.tryShowNow(
        DisplayOrder.AGREEMENT_CONFIRM_DIALOG, ShowAgreementConfirmDialogAction(
        dialog, this,
    ),
    )
  }

  // Advances the queue past the current dialog, then queues the explanation dialog; the progress
  // bar shown here is hidden again as soon as that dialog is built.
  override fun showNextAfterAgreementExplanationDialog() {
    showLoadingProgressBar()
    dialogDisplayOrderManager.showNext()
    showAfterAgreementExplanationDialog()
  }

  private fun showAfterAgreementExplanationDialog() {
    hideLoadingProgressBar()
    val dialog = AfterAgreementExplanationDialog().apply {
      onClickPositiveListener = View.OnClickListener {
        dismiss()
      }
      onDismissListener = {
        dialogDisplayOrderManager.showNext()
      }
    }
    dialogDisplayOrderManager.tryShowNow(
        DisplayOrder.AFTER_AGREEMENT_EXPLANATION_DIALOG,
        ShowAfterAgreementExplanationDialogAction(dialog, this),
    )
  }

  // Marks both agreement steps as skipped in the manager so the queue passes over them.
  fun skipAgreementConfirmAndAfterAgreementExplanationDialog() {
    dialogDisplayOrderManager.skipDialog(DisplayOrder.AGREEMENT_CONFIRM_DIALOG)
    dialogDisplayOrderManager.skipDialog(
        DisplayOrder
            .AFTER_AGREEMENT_EXPLANATION_DIALOG,
    )
  }

  // Only the exact non-URL value digital_content does anything here: it opens the store list with
  // the wallpaper code as both category and digital content. This handler ignores URL values and
  // any other text.
  override fun onButtonPickupClicked(text: String) {
    if (!text.startsWith("https://") && !text.startsWith("http://")) {
      if (text == "digital_content") {
        val intent = Intent(baseContext, StoreItemListActivity::class.java)
        intent.putExtra(
            StoreItemListActivityIntentKey.CD_CATEGORY.name,
            Constants.PocketAliceSyohinBunruiCd.Wallpaper.rawValue,
        )
        intent.putExtra(
            StoreItemListActivityIntentKey.DIGITAL_CONTENT.name,
            Constants.PocketAliceSyohinBunruiCd.Wallpaper.rawValue,
        )
        startActivity(intent)
      }
    }
  }

  // Taps on disabled pickup buttons get no reaction.
  override fun onDisableViewClicked() {}

  // Shared handler for the social app buttons. The subclass picks the app, and its
  // start-or-install intent is tried first. When no activity can handle that intent, the same
  // app's store intent is started instead.
  private abstract inner class OnClickSNSButton : View.OnClickListener {
    override fun onClick(v: View?) {
      intent = getApp().getStartAliceAccountOrElseInstallPageIntent(applicationContext)
      try {
        startActivity(intent)
      } catch (e: ActivityNotFoundException) {
        val intent = getApp().getPlayStoreIntent()
        startActivity(intent)
      }
    }

    abstract fun getApp(): OtherApp
  }


  // Each subclass only names its OtherApp value.
  private inner class OnClickLineAppButton : OnClickSNSButton() {
    override fun getApp(): OtherApp {
      return OtherApp.LINE
    }
  }

  private inner class OnClickInstagramAppButton : OnClickSNSButton() {
    override fun getApp(): OtherApp {
      return OtherApp.INSTAGRAM
    }
  }

  private inner class OnClickFaceBookAppButton : OnClickSNSButton() {
    override fun getApp(): OtherApp {
      return OtherApp.FACEBOOK
    }
  }

  private inner class OnClickTwitterAppButton : OnClickSNSButton() {
    override fun getApp(): OtherApp {
      return OtherApp.TWITTER
    }
  }

  // Positive action of the point expiration dialog.
  private inner class OnClickSmileExchange : View.OnClickListener {
    override fun onClick(v: View) {
      val intent = Intent(this@HomeActivity, SmileExchangeActivity::class.java)
      startActivity(intent)
    }
  }

  // Opens an external page through ACTION_VIEW, leaving the choice of app to the system.
  private inner class OnClickGrowsnap : View.OnClickListener {
    override fun onClick(v: View) {
      val uri = Uri.parse("https://www.family-photo.example/seijin/furiho/")
      val intent = Intent(Intent.ACTION_VIEW, uri)
      startActivity(intent)
    }
  }

  // Same pattern for the logo link.
  private inner class OnClickpPint : View.OnClickListener {
    override fun onClick(v: View) {
      val uri = Uri.parse("https://photo-brand.example/")
      val intent = Intent(Intent.ACTION_VIEW, uri)
      startActivity(intent)
    }
  }

  // Opens the store list for category 203 with the wallpaper digital content code, the same target
  // as the banner fallback.
  private inner class OnClickDigitalContents : View.OnClickListener {
    override fun onClick(v: View) {
      val intent = Intent(this@HomeActivity.baseContext, StoreItemListActivity::class.java)
      intent.putExtra(
          StoreItemListActivityIntentKey.CD_CATEGORY.name,
          "203",
      )
      intent.putExtra(
          StoreItemListActivityIntentKey.DIGITAL_CONTENT.name,
          Constants.PocketAliceSyohinBunruiCd.Wallpaper.rawValue,
      )
      startActivity(intent)
    }
  }
}
