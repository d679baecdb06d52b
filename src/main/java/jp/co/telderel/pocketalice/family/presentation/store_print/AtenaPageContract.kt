/*
 * Contract for the Atena page: the presenter loads an image from a file URL, and the view either
 * shows the Bitmap or reports the API failure.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import android.graphics.Bitmap

import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface AtenaPageContract {

    interface View : BaseView<Presenter> {
        fun showAtenaPicture(image: Bitmap)

        fun showFailedApiModal(e: Throwable)
    }

    interface Presenter : BasePresenter {
        fun loadAtenaPicture(fileUrl: String)
    }

}
