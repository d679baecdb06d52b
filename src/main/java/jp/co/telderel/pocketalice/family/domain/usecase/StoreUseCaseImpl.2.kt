package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.SingleObserver
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail
import jp.co.telderel.pocketalice.family.data.store.entity.ResponsePostCardListResult
import jp.co.telderel.pocketalice.family.domain.model.SelectImageType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailResultModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardListModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardListRowModel
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieType
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieUrl

/**
 * Turns store repository responses into domain models and can serve item and post-card details
 * from a cache.
 */
class StoreUseCaseImpl @Inject constructor(
        private val storeRepository: StoreRepository
) : StoreUseCase {

    companion object

    // Maps the pair (first value, result rows) of the post-card list response to the list model.
    private fun mapPostCardList(pair: Pair<String?, List<ResponsePostCardListResult>>): StorePostCardListModel {
        val url = pair.first
        val response = pair.second
        return StorePostCardListModel(
                url,
                response.map {
                    StorePostCardListRowModel(
                            it.cd_syohin?.toInt(),
                            it.cd_size?.toInt(),
                            it.kj_size,
                            it.cd_thum_file,
                            it.mn_baika_zeinuki,
                            it.mn_baika_zeikomi,
                            it.kj_syohin,
                            it.ym_yukou_start,
                            it.kb_copyright,
                            SelectImageType.of(it.kb_ticket),
                            it.bunrui?.map { it.kj_bunrui ?: "" },
                            it.fl_favorite,
                            it.kj_hinban)
                }
        )
    }

    /**
     * This delegates to the full overload with the cdKaiin and kbHyojiTenpo values in scope, so
     * callers only supply the product code and the cache choice.
     */
    override fun getItemDetail(cdSyohin: Int, needUseCache: Boolean): Single<StoreItemDetailModel> =
            getItemDetail(cdSyohin = cdSyohin, cdKaiin = cdKaiin, kbHyojiTenpo = kbHyojiTenpo, needUseCache = needUseCache)

    /**
     * The observer is subscribed immediately, so the cache lookup or the request starts on this
     * call.
     */
    override fun getItemDetail(cdSyohin: Int, subscriber: SingleObserver<StoreItemDetailModel>) =
            getItemDetail(cdSyohin).subscribe(subscriber)

    /**
     * Returns item detail from the cache when allowed. Otherwise it fetches, maps and then caches
     * the response.
     */
    override fun getItemDetail(cdSyohin: Int, kbHyojiTenpo: Int, cdKaiin: Long, needUseCache: Boolean): Single<StoreItemDetailModel> {
        // The cache is read even when needUseCache is false; a cached model is returned only when
        // it exists and the caller allows it. Passing false for the post-card flag keeps
        // item-detail entries apart from post-card entries, which are keyed by cdSize.
        val cacheStoreItemDetailModel = getCacheStoreItemDetailModel(cdSyohin, false)
        if (cacheStoreItemDetailModel != null && needUseCache) {
            return Single.just(cacheStoreItemDetailModel)
        }
        return storeRepository.getItemDetail(cdSyohin, kbHyojiTenpo, cdKaiin).map { response ->
            val fl_favorite = response.fl_favorite
            // A missing syohin or size list becomes an empty list in the model, never null.
            // Callers can iterate without null checks.
            val syohinItr = response.syohin?.iterator()
            val sizeItr = response.size?.iterator()
            val syohin = ArrayList<StoreItemDetailSyohinModel>().apply {
                syohinItr?.forEach {
                    add(StoreItemDetailSyohinModel(
                            it.cd_syohin,
                            it.kj_syohin,
                            it.mn_baika_zeinuki,
                            it.mn_baika_hyouji_zeinuki,
                            it.mn_baika_hyouji_zeikomi,
                            it.mn_baika_hyouji,
                            it.kb_nenga,
                            it.cd_pair_syohin,
                            it.cd_daihyo,
                            it.cd_gazo_file,
                            it.cd_gazo_file2,
                            it.cd_gazo_file3,
                            it.cd_gazo_file4,
                            it.cd_gazo_file5,
                            it.kj_syohin_disc,
                            it.kj_syohin_disc_sp_under,
                            it.kb_syosai,
                            it.kb_parts,
                            it.kb_calendar,
                            it.kb_mojiire,
                            it.kb_myphoto_nebiki,
                            it.qn_setteisu_max,
                            it.qn_setteisu_min,
                            it.qn_chumon_su_max,
                            it.qn_chumon_su_min,
                            it.cd_fukamei1,
                            it.cd_fukamei2,
                            it.cd_fukamei3,
                            it.cd_fukamei4,
                            it.cd_fukamei5,
                            it.fl_disney,
                            it.kb_copyright,
                            it.kb_licence,
                            it.cd_hyoshi_file,
                            it.cd_bunrui,
                            it.ym_yuko_start,
                            it.cd_thum_file,
                            it.kb_zei,
                            it.cd_oya_bunrui,
                            it.kb_tamen,
                            it.mn_baika_tamen,
                            it.mn_baika_tamen_zeikomi,
                            it.mn_genka,
                            it.kj_syohin_disc_m,
                            it.kj_syohin_disc_l,
                            it.kj_syohin_cm,
                            it.kj_nameplate_cm,
                            it.cd_name_file_sp,
                            it.no_yobi1,
                            it.no_yobi2))
                }
            }
            val size = ArrayList<StoreItemDetailSizeModel>().apply {
                sizeItr?.forEach {
                    add(StoreItemDetailSizeModel(
                            it.cd_size,
                            it.kj_size,
                            it.kj_syohin_disc,
                            it.mn_baika_zeinuki,
                            it.mn_baika_zeikomi,
                            it.fl_disney,
                            it.cd_char,
                            it.kb_copyright,
                            it.qn_setteisu_max,
                            it.qn_setteisu_min,
                            it.cd_gazo_file,
                            it.cd_thum_file,
                            it.cd_fukamei1,
                            it.cd_fukamei2,
                            it.cd_fukamei3,
                            it.cd_fukamei4,
                            it.cd_fukamei5,
                            it.fl_kichijitu,
                            it.kb_mojiire,
                            it.cd_hyoshi_file,
                            it.cd_daihyo,
                            it.cd_thum_file2,
                            it.cd_thum_file3,
                            it.cd_thum_file4,
                            it.cd_thum_file5,
                            it.kb_kichijitu_reki,
                            it.kb_kichijitu_padding,
                            it.kb_kichijitu_delimiter,
                            it.kb_kichijitu_suffix,
                            it.fl_kichijitu_gazo,
                            it.kb_atena,
                            it.kb_hagaki_limit,
                            it.cd_bunrui,
                            it.mn_genka,
                            it.sasidasi_info_font_color_main,
                            it.sasidasi_info_font_color_sub,
                            it.sasidasi_info_font_type,
                            it.sasidasi_info_hoko,
                            it.sasidasi_info_position_left,
                            it.sasidasi_info_position_top,
                            it.mn_char_baika_zeinuki,
                            it.mn_char_baika_zeikomi,
                            it.mn_char_genka,
                            MovieType.of(it.kb_movie ?: 0),
                            it.kn_samplemovie_url?.let { MovieUrl.from(it) },
                            it.no_yobi1,
                            it.no_yobi2,
                            it.kj_memorial_details,
                            it.kj_memorial_part))
                }
            }
            // This runs inside map, so the cache is written only after a successful response. On
            // error nothing is stored. The raw response is cached, not the mapped model.
            StoreItemDetailModel(
                                StoreItemDetailResultModel(fl_favorite, syohin, size)
            ).also {
                // Cache the raw response so later calls can be served without the repository
                cacheStoreResponseItemDetailModel(ResponseItemDetail(response))
            }
        }
    }

    /**
     * This subscribes at once to the three-argument call. The cache choice is left to that
     * overload.
     */
    override fun getItemDetail(cdSyohin: Int, kbHyojiTenpo: Int, cdKaiin: Long, subscriber: SingleObserver<StoreItemDetailModel>) =
            getItemDetail(cdSyohin, kbHyojiTenpo, cdKaiin).subscribe(subscriber)

    /**
     * Returns post-card detail from the cache when allowed. Otherwise it fetches by cdSize and
     * maps the response.
     */
    override fun getPostCardDetail(cdSize: Int, kbHyojiTenpo: Int, cdKaiin: Long, needUseCache: Boolean): Single<StoreItemDetailModel> {
        // The same cache as item detail is used, but cdSize is the key and the post-card flag is
        // true. A numeric value equal to some cdSyohin therefore does not return an item-detail
        // entry.
        val cacheStoreItemDetailModel = getCacheStoreItemDetailModel(cdSize, isPostCard = true)
        if (cacheStoreItemDetailModel != null && needUseCache) {
            return Single.just(cacheStoreItemDetailModel)
        }
        return storeRepository.getPostCardDetail(cdSize, kbHyojiTenpo, cdKaiin).map { mapPostCardDetail(it) }
    }

}
