/*
 * Dagger module for AtenaPageFragment that provides its presenter and exposes the fragment as the
 * View.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.store_print.AtenaPageContract
import jp.co.telderel.pocketalice.family.presentation.store_print.AtenaPageFragment
import jp.co.telderel.pocketalice.family.presentation.store_print.AtenaPagePresenter

@Module
class AtenaPageFragmentModule(private val fragment: AtenaPageFragment) {

    /**
     * Passes the held fragment to the presenter directly instead of asking Dagger for the View
     * binding. Both paths give the same instance, and FragmentScope keeps one presenter per
     * component.
     */
    @Provides
    @FragmentScope
    fun provideAtenaPagePresenter(
        namePrintUseCase: NamePrintUseCase,
        basePresenterUseCase: BasePresenterUseCase
    ): AtenaPageContract.Presenter = AtenaPagePresenter(fragment, namePrintUseCase, basePresenterUseCase)

    /**
     * Despite the method name, this binds the fragment, not an activity, as
     * AtenaPageContract.View.
     */
    @Provides
    @FragmentScope
    fun provideMainActivity(): AtenaPageContract.View = fragment
}
