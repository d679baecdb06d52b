/*
 * Loads the smile exchange state when the screen starts and passes it to the view, showing a
 * failed-API modal if the request fails. start() subscribes a GetExchangeStateListener to the use
 * case's single and keeps it in a CompositeDisposable. stop() clears that container, so a result
 * that arrives later no longer reaches the view. getHareKigen and getHareImageCount read their
 * values straight from their use cases without any subscription.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.util.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableSingleObserver
import jp.co.telderel.pocketalice.family.domain.model.SmileModel
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmileExchangeMenuUseCase
import java.util.Date
import javax.inject.Inject

/**
 * Presenter for the smile exchange menu screen.
 */
class SmileExchangeMenuPresenter @Inject constructor(
    private val smileExchangeMenuView: SmileExchangeMenuContract.View,
    private val exchangeStateUseCase: SmileExchangeMenuUseCase,
    private val hareImageUseCase: HareImageUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : SmileExchangeMenuContract.Presenter {
    /**
     * clear() in stop() disposes every held listener but leaves the container usable, so a later
     * start() can add a new one.
     */
    private val disposables = CompositeDisposable()

    private fun handelGetExchangeState(exchangeState: SmileModel.ExchangeState) {
        smileExchangeMenuView.setExchangeState(exchangeState)
    }

    override fun getHareKigen(): Date {
        return basePresenterUseCase.getYmHareKigen()
    }

    override fun getHareImageCount(): Int {
        return hareImageUseCase.getPreviewHareImageCount()
    }
    /**
     * Requests the exchange state; the listener is disposed on stop().
     */
    private fun loadExchangeState() {
        val subscriber = GetExchangeStateListener()
        exchangeStateUseCase.getSmileExchangeState().subscribe(subscriber)
        // The listener is itself a Disposable, so it is tracked here after subscribing and
        // cancelled together with any others on stop().
        disposables.add(subscriber)
    }

    override fun start() {
        loadExchangeState()
    }

    override fun stop() {
        // clear() is used rather than dispose(), because a disposed CompositeDisposable would
        // immediately dispose anything added by the next start().
        disposables.clear()
    }

    /**
     * Logs an API error and shows the failure modal.
     */
    val onError: Consumer<Throwable> =
        Consumer<Throwable> { throwable ->
            Log.e(this::class.java.name.toString(), throwable.message, throwable)
            smileExchangeMenuView.showFailedApiModal(throwable)
        }

    inner class GetExchangeStateListener :
        DisposableSingleObserver<SmileModel.ExchangeState>() {
        /**
         * A single emits once, so the view receives exactly one state per start() unless the
         * request fails.
         */
        override fun onSuccess(exchangeState: SmileModel.ExchangeState) = handelGetExchangeState(exchangeState)

        override fun onError(e: Throwable) {
            // Inside the inner class, this refers to the listener, so the log tag is the
            // listener's simple name.
            Log.e(this::class.simpleName, "onError", e)
            smileExchangeMenuView.showFailedApiModal(e)
        }
    }
}
