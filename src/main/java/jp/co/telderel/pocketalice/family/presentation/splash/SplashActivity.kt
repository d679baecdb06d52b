/*
 * Startup screen that runs a maintenance check, then a version check, and a fixed delay before
 * moving on. setup asks the presenter for maintenance info. If there is no maintenance,
 * CheckMaintenanceNow asks for a version check, and its result comes back through
 * onCompleteCheckVersion. The flags timerDone and isArrived make the next step wait for whichever
 * of the delay and the version result comes last. A deep link goes straight to Home or Login;
 * otherwise the presenter fetches the invitation member list and answers through
 * responseArrivedWithData. Maintenance, a newer version or an API error shows a non-cancelable
 * dialog instead, and its button ends the screen.
 */
package jp.co.telderel.pocketalice.family.presentation.splash

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.exception.PocketAliceApiResponseFailureException
import jp.co.telderel.pocketalice.family.data.exception.TeldeRelApiResponseFailureException
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SplashModule
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragmentBundleKey

class SplashActivity : AppCompatActivity(), SplashContract.View {

    // ネットワーク通信が成功してカギつきのデータが取得できたか否か
    private var hasData = false

    /**
     * Set when the delayed runnable from setup has run; onCompleteCheckVersion moves on only if
     * this is already true.
     */
    private var timerDone: Boolean = false

    /**
     * Set when the version result arrives; the delayed runnable moves on only if this is already
     * true, so the later of the two events drives navigation.
     */
    private var isArrived = false

    @Inject
    lateinit var splashPresenter: SplashContract.Presenter

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * delayed runnable runs on that thread.
     */
    private var handler = Handler() //生成
    /**
     * Delay in milliseconds: 3000 is three seconds.
     */
    private var SPLASH_TIMER_DISPLAY: Long = 3000

    /**
     * Overwrites the presenter that injection placed in the field.
     */
    override fun setPresenter(presenter: SplashContract.Presenter) {
        splashPresenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setup, because setup uses the lateinit splashPresenter, and reading it
        // before injection throws.
        setupPresenter()
        setup()
    }

    private fun setupPresenter() {
        val component = (application as PocketAliceApp).component.plus(SplashModule(this))
        component.inject(this)

    }

    private fun setup() {
        // メンテナンス情報取得
        splashPresenter.fetcheMaintenance(CheckMaintenanceNow())

        // If the version result has not arrived yet, this does nothing, and onCompleteCheckVersion
        // continues later because timerDone is now true.
        handler.postDelayed({
            // 3秒
            timerDone = true

            // バージョンチェック完了済みの場合
            if(isArrived) {
                if(isFromDeepLink()){
                    // DeepLink
                    proceedFromDeeplink()
                }else {
                    splashPresenter.getInvitationMemberList()
                }
            }
        }, SPLASH_TIMER_DISPLAY) //3秒

    }

    /**
     * hasData true leads to Home and false leads to Login; finish removes the splash from the back
     * stack.
     */
    private fun proceedToNextScreen() {

        // ログインのチェック
        val intent = if (hasData) Intent(this, HomeActivity::class.java)
        else Intent(this, LoginActivity::class.java)
        startActivity(intent)

        // 次画面へ
        finish()
    }

    override fun responseArrivedWithData(hasData: Boolean) {
        // ログイン判定は後続で行う
        this.hasData = hasData
        proceedToNextScreen()
    }

    /**
     * Case table: a new version shows the update dialog whatever the timer state. With no new
     * version and the timer done, a deep link is followed, or else the member list is fetched.
     * With the timer not yet done, nothing happens here, and the delayed runnable continues later.
     */
    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {
        isArrived = true

        if(hasNewVersion){
            // アプリがバージョンアップされた時に表示するダイアログ
            handler.removeMessages(0) //インターバルタイマー処理をストップ
            showDialog()
        } else if(isFromDeepLink() && timerDone) {
            // DeepLink
            proceedFromDeeplink()
        } else if(timerDone) {
            // 通常起動
            // 招待メンバー一覧を取得
            splashPresenter.getInvitationMemberList()
        }
    }

    private fun showDialog() {

        val dialogFragment = NormalAlertDialogFragment()
        val bundle = Bundle()
        bundle.putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name,getString(R.string.version_dialog_message))
        bundle.putString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name,getString(R.string.version_dialog_positive_button))
        // ボタンを押下する処理を定義
        dialogFragment.setOnClickPositiveButtonListener(DialogInterface.OnClickListener { dialog, which ->

            val path = "market://details?id=jp.co.telderel.pocketalice.family"
            // Opens the app's store listing. Starting from baseContext, which is not an activity,
            // needs FLAG_ACTIVITY_NEW_TASK.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            baseContext.startActivity(intent)
            finish()
        })
        dialogFragment.setArguments(bundle)
        // Back presses and outside taps cannot dismiss the dialog, so the only way out is the
        // store button, which also finishes this screen.
        dialogFragment.setCancelable(false)
        dialogFragment.show(supportFragmentManager, dialogFragment::class.simpleName)
    }


    override fun onStart() {
        super.onStart()
        splashPresenter.start()
    }

    override fun onDestroy() {
        // Drops the pending delay runnable, so it cannot run navigation for a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * DeepLinkからの呼び出し判定
     */
    private fun isFromDeepLink(): Boolean {

        // data is null for a normal launcher start, which makes the result false; only the hosts
        // "family" and "top" count.
        val uri = intent.data

        return uri?.let {
            uri.host.equals("family") || uri.host.equals("top")
        } ?: false
    }

    /**
     * DeepLinkのURLに応じて画面遷移する
     * ログイン済みならHomeActivity、未ログインならLoginActivityへ遷移する。
     */
    private fun proceedFromDeeplink() {
        // Called only after isFromDeepLink returned true, so the host is "family" or "top". For
        // "family", a logged-in user goes to Home with an invitation URL built from cd_invitation,
        // using an empty code when the parameter is missing. A user who is not logged in goes to
        // Login with the raw code, which may be null. For "top", the user goes to Home or Login
        // with no extras.
        val isLoggedIn = splashPresenter.checkIsLoggedIn()
        val url = intent.data
        val intent: Intent?

        when {
            url?.host.equals("family") -> when {
                isLoggedIn ->{
                    // ログイン済
                    val code = url?.getQueryParameter("cd_invitation") ?: ""
                    intent = Intent(this, HomeActivity::class.java)
                    intent.putExtra(HomeActivityIntentKey.URL_DEEPLINK_CD_INVITATION.name, Urls.getInputInvitationCodeUrl(code) )
                    intent?.let {
                        // Clearing the task means going back from the next screen does not return
                        // to the splash.
                        it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(it)
                        finish()
                    }}
                else ->{
                    // ログイン前
                    val code = url?.getQueryParameter("cd_invitation")
                    intent = Intent(this, LoginActivity::class.java)
                    intent.putExtra(LoginActivityIntentKey.CD_INVITATION.name, code)
                    intent?.let {
                        it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(it)
                        finish()
                    }}
            }

            url?.host.equals("top") -> when {
                isLoggedIn -> {
                    // ログイン済
                    intent = Intent(this, HomeActivity::class.java)
                    intent?.let {
                        it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(it)
                        finish()
                    }}
                else -> {
                    // 未ログイン
                    intent = Intent(this, LoginActivity::class.java)
                    intent?.let {
                        it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(it)
                        finish()
                    }}
            }
        }
    }

    /**
     * Builds the message from the exception type. A PocketAlice failure with status raw value 500
     * appends "(500)". A TeldeRel failure appends "(code: kb_error)", where missing parts print as
     * "null". Any other exception gets the base text only.
     */
    override fun showFailedApiModal(exception: Throwable) {
        // 通信エラーメッセージ
        var failedmsg = StringBuilder("通信に失敗しました。")
        // ポケアリHTTPエラーコード
        if(exception is PocketAliceApiResponseFailureException) {
            failedmsg.append("(" + exception.statusCode.rawValue + ")")
        }
        // StudioALiceエラーコード
        if(exception is TeldeRelApiResponseFailureException) {
            failedmsg.append("(" + exception.error?.code + ": " + exception.error?.data?.kb_error + ")")
        }

        val dialogFragment = NormalAlertDialogFragment()
        val bundle = Bundle()
        bundle.putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name, failedmsg.toString())
        bundle.putString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name, "OK")
        dialogFragment.setOnClickPositiveButtonListener(DialogInterface.OnClickListener { dialog, which ->
            finish()
        })
        // 画面外タップでダイアログを閉じないようにする
        bundle.putBoolean(NormalAlertDialogFragmentBundleKey.CANCELABLE.name, false)
        dialogFragment.setArguments(bundle)
        // The message text is also used as the fragment tag.
        dialogFragment.show(supportFragmentManager, failedmsg.toString())
    }

    private fun showMaintenanceInfoDialog(maintenance: Maintenance) {
        val dialogFragment = NormalAlertDialogFragment()
        val bundle = Bundle()
        bundle.putString(
            NormalAlertDialogFragmentBundleKey.MESSAGE.name,
            maintenance.maintenanceMessage
        )
        bundle.putString(
            NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name,
            getString(R.string.maintenance_now_modal_positive_btn)
        )
        // ボタンを押下する処理を定義
        dialogFragment.setOnClickPositiveButtonListener(DialogInterface.OnClickListener { dialog, which ->
            finish()
        })
        bundle.putBoolean(NormalAlertDialogFragmentBundleKey.IS_TAG_MESSAGE.name, true)
        // 画面外やボタン以外での非表示をさせない
        dialogFragment.isCancelable = false
        dialogFragment.setArguments(bundle)
        dialogFragment.show(supportFragmentManager, dialogFragment::class.simpleName)
    }

    // メンテナンスか否か判定
    private inner class CheckMaintenanceNow: DisposableSingleObserver<Maintenance>() {

        /**
         * During maintenance, the dialog ends the flow and no version check starts. Otherwise the
         * version check leads to onCompleteCheckVersion.
         */
        override fun onSuccess(maintenance: Maintenance) {
            if(maintenance.isMaintenanceNow) {
                showMaintenanceInfoDialog(maintenance)
            } else {
                splashPresenter.checkVersionUpdate()
            }
        }

        /**
         * The version check never starts here, so isArrived stays false, and the delayed runnable
         * does nothing when it fires.
         */
        override fun onError(e: Throwable) {
            showFailedApiModal(e)

            Log.e(this::class.simpleName, "メンテナンスチェックエラー", e)
        }
    }

}
