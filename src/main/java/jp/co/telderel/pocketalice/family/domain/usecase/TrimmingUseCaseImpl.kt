/*
 * Loads the product image and frame data for the photo trimming screen during the store flow.
 * fetchProductImage reads the selected product from the in-memory cart model and takes item detail
 * and page data from the store use case cache, or from the store repository when nothing is
 * cached. It zips the two results and picks an image file code by page, pattern and mask type. It
 * then downloads the image through a Picasso-backed Single and emits it with the frame and any
 * saved trimming info on the main thread. The trimming alert flag is kept only in shared
 * preferences.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPageResult
import jp.co.telderel.pocketalice.family.domain.exception.CdkaiinNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.HyojiTenpoNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.TrimmedModel
import jp.co.telderel.pocketalice.family.domain.model.TrimmingModel
import jp.co.telderel.pocketalice.family.domain.model.store.Koma.Companion.MaskType
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingPresenter

class TrimmingUseCaseImpl(
        private val application: Application,
        private val loginUseCase: LoginUseCase,
        private val storeRepository: StoreRepository,
        private val appMemoryCachedRepository: AppMemoryCachedRepository,
        val sharedPreferencesRepository: SharedPreferencesRepository,
        private val storeUseCase: StoreUseCase
) : TrimmingUseCase {

    /**
     * No value is held here; each read and write goes straight to shared preferences.
     */
    override var trimmingAlertDisplayFlag: Boolean
        get() = sharedPreferencesRepository.trimmingAlertDisplayFlag
        set(flag) {
            sharedPreferencesRepository.trimmingAlertDisplayFlag = flag
        }

    override fun fetchProductImage(
            noPage: Int,
            cdKoma: Int,
            cdPtn: Int?,
            imageInfoId: String,
            hareImageDirection: ImageDirectionType,
            subscriber: MaybeObserver<TrimmingPresenter.FetchProductImageModel>
    ) {
        // These lookups run synchronously on the caller's thread, so a missing cart model, flow,
        // product code, store display setting or member code throws to the caller instead of
        // reaching the subscriber.
        val registerCartModel = appMemoryCachedRepository.registerCartModel
                ?: throw IllegalStateException("ストアフロー中に選択商品情報が保存されていませんでした")
        val storeFlow = requireNotNull(registerCartModel.storeProductCreationFlow) {
            throw StoreFlowNotFoundException()
        }
        // Only the first selected product is used, and first() throws when syohin_list is empty.
        val syohin = registerCartModel.syohin_list.first()
        val cdSyohin = syohin.cd_syohin
                ?: throw IllegalStateException("cd_syohinが保存されていませんでした")
        val hyojiTenpo = loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value
                ?: throw HyojiTenpoNotFoundException()
        val cdKaiin = requireNotNull(loginUseCase.cdKaiin) {
            throw CdkaiinNotFoundException()
        }
        // For postcards the size code keys the detail lookup and is passed to getItemPage;
        // otherwise getItemPage receives null.
        val isCardSize = storeFlow.isPostCard
        val cdSize = if (isCardSize) syohin.cd_size else null
        // The page cache is keyed by product code plus size code, even outside the postcard flow.
        val cacheStoreResponseItemPage = storeUseCase.getCacheStoreResponseItemPage(cdSyohin, syohin.cd_size)
        val storeItemDetail =
                if (isCardSize) {
                    // Postcard detail is cached under the size code with flag true, while other
                    // products use the product code with false.
                    val cachedStoreItemDetail = storeUseCase.getCacheStoreItemResponseDetailModel(syohin.cd_size ?: throw IllegalStateException("ポストカード時にcd_sizeが取得できませんでした"), true)
                    if (cachedStoreItemDetail?.result != null) {
                        Single.just(cachedStoreItemDetail.result!!)
                    } else {
                        storeRepository.getPostCardDetail(syohin.cd_size ?: throw IllegalStateException("ポストカード時にcd_sizeが取得できませんでした"), hyojiTenpo, cdKaiin)
                    }
                } else {
                    val cachedStoreItemDetail = storeUseCase.getCacheStoreItemResponseDetailModel(cdSyohin, false)
                    if (cachedStoreItemDetail?.result != null) {
                        Single.just(cachedStoreItemDetail.result!!)
                    } else {
                        storeRepository.getItemDetail(cdSyohin, hyojiTenpo, cdKaiin)
                    }
                }
        // Cached results are wrapped in Single.just so that both branches feed Single.zip the same
        // way.
        val storeItemPage = if (cacheStoreResponseItemPage?.result != null) {
            Single.just(cacheStoreResponseItemPage.result!!)
        } else {
            storeRepository.getItemPage(cdSyohin, hyojiTenpo, cdKaiin, cdSize)
        }

        // zip emits only after both sources succeed, and an error from either fails the whole
        // chain.
        Single.zip(storeItemDetail, storeItemPage, BiFunction { detail: ResponseItemDetailResult, page: ResponseItemPageResult -> detail to page }
        ).flatMapMaybe { (itemDetail, itemPage) ->
            val ptnPage = itemPage.page.firstOrNull()
            // Whether patterns exist is judged from the first page only, even when noPage selects
            // another page.
            val hasPtn = ptnPage?.ptn?.isNotEmpty() == true
            val page = itemPage.page.firstOrNull {
                it.no_page.toInt() == noPage
            }
            val ptn = page?.ptn?.firstOrNull { it.cd_ptn.toInt() == cdPtn }

            // The pair holds the first and second image file codes; a postcard without patterns
            // uses the first size entry's file and has no second.
            val endpoint = if (isCardSize && !hasPtn) {
                itemDetail.size?.first()?.cd_gazo_file to null
            } else {
                val firstPtn = page?.ptn?.firstOrNull()
                if (hasPtn && firstPtn != null) {
                    // If the page's first pattern has neither file, the page's own files are used;
                    // otherwise the pattern matching cdPtn is used, which gives a null pair when
                    // none matches.
                    if (firstPtn.cd_gazo_file == null && firstPtn.cd_gazo_file2 == null) page?.cd_gazo_file to page?.cd_gazo_file2
                    else ptn?.cd_gazo_file to ptn?.cd_gazo_file2
                } else {
                    page?.cd_gazo_file to page?.cd_gazo_file2
                }
            }

            // The frame matching cdKoma is searched under the chosen pattern when patterns exist,
            // otherwise under the page.
            val koma = if (hasPtn) ptn?.koma?.firstOrNull { it.cd_koma.toInt() == cdKoma }
            else page?.koma?.firstOrNull { it.cd_koma.toInt() == cdKoma }
            val maskType = koma?.kb_mask2?.let { MaskType.of(it.toInt()) }
            // With this mask type, the first image is used for lengthwise photos and the second one otherwise
            val targetEndpoint = if (maskType == MaskType.LENGTHWISE_WITH_MASK1_AND_CROSSWISE_WITH_MASK2) {
                when (hareImageDirection) {
                    // With files (A, null) and a crosswise photo, the second is null, so A is
                    // still returned.
                    ImageDirectionType.LENGTHWISE -> endpoint.first ?: endpoint.second
                    else -> endpoint.second ?: endpoint.first
                }
            } else {
                endpoint.first ?: endpoint.second
            }
            // When no file code is found, the subscriber completes with no value.
            targetEndpoint?.let {
                // The download runs on a new thread, and the observeOn below moves delivery to the
                // main thread.
                PicassoSingleObservable.create(application,
                        { Urls.getProductSourceImageUrl(it, isCardSize, hasPtn) }
                )
                        .subscribeOn(Schedulers.newThread())
                        .toMaybe()
                        .flatMap { image ->
                            if (koma == null) {
                                // Without a matching frame the result is empty even after the
                                // image has loaded.
                                return@flatMap Maybe.empty<TrimmingPresenter.FetchProductImageModel>()
                            }
                            // A photo matches on page, frame, image info id and pattern, where any
                            // pattern matches when cdPtn is null; trimmedModel stays null when no
                            // photo or no saved crop exists.
                            val photo = syohin.photo_list.firstOrNull {
                                it.no_page == noPage
                                        && it.cd_koma == cdKoma
                                        && (cdPtn == null || it.cd_ptn?.value == cdPtn)
                                        && it.imageInfo?.id == imageInfoId
                            }
                            val topKoma = photo?.triming_info
                            val cellItemModel = TrimmingModel.from(koma, hareImageDirection)
                            val trimmedModel = topKoma?.let(TrimmedModel.Companion::from)
                            Maybe.just(TrimmingPresenter.FetchProductImageModel(image, cellItemModel, trimmedModel))
                        }
            } ?: Maybe.empty()
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }
}
