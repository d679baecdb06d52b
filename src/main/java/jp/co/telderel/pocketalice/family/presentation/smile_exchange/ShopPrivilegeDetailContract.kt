/*
 * Pairs a view contract, bound to its presenter type through BaseView, with a presenter contract
 * adding nothing beyond BasePresenter.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface ShopPrivilegeDetailContract {
    interface View : BaseView<Presenter> {
        fun showFailedApiModal(e: Throwable)
    }

    interface Presenter : BasePresenter
}
