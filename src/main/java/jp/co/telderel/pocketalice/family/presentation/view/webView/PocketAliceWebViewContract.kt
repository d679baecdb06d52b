/*
 * Declares how the web view screen and its presenter work together: the presenter gives the view
 * the mail token, the token and the getCdKaiinn value, each as a String.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface PocketAliceWebViewContract {

    interface Presenter : BasePresenter {
        fun getMailToken(): String
        fun getToken(): String
        fun getCdKaiinn(): String
    }

    interface View : BaseView<PocketAliceWebViewContract.Presenter>

}
