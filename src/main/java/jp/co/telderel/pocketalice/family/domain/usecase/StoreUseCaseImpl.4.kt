package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModelMapper
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDaihyoResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePageKoma
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPageResult
import jp.co.telderel.pocketalice.family.domain.exception.FailedFetchDesignValueException
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoResultModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageResultModel

/**
 * Maps store repository responses into domain models, with the item-page cache in front of
 * getItemPage.
 */
class StoreUseCaseImpl(private val storeRepository: StoreRepository) : StoreUseCase {

    /**
     * A null size list gives a model with no sizes, and the first list of the result model is
     * always empty.
     */
    private fun toStoreItemDaihyoModel(daihyoResult: ResponseItemDaihyoResult): StoreItemDaihyoModel {
        val sizeList = arrayListOf<StoreItemDaihyoSizeModel>()
        daihyoResult.size?.forEach { size ->
            // Only the first product of each size is carried over
            val firstSyohin = size.syohin?.firstOrNull()
            // When syohin is null or empty, firstSyohin is null and one product with every field
            // null is still added, so each size always has exactly one product; its nested list is
            // always empty.
            val syohinList = arrayListOf(
                    StoreItemDaihyoSyohinModel(firstSyohin?.cd_syohin, firstSyohin?.kj_syohin,
                            firstSyohin?.mn_baika_zeinuki, firstSyohin?.mn_baika_hyouji_zeinuki,
                            firstSyohin?.mn_baika_hyouji_zeikomi, firstSyohin?.mn_baika_hyouji,
                            firstSyohin?.mn_genka, firstSyohin?.kb_nenga, firstSyohin?.cd_pair_syohin,
                            firstSyohin?.cd_daihyo, firstSyohin?.cd_gazo_file, firstSyohin?.cd_gazo_file2,
                            firstSyohin?.cd_gazo_file3, firstSyohin?.cd_gazo_file4, firstSyohin?.cd_gazo_file5,
                            firstSyohin?.kj_syohin_disc, firstSyohin?.kj_syohin_disc_sp_under,
                            firstSyohin?.kb_syosai, firstSyohin?.kb_parts, firstSyohin?.kb_calendar,
                            firstSyohin?.kb_mojiire, firstSyohin?.kb_myphoto_nebiki,
                            firstSyohin?.qn_setteisu_max, firstSyohin?.qn_setteisu_min,
                            firstSyohin?.qn_chumon_su_max, firstSyohin?.qn_chumon_su_min,
                            firstSyohin?.cd_fukamei1, firstSyohin?.cd_fukamei2, firstSyohin?.cd_fukamei3,
                            firstSyohin?.cd_fukamei4, firstSyohin?.cd_fukamei5, firstSyohin?.fl_disney,
                            firstSyohin?.kb_copyright, firstSyohin?.kb_licence, firstSyohin?.cd_hyoshi_file,
                            firstSyohin?.cd_bunrui, firstSyohin?.ym_yuko_start, firstSyohin?.cd_thum_file,
                            firstSyohin?.kb_zei, firstSyohin?.cd_oya_bunrui, firstSyohin?.kb_tamen,
                            firstSyohin?.mn_baika_tamen, firstSyohin?.mn_baika_tamen_zeikomi, emptyList(),
                            firstSyohin?.no_yobi1, firstSyohin?.no_yobi2)
            )
            // Sizes keep the order of the response, one model per entry.
            sizeList.add(StoreItemDaihyoSizeModel(size.cd_size, size.kj_size, size.kj_syohin_disc,
                    size.mn_baika_zeinuki, size.mn_baika_zeikomi, size.fl_disney, size.cd_char,
                    size.kb_copyright, size.qn_setteisu_max, size.qn_setteisu_min, size.cd_gazo_file,
                    size.cd_thum_file, size.cd_fukamei1, size.cd_fukamei2, size.cd_fukamei3,
                    size.cd_fukamei4, size.cd_fukamei5, size.fl_kichijitu, size.kb_mojiire,
                    size.cd_hyoshi_file, size.cd_daihyo, size.cd_thum_file2, size.cd_thum_file3,
                    size.cd_thum_file4, size.cd_thum_file5, size.kb_kichijitu_reki,
                    size.kb_kichijitu_padding, size.kb_kichijitu_delimiter, size.kb_kichijitu_suffix,
                    size.fl_kichijitu_gazo, size.kb_atena, size.kb_hagaki_limit, size.cd_bunrui,
                    size.mn_genka, size.sasidasi_info_font_color_main, size.sasidasi_info_font_color_sub,
                    size.sasidasi_info_font_type, size.sasidasi_info_hoko, size.sasidasi_info_position_left,
                    size.sasidasi_info_position_top, size.mn_char_baika_zeinuki, size.mn_char_baika_zeikomi,
                    size.mn_char_genka, syohinList))
        }
        return StoreItemDaihyoModel(StoreItemDaihyoResultModel(emptyList(), sizeList))
    }

    /**
     * Returns the raw response with no cache lookup and no mapping.
     */
    override fun getItemPageResponse(cdSyohin: Int, cdSize: Int?): Single<ResponseItemPageResult> {
        return storeRepository.getItemPage(cdSyohin, kbHyojiTenpo, cdKaiin, cdSize)
    }

    /**
     * Goes through the cached getItemPage; nothing here moves callbacks to the main thread.
     */
    override fun getItemPage(cdSyohin: Int, subscriber: SingleObserver<StoreItemPageModel>, cdSize: Int?) {
        getItemPage(cdSyohin, cdSize).subscribe(subscriber)
    }

    override fun fetchDesignPriceValue(syohin: StoreItemDetailSyohinModel, subscribe: SingleObserver<Int>) {
        // When cd_fukamei1 is null this throws on the caller's thread before anything is
        // subscribed, so the observer never gets onError; callers must catch
        // FailedFetchDesignValueException themselves.
        val designCdSyohin = syohin.cd_fukamei1 ?: throw FailedFetchDesignValueException()
        // Inside the map, a missing result, an empty syohin list, a null price or a price that
        // does not parse as an integer all become FailedFetchDesignValueException and reach the
        // observer through onError.
        getItemDetail(designCdSyohin.toInt())
                .map { model ->
                    model.result
                            ?.syohin
                            ?.firstOrNull()
                            ?.mn_baika_hyouji
                            ?.toIntOrNull()
                            ?: throw FailedFetchDesignValueException()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe)
    }

    override fun getItemPage(cdSyohin: Int, cdSize: Int?): Single<StoreItemPageModel> {
        // A cached page is returned without a network call; only a miss reaches the repository.
        val cache = getCacheStoreItemPageResult(cdSyohin, cdSize)
        if (cache != null) {
            return Single.just(cache)
        }
        return storeRepository.getItemPage(cdSyohin, kbHyojiTenpo, cdKaiin, cdSize)
                .map {
                    val pageResult = StoreItemPageResultModel(it.page.map { page ->
                        StoreItemPagePageModel(page.cd_syohin, page.cd_size, page.no_page,
                                page.kb_background, page.qn_setteisu_max, page.qn_setteisu_min,
                                page.cd_gazo_file, page.cd_gazo_file2, page.kb_tori, page.kb_page,
                                page.ptn.map { ptn ->
                                    StoreItemPagePagePtnModel(ptn.cd_ptn, ptn.kj_ptn,
                                            ptn.qn_setteisu_max, ptn.qn_setteisu_min, ptn.cd_gazo_file,
                                            ptn.cd_gazo_file2, ptn.cd_gazo_file_digital, ptn.sasidasi_info_font_color_main,
                                            ptn.sasidasi_info_font_color_sub, ptn.sasidasi_info_font_type,
                                            ptn.sasidasi_info_hoko, ptn.sasidasi_info_position_left, ptn.sasidasi_info_position_top,
                                            ptn.fl_kichijitu_gazo, ptn.kb_kichijitu_reki, ptn.kb_kichijitu_padding,
                                            ptn.kb_kichijitu_delimiter, ptn.kb_kichijitu_suffix,
                                            convertItemKomaList(
                                                    ptn.koma.iterator()
                                            ), ptn.memorial_position_top, ptn.memorial_position_left,
                                            ptn.memorial_position_width, ptn.memorial_position_height,
                                            ptn.memorial_font_color, ptn.kichijitu_position_top,
                                            ptn.kichijitu_position_left, ptn.kichijitu_position_width,
                                            ptn.kichijitu_position_height, ptn.kichijitu_font_color)
                                },
                                convertItemKomaList(page.koma.iterator())
                        )
                    })
                    // The raw response is cached only here, inside map, so a failed request or a
                    // mapping error never writes to the cache.
                    cacheStoreItemPageResult(ResponseItemPage(result = it))
                    StoreItemPageModel(result = pageResult)
                }
    }

    /**
     * Consumes the iterator, so each iterator can be passed in only once; output order follows the
     * input order.
     */
    private fun convertItemKomaList(iterator: Iterator<ResponseItemPagePageKoma>): ArrayList<StoreItemPagePageKomaModel> {
        val komaModel: ArrayList<StoreItemPagePageKomaModel> = arrayListOf()
        for (koma in iterator) {
            komaModel.add(
                    StoreItemPagePageKomaModel(
                            koma.cd_koma,
                            koma.cd_mask_file,
                            koma.no_mask_left,
                            koma.no_mask_top,
                            koma.no_mask_width,
                            koma.no_mask_height,
                            koma.no_mask_kakudo,
                            koma.cd_mask_file2,
                            koma.no_mask_left2,
                            koma.no_mask_top2,
                            koma.no_mask_width2,
                            koma.no_mask_height2,
                            koma.no_mask_kakudo2,
                            koma.kb_hoko,
                            koma.kb_mask2,
                            koma.no_zorder,
                            koma.qn_max_scale,
                            koma.qn_max_scale2,
                            koma.kb_use_satuei,
                            koma.cd_size,
                            koma.kb_gazo?.let { StoreItemPagePageKomaModel.Companion.KbGazo.of(it.toInt()) }
                                    ?: StoreItemPagePageKomaModel.Companion.KbGazo.HARE
                    )
            )
        }
        return komaModel
    }

    /**
     * Same page mapping as getItemPage, but the cache is neither read nor written, and
     * kbHyojiTenpo and cdKaiin come from the arguments instead of the values getItemPage uses.
     */
    override fun getPostCardPage(cdSize: Int, kbHyojiTenpo: Int, cdKaiin: Long,
                                 subscriber: SingleObserver<StoreItemPageModel>) {
        storeRepository.getPostCardPage(cdSize, kbHyojiTenpo, cdKaiin)
                .map {
                    val pageResult = StoreItemPageResultModel(it.page.map { page ->
                        StoreItemPagePageModel(page.cd_syohin, page.cd_size, page.no_page,
                                page.kb_background, page.qn_setteisu_max, page.qn_setteisu_min,
                                page.cd_gazo_file, page.cd_gazo_file2, page.kb_tori, page.kb_page,
                                page.ptn.map { ptn ->
                                    StoreItemPagePagePtnModel(ptn.cd_ptn, ptn.kj_ptn,
                                            ptn.qn_setteisu_max, ptn.qn_setteisu_min, ptn.cd_gazo_file,
                                            ptn.cd_gazo_file2, ptn.cd_gazo_file_digital, ptn.sasidasi_info_font_color_main,
                                            ptn.sasidasi_info_font_color_sub, ptn.sasidasi_info_font_type,
                                            ptn.sasidasi_info_hoko, ptn.sasidasi_info_position_left,
                                            ptn.sasidasi_info_position_top,
                                            ptn.fl_kichijitu_gazo, ptn.kb_kichijitu_reki,
                                            ptn.kb_kichijitu_padding, ptn.kb_kichijitu_delimiter,
                                            ptn.kb_kichijitu_suffix,
                                            convertItemKomaList(
                                                    ptn.koma.iterator()
                                            ), ptn.memorial_position_top, ptn.memorial_position_left,
                                            ptn.memorial_position_width, ptn.memorial_position_height,
                                            ptn.memorial_font_color, ptn.kichijitu_position_top,
                                            ptn.kichijitu_position_left, ptn.kichijitu_position_width,
                                            ptn.kichijitu_position_height, ptn.kichijitu_font_color)
                                },
                                convertItemKomaList(page.koma.iterator())
                        )
                    })
                    StoreItemPageModel(result = pageResult)
                }
                .subscribe(subscriber)
    }

    override fun saveRegisterCartModelFromNoMeisai(noMeisai: Int,
                                                   subscriber: CompletableObserver) {
        // The store cache is cleared before the token check, so it is emptied even when the token
        // is missing and this method throws.
        clearStoreCache()
        // A missing token throws IllegalStateException synchronously instead of reaching the
        // subscriber's onError.
        val token = getToken()
                ?: throw IllegalStateException("トークンが存在しない状態で通信しようとされました。")
        // The steps run in order, each receiving the previous result; a failure in any step skips
        // the remaining ones and ends in the subscriber's onError.
        storeRepository.getCartMeisai(token, noMeisai)
                .map { RegisterCartModelMapper.toRegisterCartModel(it, token) }
                .flatMap(this::toSetupSingle)
                .flatMap(this::createSetupKeInfoSingle)
                .flatMapCompletable(this::toCompletable)
                .subscribe(subscriber)
    }
}
