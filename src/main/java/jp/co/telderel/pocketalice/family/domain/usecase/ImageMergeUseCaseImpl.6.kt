package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.ObservableSource
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePage
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.store.Koma
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieType
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge

class ImageMergeUseCaseImpl(
    private val application: Application
) : ImageMergeUseCase {
    companion object

    /**
     * Sets scaleupStrategy.scale as a side effect: the merged image height divided by the
     * reference image height. For example, 2400 px over 1200 px gives 2.0. This is float division,
     * so a zero reference height yields Infinity or NaN rather than an exception.
     */
    private fun buildScaledPage(
        page: ResponseItemPagePage?,
        scaleupStrategy: ImageScaleupStrategy,
        z: Boolean,
        it: Pair<Pair<Bitmap, List<Pair<Photo, Koma>>>, Bitmap>
    ): PageForImageMerge {
        // 参考画像の拡大率を計算する
        scaleupStrategy.scale =
            it.first.first.height.toFloat() / it.second.height
        return PageForImageMerge(
            page = page,
            mergedImage = it.first.first,
            photoKomaPair = it.first.second,
            kbBackground = page?.kb_background ?: "0",
            isPostCard = z
        )
    }

    private fun buildMergedPagesForSource(
        result: ResponseItemDetailResult,
        page: ResponseItemPagePage?,
        s: String,
        z: Boolean,
        z1: Boolean,
        scaleupStrategy: ImageScaleupStrategy,
        model: RegisterCartModel,
        pageForImageMerge: PageForImageMerge
    ): ObservableSource<PageForImageMerge> {
        // toInt throws on a non-numeric kb_syosai or kb_page.
        val cmd = result.syohin?.firstOrNull()?.kb_syosai?.let {
            Constants.KbSyosai.of(it.toInt())
        }
        val bTemp = result.syohin?.firstOrNull()?.cd_bunrui?.let {
            Constants.PocketAliceSyohinBunruiCd.fromString(it)
        }
        val kbPage = page?.kb_page?.let {
            Constants.KbPage.of(it.toInt())
        }

        // `first` throws when a page exists but no ptn matches the photo's cd_ptn. A null page or
        // ptn list gives 0.
        var nKomaMax = if (Photo.CdPtn.isExistValue(pageForImageMerge.photoKomaPair.firstOrNull()?.first?.cd_ptn)) {
            pageForImageMerge.page?.ptn?.first { ptn ->
                Photo.CdPtn(ptn.cd_ptn.toInt()) == pageForImageMerge.photoKomaPair.firstOrNull()?.first?.cd_ptn
            }?.koma?.size ?: 0
        } else {
            pageForImageMerge.page?.koma?.size ?: 0
        }

        // この商品が表紙のみ画像合成をしてページデータを複製しながら内容を置き換えていくタイプか判定
        if ((cmd == Constants.KbSyosai.NoInsetMediumWindow || cmd == Constants.KbSyosai.NoInset) &&
            kbPage != Constants.KbPage.FrontCover && kbPage != Constants.KbPage.BackCover
            || // トレカサイズ(1コマ)の商品かを判定
            (bTemp == Constants.PocketAliceSyohinBunruiCd.FrameItem && nKomaMax == 1) ||
            // 壁紙商品の場合、複製して画像差し替える
            bTemp == Constants.PocketAliceSyohinBunruiCd.Wallpaper
        ) {
            // マスクと画像の向きでキャッシュのキーを作る
            val keyList = mutableMapOf<Pair<String, ImageDirectionType>, Bitmap?>()
            // Incremented once per emitted page, so duplicated pages get consecutive numbers from
            // the original no_page: "3" becomes 3, 4, 5. The order follows when bitmaps arrive,
            // not the list order.
            var nComa = 0
            return Observable.fromIterable(pageForImageMerge.photoKomaPair)
                .flatMap { photoKomaPair ->

                    val keyPair = (photoKomaPair.second.kbMask2 ?: "0") to (photoKomaPair
                        .first.imageInfo?.direction ?: ImageDirectionType.LENGTHWISE)

                    // The cache key falls back to mask "0" and LENGTHWISE when a value is missing,
                    // so those komas share one entry.
                    val bitmapObservable = if (keyList.containsKey(keyPair)) {
                        Observable.just(keyList[keyPair])
                    } else {
                        // The key is recorded before the download starts, so later komas with the
                        // same mask and direction take the cached branch instead of starting
                        // another download.
                        keyList[keyPair] = null

                        var isPostCard = false
                        // Counts as a postcard only when z is set and kb_movie is absent or maps
                        // to NONE.
                        if (z) {
                            isPostCard = (result.size?.firstOrNull()?.kb_movie?.let {
                                MovieType.of(it) ?: MovieType.NONE
                            } ?: MovieType.NONE) == MovieType.NONE
                        }

                        // 商品イメージ画像のURLを取得する
                        val sourceImageUrl = getProductSourceImageUrlByHareDirection(
                            sourceImageUrlPair = s to null,
                            kbMask2 = keyPair.first.toInt(),
                            directionType = keyPair.second,
                            isPostCard = isPostCard,
                            isPagePtnEmpty = page?.ptn?.isEmpty() ?: false
                        )

                        PicassoSingleObservable.create(application) {
                            sourceImageUrl
                        }.map {
                            keyList[keyPair] = it
                            keyList[keyPair]
                        }.toObservable()
                    }

                    bitmapObservable
                        .map {
                            // コマごとにページ番号をずらしてページデータを複製する
                            PageForImageMerge(
                                page = page?.copy(no_page = (page.no_page.toInt() + nComa++).toString()),
                                mergedImage = it,
                                photoKomaPair = listOf(
                                    photoKomaPair
                                ),
                                kbBackground = pageForImageMerge.kbBackground,
                                isPostCard = z1,
                                currentComaNumber = photoKomaPair.first.cd_koma ?: 0
                            )
                        }
                }
                .concatMap {
                    fetchPreviewHareImage(it)
                        .toObservable()
                }
                .map {
                    // 商品画像を合成する
                    it.mergedImage = mergeProductImageForDownLoadDigitalNenga(
                        page = it,
                        scaleupStrategy = scaleupStrategy
                    )
                    it
                }
                .concatMap {
                    // concatMap keeps photo merging sequential and in the order of the
                    // product-merged pages.
                    mergePhotoToImageForDownLoadDigitalNenga(
                        shopCart = model,
                        page = it,
                        scaleup = scaleupStrategy.scale

                    ).toObservable()
                }
        }
        // All other products merge the whole page once, without duplication.
        return Observable.just(pageForImageMerge)
            .concatMap {
                fetchPreviewHareImage(it)
                    .toObservable()
            }
            .map {
                // 商品画像を合成する
                it.mergedImage = mergeProductImageForDownLoadDigitalNenga(
                    page = it,
                    scaleupStrategy = scaleupStrategy
                )
                it
            }
            .concatMap {
                mergePhotoToImageForDownLoadDigitalNenga(
                    shopCart = model,
                    page = it,
                    scaleup = scaleupStrategy.scale
                ).toObservable()
            }
    }
}
