/*
 * Takes the page images from the injected ImageMergeUseCase, crops a fixed border off each page's
 * merged bitmap on a new thread, gathers the pages into one list and hands that list to the
 * presenter's subscriber on the Android main thread. The caller's scale-up strategy is cast before
 * it is passed to the merge use case, so its runtime class must also be an
 * ImageMergeUseCaseImpl.ImageScaleupStrategy.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.graphics.Bitmap

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaDownloadImageScaleupStrategy
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadPresenter

class DigitalNengaImageDownloadUseCaseImpl(
    private val imageMergeUseCase: ImageMergeUseCase
) : DigitalNengaImageDownloadUseCase {

    override fun mergeOrderImageDigitalNengaDownload(
        subscriber: DigitalNengaImageDownloadPresenter.GetImageMergeForDigitalNengaImageDownloadSubscriber,
        digitalNengaDownloadImageScaleupStrategy: DigitalNengaDownloadImageScaleupStrategy
    ) {
        // The cast throws ClassCastException at call time if the strategy does not also implement
        // ImageMergeUseCaseImpl.ImageScaleupStrategy. Switching to the main thread lets the
        // subscriber update views directly.
        mergeProductImagesForDownLoadDigitalNenga(
            digitalNengaDownloadImageScaleupStrategy as ImageMergeUseCaseImpl.ImageScaleupStrategy
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    private fun mergeProductImagesForDownLoadDigitalNenga(purchaseConfirmScaleupStrategy: ImageMergeUseCaseImpl.ImageScaleupStrategy): Single<List<PageForImageMerge>> {
        return imageMergeUseCase.mergeProductImagesForDownLoadDigitalNenga(purchaseConfirmScaleupStrategy)
            .observeOn(Schedulers.newThread())
            .map {
                // Trim the margin around the merged image, depending on its orientation
                it.mergedImage?.let { bitmap ->
                    val left: Int = if (bitmap.width > bitmap.height) 15 else 25
                    val top: Int = if (bitmap.width > bitmap.height) 25 else 15
                    it.mergedImage = Bitmap.createBitmap(bitmap, left, top, bitmap.width - 2 * left, bitmap.height - 2 * top)
                }
                // The same page object is passed on with its mergedImage replaced. Pages whose
                // mergedImage is null go through unchanged.
                it
            }
            .toList()
    }
}
