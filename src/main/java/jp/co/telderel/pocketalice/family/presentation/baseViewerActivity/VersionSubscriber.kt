/*
 * Receives the version check's Boolean outcome and hands it to the activity, hiding the loading
 * bar first on both success and error.
 */
package jp.co.telderel.pocketalice.family.presentation.baseViewerActivity

import android.util.Log

import io.reactivex.observers.DisposableSingleObserver

// バージョンチェック流れ用
class VersionSubscriber(
    private val activity: BaseViewerActivity
) : DisposableSingleObserver<Boolean>() {

    override fun onSuccess(shouldUpdateVersion: Boolean) {
        activity.hideLoadingProgressBar()
        activity.onCompleteCheckVersion(shouldUpdateVersion)
    }

    override fun onError(e: Throwable) {
        Log.e(this::class.java.simpleName, "onError", e)
        activity.hideLoadingProgressBar()
        activity.showFailedApiModal(e)
        // Errors still complete the check, through the no-argument overload, after the failure
        // modal is requested.
        activity.onCompleteCheckVersion()
    }
}
