/*
 * Shows photo thumbnails in a grid of recycled item views and opens a download dialog when a
 * thumbnail is tapped. For each position, getView finds the HareImage whose THUMBNAIL entry has
 * the same noStudio and noKoma as the PhotoModel. It stores that image's id in the view's tag and
 * asks the presenter to load the bitmap asynchronously.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.fragment.app.FragmentManager

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoModel
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.view.SquareImageView

class PhotoInfoGridAdapter(
    private val context: Context,
    private val presenter: ThumbnailLoadablePresenter,
    private val list: List<PhotoModel>,
    private val hareImageList: List<HareImage>,
    private val fragmentManager: FragmentManager
) : BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        // A recycled convertView is reused as is, so every per-row state below (bitmap, tag, click
        // listener) must be reset for the new position.
        val currentView = convertView
            ?: layoutInflater.inflate(R.layout.photo_info_grid_item, parent, false)
        val photoModel = list[position]
        val vgImage: SquareImageView = currentView.findViewById(R.id.image)
        // Clears the bitmap left from an earlier row, so a recycled cell stays blank until its own
        // thumbnail arrives.
        vgImage.setImageBitmap(null)
        val hareImage = hareImageList.find {
            it.pictureType == PictureType.THUMBNAIL &&
            it.noStudio == photoModel.noStudio &&
            it.noKoma == photoModel.noKoma
        }
        // The tag is what GetThumbnailImageSubscriber compares against the loaded id. A late
        // result for the row this view used to show is then ignored. With no match the tag becomes
        // null.
        vgImage.tag = hareImage?.id
        hareImage?.let {
            vgImage.tag = hareImage.id
            presenter.loadThumbnailImage(hareImage.id, vgImage)
        }
        vgImage.setOnClickListener {
            // Rows without a matching thumbnail keep a listener, but tapping them does nothing.
            if (hareImage == null) return@setOnClickListener
            // The dialog gets the full image list and opens at the tapped image.
            val dialogFragment = ImageDownloadFragment.newInstanceFromHareImageInfoList(
                hareImageList,
                isWaterMarked = true,
                isConfirm = true,
                activeHareImageId = hareImage.id,
            )
            dialogFragment.show(fragmentManager, dialogFragment.tag)
        }
        return currentView
    }

    /**
     * A new LayoutInflater lookup from context is done on each access.
     */
    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)
}
