/*
 * Dagger module that pairs the custom web view with its presenter under @ViewScope. The view given
 * to the constructor becomes the contract View binding, and providePresenter receives it along
 * with the login and base use cases.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.view

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ViewScope
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebView
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewContract
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewPresenter

@Module
class PocketAliceWebViewModule(private val view: PocketAliceWebView) {

    /**
     * The view parameter is the binding from provideView, not the constructor property it shadows.
     */
    @Provides
    @ViewScope
    fun providePresenter(view: PocketAliceWebViewContract.View,
                         loginUseCase: LoginUseCase,
                         basePresenterUseCase: BasePresenterUseCase): PocketAliceWebViewContract.Presenter {
        return PocketAliceWebViewPresenter(view, loginUseCase, basePresenterUseCase)
    }

    @Provides
    @ViewScope
    fun provideView(): PocketAliceWebViewContract.View {
        return view
    }
}
