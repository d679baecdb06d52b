/*
 * Replaces a HareImage's encoded image with one merged into a store page template, used as an
 * RxJava flatMap function. apply fetches the item page for the configured product code, retries
 * with the default overlay code when that has no page, and hands the first page to merge. merge
 * loads the template image and the first frame's mask on new threads, bundles them into a
 * PageForImageMerge, and has imageMergeUseCase draw the combined bitmap. When no template page or
 * no merged bitmap results, the original HareImage is emitted unchanged.
 */
package jp.co.telderel.pocketalice.family.domain.usecase.mapper

import android.app.Application
import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePage
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.ImageType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.store.Koma
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase

class HareImageMergeOverlayPictureMapper(
    private val application: Application,
    private val storeUseCase: StoreUseCase,
    private val overlayCdSyohin: Int = Constants.WALLPAPER_PICTURE_OVERLAY_CD_SYOHIN,
    private val imageMergeUseCase: ImageMergeUseCase
) : Function<HareImage, ObservableSource<HareImage>> {

    override fun apply(hareImage: HareImage): ObservableSource<HareImage> {
        return storeUseCase
            .getItemPageResponse(overlayCdSyohin)
            .flatMap { storeItemPageResponse ->
                val page = storeItemPageResponse.page.firstOrNull()

                // テンプレートがないのでデフォルトを指定
                if (page == null) {
                    // When overlayCdSyohin already equals the default code, this fetches the same
                    // page list again.
                    storeUseCase
                        .getItemPageResponse(Constants.WALLPAPER_PICTURE_OVERLAY_CD_SYOHIN)
                        .flatMap { defaultStoreItemPageResponse ->
                            val defaultPage = defaultStoreItemPageResponse.page.firstOrNull()
                            // An empty default page list ends here with the untouched hareImage.
                            defaultPage
                                ?.let {
                                    merge(hareImage, it)
                                } ?: Single.just(hareImage)
                        }
                } else {
                    merge(hareImage, page)
                }
            }
            .toObservable()
    }

    private fun merge(hareImage: HareImage, page: ResponseItemPagePage): Single<HareImage> {
        // Lengthwise images take cd_gazo_file, every other direction takes cd_gazo_file2; a
        // missing file name leaves the url empty.
        val url = (if (hareImage.kbHoko == ImageDirectionType.LENGTHWISE) page.cd_gazo_file else page.cd_gazo_file2)
            ?.let {
                Urls.getProductSourceImageUrl(
                    it,
                    false
                )
            }
            ?: ""
        // Despite its name, this Single loads the page template image, not the hare image.
        val hareImageBitmap = PicassoSingleObservable.create(application) { url }

        val defaultScaleUpStrategy = ImageMergeUseCaseImpl.DefaultImageScaleupStrategy()
        // Only the page number (null when no_page is not numeric) and the HARE_IMAGE type are
        // filled in.
        val photo: Photo = Photo(
            page.no_page.toIntOrNull(),
            null,
            null,
            null,
            ImageType.HARE_IMAGE,
            null,
            null,
            null,
            null,
            null
        )
        val pair: MutableList<Pair<Photo, Koma>> = mutableListOf()
        // Only the first frame is used, with its mask picked by direction; a page without frames
        // leaves the list empty.
        page.koma.firstOrNull()?.let { rawKoma ->
            if (hareImage.kbHoko == ImageDirectionType.LENGTHWISE) {
                pair.add(Pair(photo, Koma.fromMask1(rawKoma)))
            } else {
                pair.add(Pair(photo, Koma.fromMask2(rawKoma)))
            }
        }

        // Zip waits for the template bitmap and the whole mask list, so an error loading either
        // fails the entire Single.
        return Single.zip(
            hareImageBitmap.subscribeOn(Schedulers.newThread()),
            Observable.fromIterable(pair)
                .concatMap { photoMaskPair ->
                    photoMaskPair.second.maskUrl?.let { maskUrl ->
                        PicassoSingleObservable.create(application) { maskUrl }
                            .subscribeOn(Schedulers.newThread())
                            .map {
                                // The loaded mask is stored on the Koma object itself, so the list
                                // carries it into the merge.
                                photoMaskPair.second.maskImage = it
                                photoMaskPair
                            }
                            .toObservable()
                    } ?: Observable.just(photoMaskPair)
                }
                .toList(),
            BiFunction<Bitmap, List<Pair<Photo, Koma>>, Pair<Bitmap, List<Pair<Photo, Koma>>>> { t1, t2 ->
                t1 to t2
            }
        )
            .map {
                PageForImageMerge(
                    page,
                    it.first,
                    it.second,
                    page.kb_background,
                    false
                )
            }
            .flatMap {
                // The page object gets a one-element list holding the incoming image before
                // merging.
                val hareImages = mutableListOf<HareImage>()
                hareImages.add(hareImage)
                it.hareImages = hareImages
                // The merge runs synchronously inside flatMap, on the thread that delivered the
                // zipped result.
                val mergedImage = imageMergeUseCase.mergeProductImagesForDownload(it, defaultScaleUpStrategy)
                it.mergedImage = mergedImage
                val bitmap = it.mergedImage

                // copy keeps every other HareImage field and swaps only the encoded image.
                if (bitmap != null ) {
                    // 合成した画像でhareImageの画像を差し替える
                    Single.just(hareImage.copy(encodedImage = HareImage.convertFromBitmap(bitmap)))
                } else Single.just(hareImage)
            }

    }

}
