/*
 * Dagger subcomponent that injects a TrimmingActivity, with TrimmingModule bindings cached once
 * per ActivityScope instance.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.TrimmingModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingActivity

@ActivityScope
@Subcomponent(modules = [TrimmingModule::class])
interface TrimmingComponent {
    /**
     * Fills the activity's injectable members from TrimmingModule and the parent graph.
     */
    fun inject(activity: TrimmingActivity)
}
