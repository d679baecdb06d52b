/*
 * Dagger subcomponent that injects StoreAlbumSelectActivity with bindings from
 * StoreAlbumSelectModule and the parent graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumSelectModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreAlbumSelectActivity

@Subcomponent(modules = [StoreAlbumSelectModule::class])
@ActivityScope
interface StoreAlbumSelectComponent {
    /**
     * Call this before the activity reads any injected member.
     */
    fun inject(storeAlbumSelectActivity: StoreAlbumSelectActivity)
}
