/*
 * Dagger subcomponent for WebViewActivity whose WebViewActivityModule bindings are cached for the
 * life of one ActivityScope component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.WebViewActivityModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity

@ActivityScope
@Subcomponent(modules = [WebViewActivityModule::class])
interface WebViewActivityComponent {
    /**
     * Injects the given activity's members, so call it before they are read.
     */
    fun inject(webViewActivity: WebViewActivity)
}
