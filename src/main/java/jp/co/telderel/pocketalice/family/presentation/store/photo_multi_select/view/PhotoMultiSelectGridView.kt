/*
 * Stacks row views vertically so that a flat image list shows as a grid four images wide.
 * setHareImages splits the list into chunks of four, builds a row for each chunk, and keeps the
 * rows in childList. selectAll, unselectAll and stop act on those rows. Row events go to this
 * view's listeners, which are looked up only when an event fires.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import io.reactivex.disposables.CompositeDisposable

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

class PhotoMultiSelectGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var isStopped = false
    private var childList: MutableList<PhotoMultiSelectGridRowView> = mutableListOf()
    private var disposables = CompositeDisposable()

    init {
        orientation = VERTICAL
    }

    var onChangeSelectStateListener: ((View, Boolean, String, HareImage) -> Unit)? = null
    var onLongClickListener: ((String) -> Unit)? = null

    fun setHareImages(hareImageList: List<HareImage>,
                      selectedHareImageId: Set<String>,
                      presenter: ThumbnailLoadablePresenter
    ) {
        // Drops the old rows before rebuilding; if they were attached, removing them runs their
        // onDetachedFromWindow, which stops them.
        removeAllViews()
        childList.clear()
        convertToHareImageInfoGridRowList(hareImageList).forEach { rowList ->
            PhotoMultiSelectGridRowView(context).apply {
                setGridRowList(
                        rowList = rowList,
                        selectedHareImageId = selectedHareImageId,
                        presenter = presenter
                )
                // Reads the grid's listener when the event fires, so a listener set after
                // setHareImages is still used.
                onChangeSelectStateListener = { imageView, isSelected, imageId, hareImage -> this@PhotoMultiSelectGridView.onChangeSelectStateListener?.invoke(imageView, isSelected, imageId, hareImage) }
                onLongClickListener = { hareImageId -> this@PhotoMultiSelectGridView.onLongClickListener?.invoke(hareImageId) }
                childList.add(this)
                // Rows are added in chunk order, so the top-to-bottom order follows the input
                // list.
                this@PhotoMultiSelectGridView.addView(this)
            }
        }
    }

    fun selectAll() {
        childList.forEach { it.selectAll() }
    }

    fun unselectAll() {
        childList.forEach { it.unselectAll() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    fun stop() {
        isStopped = true
        // Stopping cascades to every row before the list is emptied.
        childList.forEach { it.stop() }
        childList.clear()
        disposables.dispose()
    }


    companion object {
        /**
         * HareImage の list から 行ごとの list に変換する
         */
        private fun convertToHareImageInfoGridRowList(hareImageList: List<HareImage>): ArrayList<ArrayList<HareImage>> {
            // Example: with 6 images, i=3 closes row [0..3] and i=5, the last index, closes row
            // [4,5]. An empty list gives no rows.
            val ret = ArrayList<ArrayList<HareImage>>()
            val itemInGrid = ArrayList<HareImage>()
            val range = hareImageList.indices
            for (i in range) {
                itemInGrid.add(hareImageList[i])
                // 4つ詰まったら、もしくは、リストの最後になったら ret に入れておく
                if (i % PhotoMultiSelectGridRowView.MAX_COLUMN_SIZE == 3 || i == hareImageList.size - 1) {
                    // A copy is needed because itemInGrid is cleared and reused for the next row.
                    val rowList = ArrayList(itemInGrid)
                    ret.add(rowList)
                    itemInGrid.clear()
                }
            }
            return ret
        }
    }
}
