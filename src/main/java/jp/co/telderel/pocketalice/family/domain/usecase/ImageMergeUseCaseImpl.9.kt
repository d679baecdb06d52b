package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePage
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.store.Koma
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge

// This file is an excerpt of ImageMergeUseCaseImpl. It holds the helpers that build the
// merged purchase-confirm pages, their koma mask images and their sender images.
// The other parts declare the members below, which this part uses:
//
// fun mergeEditSenderImage(productSourceImage: Bitmap, senderImage: Bitmap, scaleupStrategy: ImageScaleupStrategy): Single<Pair<Bitmap, Boolean>>
// fun mergeProductImageWhenPurchaseConfirm(page: PageForImageMerge, scaleupStrategy: ImageScaleupStrategy): Bitmap
// fun getProductSourceImageUrlByHareDirection(sourceImageUrlPair: Pair<String, String>, kbMask2: Int, directionType: ImageDirectionType, isPostCard: Boolean, isPagePtnEmpty: Boolean): String
// fun fetchPreviewHareImage(page: PageForImageMerge): Single<PageForImageMerge>
// abstract class ImageScaleupStrategy
@Suppress("UnnecessaryVariable")
class ImageMergeUseCaseImpl(
  private val application: Application
) : ImageMergeUseCase {
  companion object {
    
    /** コマにマスク画像を設定 */
    private fun setMaskImageToPhoto(
      photoKomaPair: Pair<Photo, Koma>,
      it: Bitmap
    ): Pair<Photo, Koma> {
      // This changes the Koma in place and returns the same pair.
      photoKomaPair.second.maskImage = it
      return photoKomaPair
    }
  }
  
  /** 画像だけのページを作成 */
  private fun createMergePageFromBitmap(
    page: ResponseItemPagePage?,
    imageScaleupStrategy: ImageScaleupStrategy,
    it: Bitmap
  ) = PageForImageMerge(
    page = page,
    mergedImage = it,
    photoKomaPair = emptyList(),
    kbBackground = "",
    isPostCard = false,
    scaleupImage = imageScaleupStrategy.scaleup(it)
  )
  
  /** マスクURLがある場合はマスク画像を取得してコマに設定 */
  private fun fetchMaskImage(
    photoKomaPair: Pair<Photo, Koma>
  ): ObservableSource<Pair<Photo, Koma>> = photoKomaPair.second.maskUrl?.let { maskUrl ->
    PicassoSingleObservable.create(application) { maskUrl }
            ?.subscribeOn(Schedulers.newThread())
            ?.map { setMaskImageToPhoto(photoKomaPair = photoKomaPair, it = it) }
            ?.toObservable()
  } ?: Observable.just(photoKomaPair)
  
  /** 画像とコマ一覧を組にする */
  private fun pairBitmapWithKomaList(
    bitmap: Bitmap,
    komaList: List<Pair<Photo, Koma>>
  ) = bitmap to komaList
  
  /**
   * kb_background falls back to "0" when there is no page.
   */
  private fun build(
    page: ResponseItemPagePage?,
    isPostCard: Boolean,
    pair: Pair<Bitmap, List<Pair<Photo, Koma>>>
  ) = PageForImageMerge(
    page = page,
    mergedImage = pair.first,
    photoKomaPair = pair.second,
    kbBackground = page?.kb_background ?: "0",
    isPostCard = isPostCard
  )
  
  /** 必要な場合はコマごとにページを分けてから表示用のページを作成 */
  private fun splitPagesIfNeeded(
    responseItemDetail: ResponseItemDetailResult,
    page: ResponseItemPagePage?,
    sourceImageUrlPair: Pair<String, String>,
    isPostCard: Boolean,
    isPostCardPage: Boolean,
    imageScaleupStrategy: ImageScaleupStrategy,
    registerCartModel: RegisterCartModel?,
    senderImage: Bitmap?,
    pageForImageMerge: PageForImageMerge
  ): ObservableSource<PageForImageMerge> {
    // Only the first syohin decides the inset and category. toInt throws on a non-numeric code.
    val kbSyosai = responseItemDetail.syohin?.firstOrNull()?.kb_syosai
            ?.let { Constants.KbSyosai.of(it.toInt()) }
    val bunruiCd = responseItemDetail.syohin?.firstOrNull()?.cd_bunrui
            ?.let { Constants.PocketAliceSyohinBunruiCd.fromString(it) }
    val kbPage = page?.kb_page?.let { Constants.KbPage.of(it.toInt()) }
    // パターンがある場合はそのパターンのコマ数を使う
    val komaCount = if (
      Photo.CdPtn.isExistValue(pageForImageMerge.photoKomaPair.firstOrNull()?.first?.cd_ptn)
    ) {
      val cdPtn = pageForImageMerge.photoKomaPair.first().first.cd_ptn
      // first throws NoSuchElementException if the page has no pattern whose code matches the
      // first photo's pattern.
      pageForImageMerge.page?.ptn
              ?.first { Photo.CdPtn(it.cd_ptn.toInt()) == cdPtn }
              ?.koma?.size
    } else {
      // komaCount is 0 when the page or its koma list is null, so the one-koma frame rule does not
      // apply.
      pageForImageMerge.page?.koma?.size
    } ?: 0
    // One page covers all koma unless the product has no inset and the page is not a cover, is a
    // frame item with exactly one koma, or is wallpaper. Otherwise each koma becomes its own page.
    val pages = if (
      (kbSyosai != Constants.KbSyosai.NoInsetMediumWindow && kbSyosai != Constants.KbSyosai.NoInset
              || kbPage == Constants.KbPage.FrontCover || kbPage == Constants.KbPage.BackCover)
      && (bunruiCd != Constants.PocketAliceSyohinBunruiCd.FrameItem || komaCount != 1)
      && bunruiCd != Constants.PocketAliceSyohinBunruiCd.Wallpaper
    ) {
      Observable.just(pageForImageMerge)
    } else {
      // インセットなし・1コマのフレーム・壁紙はコマごとに1ページにする
      val sourceImageMap = mutableMapOf<Pair<String, ImageDirectionType>, Bitmap?>()
      // Incremented as each split page is built, so page numbers follow emission order. For
      // example, no_page "3" with three koma gives "3", "4" and "5".
      var pageCounter = 0
      Observable.fromIterable(pageForImageMerge.photoKomaPair)
              .flatMap { pair ->
                val kbMask2 = pair.second.kbMask2 ?: "0"
                // The cache key is the mask code and the photo direction. A missing mask defaults
                // to "0" and a missing direction to lengthwise.
                val kbHoko = pair.first.imageInfo?.direction ?: ImageDirectionType.LENGTHWISE
                // 同じマスク・向きの元画像は一度だけ取得する
                val sourceImage = if (sourceImageMap.containsKey(kbMask2 to kbHoko)) {
                  Observable.just<Bitmap>(sourceImageMap[kbMask2 to kbHoko])
                } else {
                  // The key is recorded before the fetch starts, so later koma with the same mask
                  // and direction take the cached branch instead of starting another download.
                  sourceImageMap[kbMask2 to kbHoko] = null
                  val productSourceImageUrl = getProductSourceImageUrlByHareDirection(
                    sourceImageUrlPair = sourceImageUrlPair,
                    kbMask2 = kbMask2.toInt(),
                    directionType = kbHoko,
                    isPostCard = isPostCard,
                    isPagePtnEmpty = page?.ptn?.isEmpty() ?: false
                  )
                  PicassoSingleObservable.create(application) { productSourceImageUrl }
                          .map<Bitmap> {
                            sourceImageMap[kbMask2 to kbHoko] = it
                            sourceImageMap[kbMask2 to kbHoko]
                          }
                          .toObservable()
                }
                sourceImage.map { bitmap ->
                  PageForImageMerge(
                    page = page?.copy(no_page = (page.no_page.toInt() + pageCounter++).toString()),
                    mergedImage = bitmap,
                    photoKomaPair = listOf(pair),
                    kbBackground = pageForImageMerge.kbBackground,
                    isPostCard = isPostCardPage,
                    cdKoma = pair.first.cd_koma ?: 0
                  )
                }
              }
    }
    // concatMap keeps page order and handles one page at a time. The product image is merged
    // before the sender image is drawn on top of it.
    return pages
            .concatMap { toDisplayPage(imageScaleupStrategy = imageScaleupStrategy, it = it) }
            .concatMap {
              mergeSenderImage(
                registerCartModel = registerCartModel,
                senderImage = senderImage,
                imageScaleupStrategy = imageScaleupStrategy,
                pageForImageMerge = it
              )
            }
  }
  
  /** 表示用のページを作成 */
  private fun toDisplayPage(
    imageScaleupStrategy: ImageScaleupStrategy,
    it: PageForImageMerge
  ): Observable<PageForImageMerge> = fetchPreviewHareImage(page = it)
          .toObservable()
          .map { page ->
            page.mergedImage = mergeProductImageWhenPurchaseConfirm(
              page = page,
              scaleupStrategy = imageScaleupStrategy
            )
            page
          }
  
  /** 差出人情報がある場合は差出人画像を合成 */
  private fun mergeSenderImage(
    registerCartModel: RegisterCartModel?,
    senderImage: Bitmap?,
    imageScaleupStrategy: ImageScaleupStrategy,
    pageForImageMerge: PageForImageMerge
  ): ObservableSource<PageForImageMerge> {
    // Only the first cart item's sender info is checked. The sender image is merged only when both
    // that info and the bitmap are present. Otherwise the page passes through unchanged.
    val senderInfo = registerCartModel?.syohin_list?.firstOrNull()?.sender_info
    return if (senderInfo != null && senderImage != null) {
      mergeEditSenderImage(
        productSourceImage = pageForImageMerge.mergedImage,
        senderImage = senderImage,
        scaleupStrategy = imageScaleupStrategy
      ).flatMapObservable { pair ->
        pageForImageMerge.mergedImage = pair.first
        // The merged bitmap replaces mergedImage on the same page object. The Boolean in the pair
        // is not used.
        Observable.just(pageForImageMerge)
      }
    } else {
      Observable.just(pageForImageMerge)
    }
  }
}
