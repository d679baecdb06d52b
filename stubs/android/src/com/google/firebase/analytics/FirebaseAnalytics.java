// Stand-in for firebase-analytics' FirebaseAnalytics. The served one starts Google Play services'
// measurement, which needs a configured Firebase project and Play services; here events, screens and
// user properties go to the log (tag FirebaseAnalytics) while collection is enabled.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            Log.i(TAG, "event " + name + " " + params);
        }
    }

    /**
     * Any thread may call this here; the library's setCurrentScreen ignores calls made off the
     * main thread.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        if (collectionEnabled) {
            String screenClass = screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName();
            Log.i(TAG, "screen " + screenName + " (" + screenClass + ")");
        }
    }

    /**
     * Names go unchecked here; the library rejects invalid ones.
     */
    public void setUserProperty(String name, String value) {
        if (collectionEnabled) {
            Log.i(TAG, "user property " + name + "=" + value);
        }
    }
}
