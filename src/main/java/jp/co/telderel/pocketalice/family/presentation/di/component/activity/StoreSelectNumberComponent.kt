/*
 * Dagger subcomponent that injects StoreSelectNumberActivity with bindings from
 * StoreSelectNumberModule and the parent graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreSelectNumberModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberActivity

@Subcomponent(modules = [StoreSelectNumberModule::class])
@ActivityScope
interface StoreSelectNumberComponent {
    /**
     * The activity's injected members stay unset until this is called.
     */
    fun inject(storeSelectNumberActivity: StoreSelectNumberActivity)
}
