/*
 * Defines the home slider contract, where one call turns a HareImage list into the slide list,
 * delivered later as a SingleSource. Every slide exposes a Bitmap through the SlideImage base. One
 * slide kind copies identifying fields from a HareImage, and two just wrap a Bitmap. Private
 * constructors mean slides can only be made through each companion's of, which returns the base
 * type.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.graphics.Bitmap

import io.reactivex.SingleSource

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage

/**
 * ホームスライダー機能
 */
interface HomeSliderUseCase {

    /**
     * ホームスライダー用の画像一覧を返す
     *
     * 年賀状受付期間中はサンプル年賀状画像を先頭に付ける
     */
    fun concatNengajoFeatureImageIfNeeded(list: List<HareImage>): SingleSource<List<SlideImage>>

    abstract class SlideImage {
        abstract val rawData: Bitmap
    }

    /**
     * Reads rawData and the four string fields from the HareImage once, when the slide is built.
     */
    class SlideHareImage private constructor(res: HareImage): SlideImage() {
        companion object {
            fun of(res: HareImage): SlideImage = SlideHareImage(res)
        }

        override val rawData = res.rawData
        val cdKokyaku: String = res.cdKokyaku
        val noSatuei: String = res.noSatuei
        val ymSatuei: String = res.ymSatuei
        val cdTenpo: String = res.cdTenpo
    }

    class SlideSampleImage private constructor(img: Bitmap): SlideImage() {

        companion object {
            fun of(img: Bitmap): SlideImage = SlideSampleImage(img)
        }

        override val rawData: Bitmap = img
    }

    /**
     * HomeSliderUseCaseImpl uses this kind for the merged sample nengajo image that it puts at the
     * front of the list.
     */
    class SampleNengajoSlideImage private constructor(img: Bitmap): SlideImage() {
        companion object {
            fun of(img: Bitmap): SlideImage = SampleNengajoSlideImage(img)
        }

        override val rawData: Bitmap = img
    }
}
