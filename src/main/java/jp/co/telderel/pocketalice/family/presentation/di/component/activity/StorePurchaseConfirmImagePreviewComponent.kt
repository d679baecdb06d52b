/*
 * Dagger subcomponent that injects StorePurchaseConfirmImagePreviewFragment from
 * StorePurchaseConfirmImagePreviewModule under FragmentScope.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmImagePreviewModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewFragment

/**
 * FragmentScope bindings are created once per component instance, and Dagger rejects the graph if
 * an ancestor already uses that scope.
 */
@Subcomponent(modules = [StorePurchaseConfirmImagePreviewModule::class])
@FragmentScope
interface StorePurchaseConfirmImagePreviewComponent {
    fun inject(storePurchaseConfirmImagePreviewFragment: StorePurchaseConfirmImagePreviewFragment)
}
