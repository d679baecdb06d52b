/*
 * Dagger subcomponent for StorePhotoMultiSelectActivity that combines StorePhotoMultiSelectModule
 * and HareImageModule into one graph and extends three Plusable interfaces, so Dagger implements
 * their declared methods from those shared bindings.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.DuplicateSelectionWallpaperFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoMultiSelectModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity

/**
 * Binding the same type in both modules is a duplicate binding and breaks the build; one instance
 * of each ActivityScope binding is kept per component instance.
 */
@Subcomponent(modules = [StorePhotoMultiSelectModule::class, HareImageModule::class])
@ActivityScope
interface StorePhotoMultiSelectComponent: HareImageDownloadDialogFragmentComponentPlusable, DuplicateSelectionWallpaperFragmentComponentPlusable, ImageDownloadDialogFragmentComponentPlusable {
    /**
     * Injection follows the declared activity type, so members declared only in a subclass are not
     * set.
     */
    fun inject(storePhotoMultiSelectActivity: StorePhotoMultiSelectActivity)
}
