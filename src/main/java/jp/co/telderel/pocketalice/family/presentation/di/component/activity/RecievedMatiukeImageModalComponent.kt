/*
 * Declares a fragment-scoped Dagger subcomponent that injects RecievedMatiukeImageModalFragment
 * from RecievedMatiukeImageModalModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModalModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment

/**
 * This component is separate from the body fragment's component, so the modal's fragment-scoped
 * objects are never shared with it.
 */
@FragmentScope
@Subcomponent(modules = [RecievedMatiukeImageModalModule::class])
interface RecievedMatiukeImageModalComponent {
    fun inject(recievedMatiukeImageModalFragment: RecievedMatiukeImageModalFragment)
}
