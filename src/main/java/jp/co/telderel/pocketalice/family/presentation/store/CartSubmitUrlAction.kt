/*
 * Acts as a dialog-and-URL callback that starts the cart submission at most once, by setting the
 * activity's submitted flag and posting the cart button action onto the button's queue.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.DialogInterface

import java.net.URL

internal class CartSubmitUrlAction(
        private val activity: StorePurchaseConfirmActivity
)
    : (DialogInterface?, URL) -> Unit {
    override fun invoke(dialog: DialogInterface?, url: URL) {
        //まだカート投入していない場合のみ実行する
        if (activity.isCartSubmitted.not()) {
            // The flag is set before posting, so a repeat call that comes before the posted action
            // runs is ignored.
            activity.isCartSubmitted = true

            //カートボタンの処理を実行する
            val btn = activity.btnCart
            btn?.post { activity.performButtonCart() }
        }
    }
}
