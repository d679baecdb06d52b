/*
 * Pairs the store top presenter with its view, through which the presenter reports API failures
 * and toggles the new-year card row.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

class StoreTopContract {
    interface Presenter: BasePresenter
    interface View: BaseView<Presenter> {
        fun showFailedApiModal(e: Throwable)

        /** 年賀状注文ボタンの表示・非表示を切り替え */
        fun showNewYearsCardOrder(visibility: Int)
    }
}
