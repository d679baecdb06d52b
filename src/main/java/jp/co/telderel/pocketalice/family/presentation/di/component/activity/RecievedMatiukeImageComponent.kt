/*
 * Declares a fragment-scoped Dagger subcomponent that injects RecievedMatiukeImageBodyFragment
 * from RecievedMatiukeImageModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment

@FragmentScope
@Subcomponent(modules = [RecievedMatiukeImageModule::class])
interface RecievedMatiukeImageComponent {
    /**
     * The injected type is the body fragment. The modal fragment is injected by
     * RecievedMatiukeImageModalComponent with its own module.
     */
    fun inject(recievedMatiukeImageBodyFragment: RecievedMatiukeImageBodyFragment)
}
