/*
 * Dagger module that binds the web view activity as its contract View and builds its presenter
 * from that view plus three use cases, each binding cached per @ActivityScope component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityContract
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityPresenter

@Module
class WebViewActivityModule(private val activity: WebViewActivity) {

    /**
     * The View parameter is filled by provideMainActivity, so the presenter receives the activity
     * held by this module.
     */
    @Provides
    @ActivityScope
    fun providePresenter(View: WebViewActivityContract.View,
                         basePresenterUseCase: BasePresenterUseCase,
                         hareImageUseCase: HareImageUseCase,
                         loginUseCase: LoginUseCase): WebViewActivityContract.Presenter {
        return WebViewActivityPresenter(View, basePresenterUseCase, hareImageUseCase, loginUseCase)
    }

    /**
     * Returns the instance passed to the constructor, not a new one.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): WebViewActivityContract.View {
        return activity
    }
}
