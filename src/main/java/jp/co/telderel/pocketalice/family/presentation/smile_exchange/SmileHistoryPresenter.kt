/*
 * Drives the smile history screen. start() issues the history and deadline-point requests, each
 * through an RxJava single observer that is kept in disposables until stop() disposes it. A
 * history result is stored as smileHistoryModel and shown unfiltered, then used to fill the reason
 * spinner. The spinner's selection listener filters the stored history and pushes the result back
 * to the view. Point results go straight to the view, and either failure is logged and reported
 * through showFailedApiModal.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint
import jp.co.telderel.pocketalice.family.domain.model.smile_point.history.PointHistory
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmileHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase

class SmileHistoryPresenter @Inject constructor(
        val historyView: SmileHistoryContract.View,
        val pointUseCase: SmilePointUseCase,
        val useCase: SmileHistoryUseCase,
        override val basePresenterUseCase: BasePresenterUseCase
) : SmileHistoryContract.Presenter {

    /**
     * Holds every observer handed to a use case, so that stop() can dispose them and their
     * callbacks no longer run.
     */
    private val disposables: ArrayList<Disposable> = ArrayList()
    /**
     * Holds the last spinner position acted on. Because it starts at 0, a selection of position 0
     * before any change is ignored, which leaves the unfiltered list from handleHistoryResponse in
     * place.
     */
    var beforeSelectedPosition = 0
    /**
     * Set only in handleHistoryResponse, and the listener that reads it is attached after that
     * assignment, so filtering never sees it uninitialized.
     */
    lateinit var smileHistoryModel: PointHistory

    private fun setFilteringEvent(spinner: Spinner) {

        val listener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // The adapter item at the chosen position serves as the filter word.
                val itemName = spinner.getItemAtPosition(position)
                presentListView(itemName, position)

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        spinner.onItemSelectedListener = listener

    }

    override fun loadDeadLinePoint() {
        val subscriber = SmileDeadLinePointSubscriver()
        pointUseCase.fetchSmilePoint(subscriber)
        disposables.add(subscriber)
    }

    override fun loadSmileHistory() {

        val subscriber = SmileHistorySubscriber()
        useCase.getHistory(subscriber)
        disposables.add(subscriber)

    }


    override fun start() {

        loadSmileHistory()
        loadDeadLinePoint()

    }

    override fun stop() {

        // Disposing a DisposableSingleObserver cancels its subscription, so its onSuccess and
        // onError are not called afterwards.
        disposables.forEach { subscriber: Disposable -> subscriber.dispose() }

    }

    /**
     * @param filterWord スピナーの文字列
     * @param itemPosition スピナーのポジション
     */
    private fun presentListView(filterWord: Any, itemPosition: Int) {

        // スピナーで選択したポジションが前回と同じなら何もしません。
        if (beforeSelectedPosition == itemPosition) return
        beforeSelectedPosition = itemPosition

        // Spinner items arrive as Any, and anything that is not a String stops here with
        // IllegalStateException instead of being filtered.
        if (filterWord !is String) throw IllegalStateException("filterWordが文字列ではありません")

        // Both the label and its position go to getFilteredHistory; for example, choosing position
        // 2 after 0 shows the history filtered for that item.
        val filteredHistory = smileHistoryModel.getFilteredHistory(filterWord, itemPosition)
        historyView.showSmileHistory(filteredHistory)

    }

    private fun presentSpinner() {

        // スピナーの中身を作成します。スピナーをタップした際に表示される箇所
        val defaultSelection = historyView.context.getString(R.string.smile_ex_history_reason_all)
        // The history model builds the spinner entries, given the localized label from
        // smile_ex_history_reason_all.
        val spinnerItems = smileHistoryModel.createReasons(defaultSelection)
        val spinnerAdapter = ArrayAdapter(historyView.context, R.layout.alice_spinner_layout, spinnerItems)

        // ドロップダウン表示用のレイアウトを設定
        spinnerAdapter.setDropDownViewResource(R.layout.alice_drop_down_spinner_layout)
        historyView.reasonSpinner.adapter = spinnerAdapter
        // Runs on each history response, after the adapter is set, and replaces any previous
        // listener.
        setFilteringEvent(historyView.reasonSpinner)

    }

    private fun handleHistoryResponse(t: PointHistory) {
        smileHistoryModel = t
        // The full list is shown before the spinner is filled, so the screen has content before
        // any filter is chosen.
        historyView.showSmileHistory(t.histroryInfoList)
        presentSpinner()
    }

    private fun handleDeadLinePointResponse(t: SmilePoint) {
        historyView.showSmileDeadLinePoint(t.deadLinePoint)
    }

    inner class SmileHistorySubscriber : DisposableSingleObserver<PointHistory>() {
        override fun onSuccess(t: PointHistory) {
            handleHistoryResponse(t)
        }

        override fun onError(exception: Throwable) {
            // Both observers log and then hand the error to the view, and neither retries.
            Log.e(javaClass.name.toString(), "エラー", exception)
            historyView.showFailedApiModal(exception)
        }

    }

    inner class SmileDeadLinePointSubscriver : DisposableSingleObserver<SmilePoint>() {
        override fun onSuccess(t: SmilePoint) {
            handleDeadLinePointResponse(t)
        }

        override fun onError(exception: Throwable) {
            Log.e(javaClass.name.toString(), "エラー", exception)
            historyView.showFailedApiModal(exception)
        }
    }

}
