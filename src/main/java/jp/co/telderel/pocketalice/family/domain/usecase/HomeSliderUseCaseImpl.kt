/*
 * Builds the home slider list by first asking NengaUseCase whether nengajo acceptance is open.
 * Only on VALID_PERIOD does it fetch the merged sample image and put it ahead of the HareImage
 * slides. Otherwise the slides are just the HareImage list in its given order. The same happens
 * when the fetch fails or emits nothing.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.util.Log

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleSource

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.nenga.NengajoAcceptance

class HomeSliderUseCaseImpl(private val nengaUseCase: NengaUseCase) : HomeSliderUseCase {


    override fun concatNengajoFeatureImageIfNeeded(list: List<HareImage>): SingleSource<List<HomeSliderUseCase.SlideImage>> {
        return nengaUseCase.checkNengajoAcceptance()
            .flatMap { acceptance ->
                if (acceptance == NengajoAcceptance.VALID_PERIOD) {

                    // The fetch is treated as a Maybe, so the maps run only when it emits; for
                    // example, 3 HareImages give 4 slides with the sample at index 0.
                    nengaUseCase.fetchSampleNengajoMergedImage()
                        .map { HomeSliderUseCase.SampleNengajoSlideImage.of(it) }
                        .map { sampleNengajoSlideImage ->
                            listOf(sampleNengajoSlideImage) + list.toSlideHareImage()
                        }
                        .onErrorResumeNext { throwable: Throwable ->
                            Log.e(
                                this@HomeSliderUseCaseImpl::class.simpleName,
                                throwable.message,
                                throwable
                            )

                            // A fetch error is logged with its stack trace and replaced by the
                            // plain list, and the toSingle default below covers an empty fetch the
                            // same way, so this branch never fails.
                            Maybe.just(list.toSlideHareImage())
                        }
                        .toSingle(list.toSlideHareImage())
                } else Single.just(list.toSlideHareImage())
            }
    }


    /**
     * Builds a new list of SlideHareImage wrappers, one per HareImage, in the same order.
     */
    private fun List<HareImage>.toSlideHareImage(): List<HomeSliderUseCase.SlideImage> {
        return map { hareImage ->
            HomeSliderUseCase.SlideHareImage.of(hareImage)
        }
    }

}
