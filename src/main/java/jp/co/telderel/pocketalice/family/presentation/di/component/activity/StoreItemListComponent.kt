/*
 * Dagger subcomponent that injects StoreItemListActivity from StoreItemListModule and the
 * enclosing graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemListModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListActivity

@Subcomponent(modules = [StoreItemListModule::class])
@ActivityScope
interface StoreItemListComponent {
    /**
     * Call this before any injected member is read.
     */
    fun inject(storeItemListListActivity: StoreItemListActivity)
}
