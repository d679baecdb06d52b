/*
 * Dagger subcomponent under ViewScope that injects a PocketAliceWebViewClient from
 * PocketAliceWebViewClientModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.view

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewClientModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ViewScope
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClient

@ViewScope
@Subcomponent(modules = [PocketAliceWebViewClientModule::class])
interface PocketALiceWebViewClientComponent {
    /**
     * The client is not an Android component, so its members are filled only when this is called.
     */
    fun inject(client: PocketAliceWebViewClient)
}
