/*
 * Defines the contract between the web view screen and its presenter. The view is typed to this
 * Presenter, which builds the web interface objects.
 */
package jp.co.telderel.pocketalice.family.presentation.webViewActivity

import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.view.webView.GetHareImageWebInterface
import jp.co.telderel.pocketalice.family.presentation.view.webView.LoginWebInterface

class WebViewActivityContract {
    interface Presenter : BasePresenter {
        /**
         * Each factory method wraps a use case the presenter already holds.
         */
        fun createLoginWebInterface(): LoginWebInterface

        fun createGetHareImageWebInterface(): GetHareImageWebInterface
    }

    interface View : BaseView<Presenter>
}
