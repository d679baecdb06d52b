/*
 * Provides the smile exchange menu screen's View and Presenter for an ActivityScope component. The
 * SmileExchangeMenuActivity held by the module becomes the View; Dagger then feeds that View, a
 * SmileExchangeMenuUseCase, a HareImageUseCase and a BasePresenterUseCase into the presenter, so
 * presenter and activity are linked through the contract interfaces rather than the concrete
 * class.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmileExchangeMenuUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeMenuActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeMenuContract
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeMenuPresenter

@Module
class SmileExchangeMenuModule(private val exchangeActivity: SmileExchangeMenuActivity) {

    @Provides
    @ActivityScope
    fun provideMainPresenter(
        smileView: SmileExchangeMenuContract.View,
        downloadTokutenUseCase: SmileExchangeMenuUseCase,
        hareImageUseCase: HareImageUseCase,
        basePresenterUseCase: BasePresenterUseCase
    ): SmileExchangeMenuContract.Presenter {
        return SmileExchangeMenuPresenter(smileView, downloadTokutenUseCase, hareImageUseCase, basePresenterUseCase)
    }

    @Provides
    @ActivityScope
    fun provideMainActivity(): SmileExchangeMenuContract.View {
        return exchangeActivity
    }
}
