/*
 * Pairs a web-view screen's view, which can show a modal for a failed API call, with a presenter
 * that supplies a login token.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface SmileGiftWebViewContract {
	interface View : BaseView<Presenter> {
		fun showFailedApiModal(e: Throwable)
	}

	interface Presenter : BasePresenter {
		fun getLoginToken(): String
	}
}
