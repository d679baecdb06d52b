/*
 * Lays out HareImage thumbnails four across in a list view. The constructor splits the images into
 * rows of COLUMN entries, and each row is one adapter item. getView reuses row views through
 * ViewHolder, tags each ImageView with its image id, and asks the presenter to load the thumbnail
 * into it. Tapping a filled cell reports that image's index in the original flat list.
 */
package jp.co.telderel.pocketalice.family.presentation.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView

import androidx.core.content.ContextCompat

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

class HareImageThumbnailsListAdapter(context: Context, list: List<HareImage>, private val presenter: ThumbnailLoadablePresenter, private val imageClickListener: OnImageViewClickListener) : ArrayAdapter<List<HareImage?>>(context, 0) {

    interface OnImageViewClickListener {
        fun onImageViewClick(index: Int, imageView: ImageView?)
    }

    companion object {
        const val COLUMN = 4
    }

    init {
        // Group images into rows of COLUMN, padding the last row with nulls
        var buffer2: ArrayList<HareImage?> = ArrayList()
        for(l in list) {
            // A row is only flushed when the next image arrives, so the last row always stays in
            // buffer2. With 10 images, two rows of 4 are added here and 2 images remain.
            if(buffer2.size == COLUMN) {
                add(buffer2.toList())
                buffer2 = ArrayList()
            }
            buffer2.add(l)
        }
        if (buffer2.isNotEmpty()) {
            // In the 10-image example, 2 nulls are appended, so every row holds exactly COLUMN
            // entries for getView to index. An empty list adds no rows.
            for(i in 0 until (COLUMN - buffer2.size)) {
                buffer2.add(null)
            }
            this.add(buffer2.toList())
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        val buffer = if(null == convertView) {
            val v = LayoutInflater.from(context).inflate(R.layout.thumbnail_layout_for_list_view_4column, null)
            viewHolder = ViewHolder(v)
            v.tag = viewHolder
            v
        } else {
            // Recycled rows come from this adapter, so their tag is the ViewHolder set when they
            // were inflated.
            viewHolder = convertView.tag as ViewHolder
            convertView
        }

        val data = getItem(position)
        // Skips rebinding when the first cell's tag, set below, already equals this row's first
        // image id.
        if (viewHolder.imageList.firstOrNull()?.tag == data?.firstOrNull()?.id) return buffer
        data?.toList()?.forEachIndexed {index, image ->
            val imageIdx = position * COLUMN + index
            with(viewHolder.imageList[index]) {
                // Clears any bitmap left from a previous row before the new thumbnail loads.
                this.setImageBitmap(null)
                this.tag = image?.id
                when {
                    image != null -> {
                        this.setBackgroundColor(ContextCompat.getColor(this@HareImageThumbnailsListAdapter.context, R.color.no_image_background_color))
                        this.isClickable = true
                        this.setOnClickListener { imageClickListener.onImageViewClick(imageIdx,this)}
                    }
                    else -> {
                        this.setBackgroundColor(ContextCompat.getColor(this@HareImageThumbnailsListAdapter.context, R.color.colorWhite))
                        this.isClickable = false
                        this.setOnClickListener(null)
                    }
                }
                // Also called for padding cells, with a null id.
                presenter.loadThumbnailImage(image?.id,this)
            }
        }
        return buffer
    }

    inner class ViewHolder(layout: View) {

        /**
         * Holds four views to match COLUMN, so every index of a padded row has a view.
         */
        val imageList = listOf(
                layout.findViewById<ImageView>(R.id.image1),
                layout.findViewById<ImageView>(R.id.image2),
                layout.findViewById<ImageView>(R.id.image3),
                layout.findViewById<ImageView>(R.id.image4)
        )
        }
}
