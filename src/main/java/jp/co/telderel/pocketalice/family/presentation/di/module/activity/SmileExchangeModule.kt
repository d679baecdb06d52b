/*
 * Builds the smile exchange screen's contract pair: the SmileExchangeActivity given to the
 * constructor is bound as the View, and the Presenter is made from that View and four use cases
 * (smile points, login, system data, base presenter) resolved elsewhere in the graph.
 * ActivityScope caches each result for the lifetime of the scoped component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeContract
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangePresenter

@Module
class SmileExchangeModule(private val exchangeActivity: SmileExchangeActivity) {

    @Provides
    @ActivityScope
    fun provideMainPresenter(
        smileView: SmileExchangeContract.View,
        smileUseCase: SmilePointUseCase,
        loginUseCase: LoginUseCase,
        systemDataUseCase: SystemDataUseCase,
        basePresenterUseCase: BasePresenterUseCase
    ): SmileExchangeContract.Presenter {
        // The presenter takes systemDataUseCase before loginUseCase, the reverse of this method's
        // parameters; Dagger binds parameters by type, so only the argument order in this call
        // must track the constructor.
        return SmileExchangePresenter(
            smileView,
            smileUseCase,
            systemDataUseCase,
            loginUseCase,
            basePresenterUseCase
        )
    }

    @Provides
    @ActivityScope
    fun provideMainActivity(): SmileExchangeContract.View {
        return exchangeActivity
    }
}
