/*
 * Thin wrappers around Firebase Analytics: every function looks up the FirebaseAnalytics instance
 * for the given context or activity and forwards one call to it, holding no state of its own. The
 * category/action/label overload only packs its arguments into a Bundle and hands it to the
 * Bundle-based sendEvent.
 */
package jp.co.telderel.pocketalice.family.common.external_sdk

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsUtil {
    private const val PRAM_CATEGORY = "category"
    private const val PRAM_ACTION = "action"
    private const val PRAM_LABEL = "label"

    @Suppress("SameParameterValue")
    fun sendAnalyticsScreen(activity: Activity, name: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        // The null third argument leaves the screen class override unset.
        firebaseAnalytics.setCurrentScreen(activity, name, null)
    }

    fun sendEvent(context: Context, name: String, params: Bundle) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent(name, params)
    }

    @Suppress("SameParameterValue")
    fun sendEvent(context: Context, name: String, category: String, action: String, label: String? = null) {
        val bundle = Bundle().apply {
            putString(PRAM_CATEGORY, category)
            putString(PRAM_ACTION, action)
            // A null label leaves the key out of the bundle rather than storing an empty value.
            label?.let { putString(PRAM_LABEL, it) }
        }
        sendEvent(context, name, bundle)
    }

    fun setUserProperty(context: Context, name: String, value: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setUserProperty(name, value)
    }

    fun setAnalyticsCollectionEnabled(context: Context, enabled: Boolean) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }
}
