/*
 * Declares the contract between the smile history screen and its presenter. The presenter loads
 * the history and the deadline point. The view exposes its context, list and reason spinner, and
 * receives the results or a failure.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.content.Context
import android.graphics.Point
import android.widget.Spinner

import jp.co.telderel.pocketalice.family.domain.model.smile_point.history.HistoryInfo
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.customview.HistoryContentsLayout

interface SmileHistoryContract {


    interface Presenter : BasePresenter {

        fun loadDeadLinePoint()
        fun loadSmileHistory()

    }

    interface View : BaseView<Presenter> {

        val context: Context
        val displaySize: Point
        val listView: HistoryContentsLayout
        val reasonSpinner: Spinner
        fun makeFilterItems(list: ArrayList<out String>)
        fun showSmileHistory(list: List<HistoryInfo>)
        fun showSmileDeadLinePoint(point: Int)
        /**
         * Called by the presenter when either load fails, with the error that ended that request.
         */
        fun showFailedApiModal(e: Throwable)

    }

}
