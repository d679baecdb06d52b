/*
 * Loads the address-side bitmap through the use case and passes the outcome to the view. Each load
 * creates an inner observer that is registered in a CompositeDisposable before the fetch starts.
 * Calling stop disposes every pending observer, so results that arrive afterward never reach the
 * view.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import android.graphics.Bitmap
import android.util.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase

class AtenaPagePresenter @Inject constructor(
    private val atenaPageView: AtenaPageContract.View,
    private val namePrintUseCase: NamePrintUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : AtenaPageContract.Presenter {

    val disposables = CompositeDisposable()

    override fun start() {
    }

    override fun stop() {
        // clear disposes the observers but keeps the container usable, so a later loadAtenaPicture
        // can still add new ones.
        disposables.clear()
    }

    override fun loadAtenaPicture(fileName: String) {
        // observerとしてSubscriberを作成し、disposablesに格納
        val loadObserver = this.LoadAtenaPictureSubscriber()
        // The observer is registered before the fetch, so stop can cancel it even while the
        // request is in flight.
        disposables.add(loadObserver)

        namePrintUseCase.fetchAtenaPicture(fileName, loadObserver)
    }


    /**
     * 宛名データを読み出すSubscriber
     */
    inner class LoadAtenaPictureSubscriber: DisposableSingleObserver<Bitmap>() {

        /**
         * Runs on success and passes the bitmap straight to the view.
         */
        override fun onSuccess(atenaPicture: Bitmap) {
            atenaPageView.showAtenaPicture(atenaPicture)
        }

        /**
         * Logs the error with its stack trace, then has the view show the failure modal.
         */
        override fun onError(throwable: Throwable) {
            Log.e(javaClass.simpleName, throwable.message, throwable)
            atenaPageView.showFailedApiModal(throwable)
        }
    }


}
