/*
 * Observes a Completable. Completion does nothing, and an error is only logged under the class's
 * simple name, never shown to the user.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.util.Log

import io.reactivex.observers.DisposableCompletableObserver

internal class RemoveOldTempSaveSubscriber : DisposableCompletableObserver() {

    override fun onComplete() {}

    override fun onError(exception: Throwable) {
        Log.e(javaClass.simpleName, exception.message, exception)
    }
}
