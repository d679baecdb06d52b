/*
 * Dagger subcomponent for SmilePhotoDownloadActivity, built from SmilePhotoDownloadModule; because
 * it extends ImageDownloadDialogFragmentComponentPlusable, Dagger also implements whatever that
 * interface declares from this same graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmilePhotoDownloadModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmilePhotoDownloadActivity

@Subcomponent(modules = [SmilePhotoDownloadModule::class])
@ActivityScope
interface SmilePhotoDownloadComponent: ImageDownloadDialogFragmentComponentPlusable {
    /**
     * Only members visible on the SmilePhotoDownloadActivity type are injected.
     */
    fun inject(activity: SmilePhotoDownloadActivity)
}
