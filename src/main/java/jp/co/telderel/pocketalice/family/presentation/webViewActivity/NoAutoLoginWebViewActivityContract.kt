/*
 * Groups the presenter and view interfaces for this web view screen, tying the view type to that
 * presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.webViewActivity

import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

class NoAutoLoginWebViewActivityContract {
    interface Presenter : BasePresenter

    interface View : BaseView<Presenter>
}
