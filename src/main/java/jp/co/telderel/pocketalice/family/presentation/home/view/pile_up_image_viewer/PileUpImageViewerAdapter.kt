/*
 * A base class a screen extends to feed a PileUpImageViewer. Subclasses supply fetchImages, while
 * the sample images and the tap callback are shared here.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.pile_up_image_viewer

import android.app.Application
import android.graphics.BitmapFactory
import io.reactivex.Single
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCase

/**
 * Supplies the images a PileUpImageViewer piles up, and what a tap on one of them does.
 */
abstract class PileUpImageViewerAdapter(
        private val application: Application,
        val onClick: (HomeSliderUseCase.SlideImage) -> Unit
) {
    /**
     * The images to show, first on top.
     */
    abstract fun fetchImages(): Single<List<HomeSliderUseCase.SlideImage>>

    /**
     * The bundled sample images, shown when there is nothing of the family's own to show.
     * Each call decodes new bitmaps, since the viewer recycles the ones it removes.
     */
    fun fetchDefaultImages(): Single<List<HomeSliderUseCase.SlideImage>> = Single.fromCallable {
        // Runs when subscribed, on the viewer's io scheduler, decoding the five bundled drawables
        // in DEFAULT_IMAGES order into sample slides.
        DEFAULT_IMAGES.map { HomeSliderUseCase.SlideSampleImage.of(BitmapFactory.decodeResource(application.resources, it)) }
    }

    companion object {
        /**
         * The order of this list is the order of the samples in the pile.
         */
        private val DEFAULT_IMAGES = listOf(R.drawable.mv_01, R.drawable.mv_02, R.drawable.mv_03, R.drawable.mv_04, R.drawable.mv_05)
    }
}
