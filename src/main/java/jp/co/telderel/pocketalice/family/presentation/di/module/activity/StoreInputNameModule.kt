/*
 * Wires the name input screen of the store edit flow. StoreInputNameActivity is exposed as the
 * contract's View. The presenter receives that View, the edit and store use cases, the in-memory
 * cache repository, login, base presenter and Japanese calendar use cases. Apart from the View,
 * each of these comes from other modules, and the presenter is kept once per activity component.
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
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNameActivity
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNameContract
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNamePresenter

@Module
class StoreInputNameModule(private val activity: StoreInputNameActivity) {

    /**
     * AppMemoryCachedRepository is injected directly rather than through a use case. Its lifetime
     * and sharing follow whatever scope its own provider declares. Arguments follow the presenter
     * constructor's order.
     */
    @Provides
    @ActivityScope
    fun provideMainPresenter(
        view: StoreInputNameContract.View,
        storeEditUseCase: StoreEditUseCase,
        storeUseCase: StoreUseCase,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        loginUseCase: LoginUseCase,
        basePresenterUseCase: BasePresenterUseCase,
        japaneseCalenderUseCase: JapaneseCalenderUseCase
    ): StoreInputNameContract.Presenter = StoreInputNamePresenter(
        view,
        storeEditUseCase,
        storeUseCase,
        appMemoryCachedRepository,
        loginUseCase,
        basePresenterUseCase,
        japaneseCalenderUseCase
    )

    /**
     * Returns the constructor's activity, which is the only source Dagger has for the view
     * parameter above.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreInputNameContract.View = activity
}
