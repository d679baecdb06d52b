/*
 * Dagger subcomponent that builds StoreConfirmMyPhotoHistoryActivity's graph from
 * StoreConfirmMyPhotoHistoryModule and the parent component's bindings.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreConfirmMyPhotoHistoryModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreConfirmMyPhotoHistoryActivity

@Subcomponent(modules = [StoreConfirmMyPhotoHistoryModule::class])
@ActivityScope
interface StoreConfirmMyPhotoHistoryComponent {
    /**
     * ActivityScope bindings are created once per component instance and reused on every later
     * request.
     */
    fun inject(storeConfirmMyPhotoHistoryActivity: StoreConfirmMyPhotoHistoryActivity)
}
