/*
 * Shows the smile exchange menu. In onCompleteAutoLogin it either opens the album, when the
 * hareKigen date is before today, or starts the presenter, which later calls setExchangeState.
 * That method shows exactly one of two buttons; each opens SmileSelectPhotoActivity with a
 * download-order type, or the consume button opens a web modal. Child results close this screen on
 * result code 100 or on a cancelled album return. The presenter is injected in onInject, and the
 * views are looked up lazily.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.SmileModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeMenuModule

class SmileExchangeMenuActivity : BaseActivity(), SmileExchangeMenuContract.View {

    @Inject lateinit var smileExchangePresenter: SmileExchangeMenuContract.Presenter

    /**
     * These lazy lookups only work once loadContentView in onCreate has set the layout, so nothing
     * may read them earlier.
     */
    private val buttonConsumePoint: Button by lazy { findViewById<Button>(R.id.buttonConsumePoint) }
    private val buttonGoToDownloadPhoto: LinearLayout by lazy { findViewById<LinearLayout>(R.id.buttonGoToDownloadPhoto) }
    private val noHareImageErrorMessage: TextView by lazy { findViewById<TextView>(R.id.noHareImageErrorMessage) }

    override fun getPresenter(): BasePresenter = smileExchangePresenter

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        val hareKigen = smileExchangePresenter.getHareKigen()
        // On this path the presenter is never started, so setExchangeState is not called. The
        // ALBUM ordinal (0) is the request code that onActivityResult checks.
        if (DateUtil.isBeforeToday(hareKigen)) {
            startActivityForResult(Intent(this, AlbumActivity::class.java), RequestCode.ALBUM.ordinal)
        } else {
            smileExchangePresenter.start()
        }
    }

    override fun onInject(appComponent: AppComponent) {
        appComponent.plus(SmileExchangeMenuModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.smile_exchange_receive)
        val title = getString(R.string.smile_ex_receive_title)
        setHeaderTitle(title)
    }

    override fun onResume() {
        super.onResume()

        val screenName = resources.getString(R.string.smile_ex_receive_screen_name)
        AnalyticsUtil.sendAnalyticsScreen(this, screenName)
    }

    override fun setExchangeState(exchangeState: SmileModel.ExchangeState) {

        // A count of zero disables whichever button ends up visible and shows the error message,
        // instead of attaching a click listener.
        val hareImageEmpty = smileExchangePresenter.getHareImageCount() == 0
        if (exchangeState.isExistAvailableFirstTimeMemberShipPrivilege()) {
            // ポイント交換ボタンを利用しないので非表示にする
            buttonGoToDownloadPhoto.visibility = View.VISIBLE
            buttonConsumePoint.visibility = View.GONE
            if (hareImageEmpty) {
                // Disabling here means turning off focus and clicks and swapping the background.
                // No listener is ever set, so taps do nothing.
                buttonGoToDownloadPhoto.isFocusable = false
                buttonGoToDownloadPhoto.isClickable = false
                buttonGoToDownloadPhoto.setBackgroundResource(R.drawable.button_primary_icon_disabled)
                noHareImageErrorMessage.visibility = View.VISIBLE
            } else {
                buttonGoToDownloadPhoto.setOnClickListener {
                    startSmileSelectPhotoActivity(
                            Constants.KbPhotoDownloadOrder.FIRST_TIME_MEMBER_SHIP_PRIVILEGE
                    )
                }
            }
        } else {
            // ポイント交換ボタンを利用するので非表示にする
            buttonGoToDownloadPhoto.visibility = View.GONE
            buttonConsumePoint.visibility = View.VISIBLE
            if (hareImageEmpty) {
                buttonConsumePoint.isFocusable = false
                buttonConsumePoint.isClickable = false
                buttonConsumePoint.setBackgroundResource(R.drawable.button_primary_icon_disabled)
                noHareImageErrorMessage.visibility = View.VISIBLE
            } else {
                buttonConsumePoint.setOnClickListener {
                    // This is evaluated at tap time against the exchangeState passed to this call.
                    // A later setExchangeState replaces the listener.
                    if (exchangeState.isInterchangeableFromSmilePoint()) {
                        startSmileSelectPhotoActivity(
                                Constants.KbPhotoDownloadOrder.SMILE_EXCHANGE
                        )
                    } else {
                        // The :KN_TOKEN placeholder is replaced with the token from the
                        // presenter's use case, read when the button is tapped.
                        val url = "https://points.example/pocket_sp3/Point-Use?kn_token=:KN_TOKEN&CD_SYOHIN=971498&COURSE=1".replace(
                                ":KN_TOKEN",
                                smileExchangePresenter.basePresenterUseCase.getToken()
                        )
                        addWebViewModal(url, "")
                    }
                }
            }
        }
    }

    override fun setPresenter(presenter: SmileExchangeMenuContract.Presenter) {
        // This replaces the instance injected in onInject, so getPresenter and every later call
        // use this one.
        smileExchangePresenter = presenter
    }

    private fun startSmileSelectPhotoActivity(kbPhotoDownloadOrder: Constants.KbPhotoDownloadOrder) {
        val intent = Intent(this, SmileSelectPhotoActivity::class.java).apply {
            putExtra(
                    SmileSelectPhotoActivityIntentKey.PHOTO_DL_TYPE.name,
                    kbPhotoDownloadOrder.rawValue
            )
        }
        // Request code 1000 differs from ALBUM's 0, so a cancelled return from photo selection
        // does not close this screen.
        startActivityForResult(intent, activityFlag)
    }

    override fun finish() {
        super.finish()
        // Every close path goes through this override, including the ones in onActivityResult, so
        // all of them play this exit animation.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_info)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 結果コード100の場合は画面を閉じる
        if (resultCode == 100) {
            finish()
        }

        // アルバムからキャンセルで戻った場合は画面を閉じる
        if (requestCode == RequestCode.ALBUM.ordinal && resultCode == Activity.RESULT_CANCELED) {
            finish()
        }
    }

    companion object {
        /**
         * This is the request code used when starting SmileSelectPhotoActivity.
         */
        const val activityFlag = 1000
    }

    enum class RequestCode {
        ALBUM
    }
}
