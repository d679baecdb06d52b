/*
 * Dagger module for the StabActivity component. Because its single binding is ActivityScope, one
 * component instance hands the same HareImageDownloadDialogFragment to every request.
 */
package jp.co.telderel.pocketalice.family.presentation.stab

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment

@Module
class StabModule {
    @Provides
    @ActivityScope
    fun provideHareImageDownloadDialogFragment(): HareImageDownloadDialogFragment {
        return HareImageDownloadDialogFragment()
    }
}
