/*
 * Declares an activity-scoped Dagger subcomponent that injects GetPhotoActivity from
 * GetPhotoModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.GetPhotoModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.photo_history.GetPhotoActivity

@ActivityScope
@Subcomponent(modules = [GetPhotoModule::class])
interface GetPhotoComponent : ImageDownloadDialogFragmentComponentPlusable {

    fun inject(getPhotoActivity: GetPhotoActivity)
}
