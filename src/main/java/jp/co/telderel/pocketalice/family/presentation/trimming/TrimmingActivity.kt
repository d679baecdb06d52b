/*
 * Runs a screen where the user frames a picture inside a mask, using zoom and move buttons plus a
 * gesture-aware frame view, and returns the result to the caller. Callers build the launch intent
 * with createIntentData. onCreate reads those extras into fields, hands any earlier trimmed model
 * to the presenter and asks it to load the image. The presenter attaches the button listeners
 * through the setXxxEvent methods and draws into the views exposed by the getters. OK sends the
 * presenter's trimming info back under the same enum keys through setResult.
 */
package jp.co.telderel.pocketalice.family.presentation.trimming

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.OnSingleClickListener
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.TrimmedModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.TrimmingModule
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.trimming.view.GestureDetectorImageView
import kotlin.properties.Delegates

/**
 * Implements the view side of TrimmingContract: it exposes views and listener hooks, while the
 * presenter holds the trimming state and logic.
 */
class TrimmingActivity: StoreFlowBaseActivity(), TrimmingContract.View {

    @Inject
    lateinit var trimmingPresenter: TrimmingContract.Presenter

    private val buttonCancel: Button by lazy { findViewById<Button>(R.id.buttonCancel) }
    private val buttonOk: Button by lazy { findViewById<Button>(R.id.buttonOk) }
    private val buttonZoomIn: ImageButton by lazy { findViewById<ImageButton>(R.id.buttonZoomIn) }
    private val buttonZoomOut: ImageButton by lazy { findViewById<ImageButton>(R.id.buttonZoomOut) }
    private val buttonMoveUp: ImageButton by lazy { findViewById<ImageButton>(R.id.buttonMoveUp) }
    private val buttonMoveDown: ImageButton by lazy { findViewById<ImageButton>(R.id.buttonMoveDown) }
    private val buttonMoveLeft: ImageButton by lazy { findViewById<ImageButton>(R.id.buttonMoveLeft) }
    private val buttonMoveRight: ImageButton by lazy { findViewById<ImageButton>(R.id.buttonMoveRight) }
    private val imageViewMaskImage: ImageView by lazy { findViewById<ImageView>(R.id.imageViewMaskImage) }
    private val imageViewTrimmingPicture: ImageView by lazy { findViewById<ImageView>(R.id.imageViewTrimmingPicture) }
    private val imageViewFrame: GestureDetectorImageView by lazy { findViewById<GestureDetectorImageView>(R.id.imageViewFrame) }
    private val viewDummyView: View by lazy {  findViewById<View>(R.id.dummyView) }
    private val dummyStatusBarHeightView: View by lazy {  findViewById<View>(R.id.dummyStatusBarHeightView) }

    /**
     * Set only in extractIntentData, so getPictureId throws UninitializedPropertyAccessException
     * if called earlier.
     */
    private lateinit var imageInfoId: String
    /**
     * The initial true is always overwritten in extractIntentData, where a missing extra gives
     * false.
     */
    private var isNotTrimmingEdit: Boolean = true

    /**
     * After extraction, cdSize and cdPtn are null when their extra is absent or -1; the other
     * codes hold -1 when absent and are never null.
     */
    private var cdSyohin: Int? = null
    private var cdSize: Int? = null
    private var noPage: Int? = null
    private var cdKoma: Int? = null
    private var cdPtn: Int? = null
    /**
     * Reading this before extractIntentData assigns it throws IllegalStateException.
     */
    private var imageTypeId: Int by Delegates.notNull()

    override fun getPictureId(): String {
        return imageInfoId
    }

    override fun getPresenter(): BasePresenter {
        return trimmingPresenter
    }

    override fun onInject(appComponent: AppComponent) {
        appComponent
            .plus(TrimmingModule(this))
            .inject(this)
    }

    override fun getFrameImageView(): GestureDetectorImageView {
        return imageViewFrame
    }

    /**
     * The enum names serve as extra keys both for the launch intent and for the result intent
     * built in finishTrimming.
     */
    enum class TrimmingActivityIntentKey {
        CD_SYOHIN,
        CD_SIZE,
        NO_PAGE,
        CD_KOMA,
        CD_PTN,
        IMAGE_INFO_ID,
        TRIMMED_MODEL,
        IS_NOT_TRIMMING_EDIT,
        IMAGE_TYPE_ID
    }

    companion object {
        fun createIntentData(
            activity: Activity,
            cdSyohin: Int,
            cdSize: Int?,
            noPage: Int,
            cdKoma: Int,
            cdPtn: Int?,
            hareImageId: String,
            isNotTrimmingEdit: Boolean,
            imageTypeId: Int,
            trimmedModel: TrimmedModel?
        ): Intent {

            val intent = Intent(activity, TrimmingActivity::class.java)

            intent.putExtra(TrimmingActivityIntentKey.CD_SYOHIN.name, cdSyohin)
            // cdSize is put only when non-null, so an absent key reads back as -1 and becomes null
            // in extractIntentData.
            cdSize?.let { intent.putExtra(TrimmingActivityIntentKey.CD_SIZE.name, it) }
            intent.putExtra(TrimmingActivityIntentKey.NO_PAGE.name, noPage)
            intent.putExtra(TrimmingActivityIntentKey.CD_KOMA.name, cdKoma)
            // A null cdPtn is still stored; getIntExtra returns the -1 default for a null entry,
            // which also maps back to null.
            intent.putExtra(TrimmingActivityIntentKey.CD_PTN.name, cdPtn)
            intent.putExtra(TrimmingActivityIntentKey.IMAGE_INFO_ID.name, hareImageId)
            intent.putExtra(TrimmingActivityIntentKey.IS_NOT_TRIMMING_EDIT.name, isNotTrimmingEdit)
            intent.putExtra(TrimmingActivityIntentKey.IMAGE_TYPE_ID.name, imageTypeId)
            intent.putExtra(TrimmingActivityIntentKey.TRIMMED_MODEL.name, trimmedModel)

            return intent
        }
    }

    override fun getBeforeIntent(): Intent? {
        return null
    }

    private fun extractIntentData() {
        // Built up front but thrown only when IMAGE_INFO_ID is missing; every other extra falls
        // back to a default.
        val e = IllegalStateException("IntentにDataがセットされていません。startActivityに渡すIntentはTrimmingActivity.createIntentData()を使ってください。")
        cdSyohin = intent.getIntExtra(TrimmingActivityIntentKey.CD_SYOHIN.name, -1)
        // For example, an extra of 3 gives 3, while a missing key gives -1 and therefore null; an
        // explicit -1 is treated the same as missing.
        cdSize = if (intent.getIntExtra(TrimmingActivityIntentKey.CD_SIZE.name, -1) == -1) null else intent.getIntExtra(TrimmingActivityIntentKey.CD_SIZE.name, -1)
        noPage = intent.getIntExtra(TrimmingActivityIntentKey.NO_PAGE.name, -1)
        cdKoma = intent.getIntExtra(TrimmingActivityIntentKey.CD_KOMA.name, -1)
        cdPtn = if (intent.getIntExtra(TrimmingActivityIntentKey.CD_PTN.name, -1) == -1) null else intent.getIntExtra(TrimmingActivityIntentKey.CD_PTN.name, -1)
        imageInfoId = intent.getStringExtra(TrimmingActivityIntentKey.IMAGE_INFO_ID.name) ?: throw e
        isNotTrimmingEdit = intent.getBooleanExtra(TrimmingActivityIntentKey.IS_NOT_TRIMMING_EDIT.name, false)
        val imageTypeId = intent.getIntExtra(TrimmingActivityIntentKey.IMAGE_TYPE_ID.name, -1)
        // A missing extra casts to null, and that null is passed to the presenter as-is.
        val trimmedModel = intent.getSerializableExtra(TrimmingActivityIntentKey.TRIMMED_MODEL.name) as TrimmedModel?
        trimmingPresenter.setLocalTrimmedModel(trimmedModel)
        this.imageTypeId = imageTypeId
    }

    override fun setPresenter(presenter: TrimmingContract.Presenter) {
        this.trimmingPresenter = presenter
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies the status bar height to the spacer view on every focus change, gained or
        // lost.
        setHeight(dummyStatusBarHeightView, StatusBarHelper.getStatusBarHeight(this))
    }

    private fun setHeight(view: View, height: Int) {
        val lp = view.layoutParams
        lp.height = height
        // Assigning layoutParams back makes the view request a new layout; changing lp alone would
        // not.
        view.layoutParams = lp
    }

    // region: Activity lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.trimming_view)
        hideHeaderFooter()
        extractIntentData()
        // Runs after extractIntentData because it reads the presenter's cart model.
        setNewYearDesign()

        /* 各種button系のクリックアクションの登録 */
        buttonCancel.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // Finishing without setResult leaves the Android default result, RESULT_CANCELED,
                // for the caller.
                finish()
            }
        })

        buttonOk.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                finishTrimming()
            }
        })

        // Because extractIntentData fills these with -1 rather than null, these returns apply only
        // if the fields were never assigned.
        if (noPage == null) return
        if (cdKoma == null) return

        trimmingPresenter.loadSelectedImage(noPage!!, cdKoma!!, cdPtn, imageInfoId, imageTypeId)

    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(this, this.resources.getString(R.string.store_trimming_screen_name))
    }

    private fun finishTrimming() {
        // Taken from the presenter, which tracks the current zoom and offset, and returned under
        // TRIMMED_MODEL.
        val trimmingInfo = trimmingPresenter.getTrimmingInfo()
        val intent = Intent()

        intent.putExtra(TrimmingActivityIntentKey.CD_SYOHIN.name, cdSyohin)
        // cdSize and cdPtn may be null here and are stored as null entries.
        intent.putExtra(TrimmingActivityIntentKey.CD_SIZE.name, cdSize)
        intent.putExtra(TrimmingActivityIntentKey.NO_PAGE.name, noPage)
        intent.putExtra(TrimmingActivityIntentKey.CD_KOMA.name, cdKoma)
        intent.putExtra(TrimmingActivityIntentKey.CD_PTN.name, cdPtn)
        intent.putExtra(TrimmingActivityIntentKey.IMAGE_INFO_ID.name, imageInfoId)
        intent.putExtra(TrimmingActivityIntentKey.IMAGE_TYPE_ID.name, imageTypeId)
        intent.putExtra(TrimmingActivityIntentKey.TRIMMED_MODEL.name, trimmingInfo)

        // This is the only place RESULT_OK is set, so the caller receives trimming data only
        // through the OK button.
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    // endregion

    // region overrides

    override fun setScaleUpEvent(listener: View.OnClickListener?) {
        // The presenter supplies these listeners; passing null removes the button's click handler.
        buttonZoomIn.setOnClickListener(listener)
    }

    override fun setScaleDownEvent(listener: View.OnClickListener?) {
        buttonZoomOut.setOnClickListener(listener)
    }

    override fun setMoveUpEvent(listener: View.OnClickListener?) {
        buttonMoveUp.setOnClickListener(listener)
    }

    override fun setMoveDownEvent(listener: View.OnClickListener?) {
        buttonMoveDown.setOnClickListener(listener)
    }

    override fun setMoveLeftEvent(listener: View.OnClickListener?) {
        buttonMoveLeft.setOnClickListener(listener)
    }

    override fun setMoveRightEvent(listener: View.OnClickListener?) {
        buttonMoveRight.setOnClickListener(listener)
    }

    override fun getMaskImageView(): ImageView {
        return imageViewMaskImage
    }

    override fun getTrimmingImageView(): ImageView {
        return imageViewTrimmingPicture
    }

    override fun getContext(): Context {
        // Returns the application context, not the activity, so it cannot be used for
        // activity-bound UI such as dialogs.
        return applicationContext
    }

    override fun getDummyView(): View {
        return viewDummyView
    }

    /**
     * Intentionally empty: this screen does nothing after auto-login completes.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
    }
    // endregion

    /**
     * 年賀状のデザイン変更
     */
    private fun setNewYearDesign() {
        // Falls back to false when the cart model or its creation flow is null, leaving the
        // default design.
        val isNG = trimmingPresenter.getRegisterCartModel()?.storeProductCreationFlow?.isNewYearCard ?: false

        if (!isNG) return

        setIsNengaHeader(isNG)
        // Only the OK button is recoloured; the header is switched by setIsNengaHeader.
        buttonOk.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))

    }

    /**
     * トリミングのアラート
     */
    override fun showTrimmingAlert() {

        // Hides any progress indicator so it does not stay visible behind the alert.
        hideLoadingProgressBar()

        val view = layoutInflater.inflate(R.layout.fragment_trimming_alert, null)
        val mDialog = AlertDialog.Builder(this)
            .setView(view)
            .show()
        // With cancelable off, back and outside taps do nothing; only the confirm button dismisses
        // the dialog.
        mDialog.setCancelable(false)

        // A transparent window background lets the inflated layout's own background and shape show
        // instead of the default dialog frame.
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val okButton = view.findViewById<Button>(R.id.trimmingAlertConfirmButton)
        okButton.setOnClickListener {
            mDialog.dismiss()
        }

    }

}
