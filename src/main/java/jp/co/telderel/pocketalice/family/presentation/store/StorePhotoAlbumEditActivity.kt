/*
 * Lets the user pick the photos for an album product in the store creation flow, using either one
 * image area or a paged grid of tiles. The presenter drives the screen: after auto-login it is
 * started, and it calls back into the contract methods to fill the grid, switch to the single
 * layout, show images and set paging. Tapping a tile or the single area opens an action dialog.
 * "Change" opens a StorePhotoSelectFragment modal, whose chosen image is saved through the
 * presenter; "delete" clears the image. The Next button builds thumbnails, then saves locally and
 * starts the next screen of the shared flow.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.StoreAlbumEditRowModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreAlbumEditComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.SelectAlbumModalFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.StorePhotoSelectComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumEditModule
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment
import jp.co.telderel.pocketalice.family.presentation.store.modal.StorePhotoSelectFragment
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.DynamicHeightGridView

/**
 * The component built in onInject is handed to the photo-select, album-select and image-download
 * fragments through their listener callbacks.
 */
class StorePhotoAlbumEditActivity :
        StoreFlowBaseActivity(),
        StorePhotoAlbumEditContract.View,
        StorePhotoSelectFragment.StorePhotoSelectFragmentListener,
        SelectAlbumModalFragment.OnFragmentInteractionListener,
        HareImageDownloadDialogFragment.OnCompleteHareImageDownloadListener,
        HareImageDownloadDialogFragment.OnFragmentInteractionListener {

    /*
     * property
     */

    private val singleLayoutImageView: ImageView by lazy { findViewById<ImageView>(R.id.singleLayoutImageView) }

    /**
     * The edit and plus buttons are swapped as a pair. Plus shows while the single area is empty,
     * edit shows once an image is in it (see deleteSingleImage and showHareImageIntoSingle).
     */
    private val singleSelectEditButton: ImageButton by lazy { findViewById<ImageButton>(R.id.singleSelectEditButton) }

    private val singleSelectPlusButton: ImageButton by lazy { findViewById<ImageButton>(R.id.singleSelectPlusButton) }

    private val multipleSelectLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.multipleSelectLayout) }

    private val questionLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.questionLayout) }

    private val prevPageButton: Button by lazy { findViewById<Button>(R.id.prevPageButton) }

    private val nextPageButton: Button by lazy { findViewById<Button>(R.id.nextPageButton) }

    private val nextButton: ButtonPrimary by lazy { findViewById<ButtonPrimary>(R.id.nextButton) }

    private val page: TextView by lazy { findViewById<TextView>(R.id.page) }

    private val itemTileGridView: DynamicHeightGridView by lazy { findViewById<DynamicHeightGridView>(R.id.itemTileGridView) }

    private val stepView: StepView by lazy { findViewById<StepView>(R.id.stepView) }

    private val singleSelectLayout: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.singleSelectLayout) }

    /**
     * Only showSingleSelectLayout sets this, and nothing here resets it. It decides whether delete
     * and showHareImage act on the single area or on a grid position.
     */
    private var isSingle: Boolean = false

    /**
     * Built in onInject. The fragment callbacks below read it, and a lateinit read before that
     * throws.
     */
    private lateinit var activityComponent: StoreAlbumEditComponent

    /*
     * inject
     */

    @Inject
    lateinit var storePhotoAlbumEditPresenter: StorePhotoAlbumEditContract.Presenter

    /**
     * Replaces the presenter that was injected in onInject.
     */
    override fun setPresenter(presenter: StorePhotoAlbumEditContract.Presenter) {
        this.storePhotoAlbumEditPresenter = presenter
    }

    /*
     * getter / setter
     */

    override fun getPresenter(): BasePresenter = storePhotoAlbumEditPresenter

    /**
     * The screen is marked active first because beforeScreen is asked relative to the flow's
     * active screen. If there is no previous screen, the intent is null and that null is what gets
     * returned.
     */
    override fun getBeforeIntent(): Intent? {
        val flow = storePhotoAlbumEditPresenter.getStoreProductCreationFlow()
        flow.activeScreen(StoreProductCreationFlow.Screen.PHOTO_SELECT_NOT_MERGE_PHOTO)
        val intent = flow.beforeScreen()?.getStartActivityIntent(this)
        putStoreFlowActivityFlag(intent)

        return intent
    }

    /*
     * lifecycle
     */

    override fun onInject(appComponent: AppComponent) {
        // Creates the activity subcomponent from a module holding this view, then injects the
        // presenter field.
        this.activityComponent = appComponent.plus(StoreAlbumEditModule(this))
        this.activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are not wired here; setup runs only from onCompleteAutoLogin.
        loadContentView(R.layout.activity_store_album_edit)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from the modal or the next screen reports the screen
        // again.
        AnalyticsUtil.sendAnalyticsScreen(this, "写真選択")
    }

    /*
     * contract method
     */

    override fun showHeaderTitle(title: String) {
        this.setHeaderTitle(title)
    }

    /*
     * private method
     */

    private fun setup() {
        // Listeners are attached before the step view is filled, so the buttons work as soon as
        // setup ends.
        setupButtons()

        val flow = storePhotoAlbumEditPresenter.getStoreProductCreationFlow()
        stepView.setLabels(flow.labelList())
        // Activating this screen before reading getNowPosition makes the step marker point here.
        // If the position is null, the marker is left as it is.
        flow.activeScreen(StoreProductCreationFlow.Screen.PHOTO_SELECT_NOT_MERGE_PHOTO)
        flow.getNowPosition()?.let { stepView.setPosition(it) }

        // The help row opens an in-app web modal with a fixed URL and title.
        questionLayout.setOnClickListener {
            this@StorePhotoAlbumEditActivity.addWebViewModal(
                    "https://app.example/static/picture_album",
                    "写真の選択・編集方法")
        }
    }

    /**
     * The zero-based tile index becomes a one-based frame number for the presenter, e.g. tile 0 →
     * 1. The presenter then calls back showPhotoSelectModal with the full model.
     */
    override fun showPhotoSelectActivity(position: Int) {
        storePhotoAlbumEditPresenter.showPhotoSelectModal(position + 1)
    }

    /**
     * Keeps the most recently shown modal so that image selection and download completion can
     * reach it. Each new modal replaces it.
     */
    private var photoSelectModalInstance: StorePhotoSelectFragment? = null

    fun getPhotoSelectModalInstance() = photoSelectModalInstance

    fun setPhotoSelectModalInstance(photoSelectModalInstance: StorePhotoSelectFragment?) {
        this.photoSelectModalInstance = photoSelectModalInstance
    }

    // モーダルの生成
    override fun showPhotoSelectModal(showPhotoSelectModalModel: ShowPhotoSelectModalModel) {
        // Product, size, page, frame and pattern come from the presenter's model. The
        // new-year-card flag is read from the shared flow.
        val modal = StorePhotoSelectFragment.newInstance(
                showPhotoSelectModalModel.cdSyohin,
                showPhotoSelectModalModel.cdSize,
                showPhotoSelectModalModel.noPage,
                showPhotoSelectModalModel.cdKoma,
                showPhotoSelectModalModel.cdPtn,
                storePhotoAlbumEditPresenter.getStoreProductCreationFlow().isNewYearCard)
        photoSelectModalInstance = modal
        photoSelectModalInstance?.show(supportFragmentManager, photoSelectModalInstance?.tag)
    }
    // モーダルを閉じた場合
    override fun onStorePhotoSelectFragmentDismiss() {
        // The loading bar may still be up from the modal's work, so it is hidden on every dismiss.
        hideLoadingProgressBar()
    }

    // Imageタップ時
    override fun onSelectHareImage(cdSyohin: Int, cdSize: Int?, noPage: Int, cdKoma: Int, cdPtn: Int?,
                                   hareImageId: String, imageType: ImageInfo.ImageType) {
        // The chosen image is stored against its product/page/frame key before the modal closes.
        storePhotoAlbumEditPresenter.saveRegisterCartModel(cdSyohin, cdSize, noPage, cdKoma, cdPtn, hareImageId)
        photoSelectModalInstance?.dismiss()
    }

    /**
     * Inflates resId only when no recycled view is given, then writes the entry at that position
     * into R.id.actionText.
     */
    inner class StorePhotoAlubumEditActionAdapter(
            val mContext: Context,
            val resId: Int,
            val list: Array<String>
    ): ArrayAdapter<String>(mContext, resId, list) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(mContext).inflate(resId, parent, false)
            val text = view.findViewById<TextView>(R.id.actionText)
            text.text = list[position]
            return view
        }

        /**
         * The count always equals the array length, so getView's list[position] stays in range.
         */
        override fun getCount() = list.size
    }

    /**
     * The same position is used for both "change" and "delete". In the single layout, callers pass
     * 0.
     */
    override fun showActionSelectDialog(position: Int) {
        val mContext = this@StorePhotoAlbumEditActivity
        val view = LayoutInflater.from(mContext).inflate(R.layout.photo_album_select_action_dialog, null)
        val change = view.findViewById<View>(R.id.photoSelectChange)
        val delete = view.findViewById<View>(R.id.photoSelectDelete)
        val close = view.findViewById<View>(R.id.buttonClose)

        val dialog = AlertDialog.Builder(mContext, R.style.PhotoSelectActionDialogStyle)
                .setView(view)
                .create()

        // Clears the window's default background so only the inflated layout is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        change.setOnClickListener {
            showPhotoSelectActivity(position)
            dialog.dismiss()
        }

        // In single mode the view is reset here and the presenter clears its single data. In grid
        // mode the presenter removes the entry and is expected to refresh the grid itself.
        delete.setOnClickListener {
            if (isSingle) {
                deleteSingleImage()
                storePhotoAlbumEditPresenter.deleteDataSingle()
            } else {
                deleteData(position)
            }
            dialog.dismiss()
        }

        close.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Puts back the bordered placeholder, disables Next and shows the plus button again, which
     * undoes showHareImageIntoSingle.
     */
    private fun deleteSingleImage() {
        singleLayoutImageView.setImageDrawable(null)
        singleLayoutImageView.setImageDrawable(
                this.resources.getDrawable(R.drawable.white_background_with_border_grey))
        setIsEnabledNextButton(false)
        singleSelectEditButton.visibility = View.GONE
        singleSelectPlusButton.visibility = View.VISIBLE
    }

    private fun deleteData(position: Int) {
        storePhotoAlbumEditPresenter.deleteData(position)
    }

    /**
     * cdKoma is one-based and the grid is zero-based, e.g. frame 3 updates position 2. In single
     * mode the presenter loads the bitmap and replies through showHareImageIntoSingle.
     */
    override fun showHareImage(cdKoma: Int, hareImageId: String) {
        if (isSingle) {
            storePhotoAlbumEditPresenter.showSingleHareImage(hareImageId)
        } else {
            updateData(cdKoma - 1, hareImageId)
        }
    }

    private fun updateData(position: Int, pictureId: String) {
        storePhotoAlbumEditPresenter.updateData(position, pictureId)
    }

    /**
     * The presenter starts and the views are wired only after auto-login finishes, not in
     * onCreate.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        storePhotoAlbumEditPresenter.start()
        setup()
    }

    /**
     * The adapter receives this view and the presenter, so tile taps can call
     * showActionSelectDialog and showPhotoSelectActivity.
     */
    override fun setStoreItemGridView(list: ArrayList<StoreAlbumEditRowModel>) {
        itemTileGridView.setAdapter(StorePhotoAlbumEditAdapter(
                this, R.layout.store_album_edit_panel, list, this, storePhotoAlbumEditPresenter))
    }

    private fun setupButtons() {
        prevPageButton.setOnClickListener {
            storePhotoAlbumEditPresenter.tapPrevPageButton()
        }
        nextPageButton.setOnClickListener {
            storePhotoAlbumEditPresenter.tapNextPageButton()
        }
        // Next starts inactive, and each layout enables it only once an image is present.
        nextButton.deactivate()
        // Frame numbers are normalised before the thumbnails are built. The result arrives in
        // onFinishCreateThumbnail, not here.
        nextButton.setOnClickListener {
            storePhotoAlbumEditPresenter.justifyPhotoListCdKoma()
            storePhotoAlbumEditPresenter.createThumbnailImage()
        }

        // The single area always counts as position 0, which is frame 1.
        singleSelectPlusButton.setOnClickListener {
            showPhotoSelectActivity(0)
        }

        singleLayoutImageView.setOnClickListener {
            showActionSelectDialog(0)
        }

        singleSelectEditButton.setOnClickListener {
            showActionSelectDialog(0)
        }
    }

    /*
     * getter / setter
     */

    override fun setPageText(pageText: String) = run { page.text = pageText }

    /**
     * Both arrows and the page label are shown or hidden together. The arrow setters can also be
     * called on their own to hide just one end.
     */
    override fun setIsVisiblePager(isVisible: Boolean) {
        setIsVisiblePrevPageButton(isVisible)
        setIsVisibleNextPageButton(isVisible)
        page.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setIsVisiblePrevPageButton(isVisible: Boolean) {
        prevPageButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setIsVisibleNextPageButton(isVisible: Boolean) {
        nextPageButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setIsEnabledNextButton(isEnabled: Boolean) {
        nextButton.setEnabled(isEnabled)
    }

    /**
     * activeScreen returns the flow, so the call can be chained. nextScreen is used without a null
     * check, which assumes this screen always has a successor.
     */
    override fun showNextActivity() {
        AnalyticsUtil.sendEvent(this, "写真選択_次へ進む",
                "写真選択",
                "写真選択",
                "写真選択")
        // Auto-save stores the thumbnail and the temp order item before leaving.
        onLocalSaveInvoke(true)
        val intent = storePhotoAlbumEditPresenter.getStoreProductCreationFlow()
                .activeScreen(StoreProductCreationFlow.Screen.PHOTO_SELECT_NOT_MERGE_PHOTO)
                .nextScreen()
                .getStartActivityIntent(this)
        putStoreFlowActivityFlag(intent)
        startActivity(intent)
    }

    /**
     * The component is built in onInject, which must have run first.
     */
    override fun onSelectAlbumModalFragmentInteraction(): SelectAlbumModalFragmentComponentPlusable
            = activityComponent

    /**
     * Next is disabled until showHareImageIntoSingle puts an image in the single area.
     */
    override fun showSingleSelectLayout() {
        isSingle = true
        setIsEnabledNextButton(false)
        multipleSelectLayout.visibility = View.GONE
        singleSelectLayout.visibility = View.VISIBLE
    }

    /**
     * Both this callback and onFragmentInteraction return the same activity component.
     */
    override fun onStorePhotoSelectFragmentInteraction(): StorePhotoSelectComponentPlusable {
        return activityComponent
    }

    override fun showHareImageIntoSingle(hareImage: Bitmap) {
        singleLayoutImageView.setImageBitmap(hareImage)
        setIsEnabledNextButton(true)
        singleSelectPlusButton.visibility = View.GONE
        singleSelectEditButton.visibility = View.VISIBLE
    }

    /**
     * Does nothing when no modal has been shown yet.
     */
    override fun onCompleteHareImageDownload() {
        photoSelectModalInstance?.onCompleteHareImageDownload()
    }

    override fun onFragmentInteraction(): HareImageDownloadDialogFragmentComponentPlusable {
        return activityComponent
    }

    /**
     * An auto save stores the thumbnail that already exists. A manual save asks the presenter to
     * build one, and that result comes back in onCreateThumbnailSuccessNotAutoSaveLocal. In both
     * cases the temp order item is saved here, tagged with this class's simple name.
     */
    override fun onLocalSaveInvoke(isSaveAuto: Boolean) {
        if (isSaveAuto) {
            storePhotoAlbumEditPresenter.saveThumbnailBitmap()
        } else {
            storePhotoAlbumEditPresenter.createThumbnailImageForNotAutoSaveTempSave()
        }
        val activityName = this.javaClass.simpleName
        storePhotoAlbumEditPresenter.saveTempOrderItem(activityName)
        super.onLocalSaveInvoke(isSaveAuto)
    }

    /**
     * false means the build is still in progress, so the loading bar is shown. true saves the
     * thumbnail and temp item again, then hides the bar.
     */
    override fun onCreateThumbnailSuccessNotAutoSaveLocal(isFinish: Boolean) {
        if (isFinish) {
            storePhotoAlbumEditPresenter.saveThumbnailBitmap()
            val activityName = this.javaClass.simpleName
            storePhotoAlbumEditPresenter.saveTempOrderItem(activityName)
            hideLoadingProgressBar()
        } else {
            showLoadingProgressBar()
        }
    }

    /**
     * Frame numbers are normalised once more after the thumbnails are built, before
     * showNextActivity saves locally and leaves the screen.
     */
    override fun onFinishCreateThumbnail(isFinish: Boolean) {
        if (isFinish) {
            hideLoadingProgressBar()
            storePhotoAlbumEditPresenter.justifyPhotoListCdKoma()
            showNextActivity()
        } else {
            showLoadingProgressBar()
        }
    }

    /**
     * Carries the key passed to StorePhotoSelectFragment.newInstance. The pattern is optional and
     * defaults to null.
     */
    data class ShowPhotoSelectModalModel(
            val cdSyohin: Int,
            val cdSize: Int?,
            val noPage: Int,
            val cdKoma: Int,
            val cdPtn: Int? = null
    )
}
