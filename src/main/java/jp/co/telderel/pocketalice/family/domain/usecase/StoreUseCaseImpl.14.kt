package jp.co.telderel.pocketalice.family.domain.usecase

import com.google.gson.Gson
import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail
import jp.co.telderel.pocketalice.family.domain.model.store.OyaBunruiCd
import jp.co.telderel.pocketalice.family.domain.model.store.StoreMapper
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlowFactory
import jp.co.telderel.pocketalice.family.domain.model.tempsave.TempSaveMapper

class StoreUseCaseImpl constructor(
    private val storeRepository: StoreRepository
) : StoreUseCase {
    /**
     * Rebuilds the cached category selection from the cached item detail, and only when a cached
     * detail exists.
     */
    override fun getCategoryItemFromDetail(isPostCard: Boolean, cdSyohinOrCdSize: Int) {
        getCacheStoreItemResponseDetailModel(cdSyohinOrCdSize, isPostCard)?.let { responseItemDetail ->
            val cdSyohin = responseItemDetail.result?.syohin?.firstOrNull()?.cd_syohin?.toInt() ?: 0
            val cdSize = responseItemDetail.result?.size?.firstOrNull()?.cd_size?.toInt()
            val itemPageResultModel = getCacheStoreItemPageResult(cdSyohin, cdSize)
            val categoryItemSelected = getCacheCategoryItemSelected()
            val cd_syohin = responseItemDetail.result?.syohin?.firstOrNull()?.cd_syohin
            val cd_thum_file = responseItemDetail.result?.syohin?.firstOrNull()?.cd_thum_file
            // Skip the rewrite when the cached selection already contains both the product code
            // and the thumbnail code of the cached detail's first product.
            if (categoryItemSelected != null && cd_syohin != null && cd_thum_file != null &&
                categoryItemSelected.contains(cd_syohin) && categoryItemSelected.contains(cd_thum_file)) {
                // same category -> no update required
                return
            }
            // If the detail has no result, the model is null and Gson writes the text "null",
            // which is still cached.
            val jsonValue = if (isPostCard) {
                val categoryModel = responseItemDetail.result?.let {
                    TempSaveMapper.fromPostcardDetail(it, itemPageResultModel)
                }
                Gson().toJson(categoryModel)
            } else {
                val categoryModel = responseItemDetail.result?.let {
                    TempSaveMapper.fromItemDetail(it, isPostCard, itemPageResultModel)
                }
                Gson().toJson(categoryModel)
            }
            cacheCategoryItemSelected(jsonValue)
        }
    }

    /**
     * Mutates the passed factory and emits that same instance.
     */
    private fun setIsPostCardToStoreCreateProductFlow(
        cdBunrui: String,
        storeProductCreationFlowFactory: StoreProductCreationFlowFactory
    ): Single<StoreProductCreationFlowFactory> {
        return storeRepository.getBunruiDetail(cdBunrui).map {
            // A null parent category code always marks the flow as not a postcard.
            it.cd_oya_bunrui?.let { bunrui ->
                storeProductCreationFlowFactory.setPostCard(OyaBunruiCd(bunrui).isPostCardBunrui())
            } ?: storeProductCreationFlowFactory.setPostCard(false)
            return@map storeProductCreationFlowFactory
        }
    }

    private fun setPostCardInfoToStoreCreateProductFlow(
        cdSize: Int,
        storeProductCreationFlowFactory: StoreProductCreationFlowFactory,
        fl_yukou: Int? = null
    ): Single<StoreProductCreationFlowFactory> {
        val cdKaiin = getCdKaiin()
        val kbHyojiTenpo = getKbHyojiTenpo()
        return storeRepository.getPostCardDetail(cdSize, kbHyojiTenpo, cdKaiin, fl_yukou)
            .map {
                // Products are checked before sizes. Either list being null or empty fails the
                // Single, and the detail is cached only after both checks pass.
                when {
                    it.syohin.isNullOrEmpty() -> throw IllegalStateException("商品情報が存在しません")
                    it.size.isNullOrEmpty() -> throw IllegalStateException("サイズ記号情報が存在しません")
                    else -> {
                        cacheStoreResponseItemDetailModel(ResponseItemDetail(it))
                        storeProductCreationFlowFactory.setPostCardKbAtena(
                            it.size.firstOrNull()?.kb_atena?.toInt()
                        )
                        storeProductCreationFlowFactory.setPostCardSizeKbMojiire(
                            it.size.firstOrNull()?.kb_mojiire?.toInt()
                        )
                        return@map storeProductCreationFlowFactory
                    }
                }
            }
    }

    private fun setSyohinItemInfoToStoreCreateProductFlow(
        cdSyohin: Int,
        storeProductCreationFlowFactory: StoreProductCreationFlowFactory,
        fl_yukou: Int? = null
    ): Single<StoreProductCreationFlowFactory> {
        val cdKaiin = getCdKaiin()
        val kbHyojiTenpo = getKbHyojiTenpo()
        return storeRepository.getItemDetail(cdSyohin, kbHyojiTenpo, cdKaiin, fl_yukou)
            .map {
                when {
                    // Only the product list is required here. A missing size list just leaves the
                    // two size-based settings null.
                    it.syohin.isNullOrEmpty() -> throw IllegalStateException("商品情報が存在しません")
                    else -> {
                        cacheStoreResponseItemDetailModel(ResponseItemDetail(it))
                        storeProductCreationFlowFactory.setKbSyosai(it.syohin.firstOrNull()?.kb_syosai?.toInt())
                        storeProductCreationFlowFactory.setKbParts(it.syohin.firstOrNull()?.kb_parts?.toInt())
                        storeProductCreationFlowFactory.setKbCalendar(it.syohin.firstOrNull()?.kb_calendar?.toInt())
                        storeProductCreationFlowFactory.setCdBunrui(it.syohin.firstOrNull()?.cd_bunrui)
                        storeProductCreationFlowFactory.setSyohinKbMojiire(it.syohin.firstOrNull()?.kb_mojiire?.toInt())
                        storeProductCreationFlowFactory.setItemSizeKbMojiire(it.size?.firstOrNull()?.kb_mojiire?.toInt())
                        storeProductCreationFlowFactory.setItemKbAtena(it.size?.firstOrNull()?.kb_atena?.toInt())
                        storeProductCreationFlowFactory.setKbNenga(it.syohin.firstOrNull()?.kb_nenga?.toInt())

                        return@map storeProductCreationFlowFactory
                    }
                }
            }
    }

    private fun setRegisterCartModelDataSelectedPtn(cdSyohin: Int, cdSize: Int?) {
        val registerCartModel = getRegisterCartModel()
        val cacheStoreResponseItemPage = getCacheStoreResponseItemPage(cdSyohin, cdSize)
        registerCartModel?.let {
            val syohin = it.syohin_list.firstOrNull()
            // Only the first page with kb_page "0" is used to pick a pattern.
            val noPage = cacheStoreResponseItemPage?.result?.page?.firstOrNull { page ->
                page.kb_page == "0"
            }

            // no pattern is selected when the page has no patterns; otherwise fall back to pattern 1
            val cdPtn: Photo.CdPtn? = noPage?.let { page ->
                if (page.ptn.isEmpty()) {
                    null
                } else {
                    // Takes the pattern of the first cart photo whose page number matches this
                    // page. If the cart has no such photo, pattern 1 is used.
                    syohin?.photo_list?.firstOrNull { photo ->
                        photo.no_page == page.no_page.toInt()
                    }?.cd_ptn ?: Photo.CdPtn(1)
                }
            }

            // The cart model is saved only when the chosen pattern code also appears in that
            // page's pattern list. Otherwise the model is left as it was and is not saved.
            cdPtn?.let { ptn ->
                noPage?.ptn?.firstOrNull { storePagePtnResultModel ->
                    storePagePtnResultModel.cd_ptn == ptn.value.toString()
                }?.let { pagePtnResultModel ->
                    registerCartModel.selectedPagePtn = StoreMapper.getPageModel(pagePtnResultModel)
                    saveRegisterCartModel(registerCartModel)
                }
            }
        }
    }
}
