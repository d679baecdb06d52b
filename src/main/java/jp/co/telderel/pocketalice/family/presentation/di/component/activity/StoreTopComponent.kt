/*
 * Dagger subcomponent for StoreTopActivity, built from StoreTopModule and extending
 * ImageDownloadDialogFragmentComponentPlusable, so that interface's methods are implemented
 * against this graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreTopModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopActivity

@Subcomponent(modules = [StoreTopModule::class])
@ActivityScope
interface StoreTopComponent: ImageDownloadDialogFragmentComponentPlusable {
    /**
     * Sets the members visible on StoreTopActivity; call it before any of them is read.
     */
    fun inject(storeTopActivity: StoreTopActivity)
}
