/*
 * Lets the user pick one photo from their image list for the order type carried in the launching
 * intent, showing either all their photos or one album's photos. After auto-login, the activity
 * asks the presenter for one album's images or for all images, and the presenter answers through
 * showUserHareImage, which builds the thumbnail adapter and filters by selectedItem when one is
 * set. Tapping a thumbnail asks the presenter for a preview in confirmationDialog. Confirming
 * sends an analytics event, orders the download and shows a spinner until finishThenNextStep opens
 * the download screen, whose non-cancelled result is passed back before this activity finishes.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import java.util.Date
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileSelectPhotoComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.SelectAlbumModalFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileSelectPhotoModule
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.ConfirmationDialog
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumData
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment
import jp.co.telderel.pocketalice.family.presentation.view.adapter.HareImageThumbnailsListAdapter
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableListView

/**
 * Acts as the presenter's view and hands activityComponent to the album modal and the download
 * dialog through their listener interfaces.
 */
class SmileSelectPhotoActivity : BaseActivity(), SmileSelectPhotoContract.View, SelectAlbumModalFragment.OnFragmentInteractionListener,
    HareImageDownloadDialogFragment.OnFragmentInteractionListener, HareImageDownloadDialogFragment.OnCompleteHareImageDownloadListener {

    /**
     * Filled by onInject through activityComponent, and setPresenter can replace it; the lifecycle
     * methods and click listeners all read it.
     */
    @Inject
    lateinit var selectPhotoPresenter: SmileSelectPhotoContract.Presenter
    /**
     * Set in onCreate from the PHOTO_DL_TYPE extra, falling back to SMILE_EXCHANGE's raw value;
     * getJoinPrivilegeType and the confirmation callback throw if they read it before that.
     */
    private lateinit var photoDlType: Constants.KbPhotoDownloadOrder
    /**
     * Built in onCreate and returned by the getLayoutInflater override, so that override only
     * works after onCreate has run.
     */
    private lateinit var inflator: LayoutInflater

    /**
     * Assigned only when buttonShowAlbum is tapped; onCompleteHareImageDownload reads it, so it
     * relies on the modal having been opened first.
     */
    lateinit var selectAlbumModalFragment: SelectAlbumModalFragment
    private lateinit var confirmationDialog: ConfirmationDialog

    companion object {
        const val ACTIVITY_FLAG = 2000 //スマ交換フローのstartActivityForResultのrequestCode
    }

    /**
     * Each view is looked up on first access, which must come after loadContentView has set the
     * layout in onCreate.
     */
    private val listView: MyObservableListView by lazy { findViewById<MyObservableListView>(R.id.listView) }
    private val buttonShowAll: TextView by lazy { findViewById<TextView>(R.id.buttonShowAll) }
    private val buttonShowAlbum: TextView by lazy { findViewById<TextView>(R.id.buttonShowAlbum) }
    private val albumTitle: TextView by lazy { findViewById<TextView>(R.id.albumTitle) }
    private val albumDate: TextView by lazy { findViewById<TextView>(R.id.albumDate) }
    private val albumBar: LinearLayout by lazy { findViewById<LinearLayout>(R.id.albumBar) }
    private val showToggleButtonLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.showToggleButtonLayout) }
    private val question: TextView by lazy { findViewById<TextView>(R.id.question) }

    override fun getJoinPrivilegeType(): Constants.KbPhotoDownloadOrder {
        return photoDlType
    }

    /**
     * Null until onInject runs; both fragment-interaction methods below hand it out, and the cast
     * in onSelectAlbumModalFragmentInteraction throws while it is still null.
     */
    var activityComponent: SmileSelectPhotoComponent? = null
    override fun getPresenter(): BasePresenter = selectPhotoPresenter

    override fun onStart() {
        super.onStart()
        // The presenter's start and stop calls follow the activity's visible lifetime.
        selectPhotoPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        selectPhotoPresenter.stop()
    }

    /**
     * Picks the first content to load: one album when the intent says an album was already chosen,
     * otherwise all of the user's photos.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        if (intent.getBooleanExtra(SmileSelectPhotoActivityIntentKey.IS_SELECTED_ALBUM.name, false)) {
            // If the date extra is missing or is not a Date, the current time is used; a missing
            // shop code or number becomes 0.
            val takePhotoDate = intent.getSerializableExtra(SmileSelectPhotoActivityIntentKey.TAKE_PHOTO_DATE.name) as? Date? ?: Date()
            val shopCode = intent.getIntExtra(SmileSelectPhotoActivityIntentKey.SHOP_CODE.name, 0)
            val sateiNo = intent.getIntExtra(SmileSelectPhotoActivityIntentKey.TAKE_PHOTO_NUMBER.name, 0)
            // Clearing the adapter keeps old thumbnails from showing while the album's list loads.
            listView.adapter = null
            TextViewCompat.setTextAppearance(buttonShowAll, R.style.TextAppearance_Custom_Medium)
            TextViewCompat.setTextAppearance(buttonShowAlbum, R.style.TextAppearance_Custom_Medium_Bold_PrimaryColor)
            albumTitle.text = intent.getStringExtra(SmileSelectPhotoActivityIntentKey.SATSUEI_TITLE.name)
            albumDate.text = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd").format(takePhotoDate)
            albumBar.visibility = View.VISIBLE
            // The all/album toggle is hidden, so a screen launched for one album stays on that
            // album.
            showToggleButtonLayout.visibility = View.GONE

            selectPhotoPresenter.getAlbumHareImageList(
                            ymSatuei = takePhotoDate,
                            cdTenpo = shopCode,
                            noSatuei = sateiNo
            )
        } else {
            selectPhotoPresenter.loadUserPhotos()
        }

    }

    override fun onInject(appComponent: AppComponent) {
        activityComponent = appComponent.plus(SmileSelectPhotoModule(this))
        activityComponent?.inject(this)
    }

    override fun onSelectAlbumModalFragmentInteraction(): SelectAlbumModalFragmentComponentPlusable {
        // The cast assumes the built component also implements the album modal's plusable
        // interface.
        return activityComponent as SelectAlbumModalFragmentComponentPlusable
    }

    override fun onFragmentInteraction(): HareImageDownloadDialogFragmentComponentPlusable? = activityComponent

    /**
     * The download dialog is shown by the album modal, which then reloads its list.
     */
    override fun onCompleteHareImageDownload() {
        selectAlbumModalFragment.onCompleteHareImageDownload()
    }

    /**
     * The current album filter; null means all photos. An album pick in the modal sets it, Show
     * All clears it, and it is passed back into the modal so that album starts out selected.
     */
    private var selectedItem: SelectAlbumData.Shooting? = null

    /**
     * カートに登録されている商品が年賀状かどうかのチェック
     */
    private fun isNewYearCard(): Boolean {
        // False when there is no cart model or no creation flow.
        return selectPhotoPresenter.getRegisterCartModel()?.storeProductCreationFlow?.isNewYearCard ?: false
    }

    override fun showUserHareImage(list: List<HareImage>) {

        val onImageViewClickListener = object: HareImageThumbnailsListAdapter.OnImageViewClickListener{
            override fun onImageViewClick(index: Int, imageView: ImageView?) {
                // Images are matched by comparing the id against the tapped ImageView's tag, not
                // by index; a tag with no matching id, or a null view, throws.
                val hareImage = list.find { it.id == imageView?.tag } ?: throw IllegalStateException("ハレ画像のidとImageViewのtagが一致しません。")
                selectPhotoPresenter.loadPreviewImage(hareImage, confirmationDialog)
            }
        }

        val picturesListAdapter = HareImageThumbnailsListAdapter(
            context = this,
            list = selectedItem?.let {selected ->
                list.filter { hareImage ->
                    hareImage.noSatuei == selected.no
                            && hareImage.cdTenpo == selected.storeCode
                            && hareImage.ymSatuei == DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").format(selected.date)
                }.sortedBy { it.id }
            } ?: list,
            presenter = selectPhotoPresenter as ThumbnailLoadablePresenter,
            imageClickListener = onImageViewClickListener
        )

        listView.adapter = picturesListAdapter
    }

    override fun getLayoutInflater(): LayoutInflater {
        return inflator
    }

    override fun setPresenter(presenter: SmileSelectPhotoContract.Presenter) {
        selectPhotoPresenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created from the application context and kept for the getLayoutInflater override.
        inflator = LayoutInflater.from(applicationContext)
        // Must come before setScrollView(listView), because the lazy listView lookup needs the
        // layout in place.
        loadContentView(R.layout.smile_exchange_select_photo)

        //ScrollViewのセット
        setScrollView(listView)

        //Appbarのラベルをセット
        setHeaderTitle(getString(R.string.smile_ex_select_title))

        // The dialog's argument is ignored. On confirm, the callback logs the order type, orders
        // the download of the presenter's selectedPicture, closes the dialog and shows the spinner
        // that finishThenNextStep later hides.
        confirmationDialog = ConfirmationDialog(this) { _ ->
            AnalyticsUtil.sendEvent(this,
                    resources.getString(R.string.photo_download_order_analytics_event),
                    resources.getString(R.string.smile_ex_select_screen_name),
                    resources.getString(R.string.photo_download_order_analytics_event_action),
                    when (photoDlType) {
                        Constants.KbPhotoDownloadOrder.SMILE_EXCHANGE -> resources.getString(R.string.photo_download_order_analytics_event_label_smile_exchange)
                        Constants.KbPhotoDownloadOrder.FIRST_TIME_MEMBER_SHIP_PRIVILEGE -> resources.getString(R.string.photo_download_order_analytics_event_label_nyuukai)
                        Constants.KbPhotoDownloadOrder.STORE_PRIVILEGE -> resources.getString(R.string.photo_download_order_analytics_event_label_tenpo)
                    }
            )

            selectPhotoPresenter.orderPhotoDownload(photoDlType, selectPhotoPresenter.selectedPicture)
            confirmationDialog.dismiss()

            showLoadingProgressBar()
        }

        // This runs after the dialog is built, but the callback reads photoDlType only when the
        // user confirms, so the order is fine.
        photoDlType = Constants.KbPhotoDownloadOrder.of(intent.getIntExtra(SmileSelectPhotoActivityIntentKey.PHOTO_DL_TYPE.name, Constants.KbPhotoDownloadOrder.SMILE_EXCHANGE.rawValue))

        //リスト最下部のダミーViewを設定
        val footerLayout = LinearLayout(this)
        // Adds blank patterned space below the last thumbnail row. It is wrapped in a LinearLayout
        // so the LinearLayout.LayoutParams apply to it.
        val dummyFooterView = View(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.cart_dummy_view_height))
            setBackgroundResource(R.drawable.bg_pattern)
            isClickable = false
        }
        footerLayout.addView(dummyFooterView)
        listView.addFooterView(footerLayout)

        /**
         * トグルボタンの各種処理
         */
        setupButton()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.smile_ex_select_screen_name))
    }

    private fun setupButton() {
        //全て表示ボタンのクリック処理
        buttonShowAll.setOnClickListener {
            listView.adapter = null
            TextViewCompat.setTextAppearance(buttonShowAll, R.style.TextAppearance_Custom_Medium_Bold_PrimaryColor)
            TextViewCompat.setTextAppearance(buttonShowAlbum, R.style.TextAppearance_Custom_Medium)
            albumBar.visibility = View.GONE
            // The filter is cleared before reloading so that showUserHareImage shows the full
            // list.
            selectedItem = null

            selectPhotoPresenter.loadUserPhotos()
        }

        //アルバムごとに見るボタンのクリック処理
        buttonShowAlbum.setOnClickListener {
            // A new modal is built on each tap, seeded with the current selection and the
            // new-year-card flag.
            selectAlbumModalFragment = SelectAlbumModalFragment.newInstance(selectedItem, isNewYearCard(), 0)
            selectAlbumModalFragment.onListItemClickListener = object: SelectAlbumModalFragment.OnListItemClickListener{
                override fun onItemClick(item: SelectAlbumData.Shooting) {
                    // The selection is stored before the reload because showUserHareImage filters
                    // by it.
                    selectedItem = item
                    listView.adapter = null
                    TextViewCompat.setTextAppearance(buttonShowAll, R.style.TextAppearance_Custom_Medium)
                    TextViewCompat.setTextAppearance(buttonShowAlbum, R.style.TextAppearance_Custom_Medium_Bold_PrimaryColor)
                    albumTitle.text = item.title
                    albumDate.text = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd").format(item.date)
                    albumBar.visibility = View.VISIBLE
                    selectAlbumModalFragment.dismiss()

                    val date = item.date
                    // parseInt throws NumberFormatException if the album's store code or number is
                    // not numeric.
                    val shopCode = Integer.parseInt(item.storeCode)
                    val sateiNo = Integer.parseInt(item.no)

                    selectPhotoPresenter.getAlbumHareImageList(
                        ymSatuei = date,
                        cdTenpo = shopCode,
                        noSatuei = sateiNo
                    )
                }

            }
            selectAlbumModalFragment.show(supportFragmentManager, selectAlbumModalFragment.tag)
        }

        //注意ボタンのクリック処理
        question.setOnClickListener {
            // Opens the caution page in the web view modal.
            addWebViewModal("https://app.example/static/smile_caution", "")
        }
    }

    /**
     * requestCode is not checked, so any non-cancelled result, whatever its code, is passed on to
     * the caller and this screen closes. A cancelled result keeps the user here to pick again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_CANCELED) {
            setResult(resultCode)
            finish()
        }
    }

    /**
     * Hides the spinner shown by the confirmation callback, then opens the download screen with
     * ACTIVITY_FLAG so its result returns through onActivityResult.
     */
    override fun finishThenNextStep(orderNo: Long, selectedPictureId: String) {
        hideLoadingProgressBar()
        startActivityForResult(Intent(this, SmilePhotoDownloadActivity::class.java).apply {
            putExtra(SmilePhotoDownloadActivityIntentKey.USER_PHOTO.name, selectedPictureId)
            putExtra(SmilePhotoDownloadActivityIntentKey.ORDER_NO.name, orderNo)
        }, ACTIVITY_FLAG)
    }
}
