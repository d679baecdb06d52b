/*
 * Declares a fragment-scoped Dagger subcomponent that injects ImageDownloadFragment using
 * ImageDownloadModule's bindings.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment

@FragmentScope
@Subcomponent(modules = [ImageDownloadModule::class])
interface ImageDownloadComponent {

    fun inject(imageDownloadFragment: ImageDownloadFragment)
}
