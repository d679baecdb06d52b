/*
 * Lets a parent component create the purchase confirm image preview child from its module.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.plusable

import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePurchaseConfirmImagePreviewComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmImagePreviewModule

interface StorePurchaseConfirmImagePreviewFragmentComponentPlusable {
    /**
     * The module passed decides which instance the child's bindings come from.
     */
    fun plus(storePurchaseConfirmImagePreviewModule: StorePurchaseConfirmImagePreviewModule): StorePurchaseConfirmImagePreviewComponent
}
