/*
 * Dagger subcomponent that injects a SyohinListFragment, using bindings from SyohinListModule that
 * last as long as one FragmentScope instance.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SyohinListModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListFragment

@FragmentScope
@Subcomponent(modules = [SyohinListModule::class])
interface SyohinListComponent {
        /**
         * Call this after the fragment exists; Dagger fills its injectable members from this graph
         * and its parent.
         */
        fun inject(syohinListFragment: SyohinListFragment)
}
