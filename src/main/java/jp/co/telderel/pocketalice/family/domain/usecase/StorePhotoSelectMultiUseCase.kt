/*
 * Declares one operation that takes a product code and a list of images and may yield a collection
 * of downloaded wallpapers as an RxJava Maybe, which can also complete with no value.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Maybe
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaper
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperCollection

interface StorePhotoSelectMultiUseCase {

    fun exitsAlreadyDownloadWallpaper(
        cdSyohin: Int,
        hareImageKeys: List<String>,
        hareImages: List<HareImage>
    ): Maybe<DownloadedWallpaperCollection<DownloadedWallpaper>>
}
