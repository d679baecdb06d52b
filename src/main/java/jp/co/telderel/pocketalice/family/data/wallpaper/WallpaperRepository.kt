/*
 * Declares reactive storage operations for downloaded wallpaper images: save a batch, look one up
 * by id, or delete everything.
 */
package jp.co.telderel.pocketalice.family.data.wallpaper

import io.reactivex.Completable
import io.reactivex.Single
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperImage
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperImageId

interface WallpaperRepository {
    fun save(downloadedWallpaperImages: List<DownloadedWallpaperImage>): Completable
    /**
     * Emits a single image matching the given id.
     */
    fun getDownloadedWallpaperImage(downloadedWallpaperImageId: DownloadedWallpaperImageId): Single<DownloadedWallpaperImage>
    fun clearAll(): Completable
}
