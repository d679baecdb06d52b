/*
 * Supplies the smile history screen: the SmileHistoryActivity held by the module is bound as the
 * contract View, and the Presenter receives that View together with SmilePointUseCase,
 * SmileHistoryUseCase and BasePresenterUseCase from the graph. Each binding is ActivityScope,
 * created once per scoped component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmileHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileHistoryActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileHistoryContract
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileHistoryPresenter

@Module
class SmileHistoryModule(private val activity: SmileHistoryActivity) {


    @Provides
    @ActivityScope
    fun provideMainPresenter(
        view: SmileHistoryContract.View,
        pointUseCase: SmilePointUseCase,
        useCase: SmileHistoryUseCase,
        basePresenterUseCase: BasePresenterUseCase
    ): SmileHistoryContract.Presenter {
        // Argument order matches the parameters one to one: view, point use case, history use
        // case, then base use case.
        return SmileHistoryPresenter(view, pointUseCase, useCase, basePresenterUseCase)
    }

    @Provides
    @ActivityScope
    fun provideMainActivity(): SmileHistoryContract.View {
        return activity
    }
}
