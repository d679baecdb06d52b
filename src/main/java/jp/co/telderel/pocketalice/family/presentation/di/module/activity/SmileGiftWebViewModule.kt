/*
 * Exposes the SmileGiftWebViewActivity passed in as the gift web view contract View and builds its
 * Presenter from that View and a BasePresenterUseCase. Both bindings are ActivityScope, so
 * repeated injections within one component share the same presenter and activity.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileGiftWebViewActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileGiftWebViewContract
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileGiftWebViewPresenter

@Module
class SmileGiftWebViewModule(private val activity: SmileGiftWebViewActivity) {

    @Provides
    @ActivityScope
    fun provideMainPresenter(
        smileView: SmileGiftWebViewContract.View,
        basePresenterUseCase: BasePresenterUseCase
    ): SmileGiftWebViewContract.Presenter {
        // The View comes from provideMainActivity below, so the presenter holds this module's
        // activity.
        return SmileGiftWebViewPresenter(smileView, basePresenterUseCase)
    }

    @Provides
    @ActivityScope
    fun provideMainActivity(): SmileGiftWebViewContract.View {
        return activity
    }
}
