/*
 * Builds the name plate screen's presenter from the module's activity and six graph dependencies,
 * one of them a memory-cached repository rather than a use case. The View binding returns that
 * activity, and the presenter provider consumes it, so the presenter is tied to the activity the
 * module was created with.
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
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreNamePlateActivity
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreNamePlateContract
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreNamePlatePresenter

@Module
class StoreNamePlateModule(private val activity: StoreNamePlateActivity) {
    /**
     * Within one activity-scoped component, every request gets the first presenter built.
     * Parameter order is irrelevant to Dagger because it resolves each one by type.
     */
    @Provides
    @ActivityScope
    fun provideMainPresenter(
            view: StoreNamePlateContract.View,
            storeEditUseCase: StoreEditUseCase,
            storeUseCase: StoreUseCase,
            appMemoryCachedRepository: AppMemoryCachedRepository,
            loginUseCase: LoginUseCase,
            basePresenterUseCase: BasePresenterUseCase,
            japaneseCalenderUseCase: JapaneseCalenderUseCase
    ): StoreNamePlateContract.Presenter {
        return StoreNamePlatePresenter(
                view,
                storeEditUseCase,
                storeUseCase,
                appMemoryCachedRepository,
                loginUseCase,
                basePresenterUseCase,
                japaneseCalenderUseCase
        )
    }

    /**
     * Hands out the constructor's StoreNamePlateActivity as StoreNamePlateContract.View, keyed by
     * return type rather than method name.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreNamePlateContract.View {
        return activity
    }
}
