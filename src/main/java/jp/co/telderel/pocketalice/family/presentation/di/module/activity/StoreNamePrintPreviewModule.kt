/*
 * Provides the name print preview screen's presenter and View binding. The activity passed into
 * the module is returned as the View, which the presenter provider takes back as its first
 * argument. Four use cases and the memory-cached repository come from the wider graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintPreviewActivity
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintPreviewContract
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintPreviewPresenter

@Module
class StoreNamePrintPreviewModule(private val activity: StoreNamePrintPreviewActivity) {
    /**
     * Activity scope means the component caches this presenter, so all injection points in one
     * component share it. Each parameter is looked up by type, not by name or position.
     */
    @Provides
    @ActivityScope
    fun provideMainPresenter(
            view: StoreNamePrintPreviewContract.View,
            storeUseCase: StoreUseCase,
            namePrintUseCase: NamePrintUseCase,
            basePresenterUseCase: BasePresenterUseCase,
            systemDataUseCase: SystemDataUseCase,
            appMemoryCachedRepository: AppMemoryCachedRepository
    ): StoreNamePrintPreviewContract.Presenter {
        // The argument order matches StoreNamePrintPreviewPresenter's constructor, with the View
        // first and the cached repository last.
        return StoreNamePrintPreviewPresenter(
                view,
                storeUseCase,
                namePrintUseCase,
                basePresenterUseCase,
                systemDataUseCase,
                appMemoryCachedRepository
        )
    }

    /**
     * This is the only source shown for StoreNamePrintPreviewContract.View, and it is the activity
     * held since the module was constructed.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreNamePrintPreviewContract.View {
        return activity
    }
}
