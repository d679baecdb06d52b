/*
 * Implements the web-view presenter: start and stop do nothing, and each token request reads the
 * token afresh from the injected use case, with no caching.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase

class SmileGiftWebViewPresenter @Inject
constructor(val view: SmileGiftWebViewContract.View, override val basePresenterUseCase: BasePresenterUseCase) : SmileGiftWebViewContract.Presenter {


	override fun start() {

	}

	override fun stop() {

	}

	override fun getLoginToken(): String {
		return basePresenterUseCase.getToken()
	}
}
