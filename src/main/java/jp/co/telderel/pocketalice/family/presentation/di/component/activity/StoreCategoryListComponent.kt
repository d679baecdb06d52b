/*
 * Dagger subcomponent that supplies StoreCategoryListActivity's dependencies from
 * StoreCategoryListModule and the enclosing graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreCategoryListModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreCategoryListActivity

@Subcomponent(modules = [StoreCategoryListModule::class])
@ActivityScope
interface StoreCategoryListComponent {
    /**
     * Sets only members declared on StoreCategoryListActivity and its supertypes.
     */
    fun inject(storeCategoyListActivity: StoreCategoryListActivity)
}
