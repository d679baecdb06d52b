/*
 * Shows image thumbnails as a vertical stack of row panes, each inflated from a four-column layout
 * and filled in list order. A filled cell gets the image id as its tag, a click callback when one
 * is given, and a thumbnail load. That load's disposable joins the caller's CompositeDisposable.
 * Leftover cells in the last row are blanked.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.view.adapter.HareImageThumbnailsListAdapter

class ImageInfoGridLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * Rebuilds everything on every call. itemIndex advances once per cell, not once per image, so
     * the loop stops after the row that passes the list end. For example, 6 images in 4-cell rows
     * give two rows: cells 4 and 5 are loaded and cells 6 and 7 are left empty. An empty list adds
     * no rows.
     */
    fun setHareImages(imageInfoList: List<ImageInfo>,
                      presenter: ThumbnailLoadablePresenter,
                      disposables: CompositeDisposable,
                      imageClickListener: HareImageThumbnailsListAdapter.OnImageViewClickListener? = null) {
        removeAllViews()


        var itemIndex = 0
        while (itemIndex < imageInfoList.size) {
            // 4枚画像表示可能な親ペインを生成
            val pane = LayoutInflater.from(context).inflate(R.layout.thumbnail_layout_for_list_view_4column, this, false) as LinearLayout
            addView(pane)

            for (childIndex in 0 until pane.childCount) {
                // 画像があれば読み込み、なければ空表示
                if (itemIndex < imageInfoList.size) {
                    // Every child of the row layout is cast to RectImageView, so the layout may
                    // hold only those.
                    val view = pane.getChildAt(childIndex) as RectImageView
                    setAndLoadImageView(view, imageInfoList[itemIndex], itemIndex, disposables, presenter, imageClickListener)
                } else {
                    val view = pane.getChildAt(childIndex) as RectImageView
                    setEmptyImageView(view)
                }

                itemIndex++
            }

        }
    }

    /**
     * Clearing the tag and clickability leaves a blank cell with no id and no taps.
     */
    private fun setEmptyImageView(imageView: RectImageView) {
        imageView.setImageBitmap(null)
        imageView.tag = null
        imageView.isClickable = false
        imageView.setBackgroundColor(ContextCompat.getColor(imageView.context, R.color.colorWhite))
    }

    private fun setAndLoadImageView(imageView: RectImageView, imageInfo: ImageInfo,
                                    itemIndex: Int,
                                    disposables: CompositeDisposable,
                                    presenter: ThumbnailLoadablePresenter,
                                    imageClickListener: HareImageThumbnailsListAdapter.OnImageViewClickListener?) {
        imageView.setImageBitmap(null)

        imageView.tag = imageInfo.id
        imageView.isClickable = true
        imageView.setBackgroundColor(ContextCompat.getColor(imageView.context, R.color.no_image_background_color))

        // The captured itemIndex is the image's position in the whole list, not within its row.
        imageClickListener?.let {
            imageView.setOnClickListener {
                imageClickListener.onImageViewClick(itemIndex, imageView)
            }
        }

        // ローディングImageをセットする
        presenter.loadThumbnailImage(imageInfo.id, imageView)?.let {
            disposables.add(it)
        }

    }

}
