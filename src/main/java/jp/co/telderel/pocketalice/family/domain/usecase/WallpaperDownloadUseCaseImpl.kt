/*
 * Turns the user's wallpaper-download order history into a collection of downloaded wallpapers and
 * turns such a collection into bitmaps. For each usable photo in a non-canceled order, the code
 * looks up its local thumbnail to get a hare image id. It then builds a StoreDownloaded item when
 * the product has a purchase-file path, and a PrivilegeDownload item otherwise. To produce
 * bitmaps, it loads every image in parallel and replaces the repository's contents with the new
 * batch. It then reads each stored image back by id, one after another, so the bitmaps come out in
 * the same order as the collection.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.Bitmap
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.data.kenri.photoDownload.entity.ResponsePhotoDownloadKenri
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.data.wallpaper.WallpaperRepository
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageId
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.order.State
import jp.co.telderel.pocketalice.family.domain.model.privilege.KbUse
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaper
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaper.PrivilegeDownload
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaper.StoreDownloaded
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperCollection
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperImage
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperImageId
import jp.co.telderel.pocketalice.family.domain.usecase.mapper.HareImageMergeOverlayPictureMapper

/**
 * ダウンロードした写真データ（壁紙）関連のユースケース実装
 */
class WallpaperDownloadUseCaseImpl(
    private val application: Application,
    private val hareImageUseCase: HareImageUseCase,
    private val orderHistoryListUseCase: OrderHistoryListUseCase,
    private val storeUseCase: StoreUseCase,
    private val wallpaperRepository: WallpaperRepository,
    private val imageMergeUseCase: ImageMergeUseCase,
) : WallpaperDownloadUseCase {

    /**
     * Resolves to true only when the order list is present and has at least one entry, so a null
     * list and an empty list both give false; no order contents are inspected.
     */
    override fun existsDownloadedWallpaper(): Single<Boolean> =
        orderHistoryListUseCase.fetchWallpaperDownloadOrderList()
            .map { it.orderList?.isNotEmpty() ?: false }
            .subscribeOn(Schedulers.newThread())

    /**
     * The subscribeOn sits before flatMap, so the fetch starts on a new thread and the conversion
     * into the collection runs on whatever thread delivers the fetch result.
     */
    override fun fetchDownloadedWallpaper(): Single<DownloadedWallpaperCollection<DownloadedWallpaper>> =
        orderHistoryListUseCase.fetchWallpaperDownloadOrderList()
            .subscribeOn(Schedulers.newThread())
            .flatMap { it.toStoreDownloadedCollection() }

    /**
     * Builds one Single per collection item and zips them, so nothing is stored until every image
     * has loaded, and a single failed load fails the whole call. The repository is cleared before
     * the save, so afterwards it holds only this batch. The saved ids are emitted in collection
     * order, and concatMap reads them back one at a time. The emitted bitmaps therefore come from
     * storage in that same order, not straight from the loaders.
     */
    override fun fetchImageDownloadedWallpapers(downloadedWallpapers: DownloadedWallpaperCollection<*>): Observable<Bitmap> =
        downloadedWallpapers.map {
            // A PrivilegeDownload is loaded as a preview by its hare image id and passed through
            // the overlay-merging mapper. singleOrError then requires that mapper to emit exactly
            // one image, whose raw bitmap is used. A StoreDownloaded is loaded from its download
            // URL through Picasso. Both results are wrapped as a DownloadedWallpaperImage, whose
            // id is what the repository stores and returns.
            when (it) {
                is PrivilegeDownload -> hareImageUseCase
                    .getPreviewHareImageFromThumbnailPictureId(it.hareImageId.value)
                    .subscribeOn(Schedulers.computation())
                    .flatMapObservable(HareImageMergeOverlayPictureMapper(application, storeUseCase, imageMergeUseCase = imageMergeUseCase))
                    .singleOrError()
                    .map { hareImage -> hareImage.rawData }

                is StoreDownloaded -> PicassoSingleObservable.create(application) { it.imageDownloadUrl }
                    .subscribeOn(Schedulers.computation())
            }.map { bitmap -> DownloadedWallpaperImage(bitmap) }
        }
            .let { Single.zip(it) { array -> array.map { value -> value as DownloadedWallpaperImage } } }
            .subscribeOn(Schedulers.computation())
            .flatMapObservable { downloadedWallpaperImages ->
                wallpaperRepository.clearAll()
                    .andThen(wallpaperRepository.save(downloadedWallpaperImages))
                    .andThen(Single.just(downloadedWallpaperImages.map { image -> image.id }))
                    .flatMapObservable { downloadedWallpaperImageIds ->
                        Observable.fromIterable(downloadedWallpaperImageIds)
                            .subscribeOn(Schedulers.computation())
                    }
            }
            .concatMap { getDownloadedWallpaper(it).toObservable() }

    /**
     * ストアアプリでダウンロードした写真のコレクションに変換する
     */
    private fun OrderHistoryModel.OrderListInfo.toStoreDownloadedCollection(): SingleSource<DownloadedWallpaperCollection<DownloadedWallpaper>> {
        // An order is kept only when its order condition is non-null and is not the canceled
        // value. Every photo of every product in a kept order that carries hare info becomes one
        // Maybe. That Maybe stays empty when no local thumbnail matches the hare info, and only
        // the first matching thumbnail's id is used. For example, an order with two products of
        // three photos each, all with hare info, gives six Maybes.
        val observables = orderList.orEmpty()
            .filter { it.web_order_info?.kb_order_condition != null }
            .filter { it.web_order_info?.kb_order_condition != State.CANCELED.value }
            .flatMap { orderListItem ->
                orderListItem.web_order_info?.syohin_list.orEmpty().flatMap { syohinListItem ->
                    syohinListItem.photo_list.orEmpty().mapNotNull { photoInfoListItem ->
                        photoInfoListItem.hare_info?.let { hareInfo ->
                            hareImageUseCase
                                .getThumbnailHareImageFromInternalByHareImageInfoListWithoutImage(listOf(hareInfo))
                                .toMaybe()
                                .filter { it.isNotEmpty() }
                                .map { hareImages ->
                                    HareImageId(hareImages.first().id).let { hareImageId ->
                                        val cdSize = 1
                                        // A product without a product code is given -1 rather than
                                        // being dropped.
                                        val cdSyohin = syohinListItem.cd_syohin ?: -1

                                        // Only the first purchase-file entry is checked. A
                                        // non-null file code there makes the photo a
                                        // StoreDownloaded with that code as its image file path. A
                                        // missing list, an empty list or a null code makes it a
                                        // PrivilegeDownload instead. In both branches a missing
                                        // shoot month, customer code, studio number or frame
                                        // number throws inside map. That error ends the
                                        // concatenated stream, so one incomplete photo fails the
                                        // whole collection rather than being skipped.
                                        syohinListItem.tori_file_list?.firstOrNull()?.cd_tori_file?.let { cdToriFile ->
                                            StoreDownloaded(
                                                cdSize = cdSize,
                                                cdSyohin = cdSyohin,
                                                hareImageId = hareImageId,
                                                ymSatuei = hareInfo.ym_satuei ?: throw IllegalArgumentException(),
                                                cdTenpo = hareInfo.cd_tenpo.toString(),
                                                noSatuei = hareInfo.no_satuei.toString(),
                                                cdKokyaku = hareInfo.cd_kokyaku?.toString() ?: throw IllegalArgumentException(),
                                                noStudio = hareInfo.no_studio?.toString() ?: throw IllegalArgumentException(),
                                                noKoma = hareInfo.no_koma?.toString() ?: throw IllegalArgumentException(),
                                                noDp = hareInfo.noDP,
                                                purchaseItemImageFilePath = cdToriFile,
                                            )
                                        } ?: PrivilegeDownload(
                                            cdSize = cdSize,
                                            cdSyohin = cdSyohin,
                                            hareImageId = hareImageId,
                                            ymSatuei = hareInfo.ym_satuei ?: throw IllegalArgumentException(),
                                            cdTenpo = hareInfo.cd_tenpo.toString(),
                                            noSatuei = hareInfo.no_satuei.toString(),
                                            cdKokyaku = hareInfo.cd_kokyaku?.toString() ?: throw IllegalArgumentException(),
                                            noStudio = hareInfo.no_studio?.toString() ?: throw IllegalArgumentException(),
                                            noKoma = hareInfo.no_koma?.toString() ?: throw IllegalArgumentException(),
                                            noDp = hareInfo.no_dp?.toString() ?: throw IllegalArgumentException(),
                                        )
                                    }
                                }
                        }
                    }
                }
            }

        // When no order yields a photo, the shared empty collection is returned directly without
        // subscribing to anything.
        return if (observables.isEmpty()) {
            Single.just(DownloadedWallpaperCollection.Companion.EmptyCollection)
        } else {
            // Maybe.concat subscribes to the lookups one at a time in list order and skips the
            // empty ones. The resulting collection therefore keeps order-history order and
            // silently leaves out photos with no local thumbnail. If every lookup is empty, the
            // result is a collection built from an empty list, not the shared empty instance.
            Maybe.concat(observables).toList().map { DownloadedWallpaperCollection(it) }
        }
    }

    /**
     * 特典でダウンロードした写真のコレクションに変換する
     */
    private fun ResponsePhotoDownloadKenri.Result.toPrivilegeDownloadCollection(): SingleSource<DownloadedWallpaperCollection<DownloadedWallpaper>> {
        val singles = tenpo_kenri_list.orEmpty()
            .filter { it.kb_use == KbUse.USED.value }
            .flatMap { tenpoKenriListItem ->
                tenpoKenriListItem.syohin_info?.photo_list.orEmpty().map { photoInfoListItem ->
                    hareImageUseCase
                        .getThumbnailHareImageFromInternalByHareImageInfoListWithoutImage(
                            listOf(
                                object : HareImageInfo {
                                    override val takeDate get() = photoInfoListItem.hare_info.ym_satuei ?: throw IllegalArgumentException()
                                    override val photoNumber get() = photoInfoListItem.hare_info.no_satuei?.toString() ?: throw IllegalArgumentException()
                                    override val shopCustomerCode get() = photoInfoListItem.hare_info.cd_kokyaku?.toString() ?: throw IllegalArgumentException()
                                    override val noDP get() = photoInfoListItem.hare_info.no_dp?.toString() ?: throw IllegalArgumentException()
                                    override val studioNumber get() = photoInfoListItem.hare_info.no_studio?.toString() ?: throw IllegalArgumentException()
                                    override val frameNumber get() = photoInfoListItem.hare_info.no_koma?.toString() ?: throw IllegalArgumentException()
                                }
                            )
                        )
                        .map { hareImages ->
                            PrivilegeDownload(
                                cdSize = tenpoKenriListItem.syohin_info?.cd_size,
                                cdSyohin = tenpoKenriListItem.syohin_info?.cd_syohin ?: -1,
                                hareImageId = hareImages.first().id.let { HareImageId(it) },
                                ymSatuei = photoInfoListItem.hare_info.ym_satuei ?: "",
                                cdTenpo = photoInfoListItem.hare_info.cd_tenpo.toString(),
                                noSatuei = photoInfoListItem.hare_info.no_satuei.toString(),
                                cdKokyaku = photoInfoListItem.hare_info.cd_kokyaku?.toString() ?: "",
                                noStudio = photoInfoListItem.hare_info.no_studio?.toString() ?: "",
                                noKoma = photoInfoListItem.hare_info.no_koma?.toString() ?: "",
                                noDp = photoInfoListItem.hare_info.no_dp?.toString() ?: "",
                            )
                        }
                }
            }

        return if (singles.isEmpty()) {
            Single.just(DownloadedWallpaperCollection.Companion.EmptyCollection)
        } else {
            singles.let {
                Single.zip(it) { downloadedWallpaperArray ->
                    DownloadedWallpaperCollection(downloadedWallpaperArray.map { downloadedWallpaper ->
                        downloadedWallpaper as DownloadedWallpaper
                    })
                }
            }
        }
    }

    /**
     * ダウンロードされた壁紙画像を取得する
     */
    private fun getDownloadedWallpaper(downloadedWallpaperImageId: DownloadedWallpaperImageId): Single<Bitmap> =
        wallpaperRepository.getDownloadedWallpaperImage(downloadedWallpaperImageId)
            .map { it.imageData }
}
