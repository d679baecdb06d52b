/*
 * Binds a RecievedMatiukeImageModalFragment as its contract View and builds a presenter from
 * BasePresenterUseCase alone. Both bindings use FragmentScope instead of ActivityScope, so their
 * instances live as long as the fragment-scoped component that installs this module. The presenter
 * receives no View from this module.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalContract
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalPresenter

@Module
class RecievedMatiukeImageModalModule(private val fragment: RecievedMatiukeImageModalFragment) {

    @Provides
    @FragmentScope
    fun provideFragment(): RecievedMatiukeImageModalContract.View {
        return fragment
    }

    @Provides
    @FragmentScope
    fun providePresenter(basePresenterUseCase: BasePresenterUseCase)
            : RecievedMatiukeImageModalContract.Presenter {
        // The only dependency is the base use case, so Dagger needs nothing else from the graph to
        // build this presenter.
        return RecievedMatiukeImageModalPresenter(basePresenterUseCase)
    }
}
