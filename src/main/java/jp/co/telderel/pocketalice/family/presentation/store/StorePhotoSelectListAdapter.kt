/*
 * Splits a flat list of photo models into rows of four and binds each row to a four-cell list row,
 * highlighting the photo whose id matches selectedId. getView creates or reuses a row view and
 * sets the new-year-card flag on its four cells. For each cell it then updates the bitmap, licence
 * flag, selection, selectable or overlay state and click handlers, and asks the presenter for the
 * thumbnail. A click unselects every cell in the rows the parent currently holds, selects the
 * clicked cell, stores its id in selectedId and reports a flat index to the listener. Later binds
 * read selectedId, so rows scrolled back into view show the new selection.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.core.content.ContextCompat
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.StorePhotoSelectRowModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.CdCharLicenceJudger
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.SelectableSquareImageView

class StorePhotoSelectListAdapter(
    context: Context,
    list: List<StorePhotoSelectRowModel?>,
    private var selectedId: String? = null,
    private val presenter: ThumbnailLoadablePresenter,
    private val imageClickListener: OnImageViewClickListener,
    private val isNewYearCard: Boolean
) : ArrayAdapter<List<StorePhotoSelectRowModel?>>(context, 0) {

    /**
     * Both callbacks receive the flat position in the original list, not the row index.
     */
    interface OnImageViewClickListener {
        fun onClick(index: Int, imageView: ImageView)
        fun onLongClick(index: Int, imageView: ImageView)
    }

    init {
        // 4枚ずつの行に分けて2次元に配列を展開する
        var photoList: MutableList<StorePhotoSelectRowModel?> = ArrayList()
        for (model in list) {
            // A full row is only pushed when the next model arrives, so the last row is always
            // left for the block after the loop.
            if (photoList.size == COLUMN) {
                add(photoList)
                photoList = ArrayList()
            }
            photoList.add(model)
        }

        // Pads the last row with nulls up to COLUMN, e.g. 10 models give rows of 4, 4 and 2 plus 2
        // nulls. An empty list adds no rows.
        if (photoList.isNotEmpty()) {
            val remainingSpace = COLUMN - photoList.size

            for (i in 0 until remainingSpace) {
                photoList.add(null)
            }
            add(photoList)
        }
    }

    /**
     * The four groups are in column order, so an index into viewGroupList matches the cell index
     * within a row.
     */
    inner class ViewHolder(layout: View, val rowModel: List<StorePhotoSelectRowModel?>) {

        val viewGroupList: List<PhotoSelectRowViewGroup>

        init {
            viewGroupList = listOf(
                PhotoSelectRowViewGroup(layout.findViewById(R.id.image1), layout.findViewById(R.id.image1_overlay)),
                PhotoSelectRowViewGroup(layout.findViewById(R.id.image2), layout.findViewById(R.id.image2_overlay)),
                PhotoSelectRowViewGroup(layout.findViewById(R.id.image3), layout.findViewById(R.id.image3_overlay)),
                PhotoSelectRowViewGroup(layout.findViewById(R.id.image4), layout.findViewById(R.id.image4_overlay))
            )
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder?

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.store_photo_select_4column_list_row, null)
            holder = getItem(position)?.let {
                ViewHolder(view, it)
            }
            // Keeping the holder in the tag lets reused row views skip the four cell lookups.
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        view.findViewById<SelectableSquareImageView>(R.id.image1).isNewYearCard = isNewYearCard
        view.findViewById<SelectableSquareImageView>(R.id.image2).isNewYearCard = isNewYearCard
        view.findViewById<SelectableSquareImageView>(R.id.image3).isNewYearCard = isNewYearCard
        view.findViewById<SelectableSquareImageView>(R.id.image4).isNewYearCard = isNewYearCard

        val rows = getItem(position)

        rows?.forEachIndexed { index, storePhotoSelectRowModel ->

            val vGroup = holder?.viewGroupList?.get(index)
            val imageView = vGroup?.imageView

            val hareImage = storePhotoSelectRowModel?.hareImage

            // The bitmap is cleared only when the cell shows a different id, so a reused cell does
            // not show its old photo while the new thumbnail loads.
            if (imageView?.tag == null || imageView.tag != hareImage?.id) {
                imageView?.setImageBitmap(null)
            }

            imageView?.tag = hareImage?.id

            // A missing or non-numeric cdChar reaches the judger as null.
            imageView?.isLicenceImage = CdCharLicenceJudger(hareImage?.cdChar?.toIntOrNull()).isDisney()

            // Example: row position 2, cell index 1 gives flat index 9.
            val flatIndex = position * 4 + index

            // With no image id the right side is -1, which a String? never equals, so empty cells
            // stay unselected even when selectedId is null.
            if (selectedId == hareImage?.id ?: -1) {
                imageView?.selectNotBehaviorListener()
            } else {
                imageView?.unselectNotBehaviorListener()
            }

            val isSelectable = storePhotoSelectRowModel?.isSelectable ?: false
            val overlay = vGroup?.overlay

            // Null padding cells take the else branch, get a transparent background and cannot be
            // clicked.
            if (hareImage != null) {
                imageView?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.no_image_background_color
                    )
                )
                if (isSelectable) {
                    imageView?.enableSelectable()
                    overlay?.visibility = View.GONE
                    imageView?.setOnClickListener {
                        // Only row views attached to the parent are reset here. Rows off screen
                        // pick up the change from selectedId when they are bound again.
                        parent.getChildViews()
                            .map {
                                it.findViewById<SelectableSquareImageView>(R.id.image1).unselectNotBehaviorListener()
                                it.findViewById<SelectableSquareImageView>(R.id.image2).unselectNotBehaviorListener()
                                it.findViewById<SelectableSquareImageView>(R.id.image3).unselectNotBehaviorListener()
                                it.findViewById<SelectableSquareImageView>(R.id.image4).unselectNotBehaviorListener()
                            }

                        imageView.selectNotBehaviorListener()
                        // Reads the row captured at bind time, so the stored id is that of the
                        // clicked cell.
                        selectedId = rows?.get(index)?.hareImage?.id
                        imageClickListener.onClick(flatIndex, imageView)
                    }
                    imageView?.setOnLongClickListener {
                        imageClickListener.onLongClick(flatIndex, imageView)
                        // Returning true consumes the long press, so the click handler does not
                        // also run.
                        true
                    }
                } else {
                    // Listeners are cleared because a reused cell may still carry handlers from an
                    // earlier bind.
                    imageView?.setOnClickListener(null)
                    imageView?.setOnLongClickListener(null)
                    imageView?.disableSelectable()
                    overlay?.visibility = View.VISIBLE
                }
            } else {
                imageView?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorTransparent
                    )
                )
                imageView?.setOnClickListener(null)
                imageView?.setOnLongClickListener(null)
                imageView?.isClickable = false
                imageView?.disableSelectable()
            }
            // Runs for every cell, including padding cells, whose id is null.
            imageView?.let { presenter.loadThumbnailImage(hareImage?.id, it) }
        }

        return view
    }

    inner class PhotoSelectRowViewGroup(
        val imageView: SelectableSquareImageView,
        val overlay: View
    )

    // ViewGroup内のすべてのViewの取得
    private fun ViewGroup.getChildViews(): List<View> {
        /**
         * Collects only direct children, which for a list are the attached row views.
         */
        val views = mutableListOf<View>()
        for (i in 0 until this.childCount) {
            val child = this.getChildAt(i)
            views.add(child)
        }
        return views
    }

    companion object {
        /**
         * Must match the four image ids used in the ViewHolder and getView.
         */
        const val COLUMN = 4
    }
}
