/*
 * Shows one ImageView cell per downloaded wallpaper image id. The caller supplies the bitmap
 * source as a FetchableDownloadedWallpaperImage. Each bind asks that source for the id at its
 * position and sets the bitmap into the cell when the consumer runs. No bitmap is cached here.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperImageId

class ImageContainerAdapter(
    private val downloadedWallpaperImageIds: List<DownloadedWallpaperImageId>,
    private val fetchableDownloadedWallpaperImage: ImageContainerAdapter.Companion.FetchableDownloadedWallpaperImage
): RecyclerView.Adapter<ImageContainerAdapter.Companion.ImageContainerViewHolder>() {

    companion object {
        /**
         * The consumer receives the bitmap for the given id and may run later than the call.
         */
        interface FetchableDownloadedWallpaperImage {
            fun getDownloadedWallpaperImage(id: DownloadedWallpaperImageId, consumer: (Bitmap) -> Unit)
        }

        class ImageContainerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Null if the inflated layout's R.id.image is not an ImageView, in which case binding
             * leaves the cell unchanged.
             */
            val imageView = view.findViewById<View>(R.id.image) as? ImageView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageContainerAdapter.Companion.ImageContainerViewHolder =
        ImageContainerAdapter.Companion.ImageContainerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_duplicate_selection_wallpaper_caution_imageview, parent, false)
        )

    /**
     * An empty id list yields no cells and no fetches.
     */
    override fun getItemCount(): Int = downloadedWallpaperImageIds.size

    override fun onBindViewHolder(holder: ImageContainerAdapter.Companion.ImageContainerViewHolder, position: Int) {
        // A new request is made on every bind, so a cell scrolled back into view fetches its image
        // again.
        fetchableDownloadedWallpaperImage.getDownloadedWallpaperImage(downloadedWallpaperImageIds[position]) {
            holder.imageView?.setImageBitmap(it)
        }
    }

}
