/*
 * Stores downloaded wallpaper images in Realm and reads them back as reactive streams. Each domain
 * image becomes a DownloadedOrderImageRealm entity whose image field holds the
 * BitmapHelper-converted form of the bitmap, and reads reverse that conversion. Every database
 * operation runs inside the RealmCompletableObservable or RealmSingleObservable wrappers and is
 * subscribed on the io scheduler.
 */
package jp.co.telderel.pocketalice.family.data.wallpaper

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.data.realm.RealmCompletableObservable
import jp.co.telderel.pocketalice.family.data.realm.RealmSingleObservable
import jp.co.telderel.pocketalice.family.data.realm.entity.DownloadedOrderImageRealm
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperImage
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperImageId
import jp.co.telderel.pocketalice.family.presentation.helper.BitmapHelper

class WallpaperRepositoryImpl : WallpaperRepository {

    override fun save(downloadedWallpaperImages: List<DownloadedWallpaperImage>): Completable {
        // The bitmaps are converted as soon as save is called, on the caller's thread, not on the
        // io scheduler.
        val images = downloadedWallpaperImages.map {
            DownloadedOrderImageRealm(
                it.id.value,
                BitmapHelper.convertFromBitmap(it.imageData)
            )
        }

        // Each entity is copied into Realm once, and the list that map returns is ignored.
        return RealmCompletableObservable.create { realm -> images.map { realm.copyToRealm(it) } }
            .subscribeOn(Schedulers.io())
    }

    override fun getDownloadedWallpaperImage(downloadedWallpaperImageId: DownloadedWallpaperImageId): Single<DownloadedWallpaperImage> {
        // Matches the entity's "id" field against the wrapped id value, and findFirst takes the
        // first match.
        return RealmSingleObservable.create { realm ->
            realm
                .where(DownloadedOrderImageRealm::class.java)
                .equalTo("id", downloadedWallpaperImageId.value)
                .findFirst()
        }.map {
            DownloadedWallpaperImage(
                DownloadedWallpaperImageId(it.id),
                BitmapHelper.convertToBitmap(it.image)
            )
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Deletes every stored entity of this type, whichever call saved it.
     */
    override fun clearAll(): Completable {
        return RealmCompletableObservable.create { realm ->
            realm.where(DownloadedOrderImageRealm::class.java)
                .findAll()
                .deleteAllFromRealm()
        }.subscribeOn(Schedulers.io())
    }
}
