/*
 * Provides the RecievedMatiukeImageBodyFragment given at construction as its contract View,
 * together with a presenter for it. Dagger takes the presenter provider's first parameter from
 * provideFragment and resolves the four use cases from elsewhere in the graph. Both bindings are
 * FragmentScope, so one fragment-scoped component reuses the same presenter and View.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyContract
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyPresenter

@Module
class RecievedMatiukeImageModule(private val fragment: RecievedMatiukeImageBodyFragment) {

    @Provides
    @FragmentScope
    fun provideFragment(): RecievedMatiukeImageBodyContract.View {
        return fragment
    }

    /**
     * The View parameter is filled from provideFragment above, so the presenter receives the same
     * fragment instance this module holds.
     */
    @Provides
    @FragmentScope
    fun providePresenter(recievedMatiukeImageBodyContract: RecievedMatiukeImageBodyContract.View,
                          hareUseCase: HareImageUseCase,
                          shopPrivilegeUseCase: ShopPrivilegeUseCase,
                          loginUseCase: LoginUseCase,
                          basePresenterUseCase: BasePresenterUseCase): RecievedMatiukeImageBodyContract.Presenter {
        // Arguments are positional: the View, then the image, shop privilege, login and base use
        // cases, matching the presenter constructor.
        return RecievedMatiukeImageBodyPresenter(recievedMatiukeImageBodyContract, hareUseCase,
                shopPrivilegeUseCase, loginUseCase, basePresenterUseCase)
    }
}
