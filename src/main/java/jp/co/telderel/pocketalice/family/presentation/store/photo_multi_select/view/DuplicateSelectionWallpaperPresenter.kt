/*
 * Streams the bitmaps of a downloaded-wallpaper collection to the view and builds a controller for
 * the Machiuke downloaded-image check. Every subscription goes into one CompositeDisposable,
 * including the one used by that controller. stop() clears it, so view callbacks from pending work
 * end when the screen stops. Results are delivered on the Android main thread, so the view may
 * touch widgets directly.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view

import android.graphics.Bitmap
import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperCollection
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.WallpaperDownloadUseCase
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.MachiukeDowloadedData
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.ReceivedMatiukeImageBodyController

class DuplicateSelectionWallpaperPresenter @Inject constructor(
    private val view: DuplicateSelectionWallpaperContract.View,
    private val wallpaperDownloadedUseCase: WallpaperDownloadUseCase,
    val hareImageUseCase: HareImageUseCase,
    private val loginUseCase: LoginUseCase,
    private val shopPrivilegeUseCase: ShopPrivilegeUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
): DuplicateSelectionWallpaperContract.Presenter {

    /**
     * Shared with ReceivedMatiukeImageBodyController so that one clear() in stop() covers both
     * flows.
     */
    private val disposables = CompositeDisposable()

    override fun start() {}

    override fun fetchDuplicateSelectionImage(downloadedWallpapers: DownloadedWallpaperCollection<*>) {
        val disposable = object : DisposableObserver<Bitmap>() {
            override fun onComplete() {
                view.completeLoadImage()
            }

            override fun onNext(t: Bitmap) {
                view.addImage(t)
            }

            // On error, completeLoadImage is not called; the failure modal takes its place.
            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
                view.showFailedApiModal(e)
            }
        }
        // Added before subscribing, so a stop() during the download still disposes this observer
        // and no further view calls follow.
        disposables.add(disposable)

        wallpaperDownloadedUseCase.fetchImageDownloadedWallpapers(downloadedWallpapers)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(disposable)

    }

    override fun checkMachiukeDownloadedImage(showDialogCallback: (data: MachiukeDowloadedData) -> Unit) {
        // The instance is not kept here; API errors go to the view's failure modal, and results
        // are forwarded to the caller's callback.
        ReceivedMatiukeImageBodyController(
            hareImageUseCase, shopPrivilegeUseCase, loginUseCase, disposables,
            { e: Throwable -> view.showFailedApiModal(e) },
            { data: MachiukeDowloadedData -> showDialogCallback(data) }
        )
    }

    override fun stop() {
        // clear() rather than dispose() leaves the composite usable, so a later fetch after stop
        // still registers its subscription.
        disposables.clear()
    }

}
