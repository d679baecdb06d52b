/*
 * Works out how far a purchase-confirmation background image must be scaled up to reach a
 * requested height. createScaleupStrategy reads the first product of the cart model cached in
 * AppMemoryCachedRepository. It asks StoreUseCase for that product's detail and, for non-postcard
 * products, its page data, and from these picks the image code of the background for the given
 * page. That code becomes a URL and is fetched through PicassoSingleObservable. The fetched
 * image's height and the requested height go into a TargetImageScaleupStrategy handed to the
 * SingleObserver, so the cart model must be cached before the call.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.domain.exception.NotSaveRegisterCartModelInStoreFlow
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.store.OyaBunruiCd
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl.ImageScaleupStrategy
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl.TargetImageScaleupStrategy

/**
 * [StorePurchaseConfirmImagePreviewUseCase]の本実装
 */
class StorePurchaseConfirmImagePreviewUseCaseImpl(
        val application: Application,
        val storeUseCase: StoreUseCase,
        val appMemoryCachedRepository: AppMemoryCachedRepository
) : StorePurchaseConfirmImagePreviewUseCase {

    /**
     * スケールアップ戦略のインスタンスの生成
     *
     * @param noPage　対象のpage_no
     * @param height　拡大したい高さ
     */
    override fun createScaleupStrategy(noPage: Int, height: Int, subscriber: SingleObserver<ImageScaleupStrategy>) {
        // Runs synchronously before the Rx chain exists, so a missing cart model or product list
        // throws straight to the caller instead of reaching the subscriber; an empty syohin_list
        // makes first() throw as well. Only the first product of the cart is ever used.
        val syohin = appMemoryCachedRepository.registerCartModel?.syohin_list?.first()
                ?: throw NotSaveRegisterCartModelInStoreFlow()
        // Also thrown synchronously, as an IllegalStateException, when the product has no
        // cd_syohin.
        val cdSyohin: Int = syohin.cd_syohin ?: error("cd_syohinが取得できませんでした")
        // The detail request subscribes on a new thread and nothing switches back, so the
        // subscriber is called off the main thread; errors thrown inside the operators below
        // arrive at its onError.
        storeUseCase
                .getItemDetail(cdSyohin)
                .subscribeOn(Schedulers.newThread())
                .flatMap {
                    // A postcard is recognised by the parent category of the detail's first
                    // product; a null at any step counts as not a postcard.
                    if (it.result?.syohin?.first()?.cd_oya_bunrui
                                    ?.let { OyaBunruiCd(it.toInt()) }
                                    ?.isPostCardBunrui() == true) {
                        // Postcards ignore noPage: the image code of the first size entry is used,
                        // and a missing one fails the chain.
                        val url = Urls.getProductSourceImageUrl(
                                it.result?.size?.first()?.cd_gazo_file
                                        ?: error("ポストカードでサイズ記号マスタに合成画像が設定されていませんでした"),
                                isPostCard = true
                        )
                        Single.just(url)
                    } else {
                        // Other products need the page master to choose among the possible images
                        // for the page.
                        storeUseCase
                                .getItemPage(cdSyohin)
                                .map { page ->
                                    val pageNoResult = page.result?.page?.first {
                                        // Pages are matched by comparing no_page as a string with
                                        // noPage; if the page list exists but has no match, first
                                        // throws and the chain fails.
                                        it.no_page == noPage.toString()
                                    }

                                    val cd_gazo_file =
                                            syohin.photo_list
                                                    .first {
                                                        // The cart's photo for the same page must exist,
                                                        // otherwise first throws.
                                                        it.no_page == noPage
                                                    }.let { photo ->
                                                        val cd_gazo_file2 =
                                                                if (pageNoResult?.ptn.isNullOrEmpty().not()
                                                                        && (pageNoResult?.ptn?.size ?: 0) >= 2) {
                                                                    // With two or more patterns, the image follows the
                                                                    // photo's pattern. For example, with three patterns
                                                                    // and the photo's cd_ptn equal to the CdPtn of the
                                                                    // second, that entry's cd_gazo_file2 is taken. If no
                                                                    // pattern matches, first throws.
                                                                    pageNoResult
                                                                            ?.ptn
                                                                            ?.let {
                                                                                it.first {
                                                                                    Photo.CdPtn(it.cd_ptn?.toInt()) == photo.cd_ptn
                                                                                }
                                                                            }
                                                                            ?.cd_gazo_file2
                                                                } else {
                                                                    // マスク区分が取得できない場合は共通扱い
                                                                    (pageNoResult
                                                                            ?.koma
                                                                            ?.firstOrNull { koma ->
                                                                                koma.cd_koma == photo.cd_koma?.toString()
                                                                            }
                                                                            ?.kb_mask2
                                                                            ?.let {
                                                                                // With fewer than two patterns, the mask kind of the
                                                                                // frame whose cd_koma matches the photo decides; no
                                                                                // matching frame or no kb_mask2 falls back to
                                                                                // COMMON.
                                                                                Constants.KbMask2.of(it.toInt())
                                                                            }
                                                                            ?: Constants.KbMask2.COMMON)
                                                                            .run {
                                                                                when (this) {
                                                                                    // A common mask uses the page's cd_gazo_file
                                                                                    // regardless of photo direction.
                                                                                    Constants.KbMask2.COMMON -> {
                                                                                        pageNoResult?.cd_gazo_file
                                                                                    }
                                                                                    else -> {
                                                                                        // For any other mask, only a crosswise photo prefers
                                                                                        // cd_gazo_file2, falling back to cd_gazo_file when
                                                                                        // that is null; any other or unknown direction uses
                                                                                        // cd_gazo_file.
                                                                                        when (photo.imageInfo?.direction) {
                                                                                            ImageDirectionType.CROSSWISE -> {
                                                                                                // 横の場合
                                                                                                pageNoResult?.cd_gazo_file2
                                                                                                        ?: pageNoResult?.cd_gazo_file
                                                                                            }
                                                                                            else -> {
                                                                                                pageNoResult?.cd_gazo_file
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                }
                                                        // A null image code from any branch above ends the
                                                        // chain with an error.
                                                        cd_gazo_file2 ?: error("合成画像が設定されていませんでした")
                                                    }
                                    Urls.getProductSourceImageUrl(cd_gazo_file, isPostCard = false)
                                }
                    }
                }
                .flatMap {
                    // The fetch also subscribes on its own new thread; the value it emits must
                    // expose a height, which becomes the source height of the strategy.
                    PicassoSingleObservable
                            .create(application) { it }
                            .subscribeOn(Schedulers.newThread())
                }
                .map {
                    // The requested height goes first and the fetched image's height second; a
                    // request of 1200 against an image 600 pixels high yields
                    // TargetImageScaleupStrategy(1200, 600).
                    TargetImageScaleupStrategy(
                            height,
                            it.height
                    )
                }
                .subscribe(subscriber)
    }
}
