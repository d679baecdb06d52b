/*
 * Dagger subcomponent for StorePhotoAlbumEditActivity that merges bindings from
 * StoreAlbumEditModule and HareImageModule into one graph and inherits two Plusable interfaces,
 * whose methods Dagger implements from that graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.StorePhotoSelectComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumEditModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditActivity

/**
 * Both modules feed the same graph, so binding one type in both of them is a duplicate binding
 * that fails at compile time.
 */
@Subcomponent(modules = [StoreAlbumEditModule::class, HareImageModule::class])
@ActivityScope
interface StoreAlbumEditComponent: HareImageDownloadDialogFragmentComponentPlusable, StorePhotoSelectComponentPlusable {
    /**
     * Injection follows the declared parameter type, so members declared only in a subclass of the
     * activity are not set.
     */
    fun inject(storeAlbumEditActivity: StorePhotoAlbumEditActivity)
}
