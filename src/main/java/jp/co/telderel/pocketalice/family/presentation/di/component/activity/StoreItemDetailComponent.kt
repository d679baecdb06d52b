/*
 * Dagger subcomponent for StoreItemDetailActivity, built from StoreItemDetailModule and extending
 * three Plusable interfaces, so each method they declare is generated here and resolved against
 * this graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.RecievedMatiukeImageFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.RecievedMatiukeImageModalFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemDetailModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailActivity

/**
 * Every dependency needed by the activity or by the inherited methods must be bound in
 * StoreItemDetailModule or an ancestor graph, or the build fails.
 */
@Subcomponent(modules = [StoreItemDetailModule::class])
@ActivityScope
interface StoreItemDetailComponent: ImageDownloadDialogFragmentComponentPlusable, RecievedMatiukeImageFragmentComponentPlusable, RecievedMatiukeImageModalFragmentComponentPlusable {
    /**
     * Injection uses the declared StoreItemDetailActivity type, so members added only in a
     * subclass are skipped.
     */
    fun inject(storeItemDetailActivity: StoreItemDetailActivity)
}
