/*
 * Lists four social apps, each with a package name and a deep-link URI for an account page. The
 * intent opens that deep link when the package is installed and otherwise falls back to the store
 * listing. Installation is checked by asking PackageManager for the package's info.
 */
package jp.co.telderel.pocketalice.family.presentation.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

enum class OtherApp(private val packageID: String, private val teldeRelAccountDisplayScheme: String) {
    LINE("jp.naver.line.android", "line://ti/p/@exampleshop"),
    INSTAGRAM("com.instagram.android", "instagram://user?username=example.shop"),
    FACEBOOK("com.facebook.katana", "fb://page/000000000000000"),
    TWITTER("com.twitter.android", "twitter://user?user_id=000000000");

    fun getStartAliceAccountOrElseInstallPageIntent(context: Context): Intent =
        if (isInstalledApp(packageID, context)) {
            // For a scheme other than intent:, parseUri yields an ACTION_VIEW intent whose data is
            // the given URI.
            Intent.parseUri(teldeRelAccountDisplayScheme, Intent.URI_INTENT_SCHEME)
        } else {
            getPlayStoreIntent()
        }

    fun getPlayStoreIntent(): Intent =
        Intent.parseUri("market://details?id=$packageID", Intent.URI_INTENT_SCHEME)

    private fun isInstalledApp(uri: String, context: Context): Boolean =
        try {
            context.packageManager.apply {
                // A missing package throws NameNotFoundException, which is treated as not
                // installed.
                getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            }
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
