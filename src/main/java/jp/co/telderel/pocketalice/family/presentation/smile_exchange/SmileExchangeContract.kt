/*
 * Pairs the activity's display callbacks with a presenter that loads the smile point balance and
 * provides the login token.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface SmileExchangeContract {

    interface View : BaseView<Presenter> {
        fun showUserFullName(fullName: String)

        fun showUserSmilePoint(point: Int)

        fun showFailedApiModal(e: Throwable)

        fun setPhotoDlSmileExchangeRequiredPoint(requiredPoint: String)
    }

    interface Presenter : BasePresenter {

        fun loadUserSmilePoint()

        /**
         * Used to build the present-ticket page URL.
         */
        fun getLoginToken(): String
    }
}
