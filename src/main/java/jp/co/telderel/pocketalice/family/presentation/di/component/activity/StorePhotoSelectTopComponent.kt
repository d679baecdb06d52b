/*
 * Dagger subcomponent for StorePhotoSelectTopActivity that merges StorePhotoSelectTopModule and
 * HareImageModule and extends three Plusable interfaces, so each of their declared methods is
 * generated against this graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.StorePhotoSelectComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.StorePurchaseConfirmImagePreviewFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectTopModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopActivity

/**
 * A type bound in both modules is a duplicate binding that fails at compile time, and scoped
 * objects are shared by all requests through this component.
 */
@Subcomponent(modules = [StorePhotoSelectTopModule::class, HareImageModule::class])
@ActivityScope
interface StorePhotoSelectTopComponent: StorePhotoSelectComponentPlusable, HareImageDownloadDialogFragmentComponentPlusable, StorePurchaseConfirmImagePreviewFragmentComponentPlusable {
    /**
     * Only members visible on the StorePhotoSelectTopActivity type are set.
     */
    fun inject(storePhotoSelectTopActivity: StorePhotoSelectTopActivity)
}
