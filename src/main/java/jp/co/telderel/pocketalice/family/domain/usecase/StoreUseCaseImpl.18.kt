package jp.co.telderel.pocketalice.family.domain.usecase

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailResultModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageResultModel
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieType
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieUrl

/**
 * Reads and clears the store entries held by AppMemoryCachedRepository. Each getter there returns
 * a single cached value, so the lookups below check that the cached value belongs to the requested
 * item before returning it.
 */
class StoreUseCaseImpl(
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val appMemoryCachedRepository: AppMemoryCachedRepository,
) : StoreUseCase {

    /**
     * Returns the cached raw detail response only when it belongs to cdSyohinOrCdSize. Otherwise
     * it returns null, and the cache is left untouched.
     */
    override fun getCacheStoreItemResponseDetailModel(
        cdSyohinOrCdSize: Int,
        isPostCard: Boolean
    ): ResponseItemDetail? {
        appMemoryCachedRepository.getStoreItemResponseDetailModel()?.let {
            // Only the first size and first product of the cached response are compared.
            // toIntOrNull turns a missing or non-numeric code into null, and a null code never
            // matches.
            val cdSize = it.result?.size?.firstOrNull()?.cd_size?.toIntOrNull()
            val cdSyohin = it.result?.syohin?.firstOrNull()?.cd_syohin?.toIntOrNull()
            // Postcards are matched by size code, other items by product code
            if (cdSize != null && isPostCard && cdSize == cdSyohinOrCdSize || !isPostCard && cdSyohin != null && cdSyohin == cdSyohinOrCdSize) {
                return it
            }
        }
        return null
    }

    /**
     * Maps the cached detail response field by field into domain models, keeping list order.
     */
    override fun getCacheStoreItemDetailModel(
        cdSyohinOrCdSize: Int,
        isPostCard: Boolean
    ): StoreItemDetailModel? {
        // A miss in the detail cache returns null. On a hit, a null syohin or size list in the
        // response becomes an empty list in the model, not null.
        return getCacheStoreItemResponseDetailModel(cdSyohinOrCdSize, isPostCard)?.let {
            val flFavorite = it.result?.fl_favorite
            val modelSyohin = arrayListOf<StoreItemDetailSyohinModel>()
            val iSyohin = it.result?.syohin?.iterator()
            val modelSize = arrayListOf<StoreItemDetailSizeModel>()
            val iSize = it.result?.size?.iterator()
            iSyohin?.forEach {
                modelSyohin.add(
                    StoreItemDetailSyohinModel(
                        cdSyohin = it.cd_syohin,
                        kjSyohan = it.kj_syohin,
                        mnBaikaZeiNuki = it.mn_baika_zeinuki,
                        mnBaikaHyoujiZeiNuki = it.mn_baika_hyouji_zeinuki,
                        mnBaikaHyoujiZeiKomi = it.mn_baika_hyouji_zeikomi,
                        mnBaikaHyouji = it.mn_baika_hyouji,
                        kbNenga = it.kb_nenga,
                        cdPairSyohin = it.cd_pair_syohin,
                        cdDaiHyo = it.cd_daihyo,
                        cdGazoFile = it.cd_gazo_file,
                        cdGazoFile2 = it.cd_gazo_file2,
                        cdGazoFile3 = it.cd_gazo_file3,
                        cdGazoFile4 = it.cd_gazo_file4,
                        cdGazoFile5 = it.cd_gazo_file5,
                        kjSyohinDisc = it.kj_syohin_disc,
                        kjSyohinDiscSpUnDer = it.kj_syohin_disc_sp_under,
                        kbSyosai = it.kb_syosai,
                        kbParts = it.kb_parts,
                        kbCalendar = it.kb_calendar,
                        kbMojiIre = it.kb_mojiire,
                        kbMyPhotoNebiki = it.kb_myphoto_nebiki,
                        qnSetteisuMax = it.qn_setteisu_max,
                        qnSetteisuMin = it.qn_setteisu_min,
                        qnChumonSuMax = it.qn_chumon_su_max,
                        qnChumonSuMin = it.qn_chumon_su_min,
                        cdFukamei1 = it.cd_fukamei1,
                        cdFukamei2 = it.cd_fukamei2,
                        cdFukamei3 = it.cd_fukamei3,
                        cdFukamei4 = it.cd_fukamei4,
                        cdFukamei5 = it.cd_fukamei5,
                        flDisney = it.fl_disney,
                        kbCopyright = it.kb_copyright,
                        kbLicence = it.kb_licence,
                        cdHyoshiFile = it.cd_hyoshi_file,
                        cdBunrui = it.cd_bunrui,
                        ymYukoStart = it.ym_yuko_start,
                        cdTumFile = it.cd_thum_file,
                        kbZEi = it.kb_zei,
                        cdOyaBunrui = it.cd_oya_bunrui,
                        kbTamen = it.kb_tamen,
                        mnBaikaTamen = it.mn_baika_tamen,
                        mnBaikaTamenZeikomi = it.mn_baika_tamen_zeikomi,
                        mnGenka = it.mn_genka,
                        kjSyoHinDiscM = it.kj_syohin_disc_m,
                        kjSyoHinDiscL = it.kj_syohin_disc_l,
                        kjSyohinCM = it.kj_syohin_cm,
                        kjNameplateCM = it.kj_nameplate_cm,
                        cdNameFileSp = it.cd_name_file_sp,
                        no_yobi1 = it.no_yobi1,
                        no_yobi2 = it.no_yobi2,
                    )
                )
            }
            iSize?.forEach {
                modelSize.add(
                    StoreItemDetailSizeModel(
                        cd_size = it.cd_size,
                        kj_size = it.kj_size,
                        kj_syohin_disc = it.kj_syohin_disc,
                        mn_baika_zeinuki = it.mn_baika_zeinuki,
                        mn_baika_zeikomi = it.mn_baika_zeikomi,
                        fl_disney = it.fl_disney,
                        cd_char = it.cd_char,
                        kb_copyright = it.kb_copyright,
                        qn_setteisu_max = it.qn_setteisu_max,
                        qn_setteisu_min = it.qn_setteisu_min,
                        cd_gazo_file = it.cd_gazo_file,
                        cd_thum_file = it.cd_thum_file,
                        cd_fukamei1 = it.cd_fukamei1,
                        cd_fukamei2 = it.cd_fukamei2,
                        cd_fukamei3 = it.cd_fukamei3,
                        cd_fukamei4 = it.cd_fukamei4,
                        cd_fukamei5 = it.cd_fukamei5,
                        fl_kichijitu = it.fl_kichijitu,
                        kb_mojiire = it.kb_mojiire,
                        cd_hyoshi_file = it.cd_hyoshi_file,
                        cd_daihyo = it.cd_daihyo,
                        cd_thum_file2 = it.cd_thum_file2,
                        cd_thum_file3 = it.cd_thum_file3,
                        cd_thum_file4 = it.cd_thum_file4,
                        cd_thum_file5 = it.cd_thum_file5,
                        kb_kichijitu_reki = it.kb_kichijitu_reki,
                        kb_kichijitu_padding = it.kb_kichijitu_padding,
                        kb_kichijitu_delimiter = it.kb_kichijitu_delimiter,
                        kb_kichijitu_suffix = it.kb_kichijitu_suffix,
                        fl_kichijitu_gazo = it.fl_kichijitu_gazo,
                        kb_atena = it.kb_atena,
                        kb_hagaki_limit = it.kb_hagaki_limit,
                        cd_bunrui = it.cd_bunrui,
                        mn_genka = it.mn_genka,
                        sasidasi_info_font_color_main = it.sasidasi_info_font_color_main,
                        sasidasi_info_font_color_sub = it.sasidasi_info_font_color_sub,
                        sasidasi_info_font_type = it.sasidasi_info_font_type,
                        sasidasi_info_hoko = it.sasidasi_info_hoko,
                        sasidasi_info_position_left = it.sasidasi_info_position_left,
                        sasidasi_info_position_top = it.sasidasi_info_position_top,
                        mnCharBaikaZeinuki = it.mn_char_baika_zeinuki,
                        mnCharBaikaZeiKomi = it.mn_char_baika_zeikomi,
                        mnGenka1 = it.mn_genka,
                        KbMovie = MovieType.of(it.kb_movie ?: 0),
                        KnSampleMovieUrl = it.kn_samplemovie_url?.let { url -> MovieUrl.from(url) },
                        no_yobi1 = it.no_yobi1,
                        no_yobi2 = it.no_yobi2,
                        kj_memorial_details = it.kj_memorial_details,
                        kj_memorial_part = it.kj_memorial_part,
                    )
                )
            }
            // fl_favorite is copied as it is, so it stays null when the response has no result.
            val responseResult = StoreItemDetailResultModel(
                fl_favorite = flFavorite,
                syohin = modelSyohin,
                size = modelSize
            )
            StoreItemDetailModel(result = responseResult)
        }
    }

    override fun clearCacheResponseItemDetailModel() {
        appMemoryCachedRepository.clearResponseItemDetailModel()
    }

    override fun cacheStoreItemPageResult(responseItemPage: ResponseItemPage) {
        appMemoryCachedRepository.saveStoreItemPageResult(responseItemPage)
    }

    /**
     * Returns the cached raw page response unconverted, under the same ownership check used for
     * the detail cache.
     */
    override fun getCacheStoreResponseItemPage(cdSyohin: Int, cdSize: Int?): ResponseItemPage? {
        appMemoryCachedRepository.getStoreItemPageResult()?.let {
            // Both codes of the first page must match. A null cdSize matches only a first page
            // whose cd_size is also absent, because null?.toInt() is null.
            if (it.result?.page?.firstOrNull()?.cd_size?.toInt() == cdSize && it.result?.page?.firstOrNull()?.cd_syohin?.toInt() == cdSyohin) {
                return it
            }
        }
        return null
    }

    /**
     * Converts the cached page response into StoreItemPageModel, keeping page and ptn order. When
     * the match check below fails, it returns null.
     */
    override fun getCacheStoreItemPageResult(cdSyohin: Int, cdSize: Int?): StoreItemPageModel? {
        appMemoryCachedRepository.getStoreItemPageResult()?.let {
            if ((it.result?.page?.firstOrNull()?.cd_size?.toInt() == cdSize) || it.result?.page?.firstOrNull()?.cd_syohin?.toInt() == cdSyohin
            ) {
                val pageModel = arrayListOf<StoreItemPagePageModel>()
                val iPage = it.result?.page?.iterator()
                iPage?.forEach { pages ->
                    val modelPtn = arrayListOf<StoreItemPagePagePtnModel>()
                    // The koma list on each page and the koma list on each ptn are converted
                    // separately, and each result is kept on its own model.
                    val jsonKoma = convertItemKomaList(pages.koma.iterator())
                    val iPtn = pages.ptn.iterator()
                    iPtn.forEach { ptn ->
                        modelPtn.add(StoreItemPagePagePtnModel(
                            cd_ptn = ptn.cd_ptn,
                            kj_ptn = ptn.kj_ptn,
                            qn_setteisu_max = ptn.qn_setteisu_max,
                            qn_setteisu_min = ptn.qn_setteisu_min,
                            cd_gazo_file = ptn.cd_gazo_file,
                            cd_gazo_file2 = ptn.cd_gazo_file2,
                            cd_gazo_file_digital = ptn.cd_gazo_file_digital,
                            sasidasi_info_font_color_main = ptn.sasidasi_info_font_color_main,
                            sasidasi_info_font_color_sub = ptn.sasidasi_info_font_color_sub,
                            sasidasi_info_font_type = ptn.sasidasi_info_font_type,
                            sasidasi_info_hoko = ptn.sasidasi_info_hoko,
                            sasidasi_info_position_left = ptn.sasidasi_info_position_left,
                            sasidasi_info_position_top = ptn.sasidasi_info_position_top,
                            fl_kichijitu_gazo = ptn.fl_kichijitu_gazo,
                            kb_kichijitu_reki = ptn.kb_kichijitu_reki,
                            kb_kichijitu_padding = ptn.kb_kichijitu_padding,
                            kb_kichijitu_delimiter = ptn.kb_kichijitu_delimiter,
                            kb_kichijitu_suffix = ptn.kb_kichijitu_suffix,
                            jsonKoma = convertItemKomaList(ptn.koma.iterator()),
                            memorialPositionTop = ptn.memorial_position_top,
                            memorialPositionLeft = ptn.memorial_position_left,
                            memorialPositionWidth = ptn.memorial_position_width,
                            memorialPositionHeight = ptn.memorial_position_height,
                            memorialFontColor = ptn.memorial_font_color,
                            kichijitu_position_top = ptn.kichijitu_position_top,
                            kichijitu_position_left = ptn.kichijitu_position_left,
                            kichijitu_position_width = ptn.kichijitu_position_width,
                            kichijitu_position_height = ptn.kichijitu_position_height,
                            kichijitu_font_color = ptn.kichijitu_font_color,
                        )

                        )
                    }
                    pageModel.add(
                        StoreItemPagePageModel(
                            cd_syohin = pages.cd_syohin,
                            cd_size = pages.cd_size,
                            no_page = pages.no_page,
                            kb_background = pages.kb_background,
                            qn_setteisu_max = pages.qn_setteisu_max,
                            qn_setteisu_min = pages.qn_setteisu_min,
                            cd_gazo_file = pages.cd_gazo_file,
                            cd_gazo_file2 = pages.cd_gazo_file2,
                            kbTori = pages.kb_tori,
                            kbPage = pages.kb_page,
                            ptn = modelPtn,
                            jsonKoma = jsonKoma
                        )
                    )
                }
                return StoreItemPageModel(
                    StoreItemPageResultModel(
                        page = pageModel
                    )
                )
            }
        }
        return null
    }

    override fun clearCacheStoreItemPageResult() {
        appMemoryCachedRepository.clearStoreItemPageResult()
    }

    /**
     * Clears the page and detail caches only. The selected category stays cached until
     * clearCacheCategoryItemSelected is called.
     */
    override fun clearStoreCache() {
        clearCacheStoreItemPageResult()
        clearCacheResponseItemDetailModel()
    }

    /**
     * The category is held as a JSON string, and parsing it is left to the caller.
     */
    override fun cacheCategoryItemSelected(categoryJson: String) {
        appMemoryCachedRepository.saveCategoryItemSelected(categoryJson)
    }

    override fun getCacheCategoryItemSelected(): String? {
        return appMemoryCachedRepository.getCategoryItemSelected()
    }

    override fun clearCacheCategoryItemSelected() {
        appMemoryCachedRepository.clearCategoryItemSelected()
    }

    /**
     * A tempSaveId is made only when the cart has none or it is empty, so an existing id is never
     * replaced by a second call.
     */
    override fun createTempSaveIdAndSaveToRegisterCart() {
        // Nothing is read from or written to the cart unless one is cached in memory.
        val registerCart = appMemoryCachedRepository.getRegisterCartModel()
        val createdSaveId = registerCart?.tempSaveId ?: ""
        if (createdSaveId.isEmpty()) {
            sharedPreferencesRepository.getNewTempSaveDBId()
            val syohin = registerCart?.syohin_list?.firstOrNull()
            val cd_syohin = syohin?.cd_syohin ?: -1
            val cd_size = syohin?.cd_size ?: -1
            // Postcards are keyed by size code, other items by product code
            val syohinNumber = if (registerCart?.storeProductCreationFlow?.isPostCard == true) {
                "_$cd_size"
            } else {
                "_$cd_syohin"
            }
            // When no register cart is cached, nothing is stored, since the assignment is skipped
            // on null.
            registerCart?.tempSaveId = syohinNumber
        }
    }

}
