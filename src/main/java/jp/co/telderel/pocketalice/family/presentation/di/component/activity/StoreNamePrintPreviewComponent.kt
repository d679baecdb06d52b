/*
 * Dagger subcomponent for StoreNamePrintPreviewActivity, built from StoreNamePrintPreviewModule;
 * extending AtenaPageFragmentComponentPlusable makes Dagger implement that interface's methods
 * against this graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.AtenaPageFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintPreviewModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintPreviewActivity

@Subcomponent(modules = [StoreNamePrintPreviewModule::class])
@ActivityScope
interface StoreNamePrintPreviewComponent: AtenaPageFragmentComponentPlusable {
    /**
     * Sets the activity's injected members; those declared only in subclasses are not set.
     */
    fun inject(storeNamePrintPreviewActivity: StoreNamePrintPreviewActivity)
}
