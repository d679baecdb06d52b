/*
 * Defines the view and presenter contract for the image download screen. The presenter merges a
 * product image, with an optional edited sender bitmap, and saves it. The view shows progress, the
 * image, and the save outcome.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download

import android.graphics.Bitmap
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface DigitalNengaImageDownloadContract {
    interface View: BaseView<Presenter> {
        fun showLoadingProgress()
        fun hideLoadingProgress()
        fun showLoadingProgressMerge()
        fun hideLoadingProgressMerge()
        fun showImage(image: Bitmap)
        fun showSaveComplete()
        fun showSaveErrorMessage()
        fun showTextAndButtonInImageDownload(isShow: Boolean = false)
    }

    interface Presenter: BasePresenter {
        fun mergeProductImage(editSenderImage: Bitmap? = null)
        fun saveImages()
    }
}
