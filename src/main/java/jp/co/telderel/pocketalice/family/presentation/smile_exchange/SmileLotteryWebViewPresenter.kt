/*
 * Implements the presenter with an injected view and use case; its start and stop hooks do
 * nothing.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase

class SmileLotteryWebViewPresenter @Inject constructor(
    val view: SmileLotteryWebViewContract.View,
    override val basePresenterUseCase: BasePresenterUseCase
) : SmileLotteryWebViewContract.Presenter {

    override fun start() {
    }

    override fun stop() {
    }

    override fun getLoginToken(): String {
        // Fetched from the use case on every call, with no caching here.
        return basePresenterUseCase.getToken()
    }
}
