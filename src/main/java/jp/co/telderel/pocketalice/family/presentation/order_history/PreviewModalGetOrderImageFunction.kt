/*
 * Gives the preview fragment a GetOrderImageFunction whose getOrderImage ignores noPage and
 * height.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewFragment

class PreviewModalGetOrderImageFunction : StorePurchaseConfirmImagePreviewFragment.GetOrderImageFunction {

    // Intentionally does nothing.
    override fun getOrderImage(noPage: String, height: Int) {}
}
