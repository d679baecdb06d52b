/*
 * Bridges analytics calls from web page JavaScript to AnalyticsUtil. The page calls logScreen,
 * logEvent or setUserProperty. Each call is dropped while either of the app's finish flags is set;
 * otherwise it is forwarded with the activity that the getActivity lambda returns at that moment.
 * Event parameters arrive as a JSON string and are converted to a Bundle before sending.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import org.json.JSONException
import org.json.JSONObject

class AnalyticsWebInterface(
    private var getActivity: () -> Activity,
    val pocketAliceApp: PocketAliceApp
) {
    @JavascriptInterface
    fun logScreen(name: String) {
        if (isNowFinishingActivities()) return

        // JavascriptInterface methods run on a WebView background thread, and subscribing on the
        // main scheduler posts the screen report onto the main thread.
        Completable.fromAction { AnalyticsUtil.sendAnalyticsScreen(getActivity(), name) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        if (isNowFinishingActivities()) return

        AnalyticsUtil.sendEvent(getActivity(), name, bundleFromJson(jsonParams))
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String) {
        if (isNowFinishingActivities()) return

        AnalyticsUtil.setUserProperty(getActivity(), name, value)
    }

    /**
     * Copies only top-level String, Int and Double values; anything else is logged and skipped.
     * Empty or malformed JSON gives an empty Bundle, so the event is still sent. Example:
     * {"a":"x","b":2,"c":true} gives a="x" and b=2, and c is left out.
     */
    private fun bundleFromJson(json: String): Bundle {
        if (TextUtils.isEmpty(json)) {
            return Bundle()
        }

        val bundle = Bundle()

        try {
            val jsonObject = JSONObject(json)

            val itr = jsonObject.keys()
            while (itr.hasNext()) {
                val key = itr.next()
                when (val value = jsonObject[key]) {
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Double -> bundle.putDouble(key, value)
                    else -> Log.w(TAG, "Value for key $key not one of [String, Integer, Double]")
                }
            }
            return bundle

        } catch (ignored: JSONException) {
            return Bundle()
        }
    }

    private fun isNowFinishingActivities(): Boolean {
        return pocketAliceApp.finishActivitiesLeftOne || pocketAliceApp.finishAllActivities
    }

    companion object {
        const val TAG = "AnalyticsWebInterface"
    }
}
