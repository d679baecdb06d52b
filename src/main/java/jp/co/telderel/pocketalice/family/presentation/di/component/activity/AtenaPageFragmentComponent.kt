/*
 * Declares a fragment-scoped Dagger subcomponent whose only job is to fill the @Inject members of
 * an AtenaPageFragment from AtenaPageFragmentModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AtenaPageFragmentModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.store_print.AtenaPageFragment

@FragmentScope
@Subcomponent(modules = [AtenaPageFragmentModule::class])
interface AtenaPageFragmentComponent {
    /**
     * Dagger matches members-injection by parameter type, not by name. A subclass passed here gets
     * only the members declared by AtenaPageFragment and its supertypes.
     */
    fun inject(fragment: AtenaPageFragment)
}
