/*
 * Receives Firebase Cloud Messaging data messages and posts a system notification for each one.
 * onMessageReceived takes the display text from the JSON in the aps entry. It stores that text in
 * pushMessage, which sendNotification later reads as the title. A message with an eID opens
 * PushNotificationActivity with that value as the push number; any other message opens
 * HomeActivity. sendNotification keeps a running counter in SharedPreferences. That counter serves
 * as both the notification id and the PendingIntent request code.
 */
package jp.co.telderel.pocketalice.family.presentation.push_notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity

import org.json.JSONException
import org.json.JSONObject

class PushNotificationService : FirebaseMessagingService() {
    companion object {
        private const val KEY_APS = "aps"
        private const val KEY_ALERT = "alert"
        private const val KEY_BODY = "body"
        private const val KEY_EID = "eID"
        private const val KEY_NOTIFICATION_ID = "notificationID"
        private const val CHANNEL_ID = "Alice-Push"
    }

    // FCMから送られてきたメッセージ
    private var pushMessage: String = ""

    // PUSH通知番号
    private var noPush: String = ""

    override fun onMessageReceived(message: RemoteMessage) {
        try {
            // キーapsを取得
            val data = message.data
            // The aps value must be JSON text; a parse failure or a missing alert raises
            // JSONException, which is caught below, and no notification is posted.
            val apsString: String? = data[PushNotificationService.KEY_APS].toString()
            val json = JSONObject(apsString.orEmpty())
            val tempData: String? = json.getString(PushNotificationService.KEY_ALERT)

            //タイトルの取得
            pushMessage = tempData.orEmpty()
            // tempDataに"body"が含まれているか判定
            if (tempData?.contains(Regex("""\"""" + PushNotificationService.KEY_BODY + """\":""")) == true) {
                val json2 = JSONObject(tempData)
                val bodyData: String? = json2.getString(PushNotificationService.KEY_BODY)
                pushMessage = bodyData.orEmpty()
            }

            //eIDが通知に含まれているのか判定
            if (message.data[PushNotificationService.KEY_EID] != null) {
                // The eID value becomes the push number that PushNotificationActivity later saves
                // and converts to a Long.
                noPush = message.data[PushNotificationService.KEY_EID].toString()
                //PUSHの通知番号を引数に持ってくるためにIntentを作成
                val pushIntent = Intent(this, PushNotificationActivity::class.java)
                    .putExtra(PushNotificationActivityIntentKey.PUSH_NUMBER.name, noPush)
                //通知の設定 PushNotificationActivityで遷移先を判定する
                sendNotification(pushIntent)
            } else {
                //遷移先のIntentを作成
                val homeIntent = Intent(this, HomeActivity::class.java)
                //通知の設定
                sendNotification(homeIntent)
            }


        } catch (e: JSONException) {
            // Any JSON problem is printed and the message is dropped without a notification.
            e.printStackTrace()
        }
    }


    /**
     * 通知の設定
     * @param intent 通知押下時遷移先Intent
     */
    private fun sendNotification(intent: Intent)
    {
        // アプリキャッシュのインスタンスを取得
        val context = PocketAliceApp.sContext

        // The notification is posted only when the application context has been set.
        context?.let {
            //通知ごとに異なる通知IDを割り振り
            //SharedPreference管理
            val sharedPreferences = context.getSharedPreferences("Alice-Push",Context.MODE_PRIVATE)
            // 通知ID
            val notificationId = sharedPreferences.getInt(PushNotificationService.KEY_NOTIFICATION_ID, 1)
            val editor  = sharedPreferences.edit()
            editor.putInt(PushNotificationService.KEY_NOTIFICATION_ID,notificationId+1)
            //カウントしたIDを追加する
            editor.apply()

            //通知時の遷移先を指定
            //Androidのバージョンにより指定するフラグを切り替え
            var pendingIntent :PendingIntent ?= null
            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The distinct request code keeps each notification's PendingIntent separate, so
                // different push numbers do not replace each other's extras. From Android 12, a
                // PendingIntent must declare its mutability, which is why FLAG_IMMUTABLE is set
                // here.
                PendingIntent.getActivity(context, notificationId, intent,  PendingIntent.FLAG_IMMUTABLE)
            }else{
                // On older versions, FLAG_CANCEL_CURRENT replaces any earlier PendingIntent that
                // has the same request code and intent.
                PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            }

            //通知に表示するロゴを取得
            val notificationIcon = BitmapFactory.decodeResource(context.resources,R.mipmap.ic_launcher)

            //通知時の音の設計
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)

            //通知チャンネル作成
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from Android 8, and creating a channel whose id already
                // exists does not add a second channel, so running this on every message is
                // harmless. The app label is used as the channel name.
                val channel = NotificationChannel(PushNotificationService.CHANNEL_ID,
                    context.applicationInfo.loadLabel(context.packageManager), NotificationManager.IMPORTANCE_DEFAULT)
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
            }

            //通知作成
            val builder = NotificationCompat.Builder(context, PushNotificationService.CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)   //ヘッダーのアイコン
                .setLargeIcon(notificationIcon) //プッシュ通知のアイコン
                .setContentTitle(pushMessage)   //プッシュ通知の文面
                .setAutoCancel(true)    //タップで通知の削除
                .setSound(soundUri) //通知時の音を設定
                .setContentIntent(pendingIntent)    //遷移先を設定
            // The same notificationId as the request code is passed to notify, so each message
            // shows as its own entry instead of updating the previous one.
            val feedAdManager: NotificationManager =
                context.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
            //通知更新
            feedAdManager.notify(notificationId, builder.build())
        }
    }
}
