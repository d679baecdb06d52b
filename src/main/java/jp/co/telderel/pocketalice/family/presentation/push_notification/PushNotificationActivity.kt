/*
 * Opens from a tapped push notification and sends the user to the screen that matches the
 * notification. onCreate reads the push number from the intent and saves it through the presenter.
 * With a stored token it requests the push registration info at once; otherwise it logs in with
 * the stored mail address and password first and chains the request from the login result. Results
 * arrive through the inner observers, which call the handle methods; a successful lookup always
 * ends with finish(). The noPush field is shared between onCreate and the login callback, and
 * injection must run before any presenter call.
 */
package jp.co.telderel.pocketalice.family.presentation.push_notification

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.LoginModel
import jp.co.telderel.pocketalice.family.domain.model.push_notification.PushNotificationModel.PushNotificationInfo
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PushNotificationModule
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileHistoryActivity

class PushNotificationActivity : AppCompatActivity(),
    PushNotificationContract.View {

    companion object {
        private const val TAG = "PushNotificationActivity"
    }

    @Inject
    lateinit var pushNotificationPresenter: PushNotificationContract.Presenter

    /**
     * Part of the View contract; it replaces the presenter that injection set in onCreate.
     */
    override fun setPresenter(presenter: PushNotificationContract.Presenter) {
        pushNotificationPresenter = presenter
    }

    // PUSH番号
    private var noPush :String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as PocketAliceApp).component
            .plus(PushNotificationModule(activity = this))
            .inject(pushNotificationActivity = this)
        //レイアウトファイルを設定
        setContentView(R.layout.activity_push_notification)

        //PUSH番号を取得
        noPush = intent.getStringExtra(PushNotificationActivityIntentKey.PUSH_NUMBER.name) ?:""
        //PUSH番号を保存
        pushNotificationPresenter.savePushNumber(noPush)
        //ログイントークンを取得
        val token: String? = pushNotificationPresenter.getToken()
        // A stored token skips login entirely, and the early return stops the credential branch
        // from sending a second request.
        if(token != null) {
            //PUSH通知情報を取得
            pushNotificationPresenter.getPushNotificationInfo(token, noPush, PushNotificationSubscriver())
            return
        }
        // The mail address and password are read only without a token.
        //ログインパスワードを取得
        val loginPassword: String? = pushNotificationPresenter.getLoginPassword()
        //ログインメールアドレス取得
        val loginMailAddress: String? = pushNotificationPresenter.getLoginMailAddress()
        // Both values are needed for the automatic login; if either is missing, the user is sent
        // to the login screen with the push number.
        if(loginPassword != null && loginMailAddress != null){
            //PUSH番号のユーザーでログイン
            pushNotificationPresenter.login(loginMailAddress, loginPassword, noPush, GetLoginUserTokenSubscriver())
        } else {
            // ユーザーが存在しない
            val intent = Intent(this, LoginActivity::class.java)
                .putExtra(LoginActivityIntentKey.PUSH_NO.name, noPush)
            // Unlike a successful lookup, this branch does not call finish(), so this activity
            // stays in the back stack.
            startActivity(intent)
        }
    }

    /**
     * Push通知登録情報取得結果を処理
     */
    private fun handlePushNotificationResponse(t: PushNotificationInfo)
    {
        //次に遷移する画面
        var intent: Intent? = null
        //Push通知区分
        val kbPush : Int? = t.kb_push
        //PUSH通知区分
        when(kbPush){
            // 他機写真へ
            1, 2,3,4,8,9 -> {
                // Categories 1, 2, 3, 4, 8 and 9 all open the photo history; for example kb_push 8
                // passes the four shooting, customer, date and shop fields below.
                intent = Intent(this, PhotoHistoryActivity::class.java)
                intent.putExtra(PhotoHistoryActivityIntentKey.SATUEI_NUMBER.name, t.no_satuei)
                intent.putExtra(PhotoHistoryActivityIntentKey.KOKYAKU_CODE.name, t.cd_kokyaku)
                intent.putExtra(PhotoHistoryActivityIntentKey.SATUEI_DATE.name, t.ym_satuei)
                intent.putExtra(PhotoHistoryActivityIntentKey.TENPO_CODE.name, t.cd_tenpo)

            }
            // アルバム購入へ
            5 ->{
                intent = Intent(this, AlbumActivity::class.java)
            }
            // URLリンクへ
            6 ->{
                // URI_INTENT_SCHEME lets the stored URL string be parsed as an intent: URI as well
                // as a plain link.
                intent = Intent.parseUri(t.kn_url!!,Intent.URI_INTENT_SCHEME)
            }
            // SMILE-EXCHANGE中古購入履歴へ
            7 ->{
                intent = Intent(this, SmileHistoryActivity::class.java)
            }
            // どのケースにも当てはまらない
            else -> {

            }
        }
        //インテントを設定したか判定
        intent?.let {
            // A null kb_push or an unlisted value such as 10 leaves intent null, so nothing starts
            // but the activity still closes.
            startActivity(it)
        }

        //自身の画面を終了
        finish()
    }

    /**
     * ログインユーザートークン取得結果を処理
     */
    private fun handleGetLoginUserToken(t: LoginModel){
        //ログインしているアカウントのトークンを取得
        val token : String = t.kn_token
        //PUSH通知情報を取得
        pushNotificationPresenter.getPushNotificationInfo(token, noPush, PushNotificationSubscriver())
    }

    /**
     * PUSH通知登録情報取得
     */
    inner class PushNotificationSubscriver : DisposableSingleObserver<PushNotificationInfo>() {
        override fun onSuccess(t: PushNotificationInfo) {
            handlePushNotificationResponse(t)
        }
        /**
         * A failure is only logged; the activity is neither closed nor redirected.
         */
        override fun onError(exception: Throwable) {
            //PUSH通知情報の取得に失敗
            Log.e(this::class.java.name.toString(), exception.toString())
        }
    }

    /**
     * ログイン
     */
    inner class GetLoginUserTokenSubscriver : DisposableSingleObserver<LoginModel>() {
        /**
         * A successful login hands its token to the same push-info request that the token path
         * uses.
         */
        override fun onSuccess(t: LoginModel) {
            handleGetLoginUserToken(t)
        }
        override fun onError(exception: Throwable) {
            //自動ログインに失敗
            Log.e(this::class.java.name.toString(), exception.toString())
        }
    }
}
