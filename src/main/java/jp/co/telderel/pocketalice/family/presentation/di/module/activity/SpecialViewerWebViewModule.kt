/*
 * Binds the SpecialViewerWebViewActivity passed in as a plain android.app.Activity for its
 * ActivityScope component, so anything there injecting Activity receives this instance.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import android.app.Activity
import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.special_viewer.SpecialViewerWebViewActivity

@Module
class SpecialViewerWebViewModule(private val webViewActivity: SpecialViewerWebViewActivity) {

    @Provides
    @ActivityScope
    fun provideMainActivity(): Activity{
        return webViewActivity
    }

}
