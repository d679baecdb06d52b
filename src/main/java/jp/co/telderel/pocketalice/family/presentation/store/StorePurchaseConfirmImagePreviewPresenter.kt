/*
 * Loads an order image for a page number and shows it in the preview view. The string page number
 * is parsed with toInt(), so non-numeric input throws NumberFormatException before anything
 * subscribes. Each request gets its own observer, registered in a shared composite. stop() clears
 * that composite, and start() does nothing.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.Bitmap
import android.util.Log

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase

class StorePurchaseConfirmImagePreviewPresenter @Inject constructor(
    val storePurchaseConfirmImagePreviewView: StorePurchaseConfirmImagePreviewContract.View,
    override val basePresenterUseCase: BasePresenterUseCase,
    val imageMergeUseCase: ImageMergeUseCase,
    val storePurchaseConfirmUseCase: StorePurchaseConfirmUseCase
) : StorePurchaseConfirmImagePreviewContract.Presenter {

    /**
     * Holds every observer made by getOrderImage. clear() in stop disposes them so late results no
     * longer reach the view, and the composite stays reusable for later calls.
     */
    private val disposables = CompositeDisposable()

    override fun start() {

    }

    override fun stop() {
        disposables.clear()
    }

    override fun getOrderImage(noPage: String, height: Int) {
        var observer = GetOrderImageSubscriber(height)
        disposables.add(observer)
        storePurchaseConfirmUseCase.getOrderImage(noPage.toInt())
            .map { it.image }
            .subscribe(observer)
    }

    /**
     * Carries the requested height alongside the request, because the single only emits the bitmap
     * and the view needs both.
     */
    inner class GetOrderImageSubscriber(val height: Int) : DisposableSingleObserver<Bitmap>() {

        override fun onSuccess(t: Bitmap) {
            storePurchaseConfirmImagePreviewView.showMergedProductImage(t, height)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePurchaseConfirmImagePreviewView.showFailedApiModal(e)
        }
    }

}
