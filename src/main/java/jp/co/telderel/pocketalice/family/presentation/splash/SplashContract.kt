/*
 * Pairs the splash screen's requests with its callbacks: the activity calls checkVersionUpdate and
 * getInvitationMemberList, and it handles outcomes in onCompleteCheckVersion,
 * responseArrivedWithData and showFailedApiModal.
 */
package jp.co.telderel.pocketalice.family.presentation.splash

import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

/**
 * Splash View/Presenterの抽象定義
 */
class SplashContract {
    interface View: BaseView<Presenter> {

        fun responseArrivedWithData(hasData: Boolean)

        /**
         * バージョンチェックの完了
         */
        fun onCompleteCheckVersion(hasNewVersion: Boolean = false)

        fun showFailedApiModal(exception: Throwable)
    }

    interface Presenter: BasePresenter {
        fun checkIsLoggedIn(): Boolean

        fun getInvitationMemberList()

        fun checkVersionUpdate()
    }
}
