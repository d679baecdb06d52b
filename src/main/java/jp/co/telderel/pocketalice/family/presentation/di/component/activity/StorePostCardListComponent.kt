/*
 * Dagger subcomponent that supplies StorePostCardListActivity's dependencies from
 * StorePostCardListModule and the parent graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePostCardListModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StorePostCardListActivity

@Subcomponent(modules = [StorePostCardListModule::class])
@ActivityScope
interface StorePostCardListComponent {
    /**
     * Sets only members declared on StorePostCardListActivity and its supertypes.
     */
    fun inject(storePostCardListActivity: StorePostCardListActivity)
}
