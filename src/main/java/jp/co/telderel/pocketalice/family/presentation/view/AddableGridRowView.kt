/*
 * Shows one row of up to four square thumbnails in an image grid and opens a download dialog when
 * one is tapped. The companion splits a flat image list into rows of four, and setGridRowList
 * binds one row. For each image it starts a thumbnail load through the presenter and keeps the
 * disposable. When the view leaves the window, stop clears the images and listeners and disposes
 * every pending load.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import io.reactivex.disposables.CompositeDisposable
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.album.AlbumPresenter
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment

/**
 * 画像のグリッド表示を身にするためのビュークラス
 */
class AddableGridRowView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {
    companion object {

        /**
         * GridView上のセルにHareImageをのせるための関数
         */
        fun convertToHareImageInfoGridRowList(hareImageList: List<HareImage>): ArrayList<ArrayList<HareImage>> {
            val results = ArrayList<ArrayList<HareImage>>()
            val hareImageInfoRowList = ArrayList<HareImage>()
            hareImageList.forEachIndexed { index, _ ->
                hareImageInfoRowList.add(hareImageList[index])
                // Closes a row after every fourth item or at the last item, so 10 images give rows
                // of 4, 4 and 2, and an empty list gives no rows.
                if (index % 4 == 3 || index == hareImageList.size-1) {
                    // A copy is stored because the buffer is cleared and reused for the next row.
                    results.add(ArrayList(hareImageInfoRowList))
                    hareImageInfoRowList.clear()
                }
            }
            return results
        }
    }

    /**
     * Set by stop and never reset in this class.
     */
    var isStopped = false
    private val imageList = ArrayList<ImageView>()
    private var disposables = CompositeDisposable()

    private val image1 by lazy { findViewById<SquareImageView>(R.id.image1) }
    private val image2 by lazy { findViewById<SquareImageView>(R.id.image2) }
    private val image3 by lazy { findViewById<SquareImageView>(R.id.image3) }
    private val image4 by lazy { findViewById<SquareImageView>(R.id.image4) }

    /**
     * Inflation must come before the adds, since reading image1 to image4 runs their lazy
     * findViewById on the inflated children.
     */
    init {
        View.inflate(context, R.layout.view_grid_row, this)
        setWillNotDraw(false)

        imageList.add(image1)
        imageList.add(image2)
        imageList.add(image3)
        imageList.add(image4)
    }

    fun setGridRowList(rowList: ArrayList<HareImage>, hareImageList: List<HareImage>, invitation: Invitation?,
                       presenter: ThumbnailLoadablePresenter, fragmentManager: FragmentManager) {
        val rowHareImageCount = rowList.size
        // All four slots are blanked first, so a reused row shows no old bitmap in slots beyond
        // the size of rowList.
        imageList.map { it.setImageBitmap(null) }
        for (i in 0..3) {
            if (rowHareImageCount >= i + 1) {
                val hareImage = rowList[i]

                imageList[i].tag = hareImage.id
                // Thumbnails are requested only from an AlbumPresenter; other presenters leave the
                // slot without an image.
                if (presenter is AlbumPresenter) {
                    val subscription = presenter.getThumbnailImageSubscriber(hareImage.id, imageList[i])
                    if (subscription != null) {
                        disposables.add(subscription)
                    }
                }
                // The dialog gets the full image list, not just this row, with the tapped image as
                // the active one.
                imageList[i].setOnClickListener {
                    val downloadFragment = ImageDownloadFragment.newInstanceFromHareImageInfoList(
                        hareImageList,
                        true,
                        activeHareImageId = hareImage.id,
                        shouldShowInfo = true,
                        invitation = invitation)

                    downloadFragment.show(fragmentManager, downloadFragment.tag)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    fun stop() {
        isStopped = true

        imageList.map {
            it.setImageBitmap(null)
            it.background = null
            it.setOnClickListener(null)
        }
        // Emptying imageList after clearing drops this view's references to its child image views.
        imageList.clear()

        // A disposed CompositeDisposable also disposes anything added to it later, so a load added
        // after stop is cancelled at once.
        disposables.dispose()
    }
}
