/*
 * Builds the Dagger object graph for AlbumActivity, joining the bindings of AlbumModule and
 * HareImageModule in one activity-scoped subcomponent.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AlbumModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope

@ActivityScope
@Subcomponent(modules = [AlbumModule::class, HareImageModule::class])
interface AlbumComponent : HareImageDownloadDialogFragmentComponentPlusable, ImageDownloadDialogFragmentComponentPlusable {
    fun inject(albumActivity: AlbumActivity)
}
