package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.Bitmap
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePage
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPageResult
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.store.Koma
import jp.co.telderel.pocketalice.family.domain.model.store.Koma.Companion.MaskType
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieType
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge

/**
 * Builds PageForImageMerge streams for a product page by loading its source image and merging each
 * photo into its koma area.
 */
class ImageMergeUseCaseImpl(
        private val application: Application
) : ImageMergeUseCase {

    companion object

    // ページの元画像を読み込み、写真を合成しない PageForImageMerge を作成します。
    private fun buildSourceImagePageObservable(
            responseItemDetail: ResponseItemDetailResult,
            isPostCard: Boolean,
            imageScaleupStrategy: ImageScaleupStrategy,
            responseItemPage: ResponseItemPagePage
    ): ObservableSource<PageForImageMerge> =
            PicassoSingleObservable.create(application) {
                // Lookup order is the first ptn entry's cd_gazo_file2, then its cd_gazo_file, then
                // the page's own cd_gazo_file, then its cd_gazo_file2. Empty strings count as
                // absent.
                var cd_gazo_file: String? = (if (responseItemPage.ptn.isNotEmpty()) (if (!TextUtils.isEmpty(responseItemPage.ptn.firstOrNull()?.cd_gazo_file2)) responseItemPage.ptn.first().cd_gazo_file2 else (if (!TextUtils.isEmpty(responseItemPage.ptn.firstOrNull()?.cd_gazo_file)) responseItemPage.ptn.first().cd_gazo_file else null)) else null) ?: (if (!responseItemPage.cd_gazo_file.isNullOrEmpty()) responseItemPage.cd_gazo_file else responseItemPage.cd_gazo_file2)
                // Falls back to the first size entry's image. For postcards the second argument is
                // true only when kb_movie is missing or maps to MovieType.NONE. If nothing
                // resolves, this throws.
                cd_gazo_file
                        ?.let { Urls.getProductSourceImageUrl(it, false) }
                        ?: responseItemDetail.size?.firstOrNull()?.cd_gazo_file
                        ?.let { Urls.getProductSourceImageUrl(it, if (isPostCard) (responseItemDetail.size?.firstOrNull()?.kb_movie?.let { kbMovie -> MovieType.of(kbMovie) } ?: MovieType.NONE) == MovieType.NONE else false) }
                        ?: throw IllegalStateException("ERROR: cd_gazo_file is NULL.")
            }
                    .subscribeOn(Schedulers.newThread())
                    .map { bitmap ->
                        PageForImageMerge(
                                responseItemPage,
                                bitmap,
                                emptyList(),
                                "",
                                false,
                                null,
                                imageScaleupStrategy.scaleup(bitmap)
                        )
                    }
                    .toObservable()

    private fun buildPageEntryObservable(
            responseItemPage: ResponseItemPageResult,
            responseItemDetail: ResponseItemDetailResult,
            isPostCard: Boolean,
            imageScaleupStrategy: ImageScaleupStrategy,
            isPostCardPage: Boolean,
            model: RegisterCartModel?,
            bitmap: Bitmap?,
            mapEntry: Map.Entry<Int?, List<Photo>>
    ): ObservableSource<PageForImageMerge> {
        // mapEntry の key と同じ no_page のページを取り出し、写真をコマ順にソートします。
        // また、コマに対応づく ResponseItemPagePageKoma を取り出します。
        val page = responseItemPage.page.firstOrNull { it.no_page == (mapEntry.key ?: 0).toString() }
        // Photos are sorted by cd_koma so that list[i] pairs with komas[i] below. The list must
        // not be longer than komas.
        var list = mapEntry.value.sortedBy { it.cd_koma }
        val pair = SourceImageAndKomasMapper(unwrapNullable(responseItemDetail), responseItemPage).apply(mapEntry.key, list)
        val sourceImageUrlPair = pair.first
        val komas = pair.second
        // 写真が無い場合は元画像のみでページを作成します。
        if (list.isEmpty() && page != null) {
            // At page level this path tries cd_gazo_file2 before cd_gazo_file, the reverse of
            // buildSourceImagePageObservable.
            return PicassoSingleObservable.create(application) {
                var cd_gazo_file: String? = (if (page.ptn.isNotEmpty()) (if (!TextUtils.isEmpty(page.ptn.firstOrNull()?.cd_gazo_file2)) page.ptn.first().cd_gazo_file2 else (if (!TextUtils.isEmpty(page.ptn.firstOrNull()?.cd_gazo_file)) page.ptn.first().cd_gazo_file else null)) else null) ?: (if (!page.cd_gazo_file2.isNullOrEmpty()) page.cd_gazo_file2 else page.cd_gazo_file)
                cd_gazo_file
                        ?.let { Urls.getProductSourceImageUrl(it, false) }
                        ?: responseItemDetail.size?.firstOrNull()?.cd_gazo_file
                        ?.let { Urls.getProductSourceImageUrl(it, if (isPostCard) (responseItemDetail.size?.firstOrNull()?.kb_movie?.let { kbMovie -> MovieType.of(kbMovie) } ?: MovieType.NONE) == MovieType.NONE else false) }
                        ?: throw IllegalStateException("ERROR: cd_gazo_file is NULL.")
            }
                    .subscribeOn(Schedulers.newThread())
                    .map { bitmap ->
                        PageForImageMerge(
                                page,
                                bitmap,
                                emptyList(),
                                "",
                                false,
                                null,
                                imageScaleupStrategy.scaleup(bitmap)
                        )
                    }
                    .toObservable()
        }
        // Only the first photo's direction decides the source image variant.
        val directionType = list.firstOrNull()?.imageInfo?.direction
        // getProductSourceImageUrlByHareDirection で使用する kb_mask2 は先頭のコマから取得する
        val place2hare = getProductSourceImageUrlByHareDirection(sourceImageUrlPair, komas.firstOrNull()?.kb_mask2?.toInt() ?: 0, directionType, isPostCard, page?.ptn?.isEmpty() ?: false)
        val kbSyosai = with(responseItemDetail.syohin) {
            // A missing syohin or kb_syosai is looked up as code 0.
            Constants.KbSyosai.of(this?.firstOrNull()?.kb_syosai?.toInt() ?: 0)
        }
        if (kbSyosai == Constants.KbSyosai.DesignSeal) {
            // レイアウトシール商品は、元画像の1枚目を採用。レイアウト枠が2つある場合等は重複になります。
            list = MutableList(komas.size) {list.first()}
        }
        // 元画像と、コマごとに合成した画像を zip する
        return Single.zip(
                PicassoSingleObservable.create(application) { place2hare }.subscribeOn(Schedulers.newThread()),
                list.mapIndexed { index, photo ->
                    val koma = komas[index]
                    // A missing kb_mask2 is treated as SHARE.
                    val maskType = koma.kb_mask2?.toInt()?.let { MaskType.of(it) } ?: MaskType.SHARE
                    // Shared masks and lengthwise photos use mask 1. Other photos use mask 2.
                    photo to (if (maskType == MaskType.SHARE || photo.imageInfo?.direction == ImageDirectionType.LENGTHWISE) Koma.fromMask1(koma) else Koma.fromMask2(koma))
                }.sortedBy { it.second.noZorder }
                        .let { pairs ->
                            Observable.fromIterable(pairs)
                                    .concatMap { photoKomaPair ->
                                        mergePhotoKomaPair(this@ImageMergeUseCaseImpl, photoKomaPair)
                                    }
                                    .toList()
                        },
                BiFunction { t1: Bitmap, t2: List<Pair<Bitmap, Koma>> -> pairBitmapsWithKomas(t1, t2) }
        )
                .map { pair -> toPageForImageMerge(page, isPostCardPage, pair) }
                .flatMapObservable { pageForImageMerge ->
                    buildMergedPageObservable(responseItemDetail, page, this@ImageMergeUseCaseImpl, sourceImageUrlPair, isPostCard, isPostCardPage, imageScaleupStrategy, model, bitmap, pageForImageMerge)
                }
    }
}
