/*
 * Connects the font selection step of name printing to its presenter. The activity from the
 * module's constructor is bound as the View, and the presenter provider combines it with three use
 * cases and the memory-cached repository.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontActivity
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontContract
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontPresenter

@Module
class StoreNamePrintSelectFontModule(private val activity: StoreNamePrintSelectFontActivity) {
    /**
     * Scoped so that one component instance reuses a single presenter. Dagger supplies each
     * argument by type from the graph.
     */
    @Provides
    @ActivityScope
    fun provideMainPresenter(
            view: StoreNamePrintSelectFontContract.View,
            basePresenterUseCase: BasePresenterUseCase,
            storeUseCase: StoreUseCase,
            namePrintUseCase: NamePrintUseCase,
            appMemoryCachedRepository: AppMemoryCachedRepository
    ): StoreNamePrintSelectFontContract.Presenter {
        // Arguments go in the presenter constructor's order: View, BasePresenterUseCase,
        // StoreUseCase, NamePrintUseCase, then the repository.
        return StoreNamePrintSelectFontPresenter(
                view,
                basePresenterUseCase,
                storeUseCase,
                namePrintUseCase,
                appMemoryCachedRepository
        )
    }

    /**
     * Binds the module's activity as the View by return type, and the presenter provider above
     * consumes that binding.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreNamePrintSelectFontContract.View {
        return activity
    }
}
