/*
 * Binds a caller-owned mutable list of sortable photos to RecyclerView rows. Each row shows a
 * 1-based number, a thumbnail requested through the presenter, and controls to move the item. The
 * up and down buttons reorder the list in place and rebind every row. The drag handle passes the
 * row to the optional ItemTouchHelper.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

/**
 * The list reference is stored as given, so moves made here also change the caller's list.
 */
class StorePhotoSortAdapter(context: Context, private val presenter: ThumbnailLoadablePresenter, private val list: MutableList<StorePhotoSortActivity.Companion.SortableData>, private val itemTouchHelper: ItemTouchHelper?) : RecyclerView.Adapter<StorePhotoSortAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.view_sortable_list_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]

        holder.imageView.also {
            setImage(it, data)
        }

        // Row numbers are 1-based, so the item at index 0 shows "1".
        holder.number.text = (position + 1).toString()

        holder.moveUpImage.also {
            // The first row's up button is dimmed to 0.2 but still receives clicks; the check
            // below makes those clicks do nothing.
            it.alpha = if (position == 0) 0.2f else 1f

            // The click uses the position captured at bind time. For example, a row bound at 3
            // moves its item to index 2, and notifyDataSetChanged then rebinds every row so the
            // numbers and captured positions are current again.
            it.setOnClickListener {
                if (position != 0) {
                    list.remove(data)
                    list.add(position - 1, data)
                    notifyDataSetChanged()
                }
            }
        }

        holder.moveDownImage.also {
            it.alpha = if (position == (list.size - 1)) 0.2f else 1f

            it.setOnClickListener {
                // list.size is read when the click happens, so the last-row check uses the current
                // list length.
                if (position != list.size - 1) {
                    list.remove(data)
                    list.add(position + 1, data)
                    notifyDataSetChanged()
                }
            }
        }

        holder.moveImage.also {
            // The drag starts on ACTION_DOWN, with no long press. Returning false leaves the event
            // unconsumed, and a null helper disables dragging.
            it.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper?.startDrag(holder)
                }
                false
            }
        }
    }

    private fun setImage(imageView: ImageView, item: StorePhotoSortActivity.Companion.SortableData) {
        // Clearing the bitmap first means a recycled row does not keep showing the previous item's
        // thumbnail while the new one loads.
        imageView.setImageBitmap(null)
        imageView.tag = item.hareImage.id
        presenter.loadThumbnailImage(item.hareImage.id, imageView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat the
     * findViewById calls.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val number: TextView = itemView.findViewById(R.id.number)
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val moveUpImage: ImageView = itemView.findViewById(R.id.moveUpImage)
        val moveDownImage: ImageView = itemView.findViewById(R.id.moveDownImage)
        val moveImage: ImageView = itemView.findViewById(R.id.moveImage)
    }
}
