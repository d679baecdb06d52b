/*
 * Routes an incoming deep link by its URI host to either the home or the login screen. The choice
 * depends on whether a first name is stored in the default shared preferences. A `family` link
 * also carries the `cd_invitation` query value forward. A `top` link only opens the screen. For a
 * missing URI or any other host, no activity is started.
 */
package jp.co.telderel.pocketalice.family.presentation

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivityIntentKey

class DeepLinkActivity : AppCompatActivity() {
    private lateinit var prefs: SharedPreferences
    private var cdInvitation: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)

        // Any stored string counts, including an empty one. Only a missing key means no saved
        // name.
        val hasSavedName: Boolean =
                prefs.getString("SAVED_FIRST_NAME", null) != null
        val data: Uri? = intent.data
        // `data?.host` is null when the intent has no URI, so both host checks fail.
        if (data?.host == "family") {
            // This is null when the query parameter is absent.
            cdInvitation = data.getQueryParameter("cd_invitation")
            val intent: Intent =
                    if (hasSavedName) {
                        Intent(this, HomeActivity::class.java)
                                .apply {
                                    // On this path a missing code becomes `""` before the URL is
                                    // built.
                                    putExtra(HomeActivityIntentKey.URL_DEEPLINK_CD_INVITATION.name,
                                            Urls.getInputInvitationCodeUrl(
                                                    cdInvitation ?: ""))
                                }
                    } else {
                        Intent(this, LoginActivity::class.java).apply {
                            // On this path the code is passed as-is and may be null.
                            putExtra(LoginActivityIntentKey.CD_INVITATION.name, cdInvitation)
                        }
                    }
            // `CLEAR_TASK` with `NEW_TASK` removes the existing activities in the task, so the
            // target becomes its root and Back does not return to earlier screens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else if (data?.host == "top") {
            val intent: Intent =
                    if (hasSavedName) Intent(this, HomeActivity::class.java)
                    else Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }
}
