/*
 * Declares an activity-scoped Dagger subcomponent that injects HareImageActivity using
 * HareImageModule, the same module the album, home and photo history components also install.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageActivity

@ActivityScope
@Subcomponent(modules = [HareImageModule::class])
interface HareImageComponent : HareImageDownloadDialogFragmentComponentPlusable {

    fun inject(hareImageActivity: HareImageActivity)
}
