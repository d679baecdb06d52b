/*
 * Wires the pattern input screen of the store edit flow. StoreInputPatternActivity is exposed as
 * the contract's View. The presenter receives that View together with the same six dependencies
 * the name input screen uses: edit, store, in-memory cache, login, base presenter and Japanese
 * calendar. All of them come from outside this module, and the presenter lives for one activity
 * component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.JapaneseCalenderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternActivity
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternContract
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternPresenter

@Module
class StoreInputPatternModule(private val activity: StoreInputPatternActivity) {

    /**
     * Dagger passes the View from provideMainActivity and everything else from the graph. The list
     * is forwarded positionally, so it has to stay aligned with StoreInputPatternPresenter's
     * constructor.
     */
    @Provides
    @ActivityScope
    fun provideMainPresenter(
        view: StoreInputPatternContract.View,
        storeEditUseCase: StoreEditUseCase,
        storeUseCase: StoreUseCase,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        loginUseCase: LoginUseCase,
        basePresenterUseCase: BasePresenterUseCase,
        japaneseCalenderUseCase: JapaneseCalenderUseCase
    ): StoreInputPatternContract.Presenter = StoreInputPatternPresenter(
        view,
        storeEditUseCase,
        storeUseCase,
        appMemoryCachedRepository,
        loginUseCase,
        basePresenterUseCase,
        japaneseCalenderUseCase
    )

    /**
     * Because this module is tied to one activity instance, a new module must be created for each
     * new screen instance.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreInputPatternContract.View = activity
}
