/*
 * Pairs the confirm screen's view and presenter: the presenter loads the privilege, and the view
 * shows a button, opens item detail or reports an API failure.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

class StoreConfirmMyPhotoHistoryContract {
    interface View : BaseView<Presenter> {
        fun showContinueButton(isShowContinueButton: Boolean)
        fun showItemDetail(privilege: MyHistoryPrivilege)
        fun showFailedApiModal(e: Throwable)
    }

    interface Presenter : BasePresenter {
        fun loadMyHistoryPrivilege()
    }
}
