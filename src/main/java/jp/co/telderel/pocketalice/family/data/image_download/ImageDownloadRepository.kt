/*
 * Declares the saving of hare images to the device, one method per image model, each reported as a
 * Completable.
 */
package jp.co.telderel.pocketalice.family.data.image_download

import io.reactivex.Completable
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDigitalNenga

interface ImageDownloadRepository {
    /**
     * Saves the image to the device's picture library.
     */
    fun insertImage(hareImage: HareImage): Completable

    fun insertImageDigitalNenga(image: HareImageDigitalNenga): Completable
}
