/*
 * Declares two image-saving calls that report through a CompletableObserver given by the caller
 * instead of returning a stream. One takes pairs of a picture id and an optional Int code, and the
 * other takes a single HareImageDigitalNenga.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.CompletableObserver

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDigitalNenga
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation

/**
 * 画像ダウンロード
 */
interface ImageDownloadUseCase {

    fun saveImages(pictureIdList: List<Pair<String, Int?>>, observer: CompletableObserver, invitation: Invitation?)

    fun saveImagesForDigitalNenga(image: HareImageDigitalNenga, observer: CompletableObserver)

}
