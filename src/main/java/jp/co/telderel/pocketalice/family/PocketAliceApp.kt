/*
 * Sets up process-wide services when the app process starts, then counts activity lifecycle events
 * so that screens can finish in step. onCreate builds the Dagger graph and injects this object
 * before anything else, because the Picasso setup and the UUID check read injected fields. Realm
 * is given a version-6 schema with its migration before any database use. The inner lifecycle
 * handler bumps a counter on every callback and keeps the finish count from trailing the destroy
 * count. Screens set one of three finish flags and call shouldFinishNowActivity on resume to learn
 * whether to close. A return from the background refreshes cart and news data.
 */
package jp.co.telderel.pocketalice.family

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.multidex.MultiDexApplication

import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import io.realm.Realm
import io.realm.RealmConfiguration

import java.io.IOException
import java.net.UnknownHostException
import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.domain.usecase.InformationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.DaggerAppComponent

import okhttp3.OkHttpClient

open class PocketAliceApp : MultiDexApplication() {
    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var appComponent: AppComponent
    /**
     * The counters are cumulative since the process started and are never reset, so only
     * comparisons between them carry meaning.
     */
    private var createdActivity: Int = 0
    private var startedActivity: Int = 0
    private var resumedActivity: Int = 0
    /**
     * Raised both by addFinishCount and by syncFinishedToDestroy, then compared with
     * createdActivity to estimate how many activities are still alive.
     */
    private var finishActivity: Int = 0
    private var pausedActivity: Int = 0
    private var stoppedActivity: Int = 0
    private var destroyedActivity: Int = 0
    /**
     * Starts true, so the very first resume after launch is also treated as a return from the
     * background and triggers the data refresh.
     */
    private var isBackgroundNow: Boolean = true

    private var isFooterNoneToExistFooterPage = false
    /**
     * Screens set these three flags through the setters below. Only shouldFinishNowActivity clears
     * them, and only when at most one activity is left.
     */
    var finishActivitiesLeftOne = false
        private set
    var finishActivitiesAndGoTop = false
        private set
    var finishAllActivities = false
        private set

    /**
     * Tells a resuming activity whether to stay, finish, or finish and move on to another screen.
     */
    enum class ResumeEvent {
        FINISH,
        NONE,
        FINISH_AND_LOGIN_ACTIVITY,
        FINISH_AND_GO_TOP
    }

    @Inject
    lateinit var sPrefRep: SharedPreferencesRepository
    @Inject lateinit var informationUseCase: InformationUseCase
    @Inject lateinit var loginUseCase: LoginUseCase
    @Inject
    @Named("OkHttpClient")
    lateinit var okHttpClient: OkHttpClient

    override fun onCreate() {
        super.onCreate()
        // Static handle to the application context; it stays null until this line runs.
        PocketAliceApp.sContext = this

        Realm.init(this)

        appComponent = DaggerAppComponent
            .builder()
            .application(this)
            .build()
        // Must run before setupPicasso and the UUID check, which read okHttpClient and sPrefRep.
        appComponent.inject(this)

        setupRealm()
        setupPicasso()
        this.registerActivityLifecycleCallbacks(MyLifecycleHandler())

        // Receives errors RxJava could not deliver to any subscriber, unwrapping
        // UndeliverableException to its cause first. Network failures are only logged,
        // interruptions are dropped, and programming errors are rethrown to the thread's handler.
        RxJavaPlugins.setErrorHandler { throwable ->
            val error = if (throwable is UndeliverableException) throwable.cause!! else throwable
            Log.d(javaClass.simpleName, String.format("%s", error.javaClass.simpleName), error)
            when (error) {
                is UnknownHostException -> {
                    Log.d(javaClass.simpleName, "UnknownHostException")
                }
                is IOException -> {
                    Log.d(javaClass.simpleName, "IOException")
                }
                is InterruptedException -> {
                    // fine, ignore
                }
                is NullPointerException, is IllegalArgumentException -> {
                    // Passing the error to the current thread's uncaught-exception handler treats
                    // it like a crash instead of swallowing it.
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), error)
                }
                is IllegalStateException -> {
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), error)
                }
                else -> {
                    // Every other error type is logged at warning level.
                    Log.w("Undeliverable exception", error.cause)
                }
            }
        }


        // The UUID is created only when none is stored, so it stays the same across later
        // launches.
        if (sPrefRep.savedUUID == null) {
            val uuid = UUID.randomUUID().toString()
            sPrefRep.setUUID(uuid)
        }
    }

    val component: AppComponent get() = appComponent

    fun isFooterNoneToExistFooterPage() = isFooterNoneToExistFooterPage

    fun setFooterNoneToExistFooterPage(value: Boolean) {
        isFooterNoneToExistFooterPage = value
    }

    fun setFinishActivitiesLeftOne(value: Boolean) {
        finishActivitiesLeftOne = value
    }

    fun setFinishActivitiesAndGoTop(value: Boolean) {
        finishActivitiesAndGoTop = value
    }

    fun setFinishAllActivities(value: Boolean) {
        finishAllActivities = value
    }

    /**
     * Lets a caller count an activity as finished before its destroy callback raises
     * destroyedActivity.
     */
    fun addFinishCount() {
        finishActivity += 1
    }

    /**
     * createdActivity - finishActivity is treated as the number of live activities. While more
     * than one remains, any set flag returns FINISH without clearing it, so each resumed activity
     * closes in turn. Once at most one remains, the first set flag (all, then left-one, then
     * go-top) is cleared and mapped to its event. Example: created 3 and finished 1 gives 2, so
     * FINISH; after one more finish the difference is 1, and finishAllActivities is consumed,
     * memory caches are cleared and FINISH is returned.
     */
    fun shouldFinishNowActivity(): ResumeEvent {
        return if (createdActivity - finishActivity <= 1) {
            if (finishAllActivities) {
                finishAllActivities = false;
                loginUseCase.clearAllMemCacheRepository()
                ResumeEvent.FINISH
            } else if (finishActivitiesLeftOne) {
                finishActivitiesLeftOne = false
                ResumeEvent.FINISH_AND_LOGIN_ACTIVITY
            } else if (finishActivitiesAndGoTop) {
                finishActivitiesAndGoTop = false
                ResumeEvent.FINISH_AND_GO_TOP
            } else {
                ResumeEvent.NONE
            }
        } else {
            if (finishAllActivities || finishActivitiesLeftOne || finishActivitiesAndGoTop) {
                ResumeEvent.FINISH
            } else {
                ResumeEvent.NONE
            }
        }
    }


    /**
     * Schema version 6 must equal the version reached by the last step in
     * PocketAliceRealmMigration. An older database on the device is upgraded through that
     * migration when it is opened.
     */
    private fun setupRealm() {

        Realm.init(this)

        val config = RealmConfiguration.Builder()
                .schemaVersion(6L)
                .migration(PocketAliceRealmMigration())
                .build()

        Realm.setDefaultConfiguration(config)

    }

    /**
     * Routes Picasso image downloads through the injected OkHttpClient.
     * Picasso.setSingletonInstance throws if a singleton already exists, so this must run once,
     * before any Picasso.get() call.
     */
    private fun setupPicasso() {
        val downloader = OkHttp3Downloader(okHttpClient)
        val picasso = Picasso.Builder(this)
                              .downloader(downloader)
                              .build()
        Picasso.setSingletonInstance(picasso)
    }


    inner class MyLifecycleHandler : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            createdActivity++
            syncFinishedToDestroy()
            // created == destroyed + 1 means the new activity is the only live one; for example,
            // created 4 and destroyed 3.
            if (createdActivity == destroyedActivity + 1) {
                if (activity is BaseViewerActivity)
                activity.isRestored = true
            }
            Log.d("LifeCycleTestCreate", "Created:" + createdActivity +
                    " resumed:" + resumedActivity +
                    " started:" + startedActivity +
                    "  finished:" + finishActivity +
                    " paused: " + pausedActivity +
                    " stopped:" + stoppedActivity +
                    " destroy:" + destroyedActivity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            destroyedActivity++
            syncFinishedToDestroy()
            Log.d("LifeCycleTestDestory", "Created:" + createdActivity +
                    " resumed:" + resumedActivity +
                    " started:" + startedActivity +
                    " finished:" + finishActivity +
                    " paused: " + pausedActivity +
                    " stopped:" + stoppedActivity +
                    " destroy:" + destroyedActivity)

        }

        override fun onActivityResumed(activity: Activity) {
            resumedActivity++
            syncFinishedToDestroy()
            Log.d("LifeCycleTestResume", "Created:" + createdActivity +
                    " resumed:" + resumedActivity +
                    " started:" + startedActivity +
                    "  finished:" + finishActivity +
                    " paused: " + pausedActivity +
                    " stopped:" + stoppedActivity +
                    " destroy:" + destroyedActivity)

            // The flag is flipped to false here, so the flag marking, cart update and news refresh
            // run once per return from the background and not on every resume.
            if (isBackgroundNow) {
                if (activity is BaseViewerActivity)
                activity.isRestored = true
                isBackgroundNow = !isBackgroundNow

                loginUseCase.updateCartInfo()

                informationUseCase.updateNewsUnReadList()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            pausedActivity++
            syncFinishedToDestroy()
            Log.d("LifeCycleTestPaused", "Created:" + createdActivity +
                    " resumed:" + resumedActivity +
                    " started:" + startedActivity +
                    "  finished:" + finishActivity +
                    " paused: " + pausedActivity +
                    " stopped:" + stoppedActivity +
                    " destroy:" + destroyedActivity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityStarted(activity: Activity) {
            startedActivity++
            syncFinishedToDestroy()
            Log.d("LifeCycleTestStart", "Created:" + createdActivity +
                    " resumed:" + resumedActivity +
                    " started:" + startedActivity +
                    "   finished:" + finishActivity +
                    " paused: " + pausedActivity +
                    " stopped:" + stoppedActivity +
                    " destroy:" + destroyedActivity)
        }

        override fun onActivityStopped(activity: Activity) {
            stoppedActivity++
            syncFinishedToDestroy()
            // every started activity is stopped: the app went to the background
            if (stoppedActivity == startedActivity) {
                isBackgroundNow = true
            }
            Log.d("LifeCycleTestStop", "Created:" + createdActivity +
                    " resumed:" + resumedActivity +
                    " started:" + startedActivity +
                    "finished:" + finishActivity +
                    " paused: " + pausedActivity +
                    " stopped:" + stoppedActivity +
                    " destroy:" + destroyedActivity)
        }

        /**
         * Runs on every callback so that finishActivity never drops below destroyedActivity.
         * Destroyed activities therefore count as finished even when addFinishCount was not called
         * for them.
         */
        private fun syncFinishedToDestroy() {
            if (finishActivity < destroyedActivity) {
                finishActivity = destroyedActivity
            }
        }

    }

    companion object {
        var sContext: Context? = null

        var tempIntent: Intent? = null

    }
}
