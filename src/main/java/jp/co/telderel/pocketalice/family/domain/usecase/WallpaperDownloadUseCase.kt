/*
 * Declares how downloaded wallpapers are read: their collection as a Single, a collection turned
 * into a stream of Bitmaps, and a Single telling whether any exist.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.Single
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaper
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperCollection

interface WallpaperDownloadUseCase {
    fun fetchDownloadedWallpaper(): Single<DownloadedWallpaperCollection<DownloadedWallpaper>>
    fun fetchImageDownloadedWallpapers(downloadedWallpapers: DownloadedWallpaperCollection<*>): Observable<Bitmap>
    fun existsDownloadedWallpaper(): Single<Boolean>
}
