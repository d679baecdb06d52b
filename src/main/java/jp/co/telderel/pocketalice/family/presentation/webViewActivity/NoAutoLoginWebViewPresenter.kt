/*
 * Holds the injected view and base presenter use case that its contract requires. start and stop
 * are empty, so this presenter adds no lifecycle behaviour of its own.
 */
package jp.co.telderel.pocketalice.family.presentation.webViewActivity

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase

class NoAutoLoginWebViewPresenter @Inject constructor(
    val view: NoAutoLoginWebViewActivityContract.View
    ,override val basePresenterUseCase: BasePresenterUseCase
) : NoAutoLoginWebViewActivityContract.Presenter {

    override fun start() {
        // 未使用
    }

    override fun stop() {
        // 未使用
    }
}
