/*
 * Dagger subcomponent for StorePurchaseConfirmActivity that merges bindings from
 * StorePurchaseConfirmModule and HareImageModule and extends three Plusable interfaces, whose
 * declared methods Dagger implements from this one graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.StorePurchaseConfirmImagePreviewFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity

/**
 * Every dependency needed by the activity or by the inherited methods must come from these two
 * modules or an ancestor graph, and a type bound in both modules fails as a duplicate.
 */
@Subcomponent(modules = [StorePurchaseConfirmModule::class, HareImageModule::class])
@ActivityScope
interface StorePurchaseConfirmComponent: StorePurchaseConfirmImagePreviewFragmentComponentPlusable, ImageDownloadDialogFragmentComponentPlusable, HareImageDownloadDialogFragmentComponentPlusable {
    /**
     * Injection uses the declared activity type, so members added only in a subclass are skipped.
     */
    fun inject(storePurchaseConfirmActivity: StorePurchaseConfirmActivity)
}
