/*
 * Drives the store top screen: on start it asks NengaUseCase whether New Year's card orders are
 * being accepted. An inner observer then shows or hides the order entry on the view, or shows a
 * failure modal on error, and stop cancels any pending check.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.util.Log
import android.view.View

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.model.nenga.NengajoAcceptance
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase

class StoreTopPresenter @Inject constructor(
    val storeTopView: StoreTopContract.View,
    private val nengaUseCase: NengaUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : StoreTopContract.Presenter {

    private val disposableList = CompositeDisposable()

    override fun start() {

        val subscriber = CheckNengajoAcceptanceSubscriber()
        // The subscriber is registered before the call, so a stop while the check is still pending
        // disposes it and no callback reaches the view.
        disposableList.add(subscriber)
        nengaUseCase.checkNengajoAcceptance(subscriber)
    }

    override fun stop() {

        // clear disposes the subscribers but keeps the container usable, so a later start can
        // subscribe again.
        disposableList.clear()
    }

    fun MutableList<Disposable>.add(vararg disposables: Disposable) {

        disposables.forEach { add(it) }
    }

    inner class CheckNengajoAcceptanceSubscriber : DisposableSingleObserver<NengajoAcceptance>() {

        override fun onSuccess(t: NengajoAcceptance) {

            Log.d(javaClass.simpleName, "onSuccess")

            // The when has no else branch, so adding a new enum constant will not compile until it
            // is mapped here; VALID_PERIOD leads to VISIBLE and INVALID_PERIOD leads to GONE.
            val orderNewYearsCard = when (t) {

                NengajoAcceptance.VALID_PERIOD -> true
                NengajoAcceptance.INVALID_PERIOD -> false
            }
            storeTopView.showNewYearsCardOrder(if (orderNewYearsCard) View.VISIBLE else View.GONE)
        }

        override fun onError(e: Throwable) {

            Log.e(javaClass.simpleName, "onError", e)
            storeTopView.showFailedApiModal(e)
        }
    }
}
