/*
 * Declares an activity-scoped Dagger subcomponent for HomeActivity that merges HomeModule and
 * HareImageModule into one graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HomeModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity

@ActivityScope
@Subcomponent(modules = [HomeModule::class, HareImageModule::class])
interface HomeComponent : HareImageDownloadDialogFragmentComponentPlusable {
    fun inject(homeActivity: HomeActivity)
}
