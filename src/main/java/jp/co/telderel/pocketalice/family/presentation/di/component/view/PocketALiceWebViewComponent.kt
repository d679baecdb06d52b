/*
 * ViewScope Dagger subcomponent that injects a PocketAliceWebView using PocketAliceWebViewModule
 * bindings.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.view

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ViewScope
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebView

@ViewScope
@Subcomponent(modules = [PocketAliceWebViewModule::class])
interface PocketALiceWebViewComponent {
    /**
     * Call this once per view so its injectable members are set before use.
     */
    fun inject(view: PocketAliceWebView)
}
