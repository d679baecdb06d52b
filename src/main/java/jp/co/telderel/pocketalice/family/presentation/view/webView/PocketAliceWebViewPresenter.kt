/*
 * Gives the web view login values read from LoginUseCase, turning each into a String and putting
 * an empty string in place of null. start and stop do nothing, and this class holds the injected
 * view but never calls it.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase

class PocketAliceWebViewPresenter @Inject constructor(
    private val view: PocketAliceWebViewContract.View,
    val loginUseCase: LoginUseCase,
    override val basePresenterUseCase: BasePresenterUseCase

) : PocketAliceWebViewContract.Presenter {

    override fun start() {
    }

    override fun stop() {
    }

    override fun getMailToken(): String {
        return loginUseCase.getMailToken() ?: ""
    }

    override fun getCdKaiinn(): String {
        // cdKaiin is turned into a String with toString, so its text is passed on as it is.
        return loginUseCase.cdKaiin?.toString() ?: ""
    }

    override fun getToken(): String {
        return loginUseCase.getToken() ?: ""
    }
}
