/*
 * Reacts to the Boolean from an RxJava Single. True shows the downloaded-wallpaper modal and false
 * saves to the cart with null. Errors are logged and shown as an API-failure modal.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.util.Log

import io.reactivex.observers.DisposableSingleObserver

internal class ExistsDownloadWallpaperSubscriber(private val presenter: StoreItemDetailPresenter) :
    DisposableSingleObserver<Boolean>() {


    override fun onSuccess(existsDownloadWallpaper: Boolean) {
        if (existsDownloadWallpaper) presenter.storeItemDetailView.showDownloadedWallpaperModal()
        else presenter.saveRegisterCart(null)
    }

    override fun onError(e: Throwable) {
        Log.e(javaClass.simpleName, e.message, e)
        // The exception itself is passed to the view, so the modal can use its details rather than
        // only the logged message.
        presenter.storeItemDetailView.showFailedApiModal(e)
    }
}
