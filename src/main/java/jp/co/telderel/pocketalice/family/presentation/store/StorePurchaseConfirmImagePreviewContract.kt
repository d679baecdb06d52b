/*
 * Pairs a preview screen showing one merged product image with a presenter that loads it by page.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.Bitmap

import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

class StorePurchaseConfirmImagePreviewContract {
    interface View : BaseView<Presenter> {
        fun showMergedProductImage(mergedImage: Bitmap, height: Int)
        fun showFailedApiModal(e: Throwable)
    }

    interface Presenter : BasePresenter {
        /**
         * Returns Unit, so its result can only reach the screen through the View methods.
         */
        fun getOrderImage(noPage: String, height: Int)
    }
}
