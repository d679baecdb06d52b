/*
 * Defines the two sides of the duplicate-selection wallpaper screen: the presenter loads bitmaps
 * and pushes them to the view one at a time, then signals completion or reports a failure.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view

import android.graphics.Bitmap

import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperCollection
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.MachiukeDowloadedData

class DuplicateSelectionWallpaperContract {
    interface View: BaseView<Presenter> {
        fun addImage(image: Bitmap)
        /**
         * Ends a load started by fetchDuplicateSelectionImage, after each addImage call for that
         * load.
         */
        fun completeLoadImage()
        fun showFailedApiModal(e: Throwable)
    }

    interface Presenter: BasePresenter {
        fun fetchDuplicateSelectionImage(downloadedWallpapers: DownloadedWallpaperCollection<*>)
        fun checkMachiukeDownloadedImage(showDialogCallback: (MachiukeDowloadedData) -> Unit)
    }
}
