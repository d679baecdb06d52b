/*
 * Supplies the name print address screen with a presenter and binds the screen's activity as its
 * View. Both are meant to be injected from an activity-scoped component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintAddressActivity
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintAddressContract
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintAddressPresenter

@Module
class StoreNamePrintAddressModule(private val activity: StoreNamePrintAddressActivity) {
    /**
     * NamePrintUseCase is listed before StoreUseCase here, but the call below passes StoreUseCase
     * first. The call follows the presenter's constructor, and the differing types let the
     * compiler catch a swap.
     */
    @Provides
    @ActivityScope
    fun provideMainPresenter(
            view: StoreNamePrintAddressContract.View,
            namePrintUseCase: NamePrintUseCase,
            storeUseCase: StoreUseCase,
            basePresenterUseCase: BasePresenterUseCase
    ): StoreNamePrintAddressContract.Presenter {
        return StoreNamePrintAddressPresenter(
                view,
                storeUseCase,
                namePrintUseCase,
                basePresenterUseCase
        )
    }

    /**
     * Returns the same activity object on every request, and that object is the view the presenter
     * above receives.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreNamePrintAddressContract.View {
        return activity
    }
}
