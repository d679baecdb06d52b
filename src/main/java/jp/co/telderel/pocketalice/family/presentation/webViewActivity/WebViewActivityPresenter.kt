/*
 * Implements the web view presenter by keeping its injected use cases and passing each one into a
 * new web interface object on demand. Its start and stop hooks do nothing.
 */
package jp.co.telderel.pocketalice.family.presentation.webViewActivity

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.presentation.view.webView.GetHareImageWebInterface
import jp.co.telderel.pocketalice.family.presentation.view.webView.LoginWebInterface

class WebViewActivityPresenter @Inject constructor(
        val view: WebViewActivityContract.View,
        override val basePresenterUseCase: BasePresenterUseCase,
        private val hareImageUseCase: HareImageUseCase,
        private val loginUseCase: LoginUseCase
) : WebViewActivityContract.Presenter {

    /**
     * Returns a fresh instance on every call, and each instance shares the same injected login use
     * case.
     */
    override fun createLoginWebInterface(): LoginWebInterface {
        return LoginWebInterface(loginUseCase)
    }

    override fun createGetHareImageWebInterface(): GetHareImageWebInterface {
        return GetHareImageWebInterface(hareImageUseCase)
    }

    /**
     * Left empty, like stop, so calling either has no effect on this presenter.
     */
    override fun start() {
    }

    override fun stop() {

    }
}
