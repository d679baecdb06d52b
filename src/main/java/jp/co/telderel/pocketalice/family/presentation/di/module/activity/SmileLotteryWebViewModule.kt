/*
 * Binds the SmileLotteryWebViewActivity passed to the constructor as the lottery web view contract
 * View and builds the Presenter from that View and a BasePresenterUseCase. With ActivityScope on
 * both, one presenter and one View instance are shared per scoped component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileLotteryWebViewActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileLotteryWebViewContract
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileLotteryWebViewPresenter

@Module
class SmileLotteryWebViewModule(private val webViewActivity: SmileLotteryWebViewActivity) {

    @Provides
    @ActivityScope
    fun provideMainPresenter(
        smileView: SmileLotteryWebViewContract.View,
        basePresenterUseCase: BasePresenterUseCase): SmileLotteryWebViewContract.Presenter {
        // Dagger satisfies smileView with the activity returned by provideMainActivity.
        return SmileLotteryWebViewPresenter(smileView, basePresenterUseCase)
    }

    @Provides
    @ActivityScope
    fun provideMainActivity(): SmileLotteryWebViewContract.View {
        return webViewActivity
    }
}
