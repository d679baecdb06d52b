/*
 * Drives a stacked photo viewer: a fixed set of ImageViews shows slide images with their click
 * listeners, and PileUpImageViewAnimator animates the stack. The image, view, rotation and
 * listener lists are all rotated one step together by next or prev, and
 * setImageBitmapAndClickListener binds position i of the image and listener lists to view i. next
 * animates first and rebinds and restacks when the animation ends, while prev rebinds and restacks
 * first and then animates. A flag per direction blocks any new navigation while either animation
 * runs. removeImages recycles the bitmaps and empties the lists.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.pile_up_image_viewer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCase
import jp.co.telderel.pocketalice.family.presentation.home.view.pile_up_image_viewer.animate_runner.PileUpImageViewAnimator

class ImageDisplayManager(
    val context: Context,
    imageViews: List<ImageView>,
    imageBitmaps: List<HomeSliderUseCase.SlideImage>,
    imageOnclickListeners: List<View.OnClickListener>,
    private val viewsOnTheFrontOfThePhotos: List<View>,
    private val imageViewStyleChangeable: ImageViewStyleChangeable
) {

    /**
     * Copies of the constructor lists, so the in-place rotations never reorder the caller's lists;
     * they must be initialised before the init block below, which reads them.
     */
    private val imageViews = imageViews.toMutableList()
    private val imageBitmaps = imageBitmaps.toMutableList()
    private val imageOnclickListeners = imageOnclickListeners.toMutableList()
    private val animator = PileUpImageViewAnimator()

    init {
        setImageBitmapAndClickListener(this.imageViews, this.imageBitmaps, this.imageOnclickListeners)
    }

    /**
     * Each flag is set just before its animation starts and is cleared only in that animation's
     * onAnimationEnd, so if an end callback never fires, next and prev stay blocked.
     */
    private var nowNextAnimation: Boolean = false
    private var nowPrevAnimation: Boolean = false
    private val nowAnimation: Boolean
        get() = (this.nowNextAnimation || this.nowPrevAnimation)

    /**
     * Tilt angles handed only to animateInitDisplay, but rotated in step with the other lists in
     * next and prev.
     */
    private val rotateList = mutableListOf(-10.0f, 5.0f, 15.0f, -30.0f)


    fun next() {
        if (nowAnimation) return

        // Rotates every list one step toward the front, e.g. [A, B, C] becomes [B, C, A];
        // rebinding and z-order wait until onAnimationEnd.
        this.shiftNext(this.imageBitmaps)
        this.shiftNext(this.imageViews)
        this.shiftNext(this.rotateList)
        this.shiftNext(this.imageOnclickListeners)

        this.nowNextAnimation = true
        this.animator.startNextAnimation(context,
                                        this.imageBitmaps.size,
                                        this.imageViews,
                                        object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                setImageBitmapAndClickListener(imageViews, imageBitmaps, imageOnclickListeners)
                changeOrder(imageViews)
                nowNextAnimation = false
            }
        })
    }

    fun prev() {
        if (nowAnimation) return

        // Rotates one step the other way, e.g. [A, B, C] becomes [C, A, B], and unlike next
        // rebinds and restacks before animating.
        this.shiftPrev(this.imageBitmaps)
        this.shiftPrev(this.imageViews)
        this.shiftPrev(this.rotateList)
        this.shiftPrev(this.imageOnclickListeners)

        setImageBitmapAndClickListener(imageViews, imageBitmaps, imageOnclickListeners)
        changeOrder(this.imageViews)

        this.nowPrevAnimation = true
        this.animator.startPrevAnimation(context,
                                        this.imageBitmaps.size,
                                        this.imageViews,
                                        object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                nowPrevAnimation = false
            }
        })
    }

    fun displayImages() {
        animator.animateInitDisplay(context,
                                    imageBitmaps.size,
                                    imageViews,
                                    rotateList,
                                    object : AnimatorListenerAdapter() {
            // Requires at least two overlay views; entries that are not ImageViews are left as
            // they are.
            override fun onAnimationEnd(animation: Animator) {
                (viewsOnTheFrontOfThePhotos[0] as? ImageView)?.visibility = View.VISIBLE
                (viewsOnTheFrontOfThePhotos[1] as? ImageView)?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Moves the head to the tail; throws on an empty list, such as after removeImages.
     */
    private fun <T> shiftNext(list: MutableList<T>) {
        val head = list[0]
        list.removeAt(0)
        list.add(head)
    }

    private fun <T> shiftPrev(list: MutableList<T>) {
        val last = list[list.lastIndex]
        list.removeAt(list.lastIndex)
        list.add(0, last)
    }

    private fun setImageBitmapAndClickListener(
        imageViewList: MutableList<ImageView>,
        bitmaps: List<HomeSliderUseCase.SlideImage>,
        clickListeners: List<View.OnClickListener>
    ) {
        // Binds only as many positions as both lists share, e.g. 3 images and 4 views give
        // lastIndex 2; clickListeners must have at least that many entries too.
        val lastIndex = if (bitmaps.lastIndex > imageViewList.lastIndex) imageViewList.lastIndex
            else bitmaps.lastIndex

        for (i in 0..lastIndex) {
            val bitmap = bitmaps[i].rawData
            // A wider-than-tall image fixes the width to the minimum-size dimension and lets the
            // height wrap; a square or taller image fixes the height instead.
            val layoutParams = imageViewList[i].layoutParams

            // 画像に合わせてフレームを広げる
            if (bitmap.width > bitmap.height) {
                // 横長の画像の場合
                layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.homePileUpImageViewImageViewMinSize)
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // 縦長の画像の場合
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.homePileUpImageViewImageViewMinSize)
            }
            imageViewList[i].layoutParams = layoutParams
            imageViewList[i].setImageBitmap(bitmap)
            // Listener i goes with image i; image types other than the three matched below keep
            // whatever style the view already has.
            imageViewList[i].setOnClickListener(clickListeners[i])

            // 画像の種類に応じて表示スタイルを切り替える
            when (bitmaps[i]) {
                is HomeSliderUseCase.SlideHareImage,
                is HomeSliderUseCase.SlideSampleImage -> {
                    imageViewStyleChangeable.setHareImageViewStyle(imageViewList[i])
                }
                is HomeSliderUseCase.SampleNengajoSlideImage -> {
                    imageViewStyleChangeable.setSampleNengajoViewStyle(imageViewList[i])
                }
            }
        }

        // スタックに画像を満たす必要がある場合
        if(bitmaps.isNotEmpty() && bitmaps.lastIndex < imageViews.lastIndex) {
            // With fewer images than views, only the one view right after the last image gets the
            // first image and listener again, e.g. 3 images in 4 views fill view 3, while with 2
            // images view 3 is left unchanged.
            imageViewList[bitmaps.size].setImageBitmap(bitmaps.first().rawData)
            imageViewList[bitmaps.size].setOnClickListener(clickListeners.first())
        }
    }

    private fun changeOrder(list: List<ImageView>) {
        // Calling bringToFront from the last index down to 0 leaves index 0 on top, so the head of
        // the rotated lists is the top photo; the overlay views are then raised above every photo.
        for(i in list.lastIndex downTo 0) {
            list[i].bringToFront()
        }
        viewsOnTheFrontOfThePhotos.forEach {
            it.bringToFront()
        }
    }

    /**
     * Every bitmap is recycled, so these SlideImage objects must not be drawn again; once the
     * lists are emptied, next and prev would throw on their first shift.
     */
    fun removeImages() {
        imageViews.forEach {
            it.setImageBitmap(null)
            it.setImageDrawable(null)
        }
        imageBitmaps.forEach { imageBitmap ->
            imageBitmap.rawData.recycle()
        }
        imageViews.clear()
        imageBitmaps.clear()
        imageOnclickListeners.clear()
    }

    /**
     * Implemented by the owner to style a view for the kind of image bound to it.
     */
    interface ImageViewStyleChangeable {
        fun setHareImageViewStyle(imageView: ImageView)
        fun setSampleNengajoViewStyle(imageView: ImageView)
    }
}
