/*
 * Shows the order-complete screen for one photo. It reads an order number and a photo id from the
 * launching Intent, shows the order number, and asks the presenter for a preview, which comes back
 * through showChosenImage. A tap on download opens an ImageDownloadFragment dialog for the same
 * id. onInject builds the activity component, which injects the presenter and is later handed to
 * that dialog, so it must run before the dialog asks for it. Back and continue both finish with
 * one result code, while the menu button opens SmileExchangeActivity.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmilePhotoDownloadComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmilePhotoDownloadModule
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary

class SmilePhotoDownloadActivity : BaseActivity(), SmilePhotoDownloadContract.View, ImageDownloadFragment.OnFragmentInteractionListener {

    companion object {
        /**
         * Default for the ORDER_NO extra: an Intent without it yields -1 and onCreate throws, so a
         * real order number of -1 would also be rejected.
         */
        const val EMPTY_ORDER_NO = -1L
    }

    @Inject
    lateinit var photoDownloadPresenter: SmilePhotoDownloadContract.Presenter
    /**
     * Stays null until onInject runs; the dialog lookup casts it, so that lookup only works after
     * injection.
     */
    var activityComponent: SmilePhotoDownloadComponent? = null
    /**
     * Replaced by a new instance on every download tap and never read before the first tap.
     */
    private lateinit var imageDownloadFragment: ImageDownloadFragment

    /**
     * These lookups resolve on first access, so they must not be touched before loadContentView
     * sets the layout in onCreate.
     */
    private val textOrderNumber by lazy { findViewById<TextView>(R.id.textOrderNumber) }
    private val buttonContinueExchange by lazy { findViewById<Button>(R.id.buttonContinueExchange) }
    private val buttonGoToMenu by lazy { findViewById<Button>(R.id.buttonGoToMenu) }
    private val imageViewChosenPhoto by lazy { findViewById<ImageView>(R.id.imageViewChosenPhoto) }
    private val imageSizeInfo by lazy { findViewById<TextView>(R.id.imageSizeInfo) }
    private val buttonDownload by lazy { findViewById<ButtonPrimary>(R.id.buttonDownload) }

    override fun getPresenter(): BasePresenter {
        return photoDownloadPresenter
    }

    override fun onImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable {
        // A null component, or one that does not also implement the plusable interface, makes this
        // cast throw.
        return activityComponent as ImageDownloadDialogFragmentComponentPlusable
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // A missing extra becomes an empty id, which is passed unchanged to both the preview load
        // and the download dialog.
        val userPhotoId = intent.getStringExtra(SmilePhotoDownloadActivityIntentKey.USER_PHOTO.name) ?: ""
        photoDownloadPresenter.loadPreviewImage(userPhotoId, null)
        buttonDownload.setOnClickListener {
            // Builds a new dialog per tap from the same id string that the preview used.
            imageDownloadFragment = ImageDownloadFragment.newInstanceFromPictureIdList(
                    pictureIdListStr = userPhotoId)
            imageDownloadFragment.show(supportFragmentManager, imageDownloadFragment.tag)
        }
    }

    override fun showChosenImage(image: Bitmap) {
        imageViewChosenPhoto.setImageBitmap(image)
        // The size text gets width and height as strings, for example "640" and "480" for a
        // 640×480 bitmap.
        imageSizeInfo.text = getString(R.string.smile_ex_order_success_text_04, image.width.toString(), image.height.toString())
    }

    override fun onInject(appComponent: AppComponent) {
        // The module receives this activity, and inject then fills photoDownloadPresenter from the
        // new component.
        activityComponent = appComponent.plus(SmilePhotoDownloadModule(this))
        activityComponent?.inject(this)
    }

    override fun setPresenter(presenter: SmilePhotoDownloadContract.Presenter) {
        this.photoDownloadPresenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.smile_exchange_order_success)
        val title = getString(R.string.smile_ex_order_success_title)
        setHeaderTitle(title)
        // Hiding the up arrow leaves the buttons and the back key as the ways off this screen.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        val orderNo = intent.getLongExtra(SmilePhotoDownloadActivityIntentKey.ORDER_NO.name, EMPTY_ORDER_NO)
        if (orderNo == EMPTY_ORDER_NO) {
            throw IllegalStateException("Intentから注文番号が取得できませんでした。呼び出し元にActivityでIntentDataをセットしてください。")
        }

        // The order number is appended to the resource prefix by plain string concatenation, for
        // example prefix + "12345".
        textOrderNumber.text = getString(R.string.smile_ex_order_success_text_03) + orderNo

        buttonContinueExchange.setOnClickListener {
            returnToSmileExchangeTop()
        }

        buttonGoToMenu.setOnClickListener {
            // Starts SmileExchangeActivity without finishing this screen or setting a result.
            startActivity(Intent(baseContext, SmileExchangeActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        val screenName: String = resources.getString(R.string.smile_ex_order_success_screen_name)
        // Runs on every resume, not only the first, so the screen is reported again on each
        // return.
        AnalyticsUtil.sendAnalyticsScreen(this, screenName)
    }

    override fun onBackPressed() {
        // Does not call super, so back always goes through the same result-and-finish path as the
        // continue button.
        returnToSmileExchangeTop()
    }

    private fun returnToSmileExchangeTop() {
        setResult(100)
        finish()
    }
}
