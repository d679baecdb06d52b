/*
 * Dagger subcomponent that injects SpecialViewerWebViewActivity using SpecialViewerWebViewModule
 * and the bindings its parent graph makes visible.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SpecialViewerWebViewModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.special_viewer.SpecialViewerWebViewActivity

@Subcomponent(modules = [SpecialViewerWebViewModule::class])
@ActivityScope
interface SpecialViewerWebViewComponent {
    /**
     * The activity's injected members stay unset until this runs.
     */
    fun inject(specialViewerWebViewActivity: SpecialViewerWebViewActivity)
}
