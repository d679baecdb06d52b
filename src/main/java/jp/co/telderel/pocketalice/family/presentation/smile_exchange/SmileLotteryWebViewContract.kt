/*
 * Pairs a presenter that supplies a login token with a view that shows a modal when an API call
 * fails.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface SmileLotteryWebViewContract {

    interface Presenter: BasePresenter {

        fun getLoginToken(): String
    }

    interface View: BaseView<Presenter> {

        fun showFailedApiModal(e: Throwable)
    }
}
