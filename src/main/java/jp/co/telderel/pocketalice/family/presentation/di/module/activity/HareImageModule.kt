/*
 * Creates a HareImageDownloadDialogFragment with no arguments. Under @ActivityScope, the component
 * reuses that single dialog instance for every injection instead of building a new one each time.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment

@Module
class HareImageModule {

    @Provides
    @ActivityScope
    fun provideHareImageDownloadDialogFragment(): HareImageDownloadDialogFragment {
        return HareImageDownloadDialogFragment()
    }
}
