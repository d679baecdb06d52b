/*
 * Declares an activity-scoped Dagger subcomponent that injects PhotoInfoActivity from
 * PhotoInfoModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.SyohinListFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoInfoModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoActivity

@ActivityScope
@Subcomponent(modules = [PhotoInfoModule::class])
interface PhotoInfoComponent : SyohinListFragmentComponentPlusable, ImageDownloadDialogFragmentComponentPlusable {

    fun inject(photoInfoActivity: PhotoInfoActivity)
}
