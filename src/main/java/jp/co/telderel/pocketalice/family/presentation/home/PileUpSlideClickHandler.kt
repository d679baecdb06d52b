/*
 * Click handler for home slider images. Only SampleNengajoSlideImage reacts: it sends an analytics
 * event and then opens the nengajo feature. Every other slide type is ignored.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCase

internal class PileUpSlideClickHandler(private val activity: HomeActivity) : (HomeSliderUseCase.SlideImage) -> Unit {
    override fun invoke(slideImage: HomeSliderUseCase.SlideImage) {
        when (slideImage) {
            is HomeSliderUseCase.SampleNengajoSlideImage -> {
                // The event is sent before moveToNengajoFeature, and the same string fills three
                // of the four text arguments.
                AnalyticsUtil.sendEvent(
                        activity,
                        "年賀状スライド画像",
                        "TOP",
                        "年賀状スライド画像",
                        "年賀状スライド画像"
                )
                activity.moveToNengajoFeature()
            }
            else -> {}
        }
    }
}
