/*
 * Declares an activity-scoped Dagger subcomponent for PhotoHistoryActivity, built from
 * PhotoHistoryModule and HareImageModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoHistoryModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryActivity

@ActivityScope
@Subcomponent(modules = [PhotoHistoryModule::class, HareImageModule::class])
interface PhotoHistoryComponent : HareImageDownloadDialogFragmentComponentPlusable {

    fun inject(photoHistoryActivity: PhotoHistoryActivity)
}
