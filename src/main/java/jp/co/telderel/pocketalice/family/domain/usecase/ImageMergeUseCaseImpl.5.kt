package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPageResult
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.store.Koma
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieType
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge

class ImageMergeUseCaseImpl(private val application: Application, private val storeRepository: StoreRepository)
    : ImageMergeUseCase {

    companion object

    private fun mergeProductImagesForDownLoadDigitalNenga(
            hasResponseItemPage: Boolean,
            responseItemPage: ResponseItemPage?,
            productId: Int, familyId: Int, orderId: Long, digitalPhotoCount: Int?,
            pageNumberWithPhotoInfoMap: MutableMap<Int, List<Photo>>,
            scaleUp: ImageScaleupStrategy,
            isPostCard: Boolean,
            digitalDataFields: RegisterCartModel,
            responseItemDetails: ResponseItemDetailResult): ObservableSource<*> {
        // A given responseItemPage is reused without a repository call. Only the
        // hasResponseItemPage path passes digitalPhotoCount.
        val itemPageSingle = when (hasResponseItemPage) {
            true -> if (responseItemPage != null) Single.just(responseItemPage.result).toObservable() else
                storeRepository.getItemPage(productId, familyId, orderId, digitalPhotoCount).toObservable()
            false -> if (responseItemPage != null) Single.just(responseItemPage.result).toObservable() else
                storeRepository.getItemPage(productId, familyId, orderId).toObservable()
        }
        // Page sorting and merging run on a new thread, not on the caller's.
        return itemPageSingle
                .observeOn(Schedulers.newThread())
                .flatMap {
                    sortedPhotoPages(pageNumberWithPhotoInfoMap, responseItemDetails, hasResponseItemPage, scaleUp, isPostCard, digitalDataFields, it)
                }
    }

    private fun sortedPhotoPages(photoInfoMap: MutableMap<Int, List<Photo>>,
                                 responseItemDetails: ResponseItemDetailResult,
                                 hasResponseItemPage: Boolean,
                                 scaleUp: ImageScaleupStrategy,
                                 isPostCard: Boolean,
                                 digitalDataFields: RegisterCartModel,
                                 itemPage: ResponseItemPageResult)
            : ObservableSource<*> {
        // Every page listed in the item page gets an entry, even one without photos, so it is
        // still merged. This writes into the caller's map.
        for (page in itemPage.page) {
            if (!photoInfoMap.containsKey(page.no_page.toInt())) {
                photoInfoMap[page.no_page.toInt()] = emptyList()
            }
        }
        // Pages are fed in ascending page-number order.
        return Observable.fromIterable(photoInfoMap.entries
                .sortedWith(compareBy { it.key }))
                .flatMap {
                    pageMerge(itemPage, responseItemDetails, hasResponseItemPage, scaleUp, isPostCard, digitalDataFields, it)
                }
    }

    private fun pageMerge(itemPage: ResponseItemPageResult,
                          responseItemDetails: ResponseItemDetailResult,
                          hasResponseItemPage: Boolean,
                          scaleUp: ImageScaleupStrategy,
                          isPostCard: Boolean,
                          digitalDataFields: RegisterCartModel,
                          photoInfo: Map.Entry<Int, List<Photo>>): ObservableSource<*> {
        val pageNumber = photoInfo.key ?: 0

        val page = itemPage.page
                .firstOrNull { it.no_page == pageNumber.toString() }
        // Photos are sorted by cd_koma so that index i in the mask mapping below pairs with
        // komas[i].
        val photos = photoInfo.value.sortedBy { it.cd_koma }
        val sourceImageDigitalAndKomas = SourceImageDigitalAndKomasMapper(unwrapNullable(responseItemDetails), itemPage)
                .apply(photoInfo.key, photos)

        val sourceImageDigitalAndKomaPairs = sourceImageDigitalAndKomas.second to null

        val komas = sourceImageDigitalAndKomas.first.second
        // The mask type of the first koma decides the URL; it is 0 when there are no komas.
        val kbMask2 = komas.firstOrNull()?.kb_mask2?.toInt() ?: 0

        // The fourth flag is true only with a response item page and no movie type; a missing
        // kb_movie counts as NONE. The fifth is true only when the page exists and its ptn is
        // empty.
        val productSourceStandardImageUrl = getProductSourceImageUrlByHareDirection(
                sourceImageDigitalAndKomaPairs,
                kbMask2,
                photos.firstOrNull()?.imageInfo?.direction,
                hasResponseItemPage && (responseItemDetails.size?.firstOrNull()?.kb_movie?.let { MovieType.of(it) } ?: MovieType.NONE) == MovieType.NONE,
                page?.ptn?.isEmpty() ?: false
        )
        // Uses the same flags as the standard image URL, but takes the URL from the mapper's first
        // pair.
        val productSourceCutImageUrl = getProductSourceImageUrlByHareDirection(
                sourceImageDigitalAndKomas.first.first,
                kbMask2,
                photos.firstOrNull()?.imageInfo?.direction,
                hasResponseItemPage && (responseItemDetails.size?.firstOrNull()?.kb_movie?.let { MovieType.of(it) } ?: MovieType.NONE) == MovieType.NONE,
                page?.ptn?.isEmpty() ?: false
        )

        // For a design seal the first photo is repeated once for every koma, so each koma gets a
        // pair even with a single photo.
        val photosForMask = when (Constants.KbSyosai.of(responseItemDetails.syohin?.firstOrNull()?.kb_syosai?.toInt() ?: 0)) {
            Constants.KbSyosai.DesignSeal -> Array(komas.size, { photos.first() }).asList()
            else -> photos
        }

                .mapIndexed { index, photo ->
                    val maskType = komas[index].kb_mask2
                            ?.let { Koma.Companion.MaskType.of(it.toInt()) } ?: Koma.Companion.MaskType.SHARE
                    // A koma with no kb_mask2 counts as SHARE. SHARE always uses mask1. Other mask
                    // types use mask1 only for lengthwise photos; any other or null direction uses
                    // mask2.
                    when (maskType) {
                        Koma.Companion.MaskType.SHARE -> {
                            photo to Koma.fromMask1(komas[index])
                        }
                        else -> when (photo.imageInfo?.direction) {
                            ImageDirectionType.LENGTHWISE -> {
                                photo to Koma.fromMask1(komas[index])
                            }
                            else -> {
                                photo to Koma.fromMask2(komas[index])
                            }
                        }
                    }
                }
                .sortedWith(compareBy { it.second.noZorder })

        // Zips three loads: the standard image, the mask pairs and the cut image. In the result,
        // it.first.first is the standard bitmap, it.first.second the mask pairs and it.second the
        // cut bitmap, whatever the lambda's parameter names say.
        return Single.zip(
                PicassoSingleObservable.create(application) { productSourceStandardImageUrl }
                        .subscribeOn(Schedulers.newThread()),
                Observable.fromIterable(photosForMask)
                        .concatMap { photoKomaPair ->
                            val maskUrl = photoKomaPair.second.maskUrl

                            //画像切抜きをセット
                            when {
                                // concatMap loads the masks one at a time and keeps the z-order
                                // sort. The mask bitmap is set on the koma before the pair is
                                // emitted.
                                maskUrl != null ->
                                    PicassoSingleObservable.create(application) { maskUrl }
                                            ?.subscribeOn(Schedulers.newThread())
                                            ?.map {
                                                photoKomaPair.second.setMaskImage(it)
                                                photoKomaPair
                                            }
                                            ?.toObservable()
                                            ?: Observable.just(photoKomaPair)
                                else -> Observable.just(photoKomaPair)
                            }
                        }
                        .toList(),
                PicassoSingleObservable.create(application) { productSourceCutImageUrl }
                        .subscribeOn(Schedulers.newThread()),
                { cutBitmap, maskKomas, offset -> cutBitmap to maskKomas to offset }
        )
                .map {

                    // Only postcards pass a target image size; otherwise scaleUp gets null.
                    val imageScaleupBitmap = scaleUp.scaleUp(
                            when (isPostCard) {
                                true -> page?.size?.firstOrNull()?.imageSize
                                false -> null
                            }, it.first.first, it.second)
                    PageForImageMerge(
                            imageScaleupBitmap.first,
                            when (isPostCard) {
                                // Only postcards carry a page title.
                                true -> page?.title
                                false -> null
                            },
                            page?.no_page?.toInt(),
                            imageScaleupBitmap.second,
                            imageScaleupBitmap.third,
                            it.first.second
                    )//ページ
                }
                .flatMapObservable {
                    // finishPage gets the first half of the mapper's second pair.
                    finishPage(responseItemDetails, page, sourceImageDigitalAndKomaPairs.first, hasResponseItemPage, isPostCard, scaleUp, digitalDataFields, it)
                }
    }

}
