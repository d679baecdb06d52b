/*
 * Shows one grid row of up to four image cells, loads each thumbnail through the presenter, and
 * passes cell selection and long-press events to listeners along with the image's id.
 * setGridRowList first blanks all four cells and then fills the first `size` of them. selectAll
 * and unselectAll act only on those filled cells. stop releases the cells and the thumbnail
 * subscriptions.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import io.reactivex.disposables.CompositeDisposable

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.hare_image.CdCharLicenceJudger
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

class PhotoMultiSelectGridRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var isStopped = false
    /**
     * The cells are added in the order image1 to image4, so a list index is the column position.
     */
    private val imageList: MutableList<SelectableSquareImageView> = mutableListOf()
    private val disposables = CompositeDisposable()
    /**
     * These are lazy, so findViewById runs when init reads them, which is after the layout has
     * been inflated.
     */
    private val image1 by lazy { findViewById<SelectableSquareImageView>(R.id.image1) }
    private val image2 by lazy { findViewById<SelectableSquareImageView>(R.id.image2) }
    private val image3 by lazy { findViewById<SelectableSquareImageView>(R.id.image3) }
    private val image4 by lazy { findViewById<SelectableSquareImageView>(R.id.image4) }
    /**
     * Number of filled cells from the last setGridRowList call; the loops below ignore cells at or
     * beyond it.
     */
    private var size = 0
    init {
        View.inflate(context, R.layout.view_store_photo_multi_select_grid_row, this)
        // LinearLayout skips onDraw by default; this turns drawing on for the row.
        setWillNotDraw(false)
        imageList.add(image1)
        imageList.add(image2)
        imageList.add(image3)
        imageList.add(image4)
    }

    var onChangeSelectStateListener: ((View, Boolean, String, HareImage) -> Unit)? = null
    var onLongClickListener: ((String) -> Unit)? = null

    /**
     * @param presenter サムネイルの読み込みを行う
     */
    fun setGridRowList(rowList: ArrayList<HareImage>,
                       selectedHareImageId: Set<String>,
                       presenter: ThumbnailLoadablePresenter
    ) {
        // clear() cancels the previous row's thumbnail loads but keeps the container usable,
        // unlike dispose().
        disposables.clear()
        size = rowList.size
        // Reset every cell so cells past `size` stay blank, transparent and not clickable when a
        // shorter row reuses this view.
        imageList.forEach {
            it.setImageBitmap(null)
            it.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
            it.isClickable = false
        }
        for (i in 0 until 4) {
            // For example, with size 2 only columns 0 and 1 are filled, and columns 2 and 3 keep
            // the reset state.
            if (size >= i + 1) {
                val hareImage = rowList[i]

                imageList[i].tag = hareImage.id
                imageList[i].isLicenceImage = CdCharLicenceJudger(hareImage.cdChar.toInt()).isDisney()

                // The loader may return null, and only a non-null Disposable is tracked.
                presenter.loadThumbnailImage(hareImage.id, imageList[i])?.also { disposables.add(it) }

                // 背景色
                imageList[i].setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
                imageList[i].isClickable = true

                // The lambda captures this cell's hareImage, so the event carries the matching id
                // and model.
                imageList[i].setChangeSelectStateListener { imageView, isSelected -> onChangeSelectStateListener?.invoke(imageView, isSelected, hareImage.id, hareImage) }
                imageList[i].setOnLongClickListener {
                    onLongClickListener?.invoke(hareImage.id)
                    true
                }
                if (selectedHareImageId.contains(hareImage.id)) {
                    // Restores the selected state for ids already in the caller's selected set.
                    imageList[i].selectNotBehaviorListener()
                }
            }
        }
    }

    fun selectAll() {
        for (i in 0 until 4) {
            if (size >= i + 1) {
                // Only cells whose state actually changes get select() or unselect().
                if (imageList[i].isSelected.not()) {
                    imageList[i].select()
                }
            }
        }
    }

    fun unselectAll() {
        for (i in 0 until 4) {
            if (size >= i + 1) {
                if (imageList[i].isSelected) {
                    imageList[i].unselect()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * After this, imageList is empty, and the disposed container disposes anything added to it
     * later right away.
     */
    fun stop() {
        isStopped = true
        imageList.forEach {
            it.setImageBitmap(null)
            it.background = null
            it.setOnClickListener(null)
        }
        imageList.clear()
        disposables.dispose()
    }

    companion object {
        /**
         * Cells per row; the grid view uses it to split images into rows.
         */
        const val MAX_COLUMN_SIZE = 4
    }
}
