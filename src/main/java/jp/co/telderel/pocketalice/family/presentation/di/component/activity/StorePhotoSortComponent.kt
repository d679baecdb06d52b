/*
 * Dagger subcomponent that injects StorePhotoSortActivity using StorePhotoSortModule and the
 * enclosing graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSortModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortActivity

@Subcomponent(modules = [StorePhotoSortModule::class])
@ActivityScope
interface StorePhotoSortComponent {
    /**
     * Call this before any injected member is read.
     */
    fun inject(storePhotoSortActivity: StorePhotoSortActivity)
}
