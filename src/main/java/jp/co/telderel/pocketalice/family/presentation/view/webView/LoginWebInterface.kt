/*
 * Lets page JavaScript start a login. The use case is subscribed to, and its result is otherwise
 * discarded.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

import android.webkit.JavascriptInterface
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase

class LoginWebInterface(private val loginUseCase: LoginUseCase) {

    @JavascriptInterface
    fun login() {
        loginUseCase.login().subscribe()
    }
}
