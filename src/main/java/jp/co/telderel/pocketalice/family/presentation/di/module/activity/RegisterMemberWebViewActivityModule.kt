/*
 * Binds the NoAutoLoginWebViewActivity instance handed to the constructor as the screen's contract
 * View, then builds the contract Presenter from that View plus a BasePresenterUseCase drawn from
 * the wider graph. Because the module holds the activity, it has to be created with that activity
 * before the component that uses it is built.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.NoAutoLoginWebViewActivity
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.NoAutoLoginWebViewActivityContract
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.NoAutoLoginWebViewPresenter

@Module
class RegisterMemberWebViewActivityModule(
    private val activityNoAutoLogin: NoAutoLoginWebViewActivity
) {

    /**
     * Dagger fills the view parameter from the View binding below, so the presenter always gets
     * the same activity object passed into this module; ActivityScope keeps one presenter per
     * scoped component.
     */
    @Provides
    @ActivityScope
    fun provideLoginPresenter(
        view: NoAutoLoginWebViewActivityContract.View,
        basePresenterUseCase: BasePresenterUseCase
    ): NoAutoLoginWebViewActivityContract.Presenter {
        return NoAutoLoginWebViewPresenter(view, basePresenterUseCase)
    }

    @Provides
    @ActivityScope
    fun provideMainActivity(): NoAutoLoginWebViewActivityContract.View {
        return activityNoAutoLogin
    }
}
