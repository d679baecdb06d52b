package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePage
import jp.co.telderel.pocketalice.family.domain.ThumbnailModel
import jp.co.telderel.pocketalice.family.domain.model.store.Anniversary
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySentence
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySuffix
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge

class ImageMergeUseCaseImpl(
        private val application: Application,
        private val loginUseCase: LoginUseCase,
        private val storeUseCase: StoreUseCase,
        private val storeRepository: StoreRepository,
        private val appMemoryCachedRepository: AppMemoryCachedRepository
) : ImageMergeUseCase {

    companion object

    /**
     * 画像合成(商品、吉、てがき)
     */
    override fun mergeProductImagesForPurchaseConfirm(senderImage: Bitmap?, imageScaleupStrategy: ImageScaleupStrategy): Observable<PageForImageMerge> {
        val registerCartModel = appMemoryCachedRepository.registerCartModel
        val existTrimming = registerCartModel?.storeProductCreationFlow?.isExistTrimming ?: false
        val isPostCard = registerCartModel?.storeProductCreationFlow?.isPostCard ?: false
        // first() throws when syohin_list is present but empty; a missing cart or list yields null
        // instead.
        val product = registerCartModel?.syohin_list?.first()
        // Photos grouped by page number; with no product this is an empty map, which later selects
        // the per-page merge without sender photos.
        val pages = product?.photo_list?.groupBy { it.no_page }?.toMutableMap() ?: mutableMapOf()
        val cdSyohin = unwrapNullable(product?.cd_syohin)
        val cdSize = product?.cd_size?.toInt()
        val kbShowTenpo = unwrapNullable(loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value)
        val cdKaiin = unwrapNullable(loginUseCase.getCdKaiin())
        // A cached item page, when present, replaces the getItemPage request below.
        val isSister = appMemoryCachedRepository.storeItemPageResult

        val detail = if (isPostCard) {
            // Postcards are looked up by size, so a missing cd_size throws here, while the method
            // is being called rather than through onError.
            cdSize ?: throw IllegalStateException("ポストカード時にcd_sizeが取得できませんでした")
            // A cached detail skips the network call; postcards and other products are cached
            // under different keys.
            val cache = storeUseCase.getCacheStoreItemResponseDetailModel(cdSize, isPostCard)
            if (cache != null) {
                Single.just(cache.result)
            } else {
                storeRepository.getPostCardDetail(cdSize, kbShowTenpo, cdKaiin)
            }
        } else {
            val cache = storeUseCase.getCacheStoreItemResponseDetailModel(cdSyohin, isPostCard)
            if (cache != null) {
                Single.just(cache.result)
            } else {
                storeRepository.getItemDetail(cdSyohin, kbShowTenpo, cdKaiin)
            }
        }
        return detail.observeOn(Schedulers.newThread())
                .toObservable()
                .flatMap {
                    // A missing kb_syosai is treated as 0; print items emit nothing, so the whole
                    // stream completes without any page.
                    val height = it.syohin?.firstOrNull()?.kb_syosai?.toInt() ?: 0
                    when (Constants.KbSyosai.of(height)) {
                        Constants.KbSyosai.PrintItem -> Observable.empty<ResponseItemDetailResult>()
                        else -> Observable.just(it)
                    }
                }
                .flatMap { responseItemDetail ->
                    val page =
                            if (isPostCard) {
                                if (isSister != null) {
                                    Single.just(isSister.result).toObservable()
                                } else {
                                    // Postcard pages also need cdSize, which the non-postcard
                                    // request does not pass.
                                    storeRepository.getItemPage(cdSyohin, kbShowTenpo, cdKaiin, cdSize)
                                            .toObservable()
                                }
                            } else {
                                if (isSister != null) {
                                    Single.just(isSister.result).toObservable()
                                } else {
                                    storeRepository.getItemPage(cdSyohin, kbShowTenpo, cdKaiin)
                                            .toObservable()
                                }
                            }
                    page.observeOn(Schedulers.newThread())
                            .flatMap { page ->
                                /* 空ならサンプル画像返す */
                                if (page.page.isEmpty()) {
                                    val pic = responseItemDetail.syohin?.firstOrNull()?.cd_gazo_file
                                    if (pic != null) {
                                        PicassoSingleObservable.create(application) {
                                            val m = Urls.getProductSampleImageUrl(pic, isPostCard)
                                            m
                                        }
                                                .subscribeOn(Schedulers.newThread())
                                                .map { PageForImageMerge(null, it, emptyList(), "", false, mergedImage = it) }
                                                .toObservable()

                                    } else {
                                        // Without a sample image file the stream completes empty.
                                        Observable.empty<PageForImageMerge>()
                                    }
                                } else {
                                    // No photos were placed, so every server page is merged
                                    // through the helper without photos or sender image.
                                    if (pages.isEmpty()) {
                                        Observable.fromIterable(page.page).flatMap { pageItem: ResponseItemPagePage ->
                                            mergeProductImagesForPurchaseConfirm_lambda_133_lambda_132_lambda_103(
                                                    this,
                                                    responseItemDetail,
                                                    isPostCard,
                                                    imageScaleupStrategy,
                                                    pageItem
                                            )
                                        }

                                    } else {
                                        // 足りない場所はEmptyで補完する
                                        page.page.forEach {
                                            // Pages the server lists but the cart has no photos
                                            // for get an empty photo list, so every page still
                                            // produces an image.
                                            if (!pages.containsKey(it.no_page.toInt())) {
                                                pages[it.no_page.toInt()] = listOf()
                                            }
                                        }
                                        // Entries are subscribed in ascending page number.
                                        pages.entries.sortedBy { it.key }
                                                .let { entries ->
                                                    Observable.fromIterable(entries)
                                                            .flatMap { t ->
                                                                mergeProductImagesForPurchaseConfirm_lambda_133_lambda_132_lambda_131_lambda_130(
                                                                        page,
                                                                        this,
                                                                        responseItemDetail,
                                                                        isPostCard,
                                                                        imageScaleupStrategy,
                                                                        existTrimming,
                                                                        registerCartModel,
                                                                        senderImage,
                                                                        t
                                                                )
                                                            }
                                                }
                                    }
                                }
                            }
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun createThumbnailForOtherProduct(
            imageScaleupStrategy: ImageScaleupStrategy
    ): Single<ThumbnailModel> {
        // Sender image is null, so the thumbnail never includes it.
        return mergeProductImagesForPurchaseConfirm(
                        null,
                        imageScaleupStrategy
                )
                .map {
                    val registerModel = appMemoryCachedRepository.registerCartModel
                    // Runs for the first emitted page, before the registerCartModel read above is
                    // used.
                    storeUseCase.createTempSaveIdAndSaveToRegisterCart()
                    // No cart or no placed photos gives ThumbnailModel(null, null) instead of an
                    // error.
                    if (registerModel != null && !it.hareImages.isNullOrEmpty()) {
                        ThumbnailModel(
                                fileName = registerModel.thumbnailName,
                                productBitmap = it.mergedImage?.copy(Bitmap.Config.ARGB_8888, true)
                        )
                    } else {
                        null
                    } ?: ThumbnailModel(null, null)
                }
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * ダウンロードでんえじょう用に吉と記念撮影をページへ合成する
     */
    private fun mergeKichiAndMemorialForDownload(
            model: RegisterCartModel?,
            imageScaleupStrategy: ImageScaleupStrategy,
            pageForImageMerge: PageForImageMerge
    ): Observable<PageForImageMerge> {
        val kichi = model?.syohin_list?.firstOrNull()?.sender_info?.ym_kichijitu
        val kichiSuffix = model?.syohin_list?.firstOrNull()?.sender_info?.kb_kichijitu_suffix
        val kichiWa = model?.syohin_list?.firstOrNull()?.sender_info?.sentenceNengoText
        // Without an anniversary date the text is empty; a missing suffix code is treated as 0.
        val kichiText = if (!kichi.isNullOrEmpty()) {
            AnniversarySentence(
                    at = Anniversary.from(kichi!!, kichiWa),
                    suffix = AnniversarySuffix.of(kichiSuffix ?: 0)
            ).getFormattedString()
        } else {
            ""
        }
        // ダウンロード時は吉と記念撮影は必ず合成
        val patchedMemorial = model?.dataSenderMemorial?.apply {
            // Both flags are forced on whatever was chosen before, because the download always
            // prints them.
            this.shouldPrintMemorial = true
            this.shouldPrintKichi = true
            this.dataKichi = kichiText
        }
        // The merged image replaces mergedImage on the same object, which is then emitted again.
        pageForImageMerge.mergedImage = mergeKichiAndMemorial(true, patchedMemorial, pageForImageMerge, imageScaleupStrategy)
        return Observable.just(pageForImageMerge)
    }
}
