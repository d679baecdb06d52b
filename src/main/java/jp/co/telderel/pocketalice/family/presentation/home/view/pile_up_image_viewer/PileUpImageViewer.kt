/*
 * Inflates a pile of five image views with prev and next arrows and loads the adapter's images off
 * the main thread. It then hands them to an ImageDisplayManager, which does the showing and
 * paging. setShowDefaultImgs must be called before setAdapter to have an effect. setAdapter and
 * stop both tear down the previous load and manager, so only one is live at a time. The view also
 * styles each image through the ImageViewStyleChangeable callbacks.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.pile_up_image_viewer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCase

/**
 * Shows the adapter's images as a pile of photos; the arrow buttons bring the next or the
 * previous one to the top.
 */
class PileUpImageViewer : FrameLayout, ImageDisplayManager.ImageViewStyleChangeable {

    @JvmOverloads public constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // Property initializers run before this body, so the lazy views exist here. They resolve
        // on first access, after inflate has added the layout.
        init(context)
    }

    /** Top of the pile first. */
    private val imageViews: List<ImageView> by lazy {
        listOf(R.id.pileUpImage1, R.id.pileUpImage2, R.id.pileUpImage3, R.id.pileUpImage4, R.id.pileUpImage5)
                .map { findViewById<ImageView>(it) }
    }
    private val prevButton: ImageView by lazy { findViewById<ImageView>(R.id.pileUpPrevButton) }
    private val nextButton: ImageView by lazy { findViewById<ImageView>(R.id.pileUpNextButton) }

    private var isShowDefaultImgs = false
    private var imageDisplayManager: ImageDisplayManager? = null
    private var disposable: Disposable? = null

    private fun init(context: Context) {
        inflate(context, R.layout.view_pile_up_image_viewer, this)
        // The listeners look up the manager at click time, so taps before images arrive or after
        // stop do nothing.
        prevButton.setOnClickListener { imageDisplayManager?.prev() }
        nextButton.setOnClickListener { imageDisplayManager?.next() }
    }

    /**
     * True shows the bundled sample images instead of the adapter's. Takes effect at setAdapter.
     */
    fun setShowDefaultImgs(isShowDefaultImgs: Boolean) {
        this.isShowDefaultImgs = isShowDefaultImgs
    }

    fun setAdapter(adapter: PileUpImageViewerAdapter) {
        // Disposes any earlier load and removes its images first, so an old load cannot overwrite
        // the new adapter's images.
        stop()
        val images = if (isShowDefaultImgs) {
            adapter.fetchDefaultImages()
        } else {
            // With no image of the family's own, the samples are piled up instead.
            adapter.fetchImages().flatMap { if (it.isEmpty()) adapter.fetchDefaultImages() else Single.just(it) }
        }
        // Fetching and decoding run on the io scheduler, and display runs on the main thread
        // because it touches views.
        disposable = images
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ display(it, adapter) }, { Log.e(PileUpImageViewer::class.java.simpleName, "onError", it) })
    }

    private fun display(images: List<HomeSliderUseCase.SlideImage>, adapter: PileUpImageViewerAdapter) {
        val onClickListeners = images.map { image -> OnClickListener { adapter.onClick(image) } }
        // The manager gets the click listeners in the same order as the images, and this view as
        // its style callback.
        imageDisplayManager = ImageDisplayManager(context, imageViews, images, onClickListeners,
                listOf(prevButton, nextButton), this).apply { displayImages() }
    }

    /**
     * Stops loading and releases the images shown.
     */
    fun stop() {
        disposable?.dispose()
        disposable = null
        // Removes the shown images and drops the manager, so arrow taps after stop do nothing.
        imageDisplayManager?.removeImages()
        imageDisplayManager = null
    }

    override fun setHareImageViewStyle(imageView: ImageView) {
        // A photo gets a white frame.
        val padding = resources.getDimensionPixelSize(R.dimen.homePileUpImageViewFramePadding)
        imageView.setBackgroundColor(Color.WHITE)
        imageView.setPadding(padding, padding, padding, padding)
    }

    override fun setSampleNengajoViewStyle(imageView: ImageView) {
        // A sample new year's card is shown as it is.
        imageView.background = null
        imageView.setPadding(0, 0, 0, 0)
    }
}
