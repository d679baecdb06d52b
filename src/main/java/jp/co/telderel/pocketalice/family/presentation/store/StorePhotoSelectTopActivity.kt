/*
 * Runs the photo-selection step of a store product creation flow. Launch extras pick the screen
 * variant: front cover, back cover or inner pages. A pager shows the product pages, and the user
 * fills each frame (cdKoma) with an image. A frame tap opens an action dialog that leads to a HARE
 * pick in StorePhotoSelectFragment, a KE pick from the system content chooser, or
 * TrimmingActivity; results return through onActivityResult or presenter callbacks and are saved
 * by the presenter. Merged page bitmaps are cached in imagesPreview, which drives the preview
 * button and the thumbnail saved before moving on. The presenter and activityComponent can be used
 * only after onInject has run.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import io.reactivex.Single

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.EnumSet

import javax.inject.Inject

import jp.co.telderel.pocketalice.common.show
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.OnSingleClickListener
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.common.image.JpegImage
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.TrimingInfo
import jp.co.telderel.pocketalice.family.domain.ThumbnailModel
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.TrimmedModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo.ImageType
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.model.store.OrderImage
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSelectTopComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.SelectAlbumModalFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.StorePhotoSelectComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.StorePurchaseConfirmImagePreviewFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectTopModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment
import jp.co.telderel.pocketalice.family.presentation.store.modal.StorePhotoSelectFragment
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingActivity
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.DynamicHeightViewPager
import jp.co.telderel.pocketalice.family.presentation.view.pagerController.PagerControllerView

/**
 * Besides the view contract, the activity implements several fragment and adapter listener
 * interfaces. Every callback that returns a component plusable hands back the same
 * activityComponent, so those fragments inject from this activity's graph.
 */
class StorePhotoSelectTopActivity : StoreFlowBaseActivity(), StorePhotoSelectTopContract.View,
    StorePhotoSelectFragment.StorePhotoSelectFragmentListener,
    SelectAlbumModalFragment.OnFragmentInteractionListener,
    StorePhotoSelectTopImagePagerAdapter.ImagePagerAdapterListener,
    HareImageDownloadDialogFragment.OnFragmentInteractionListener,
    HareImageDownloadDialogFragment.OnCompleteHareImageDownloadListener,
    StorePurchaseConfirmImagePreviewFragment.Companion.OnFragmentInteractionListener {

    // GCMからの遷移か判定
    private var isFromGCM: Boolean = false

    // 表紙の写真選択か
    private var isFrontCover: Boolean = false

    // 裏表紙の写真選択か
    private var isBackCover: Boolean = false

    /**
     * Both overrides answer the pager adapter's per-page questions by handing the 1-based page
     * number to the presenter.
     */
    override fun getCdPtn(noPage: Int): Int? = storePhotoSelectTopPresenter.getCdPtn(noPage)
    override fun needsTrimming(noPage: Int): Boolean =
        storePhotoSelectTopPresenter.needsTrimming(noPage)

    /**
     * The ordinal is passed as the request code to startActivityForResult and matched in
     * onActivityResult, so Trimming is 0 and PickPhoto is 1. Reordering the constants changes
     * which branch handles a result.
     */
    enum class RequestCode { Trimming, PickPhoto }

    /**
     * The front cover takes precedence: if both IS_FRONT_COVER and IS_BACK_COVER are true,
     * PHOTO_SELECT_FRONT_COVER is returned. The result tells the shared flow object which step
     * this activity stands for.
     */
    private fun getActiveScreen(): StoreProductCreationFlow.Screen {
        return if (isFrontCover)
            StoreProductCreationFlow.Screen.PHOTO_SELECT_FRONT_COVER
        else if (isBackCover)
            StoreProductCreationFlow.Screen.PHOTO_SELECT_BACK_COVER
        else
            StoreProductCreationFlow.Screen.PHOTO_SELECT
    }

    /**
     * Marks this screen as active in the flow, then asks for the previous screen's intent. The
     * result is null when there is no cart model, no flow or no previous screen.
     * putStoreFlowActivityFlag runs in also, so it receives the intent or the null alike.
     */
    override fun getBeforeIntent(): Intent? {
        return storePhotoSelectTopPresenter.registerCartModel?.storeProductCreationFlow
            ?.let { flow ->
                flow.activeScreen(getActiveScreen())
                flow.beforeScreen()?.getStartActivityIntent(this)
            }
            .also { putStoreFlowActivityFlag(it) }
    }

    /**
     * トリミング画面を表示するための条件
     * @param cdSyohin このページの商品コード
     * @param cdSize このページのサイズコード
     * @param noPage トリミングするページのページ番号
     * @param cdKoma トリミングを行う対象のコマ番号
     * @param cdPtn トリミングを行う対象のパターン番号
     * @param imageInfoId トリミングを行う画像の論理ID
     */
    data class ShowTrimmingModel(
        val cdSyohin: Int,
        val cdSize: Int?,
        val noPage: Int,
        val cdKoma: Int,
        val cdPtn: Int?,
        val imageInfoId: String,
        val imageType: ImageType,
        val trimmedModel: TrimingInfo?
    )

    /**
     * 写真選択モーダルを表示するための条件
     * @param cdSyohin このページの商品コード
     * @param cdSize このページのサイズコード
     * @param noPage 写真選択を行う対象のページ番号
     * @param cdKoma 写真選択を行う対象のコマ番号
     * @param cdPtn 写真選択を行う対象のパターン番号
     */
    data class ShowPhotoSelectModalModel(
        val cdSyohin: Int,
        val cdSize: Int?,
        val noPage: Int,
        val cdKoma: Int,
        val cdPtn: Int? = null
    )

    /**
     * Assigned in onInject. Because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException, and the fragment callbacks below depend on it.
     */
    lateinit var activityComponent: StorePhotoSelectTopComponent

    /**
     * Replaces the field that injection fills, so whichever of injection or this call runs last
     * decides the presenter.
     */
    override fun setPresenter(presenter: StorePhotoSelectTopContract.Presenter) {
        storePhotoSelectTopPresenter = presenter
    }

    override fun getPresenter(): BasePresenter {
        return storePhotoSelectTopPresenter
    }

    @Inject
    lateinit var storePhotoSelectTopPresenter: StorePhotoSelectTopContract.Presenter

    override fun onInject(appComponent: AppComponent) {
        activityComponent = appComponent.plus(StorePhotoSelectTopModule(this))
        activityComponent.inject(this)
    }

    override fun onStorePhotoSelectFragmentInteraction(): StorePhotoSelectComponentPlusable {
        // activityComponent is only set once onInject has run.
        return activityComponent
    }

    override fun onSelectAlbumModalFragmentInteraction(): SelectAlbumModalFragmentComponentPlusable {
        return activityComponent
    }

    override fun showHeaderTitle(title: String) {
        setHeaderTitle(title)
    }

    /**
     * Each view is looked up on its first use, so the lookup works only after loadContentView has
     * set the layout. The pager, question layout and preview button are declared nullable and are
     * only reached through safe calls.
     */
    private val pagerController: PagerControllerView by lazy { findViewById<PagerControllerView>(R.id.pagerController) }
    private val imageViewPager: DynamicHeightViewPager? by lazy { findViewById<DynamicHeightViewPager>(R.id.imageViewPager) }
    private val stepView: StepView by lazy { findViewById<StepView>(R.id.stepView) }
    private val nextButton: ButtonPrimary by lazy { findViewById<ButtonPrimary>(R.id.nextButton) }
    private val questionLayout: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.questionLayout) }
    private val previewImage: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.previewImage) }
    private val tvNoticeChangeOrientationPostCard: TextView by lazy { findViewById<TextView>(R.id.tv_notice_change_orientation_post_card) }
    private val tvNoticeChoosePicture: TextView by lazy { findViewById<TextView>(R.id.tv_notice_choose_picture) }
    private val harekeButtonDescriptionLayout: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.harekeButtonDescriptionLayout) }
    private val selectPhotoHelpIcon: ImageView by lazy { findViewById<ImageView>(R.id.selectPhotoHelpIcon) }


    /**
     * Delegates to the presenter and returns its Single unchanged, so the caller owns the
     * subscription.
     */
    override fun getOrderImageForPurchaseConfirmAdapter(noPage: Int): Single<OrderImage> =
        storePhotoSelectTopPresenter.getOrderItemImage(noPage)

    /**
     * Runs once auto-login completes. If DateUtil.isBeforeToday reports that the presenter's
     * getHareKigen date has not passed, the presenter starts loading the selection data. Otherwise
     * AlbumActivity is started and this screen finishes, so no selection data is loaded.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // 期限切れガード
        val hareKigen = storePhotoSelectTopPresenter.getHareKigen()
        if (!DateUtil.isBeforeToday(hareKigen)) {
            // 写真選択のデータロード
            storePhotoSelectTopPresenter.start()
        } else {
            val intent = Intent(this, AlbumActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Holds the most recent HARE selection modal so that onSelectHareImage can dismiss it and
     * download completion can be forwarded to it. Each showPhotoSelectModal call replaces it.
     */
    var storePhotoSelectFragmentInstance: StorePhotoSelectFragment? = null

    /**
     * Together with cdKoma, holds the page and frame of a pending KE pick. Both are set just
     * before the content chooser opens and read when its result arrives, so they are also written
     * to the saved-instance bundle in case the activity is recreated meanwhile.
     */
    private var noPage: Int? = null
    private var cdKoma: Int? = null
    // 遷移元のActivity名
    private var fromActivity: String? = null
    /**
     * Passed on to StorePhotoSelectFragment; it stays true when the SHOW_LICENCE_MSG extra is
     * absent.
     */
    private var isShowLicenceFeeMessage: Boolean = true
    /**
     * Read only for flows that are not new-year cards, where it decides whether the post-card
     * orientation notice is visible.
     */
    private var isPostCard: Boolean = false

    /**
     * トリミング画面に渡すフラグ（写真変更・編集の操作から遷移する場合はfalse）
     */
    private var isNotTrimmingEdit = true
    /**
     * Cache of merged page bitmaps keyed by 1-based page number, with at most one entry per page
     * because processImagePreviewsList replaces an existing entry. It backs both the preview
     * button and the thumbnail saved in onLocalSaveInvoke.
     */
    private val imagesPreview: MutableList<Pair<Int, Bitmap>> = mutableListOf()

    /**
     * Launch extras and the saved page and frame are read before super.onCreate, so these fields
     * are already set when the base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // GCMからの遷移かを値として保持
        isFromGCM =
            intent.getBooleanExtra(StorePhotoSelectTopActivityIntentKey.IS_FROM_GCM.name, false)
        fromActivity = intent.getStringExtra(StorePhotoSelectTopActivityIntentKey.FROM_ACTIVITY.name)
        isFrontCover =
            intent.getBooleanExtra(StorePhotoSelectTopActivityIntentKey.IS_FRONT_COVER.name, false)
        isBackCover =
            intent.getBooleanExtra(StorePhotoSelectTopActivityIntentKey.IS_BACK_COVER.name, false)
        isShowLicenceFeeMessage = intent.getBooleanExtra(StorePhotoSelectActivityIntentKey.SHOW_LICENCE_MSG.name, true)
        isPostCard = intent.getBooleanExtra(StorePhotoSelectActivityIntentKey.IS_POSTCARD.name, false)
        savedInstanceState?.let {
            // The containsKey checks keep noPage and cdKoma null when nothing was saved; getInt
            // would return 0 for a missing key, which could pass as a real frame.
            if (it.containsKey("noPage")) noPage = it.getInt("noPage")
            if (it.containsKey("cdKoma")) cdKoma = it.getInt("cdKoma")
        }
        // The base onCreate runs before the layout is loaded, and setup comes after
        // loadContentView so the lazy view lookups find their views.
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.activity_store_photo_select_top)

        setup()
        // Empties the bitmap cache for this instance after the views are wired.
        imagesPreview.clear()
    }

    /**
     * Only non-null values are written, which matches the containsKey checks on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        noPage?.let { outState.putInt("noPage", it) }
        cdKoma?.let { outState.putInt("cdKoma", it) }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(
            this,
            "写真選択"
        )
    }

    /**
     * Stops the presenter before the base class's onStop runs.
     */
    override fun onStop() {
        storePhotoSelectTopPresenter.stop()
        super.onStop()
    }

    /**
     * Deactivates the next button and links the pager controller to the pager. When a flow exists,
     * it also configures the step indicator and the new-year styling. The help and preview click
     * handlers are set whenever those views are present.
     */
    private fun setup() {
        setupNextButton()

        val registerCartModel = storePhotoSelectTopPresenter.registerCartModel
        val storeProductCreationFlow = registerCartModel?.storeProductCreationFlow

        pagerController.pager = imageViewPager
        imageViewPager?.offscreenPageLimit = 0
        storeProductCreationFlow?.let {
            stepView.setLabels(it.labelList())
            // The active screen is set before getNowPosition, so the indicator position reflects
            // this screen variant rather than a generic photo step.
            it.activeScreen(getActiveScreen())
            it.getNowPosition()?.let {
                stepView.setPosition(it)
            }
            // Tapping a step starts that step's screen through the flow, with the store-flow flag
            // added. This activity is not finished here.
            stepView.setOnTouchStepListener(object : StepView.OnTouchStepListener {
                override fun onTouchStep(position: Int) {
                    val intent =
                        storeProductCreationFlow.screenByPosition(position)
                            .getStartActivityIntent(this@StorePhotoSelectTopActivity)
                    putStoreFlowActivityFlag(intent)
                    startActivity(intent)
                }
            })
            // New-year cards swap the notices and restyle the header, steps, next button and help
            // icon. Other flows only toggle the post-card orientation notice by isPostCard.
            if (it.isNewYearCard) {
                tvNoticeChangeOrientationPostCard.visibility = View.GONE
                tvNoticeChoosePicture.visibility = View.VISIBLE
                setIsNengaHeader(it.isNewYearCard)
                stepView.setIsNewYear(it.isNewYearCard)
                nextButton.background =
                    ContextCompat.getDrawable(baseContext, R.drawable.new_year_button_background)
                selectPhotoHelpIcon.setImageResource(R.drawable.icon_help_nenga)

            } else {
                tvNoticeChangeOrientationPostCard.visibility =
                    if (isPostCard) View.VISIBLE else View.GONE
            }
        }
        // Opens a web view modal with help on choosing and editing photos.
        questionLayout?.setOnClickListener {
            addWebViewModal(
                "https://help.example/static/picture",
                "写真の選択・編集方法"
            )
        }
        // Pager positions start at 0 while cache keys start at 1, so currentItem 2 looks up page
        // 3. With no pager, -1 + 1 gives 0, which matches no page. When no bitmap is cached for
        // the page, the return leaves onSingleClick without opening a preview.
        previewImage?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                showPreviewModal(
                    imagesPreview.find {
                        it.first == (imageViewPager?.currentItem ?: -1) + 1
                    }?.second ?: return
                )
            }
        })
    }

    /**
     * isLandscape is true only when a bitmap is cached for currentPage and it is wider than tall,
     * and that value is passed to show on the preview button. For example, 1200x800 gives true,
     * while 800x800, a portrait bitmap or a missing entry gives false.
     */
    private fun setupLayoutCanPreview(currentPage: Int) {
        val isLandscape = imagesPreview.find { it.first == currentPage }?.second?.let {
            it.width > it.height
        } ?: false
        previewImage?.show(isLandscape)
    }

    /**
     * The button starts deactivated; the presenter later toggles it through isEnabledNextButton. A
     * click first sends an analytics event and then advances the flow.
     */
    private fun setupNextButton() {
        nextButton.deactivate()
        nextButton.setOnClickListener {
            AnalyticsUtil.sendEvent(
                this,
                "写真選択_次へ進む",
                "写真選択",
                "写真選択",
                "写真選択"
            )
            showNextActivity()
        }
    }

    /**
     * Saves locally first (thumbnail plus temp order item, marked as an automatic save), then
     * starts the flow's next screen with the store-flow flag. It throws StoreFlowNotFoundException
     * when there is no cart model or the model has no flow.
     */
    override fun showNextActivity() {
        onLocalSaveInvoke(true)
        storePhotoSelectTopPresenter.registerCartModel?.let {
            it.storeProductCreationFlow?.let {
                val intent = it.activeScreen(getActiveScreen())
                    .nextScreen().getStartActivityIntent(this)
                putStoreFlowActivityFlag(intent)
                startActivity(intent)
            } ?: throw StoreFlowNotFoundException()
        } ?: throw StoreFlowNotFoundException()
    }

    /**
     * Rebuilds the adapter each time the presenter supplies page data. The old currentItem is read
     * before the adapter is swapped and restored afterwards, so the user stays on the same page.
     * The page-selected handler is then replayed for the current item so the preview button
     * matches, and finally the presenter is asked to go on with doTrimmingNextImage.
     */
    override fun setImageViewPager(
        selectedCdKomaList: Map<Int, Set<Int>>,
        hareImageByCdKomaMap: Map<Int, Map<Int, ImageDirectionType>>,
        storeItemPageModel: StoreItemPageModel,
        isDesignSeal: Boolean
    ) {
        val prevPage = imageViewPager?.currentItem ?: 0
        val imagePagerAdapter =
            StorePhotoSelectTopImagePagerAdapter(
                applicationContext,
                selectedCdKomaList,
                this,
                hareImageByCdKomaMap,
                storeItemPageModel,
                isDesignSeal
            )

        imageViewPager?.adapter = imagePagerAdapter
        pagerController.pagerAdapter = imagePagerAdapter

        imageViewPager?.currentItem = prevPage

        // The handler receives 0-based positions and adds 1 to reach the page numbers used as
        // cache keys.
        pagerController.onPageSelectedHandler = {
            setupLayoutCanPreview(it + 1)
        }
        imageViewPager?.let { pagerController.onPageSelectedHandler(it.currentItem) }

        storePhotoSelectTopPresenter.doTrimmingNextImage()
    }

    /**
     * Dispatches on image type. KE remembers noPage and cdKoma and opens the system chooser
     * limited to "image/jpeg". HARE shows the loading bar and lets the presenter open the
     * selection modal. Any other type does nothing.
     */
    override fun loadPhotoSelectModalData(noPage: Int, cdKoma: Int, imageType: Int) {
        when (ImageType.of(imageType)) {
            ImageType.KE -> {
                this.noPage = noPage
                this.cdKoma = cdKoma
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/jpeg"
                // The chooser's result comes back in onActivityResult under the PickPhoto ordinal.
                startActivityForResult(
                    Intent.createChooser(intent, "画像選択"),
                    RequestCode.PickPhoto.ordinal
                )
            }

            ImageType.HARE -> {
                showLoadingProgressBar()
                storePhotoSelectTopPresenter.showPhotoSelectModal(noPage, cdKoma)
            }

            else -> Unit // nothing to do
        }
    }

    /**
     * Shows the loading bar while the presenter gathers what trimming needs. onActivityResult
     * hides the bar for every result.
     */
    private fun fetchTrimmingActivityNeededData(noPage: Int, cdKoma: Int) {
        showLoadingProgressBar()
        storePhotoSelectTopPresenter.showTrimmingActivity(noPage, cdKoma)
    }

    /**
     * @return image data
     */
    fun readAll(inputStream: InputStream): ByteArray {
        // Reads the stream to its end into memory in 1024-byte chunks. read returns -1 at end of
        // stream, which ends the loop, so a 2500-byte file takes reads of 1024, 1024 and 452 and
        // then stops. The stream is not closed here; the caller closes it.
        val out = ByteArrayOutputStream()
        val buf = ByteArray(1024)

        while (true) {
            val len = inputStream.read(buf)
            if (len < 0) break
            out.write(buf, 0, len)
        }

        return out.toByteArray()
    }

    /**
     * トリミング画面・画像選択からの結果を処理する
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The loading bar is hidden for every returning result, cancelled ones included, before
        // the request code is examined.
        super.onActivityResult(requestCode, resultCode, data)

        hideLoadingProgressBar()
        when (requestCode) {
            // A trimming result is used only when it carries data. Missing ints default to -1. For
            // cdSize and cdPtn, -1 becomes null, while cdSyohin, noPage, cdKoma and the image type
            // id pass -1 through unchanged.
            RequestCode.Trimming.ordinal -> {
                if (data != null) {
                    val cdSyohin =
                        data.getIntExtra(TrimmingActivity.TrimmingActivityIntentKey.CD_SYOHIN.name, -1)
                    val cdSize =
                        data.getIntExtra(TrimmingActivity.TrimmingActivityIntentKey.CD_SIZE.name, -1)
                    val noPage =
                        data.getIntExtra(TrimmingActivity.TrimmingActivityIntentKey.NO_PAGE.name, -1)
                    val cdKoma =
                        data.getIntExtra(TrimmingActivity.TrimmingActivityIntentKey.CD_KOMA.name, -1)
                    val cdPtn =
                        data.getIntExtra(TrimmingActivity.TrimmingActivityIntentKey.CD_PTN.name, -1)
                    val imageLogicalId =
                        data.getStringExtra(TrimmingActivity.TrimmingActivityIntentKey.IMAGE_INFO_ID.name)
                            ?: ""
                    val imageInfoTypeId =
                        data.getIntExtra(TrimmingActivity.TrimmingActivityIntentKey.IMAGE_TYPE_ID.name, -1)
                    // The serializable extra is cast straight to TrimmedModel and passed on as the
                    // original image model to be saved.
                    val defaultTrimType = data.getSerializableExtra(
                        TrimmingActivity.TrimmingActivityIntentKey.TRIMMED_MODEL.name
                    ) as TrimmedModel

                    onTrimmingFinish(
                        cdSyohin,
                        if (cdSize != -1) cdSize else null,
                        noPage,
                        cdKoma,
                        if (cdPtn != -1) cdPtn else null,
                        imageLogicalId,
                        imageInfoTypeId,
                        defaultTrimType
                    )
                }
            }
            // Anything happens only when the result carries a URI; without one the branch ends
            // without effect.
            RequestCode.PickPhoto.ordinal -> {
                val uri = data?.data
                uri?.let {
                    // The whole file is read into memory, the stream is closed, and the bytes are
                    // wrapped as a JpegImage. If openInputStream gives null, image stays null and
                    // nothing is sent to the presenter.
                    val fileStream = contentResolver.openInputStream(it)
                    val array = fileStream?.let { stream -> readAll(stream) }
                    fileStream?.close()

                    val image = array?.let { JpegImage(it) }

                    // The file name comes from the last path segment for file URIs, or from the
                    // DISPLAY_NAME column of the first row for content URIs. Other schemes, an
                    // empty cursor or a null cursor leave it null.
                    var fileName: String? = null
                    val scheme = it.scheme
                    if (scheme == ContentResolver.SCHEME_FILE) {
                        fileName = File(it.path).name
                    } else if (scheme == ContentResolver.SCHEME_CONTENT) {
                        val proj = arrayOf(MediaStore.Images.Media.DISPLAY_NAME)
                        val cursor =
                            applicationContext.contentResolver.query(
                                it,
                                proj,
                                null,
                                null,
                                null
                            )
                        cursor?.let { cursor ->
                            if (cursor.moveToFirst()) {
                                fileName = cursor.getString(0)
                            }
                            cursor.close()
                        }
                    }
                    Log.d(this::class.simpleName, "fileName = ${fileName ?: ""}")
                    // Shows the loading bar before the checks; the presenter's follow-up views,
                    // such as the insufficient-pixel alert, hide it again.
                    showLoadingProgressBar()
                    // Runs only when an image was read. It requires the noPage and cdKoma stored
                    // before the chooser opened and a resolved file name, and any missing one
                    // throws IllegalStateException. Note that the presenter call takes cdKoma
                    // before noPage.
                    image?.let { selectedImage ->
                        val cdKoma =
                            this.cdKoma ?: throw IllegalStateException("cdKomaが保存されていません")
                        val noPage =
                            this.noPage ?: throw IllegalStateException("noPageが保存されていません")
                        val name = fileName
                            ?: throw IllegalStateException("ファイル名が取得できませんでした")
                        storePhotoSelectTopPresenter.fetchOnSelectHareInfoDataForKeImage(cdKoma, noPage, selectedImage, name)
                    }
                }
            }
        }
    }


    /**
     * 十分な画素数がない場合にユーザーに通知
     */
    override fun showNotSelectableKeImageAlert(checkParameter: KeImage.Companion.ThresholdCheckParameter) {
        // A non-cancelable alert, so the loading bar left from the KE pick stays until OK is
        // pressed, which hides it.
        val dialog = AlertDialog.Builder(this)
            .setCancelable(false)

        dialog.setMessage(getString(R.string.store_photo_select_not_match_size))

        dialog.setPositiveButton(getString(R.string.alert_dialog_ok)) { _, _ ->
            hideLoadingProgressBar()
        }

        dialog.create().show()
    }

    /**
     * Lets the user choose between HARE and KE for one frame. The loading bar appears when the
     * dialog shows and is hidden on any dismissal, including through the close button. Either
     * choice sets isNotTrimmingEdit to false before loading, so a trimming screen launched for
     * this selection receives false.
     */
    override fun showHareKeSelectDialog(noPage: Int, cdKoma: Int) {
        val context = this

        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.photo_select_hare_ke_dialog, null)

        val photoSelectHare = dialogView.findViewById<View>(R.id.photoSelectHare)
        val photoSelectKe = dialogView.findViewById<View>(R.id.photoSelectKe)
        val buttonClose = dialogView.findViewById<View>(R.id.buttonClose)

        val dialogBuilder = android.app.AlertDialog.Builder(context, R.style.PhotoSelectActionDialogStyle)
            .setView(dialogView)

        dialogBuilder.setOnDismissListener {
            hideLoadingProgressBar()
        }

        val dialog = dialogBuilder.create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //This is for Dialog's Cornered Corner.

        photoSelectHare.setOnClickListener {
            dialog.dismiss()
            isNotTrimmingEdit = false
            loadPhotoSelectModalData(noPage, cdKoma, ImageType.HARE.value)
        }

        photoSelectKe.setOnClickListener {
            dialog.dismiss()
            isNotTrimmingEdit = false
            loadPhotoSelectModalData(noPage, cdKoma, ImageType.KE.value)
        }

        buttonClose.setOnClickListener { dialog.dismiss() }

        // Covers the screen behind the dialog with the loading bar while it is open; the dismiss
        // listener clears it.
        dialog.setOnShowListener {
            showLoadingProgressBar()
        }

        dialog.show()
    }

    /**
     * Caches the bitmap under noPage, then refreshes the preview button for the page currently in
     * view. That page can differ from noPage.
     */
    override fun onLoadImageMergeSuccess(noPage: Int, bitmap: Bitmap) {
        processImagePreviewsList(noPage, bitmap)
        setupLayoutCanPreview((imageViewPager?.currentItem ?: -1) + 1)
    }

    /**
     * Replaces any cached entry for noPage with a mutable ARGB_8888 copy, so each page keeps one
     * entry and the stored bitmap is separate from the caller's. Removing and adding moves the
     * entry to the end, and onLocalSaveInvoke sorts the list again.
     */
    private fun processImagePreviewsList(noPage: Int, bitmap: Bitmap) {
        val image = imagesPreview.find { it.first == noPage }
        if (image !== null) {
            imagesPreview.remove(image)
            imagesPreview.add(Pair(noPage, bitmap.copy(Bitmap.Config.ARGB_8888, true)))
        } else
            imagesPreview.add(Pair(noPage, bitmap.copy(Bitmap.Config.ARGB_8888, true)))
    }

    /**
     * Updates the cache the same way as onLoadImageMergeSuccess, without touching the preview
     * button.
     */
    override fun getImagePreview(noPage: Int, bitmap: Bitmap) {
        processImagePreviewsList(noPage, bitmap)
    }

    /**
     * Walks the page frames and the frames inside each pattern. At the first frame whose
     * selectable types include KE, it makes the description visible and returns. This method never
     * hides the layout, and a null list or null koma or ptn is skipped.
     */
    override fun harekeCollaboDiscriptionShow(pageList: List<StoreItemPagePageModel>?) {
        // け画像を選択できるコマがあれば説明を表示する
        pageList?.forEach {
            it.koma?.forEach { koma ->
                if (koma.kb_gazo.selectableTypeSet.contains(ImageType.KE)) {
                    harekeButtonDescriptionLayout.visibility = View.VISIBLE
                    return
                }
            }
            it.ptn?.forEach {
                it.koma?.forEach { koma ->
                    if (koma.kb_gazo.selectableTypeSet.contains(ImageType.KE)) {
                        harekeButtonDescriptionLayout.visibility = View.VISIBLE
                        return
                    }
                }
            }
        }
    }

    /**
     * 写真選択のためのダイアログを表示する
     * @param cdKoma 写真選択を行う対象のコマコード
     * @param noPage 写真選択を行う対象のページ番号
     */
    override fun showActionSelectDialog(
        noPage: Int,
        cdKoma: Int,
        isSelectableType: EnumSet<ImageType>,
        selectImageFunction: (cdKoma: Int, noPage: Int, isSelectableType: EnumSet<ImageType>) -> Unit
    ) {
        // The loading bar stays up while this dialog is open and is hidden by its dismiss
        // listener.
        showLoadingProgressBar()
        val context = this

        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.photo_select_action_dialog, null)
        val photoSelectChange = dialogView.findViewById<View>(R.id.photoSelectChange)
        val photoSelectEdit = dialogView.findViewById<View>(R.id.photoSelectEdit)
        val buttonClose = dialogView.findViewById<View>(R.id.buttonClose)

        val dialogBuilder = android.app.AlertDialog.Builder(context, R.style.PhotoSelectActionDialogStyle)
            .setView(dialogView)

        dialogBuilder.setOnDismissListener {
            hideLoadingProgressBar()
        }

        val dialog = dialogBuilder.create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //This is for Dialog's Cornered Corner.

        // "Change": when HARE_OR_KE is among the selectable types, a popup asks which kind to use.
        // Otherwise the supplied callback runs with the given types. The callback's parameter
        // order is cdKoma first, then noPage.
        photoSelectChange.setOnClickListener {
            dialog.dismiss()
            isNotTrimmingEdit = false
            // はれ画像・け画像どちらも選べる場合は選択ポップアップを表示する
            if (isSelectableType.contains(ImageType.HARE_OR_KE)) {
                showPopupDialogChooseHareImageOrKaImage(noPage, cdKoma)
            } else {
                selectImageFunction(cdKoma, noPage, isSelectableType)
            }
        }

        // "Edit" goes toward trimming the frame's current image, with isNotTrimmingEdit cleared so
        // the trimming screen is flagged as an edit.
        photoSelectEdit.setOnClickListener {
            dialog.dismiss()
            isNotTrimmingEdit = false
            fetchTrimmingActivityNeededData(noPage, cdKoma)
        }

        buttonClose.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * はれ画像・け画像のどちらから選択するかのポップアップを表示する
     */
    override fun showPopupDialogChooseHareImageOrKaImage(noPage: Int, cdKoma: Int) {
        // This popup manages the loading bar on its own: it shows the bar on entry and hides it
        // through its own dismiss listener.
        showLoadingProgressBar()
        val context = this

        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.popup_choose_hare_image_or_ke_image_dialog, null)
        val tvHareImage = dialogView.findViewById<View>(R.id.tvHareImage)
        val tvKeImage = dialogView.findViewById<View>(R.id.tvKeImage)
        val buttonClose = dialogView.findViewById<View>(R.id.buttonClose)

        val dialogBuilder = android.app.AlertDialog.Builder(context, R.style.PopupSelectHareOrKeImage)
            .setView(dialogView)

        dialogBuilder.setOnDismissListener {
            hideLoadingProgressBar()
        }

        val dialog = dialogBuilder.create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //This is for Dialog's Cornered Corner.

        // isNotTrimmingEdit is left as it is here; on the path from the Change button it has
        // already been cleared.
        tvHareImage.setOnClickListener {
            loadPhotoSelectModalData(noPage, cdKoma, ImageType.HARE.value)
            dialog.dismiss()
        }

        tvKeImage.setOnClickListener {
            loadPhotoSelectModalData(noPage, cdKoma, ImageType.KE.value)
            dialog.dismiss()
        }

        buttonClose.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /** 商品一覧に遷移*/
    override
    /**
     * Starts the product list from baseContext without finishing this screen.
     */
    fun showStoreItemListActivity() {
        val intent = Intent(baseContext, StoreItemListActivity::class.java)
        startActivity(intent)
    }

    /**
     * 次に進むボタンを活性化/非活性化させる
     */
    override fun isEnabledNextButton(isEnabled: Boolean) {
        // The presenter calls this as the selection state changes; setup starts with the button
        // deactivated.
        nextButton.isEnabled = isEnabled
    }

    /**
     * Only when launched from LoginActivity with isFromGCM set is the task moved back and
     * finished, with finishAndRemoveTask on API 21 and later. A null fromActivity compares as not
     * equal. super.onBackPressed runs in every case afterwards.
     */
    override fun onBackPressed() {
        if (fromActivity.equals(LoginActivity::class.simpleName)) {
            if (isFromGCM) {
                moveTaskToBack(true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask()
                } else {
                    finish()
                }
            }
        }
        super.onBackPressed()
    }

    /**
     * 画像選択画面を出現させる
     * @param showPhotoSelectModel: 画面の条件
     */
    override fun showPhotoSelectModal(showPhotoSelectModel: ShowPhotoSelectModalModel) {
        val cdSyohin = showPhotoSelectModel.cdSyohin
        val cdSize = showPhotoSelectModel.cdSize
        val noPage = showPhotoSelectModel.noPage
        val cdKoma = showPhotoSelectModel.cdKoma
        val cdPtn = showPhotoSelectModel.cdPtn
        val registerCartModel = storePhotoSelectTopPresenter.registerCartModel
        val storeProductCreationFlow = registerCartModel?.storeProductCreationFlow
        // The new-year flag is false unless both the cart model and its flow exist.
        val isNewYearCard = if (registerCartModel != null && storeProductCreationFlow != null) {
            storeProductCreationFlow.isNewYearCard
        } else false
        storePhotoSelectFragmentInstance = StorePhotoSelectFragment.newInstance(
            cdSyohin,
            cdSize,
            noPage,
            cdKoma,
            cdPtn,
            isNewYearCard,
            isShowLicenceFeeMessage
        )
        // The tag passed is the new fragment's own tag, which is null before the fragment is
        // added.
        storePhotoSelectFragmentInstance?.show(supportFragmentManager, storePhotoSelectFragmentInstance?.tag)
    }

    /**
     * 写真選択画面が閉じられたときにローディング表示を消すために実装
     */
    override fun onStorePhotoSelectFragmentDismiss() {
        hideLoadingProgressBar()
    }

    /**
     * 写真選択モーダルで画像が選択されたときの処理
     * @param cdSyohin このページの商品コード
     * @param cdSize このページのサイズコード
     * @param noPage トリミングするページのページ番号
     * @param cdKoma トリミングを行う対象のコマ番号
     * @param cdPtn トリミングを行う対象のパターン番号
     * @param imageInfoId トリミングを行う画像の論理ID
     */
    override fun onSelectHareImage(
        cdSyohin: Int,
        cdSize: Int?,
        noPage: Int,
        cdKoma: Int,
        cdPtn: Int?,
        imageInfoId: String,
        imageType: ImageType
    ) {
        // モーダルを閉じる
        storePhotoSelectFragmentInstance?.dismiss()
        // cdPtnがnullなら必要に応じてトリミング画面へ
        if (cdPtn == null) {
            transitionTrimmingIfNeeded(cdSyohin, cdSize, noPage, cdKoma, null, imageInfoId, imageType)
        } else {
            // cdPtnがnull以外なら一致するcdPtnを取得してから遷移
            storePhotoSelectTopPresenter.getMatchCdPtn(
                cdSyohin,
                cdSize,
                noPage,
                cdKoma,
                imageInfoId,
                imageType
            )
        }
    }

    /**
     * For pages that need trimming, opens TrimmingActivity with no prior trim info, and when a
     * pattern is given also passes it to getSelectedPagePtn. Otherwise it hides the loading bar
     * and saves the selection at once with the image type's value.
     */
    override fun transitionTrimmingIfNeeded(
        cdSyohin: Int,
        cdSize: Int?,
        noPage: Int,
        cdKoma: Int,
        cdPtn: Int?,
        imageInfoId: String,
        imageType: ImageType
    ) {
        if (storePhotoSelectTopPresenter.needsTrimming(noPage))
        {
            val showTrimmingModel = ShowTrimmingModel(
                cdSyohin,
                cdSize,
                noPage,
                cdKoma,
                cdPtn,
                imageInfoId,
                imageType,
                null
            )
            showTrimmingActivity(showTrimmingModel)

            if (cdPtn != null) {
                storePhotoSelectTopPresenter.getSelectedPagePtn(cdPtn, noPage)
            }
        }
        else
        {
            hideLoadingProgressBar()
            storePhotoSelectTopPresenter.saveRegisterCartModel(
                cdSyohin, cdSize, noPage, cdKoma, cdPtn, imageInfoId, imageType.value
            )
        }
    }

    /**
     * Launch trimming activity.
     * @param showTrimmingModel
     */
    override fun showTrimmingActivity(
        showTrimmingModel: ShowTrimmingModel
    ) {
        // createIntentData gets the current isNotTrimmingEdit, and the flag is reset to true right
        // after the intent is built. Only this one launch therefore sees a false set by the
        // dialogs, and later launches default to true. Prior trim info is converted with
        // TrimmedModel.from only when present.
        val intent = TrimmingActivity.createIntentData(
            this,
            showTrimmingModel.cdSyohin,
            showTrimmingModel.cdSize,
            showTrimmingModel.noPage,
            showTrimmingModel.cdKoma,
            showTrimmingModel.cdPtn,
            showTrimmingModel.imageInfoId,
            isNotTrimmingEdit,
            showTrimmingModel.imageType.value,
            showTrimmingModel.trimmedModel?.let { TrimmedModel.from(it) }
        )
        putStoreFlowActivityFlag(intent)
        resetIsNotTrimmingEdit()
        // The result returns under the Trimming ordinal and reaches onTrimmingFinish through
        // onActivityResult.
        startActivityForResult(intent, RequestCode.Trimming.ordinal)
    }

    private fun resetIsNotTrimmingEdit() {
        this.isNotTrimmingEdit = true
    }


    /**
     * トリミング完了後に選択結果を保存する
     * @param cdSyohin このページの商品コード
     * @param cdSize このページのサイズコード
     * @param noPage 写真選択を行う対象のページ番号
     * @param cdKoma 写真選択を行う対象のコマ番号
     * @param cdPtn 写真選択を行う対象のパターン番号
     * @param imageInfoId 写真選択を行う画像のID
     */
    private fun onTrimmingFinish(
        cdSyohin: Int,
        cdSize: Int?,
        noPage: Int,
        cdKoma: Int,
        cdPtn: Int?,
        imageInfoId: String,
        imageInfoTypeId: Int,
        originalImageModel: TrimmedModel
    ) {
        // The pattern is passed to the presenter before the save, and the save includes the model
        // returned by the trimming screen.
        if (cdPtn != null) {
            storePhotoSelectTopPresenter.getSelectedPagePtn(cdPtn, noPage)
        }
        storePhotoSelectTopPresenter.saveRegisterCartModel(
            cdSyohin,
            cdSize,
            noPage,
            cdKoma,
            cdPtn,
            imageInfoId,
            imageInfoTypeId,
            originalImageModel
        )
    }

    override fun onFragmentInteraction(): HareImageDownloadDialogFragmentComponentPlusable {
        return activityComponent
    }

    /**
     * Forwards download completion to the open selection modal, if there is one.
     */
    override fun onCompleteHareImageDownload() {
        storePhotoSelectFragmentInstance?.onCompleteHareImageDownload()
    }

    /**
     * Local save process whether save managually or automatically
     * @param isSaveAuto Indicate whether save auto or not (true save auto)
     */
    override fun onLocalSaveInvoke(isSaveAuto: Boolean) {
        // Sorting by page number makes the first entry the lowest cached page, which becomes the
        // thumbnail. For example, a cache holding pages 3 and 1 yields page 1. An empty cache
        // saves a null thumbnail.
        imagesPreview.sortBy { it.first }
        if (imagesPreview.isNotEmpty()) {
            val firstImagePreview = imagesPreview.first()
            val noPage = firstImagePreview.first
            val image = firstImagePreview.second
            val thumbnailName = storePhotoSelectTopPresenter.registerCartModel?.getThumbnailName()
            val frontThumb = ThumbnailModel(thumbnailName, image, noPage)
            storePhotoSelectTopPresenter.saveThumbnailBitmap(frontThumb)
        } else {
            storePhotoSelectTopPresenter.saveThumbnailBitmap(null)
        }

        // The temp order item is keyed by this class's simple name, so renaming the class changes
        // which saved entry is written. The base class's save runs last.
        val key = javaClass.simpleName
        storePhotoSelectTopPresenter.saveTempOrderItem(key)

        super.onLocalSaveInvoke(isSaveAuto)
    }

    /**
     * Recomputed from the presenter on every read; it is the negation of
     * isNotShowAcceptChangeDialog.
     */
    private val shouldShowNotifyProductPatternDialog: Boolean
        get() = !storePhotoSelectTopPresenter.isNotShowAcceptChangeDialog()

    /**
     * When the notice should show, the selection waits in a non-cancelable dialog whose only wired
     * control is OK. OK saves the "don't show again" choice when it is ticked, then continues with
     * transitionTrimmingIfNeeded. When the notice is suppressed, the selection continues
     * immediately.
     */
    override fun showAlertPatternChanged(
        cdSyohin: Int,
        cdSize: Int?,
        noPage: Int,
        cdKoma: Int,
        cdPtn: Int?,
        imageInfoId: String,
        imageType: ImageType
    ) {
        if (shouldShowNotifyProductPatternDialog) {
            val context = this

            val inflater = LayoutInflater.from(context)
            val dialogView =
                inflater.inflate(R.layout.popup_accept_change_direction_picture_dialog, null)
            val btOk = dialogView.findViewById<View>(R.id.btOk)
            // "今後は表示しない"チェックボックス
            val checkBox = dialogView.findViewById<CheckBox>(R.id.cbDonotShowAgain)

            val dialogBuilder = android.app.AlertDialog.Builder(
                context, R.style.PopupAcceptChangeDirection
            ).setView(dialogView).setCancelable(false)

            val dialog = dialogBuilder.create()

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //This is for Dialog's Cornered Corner.
            btOk.setOnClickListener {
                if (checkBox.isChecked)
                    storePhotoSelectTopPresenter.saveShowAcceptChangeDialog(true)
                transitionTrimmingIfNeeded(cdSyohin, cdSize, noPage, cdKoma, cdPtn, imageInfoId, imageType)
                dialog.dismiss()
            }
            dialog.show()
        } else {
            transitionTrimmingIfNeeded(cdSyohin, cdSize, noPage, cdKoma, cdPtn, imageInfoId, imageType)
        }
    }

    /**
     * Opens the cached page bitmap in a preview fragment, using the fragment's own tag for the
     * transaction.
     */
    private fun showPreviewModal(bitmap: Bitmap) {
        val purchaseConfirmImagePreviewFragment =
            StorePurchaseConfirmImagePreviewFragment.newInstance(bitmap, false)
        purchaseConfirmImagePreviewFragment.show(
            supportFragmentManager,
            purchaseConfirmImagePreviewFragment.tag
        )
    }

    /**
     * The cast succeeds only if the activity component also implements the preview fragment's
     * plusable interface; otherwise it throws ClassCastException.
     */
    override fun getStorePurchaseConfirmImagePreviewFragmentPlusable() =
        activityComponent as StorePurchaseConfirmImagePreviewFragmentComponentPlusable

    /**
     * Hides the loading bar and shows a non-cancelable confirmation built from the bitmaps. The
     * presenter's callback is attached to the fragment, which reports whether to delete and
     * whether not to purchase.
     */
    override fun showConfirmDelete(
        bitmaps: ArrayList<Bitmap>,
        onConfirmResultCallback: (isDelete: Boolean, isNotPurchase: Boolean) -> Unit
    ) {
        hideLoadingProgressBar()
        val fragment = ConfirmDeleteImageSelectedDialog.getInstance(bitmaps)
        fragment.isCancelable = false
        fragment.onConfirmResultCallback = onConfirmResultCallback
        fragment.show(supportFragmentManager, fragment.tag)
    }
}
