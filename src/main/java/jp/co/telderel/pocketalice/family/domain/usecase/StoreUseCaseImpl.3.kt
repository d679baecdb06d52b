package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDaihyoSyohinResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailSizeResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailSyohinResult
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.StoreCheckCartModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoResultModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailResultModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieType
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieUrl

// This file holds a section of the StoreUseCaseImpl class: the post card detail
// mapping, the cart check and the daihyo item lookups. Members used here but
// declared in other sections of the class:
//   private fun getToken(): String?
//   fun getPostCardDetail(cdSize: Int, kbHyojiTenpo: Int, cdKaiin: Long, needUseCache: Boolean): Single<StoreItemDetailModel>
//   private fun mapPostcardDaihyo(it: ResponseItemDaihyoResult): StoreItemDaihyoModel
//   val cdKaiin: Long
//   val kbHyojiTenpo: Int
//   fun cacheStoreResponseItemDetailModel(responseItemDetail: ResponseItemDetail)
class StoreUseCaseImpl(
        private val storeRepository: StoreRepository,
) : StoreUseCase {
    /**
     * Fills in kbHyojiTenpo and cdKaiin from the class's own properties, so callers of this
     * overload cannot pass other values for them.
     */
    override fun getPostCardDetail(cdSize: Int, needUseCache: Boolean): Single<StoreItemDetailModel> = getPostCardDetail(cdSize, kbHyojiTenpo, cdKaiin, needUseCache)

    /**
     * Turns the raw detail result into the domain model. A null syohin or size list yields an
     * empty list, never null, so callers can iterate both without checks. Items keep the order of
     * the response.
     */
    private fun mapPostCardDetail(it: ResponseItemDetailResult): StoreItemDetailModel {
        val responseItemDetailSyohinResultIterator = it.syohin?.iterator()
        val responseItemDetailSizeResultIterator = it.size?.iterator()

        val itemDetailSyohin: ArrayList<StoreItemDetailSyohinModel> = ArrayList()
        if (responseItemDetailSyohinResultIterator != null) {
            while (responseItemDetailSyohinResultIterator.hasNext()) {
                val source: ResponseItemDetailSyohinResult = responseItemDetailSyohinResultIterator.next()
                itemDetailSyohin.add(
                        StoreItemDetailSyohinModel(
                                cdSyohin = source.cd_syohin,
                                kjSyohin = source.kj_syohin,
                                mnBaikaZeinuki = source.mn_baika_zeinuki,
                                mnBaikaHyoujiZeinuki = source.mn_baika_hyouji_zeinuki,
                                mnBaikaHyoujiZeikomi = source.mn_baika_hyouji_zeikomi,
                                mnBaikaHyouji = source.mn_baika_hyouji,
                                kbNenga = source.kb_nenga,
                                cdPairSyohin = source.cd_pair_syohin,
                                cdDaihyo = source.cd_daihyo,
                                cdGazoFile = source.cd_gazo_file,
                                cdGazoFile2 = source.cd_gazo_file2,
                                cdGazoFile3 = source.cd_gazo_file3,
                                cdGazoFile4 = source.cd_gazo_file4,
                                cdGazoFile5 = source.cd_gazo_file5,
                                kjSyohinDisc = source.kj_syohin_disc,
                                kjSyohinDiscSpUnder = source.kj_syohin_disc_sp_under,
                                kbSyosai = source.kb_syosai,
                                kbParts = source.kb_parts,
                                kbCalendar = source.kb_calendar,
                                kbMojiire = source.kb_mojiire,
                                kbMyphotoNebiki = source.kb_myphoto_nebiki,
                                qnSetteisuMax = source.qn_setteisu_max,
                                qnSetteisuMin = source.qn_setteisu_min,
                                qnChumonSuMax = source.qn_chumon_su_max,
                                qnChumonSuMin = source.qn_chumon_su_min,
                                cdFukamei1 = source.cd_fukamei1,
                                cdFukamei2 = source.cd_fukamei2,
                                cdFukamei3 = source.cd_fukamei3,
                                cdFukamei4 = source.cd_fukamei4,
                                cdFukamei5 = source.cd_fukamei5,
                                flDisney = source.fl_disney,
                                kbCopyright = source.kb_copyright,
                                kbLicence = source.kb_licence,
                                cdHyoshiFile = source.cd_hyoshi_file,
                                cdBunrui = source.cd_bunrui,
                                ymYukoStart = source.ym_yuko_start,
                                cdThumFile = source.cd_thum_file,
                                kbZei = source.kb_zei,
                                cdOyaBunrui = source.cd_oya_bunrui,
                                kbTamen = source.kb_tamen,
                                mnBaikaTamen = source.mn_baika_tamen,
                                mnBaikaTamenZeikomi = source.mn_baika_tamen_zeikomi,
                                mnGenka = source.mn_genka,
                                kjSyohinDiscM = source.kj_syohin_disc_m,
                                kjSyohinDiscL = source.kj_syohin_disc_l,
                                kjSyohinCm = source.kj_syohin_cm,
                                kjNameplateCm = source.kj_nameplate_cm,
                                cdNameFileSp = source.cd_name_file_sp,
                                noYobi1 = source.no_yobi1,
                                no_yobi2 = source.no_yobi2
                        )
                )
            }
        }

        // Sizes keep response order. A missing kb_movie is treated as 0 before MovieType.of, so
        // kbMovie is always set here. A missing kn_samplemovie_url leaves sampleMovieUrl null
        // instead of calling MovieUrl.from.
        val itemDetailSize: ArrayList<StoreItemDetailSizeModel> = ArrayList()
        if (responseItemDetailSizeResultIterator != null) {
            while (responseItemDetailSizeResultIterator.hasNext()) {
                val source: ResponseItemDetailSizeResult = responseItemDetailSizeResultIterator.next()
                itemDetailSize.add(
                        StoreItemDetailSizeModel(
                                cdSize = source.cd_size,
                                kjSize = source.kj_size,
                                kjSyohinDisc = source.kj_syohin_disc,
                                mnBaikaZeinuki = source.mn_baika_zeinuki,
                                mnBaikaZeikomi = source.mn_baika_zeikomi,
                                flDisney = source.fl_disney,
                                cdChar = source.cd_char,
                                kbCopyright = source.kb_copyright,
                                qnSetteisuMax = source.qn_setteisu_max,
                                qnSetteisuMin = source.qn_setteisu_min,
                                cdGazoFile = source.cd_gazo_file,
                                cdThumFile = source.cd_thum_file,
                                cdFukamei1 = source.cd_fukamei1,
                                cdFukamei2 = source.cd_fukamei2,
                                cdFukamei3 = source.cd_fukamei3,
                                cdFukamei4 = source.cd_fukamei4,
                                cdFukamei5 = source.cd_fukamei5,
                                flKichijitu = source.fl_kichijitu,
                                kbMojiire = source.kb_mojiire,
                                cdHyoshiFile = source.cd_hyoshi_file,
                                cdDaihyo = source.cd_daihyo,
                                cdThumFile2 = source.cd_thum_file2,
                                cdThumFile3 = source.cd_thum_file3,
                                cdThumFile4 = source.cd_thum_file4,
                                cdThumFile5 = source.cd_thum_file5,
                                kbKichijituReki = source.kb_kichijitu_reki,
                                kbKichijituPadding = source.kb_kichijitu_padding,
                                kbKichijituDelimitier = source.kb_kichijitu_delimiter,
                                kbKichijituSuffix = source.kb_kichijitu_suffix,
                                flKichijituGazo = source.fl_kichijitu_gazo,
                                kbAtena = source.kb_atena,
                                kbHagakiLimit = source.kb_hagaki_limit,
                                cdBunrui = source.cd_bunrui,
                                mnGenka = source.mn_genka,
                                sasidasiInfoFontColorMain = source.sasidasi_info_font_color_main,
                                sasidasiInfoFontColorSub = source.sasidasi_info_font_color_sub,
                                sasidasiInfoFontType = source.sasidasi_info_font_type,
                                sasidasiInfoHoko = source.sasidasi_info_hoko,
                                sasidasiInfoPositionLeft = source.sasidasi_info_position_left,
                                sasidasiInfoPositionTop = source.sasidasi_info_position_top,
                                mnCharBaikaZeinuki = source.mn_char_baika_zeinuki,
                                mnCharBaikaZeikomi = source.mn_char_baika_zeikomi,
                                mnCharGenka = source.mn_genka,
                                kbMovie = MovieType.of(source.kb_movie ?: 0),
                                sampleMovieUrl = source.kn_samplemovie_url?.let { MovieUrl.from(it) },
                                noYobi1 = source.no_yobi1,
                                noYobi2 = source.no_yobi2,
                                KjMemorialDetails = source.kj_memorial_details,
                                KjMemorialPart = source.kj_memorial_part,
                        )
                )
            }
        }

        // fl_favorite is copied as is, and only the two lists are rebuilt.
        val model = StoreItemDetailResultModel(
                flFavorite = it.fl_favorite,
                itemDetailSyohin = itemDetailSyohin,
                itemDetailSize = itemDetailSize,
        )
        return StoreItemDetailModel(
                result = model,
        ).apply {
            // Caching runs as a side effect of every mapping, after the model is built, and stores
            // the raw result wrapped in ResponseItemDetail. If caching throws, this function
            // throws too and the built model is discarded.
            ResponseItemDetail(it).let(::cacheStoreResponseItemDetailModel)
        }
    }

    /**
     * Subscribing here starts the lookup. Nothing is returned, so the result and any error reach
     * the caller only through subscriber.
     */
    override fun getPostCardDetail(cdSize: Int, subscriber: SingleObserver<StoreItemDetailModel>) {
        getPostCardDetail(cdSize).subscribe(subscriber)
    }

    /**
     * Same as the overload above, but with the shop kind and member code given by the caller
     * instead of taken from the class.
     */
    override fun getPostCardDetail(cdSize: Int, kbHyojiTenpo: Int, cdKaiin: Long, subscriber: SingleObserver<StoreItemDetailModel>) {
        getPostCardDetail(cdSize, kbHyojiTenpo, cdKaiin).subscribe(subscriber)
    }

    /**
     * The request starts on subscribe. A missing token reaches subscriber as onError with
     * TokenNotFoundException, not as a thrown exception.
     */
    override fun checkCart(cdSyohin: Int, noMeisai: Int?, subscriber: SingleObserver<StoreCheckCartModel>) {
        checkCart(cdSyohin, noMeisai).subscribe(subscriber)
    }

    override fun checkCart(cdSyohin: Int, noMeisai: Int?): Single<StoreCheckCartModel> {
        // getToken() runs when checkCart is called, not when the returned Single is subscribed, so
        // resubscribing that Single reuses the same token. With no token, the repository is never
        // called and the Single fails with TokenNotFoundException once subscribed.
        val token = getToken() ?: return Single.error(TokenNotFoundException())
        // Only fl_enable_cart is kept from the response, and any other fields are dropped.
        return storeRepository.checkCart(token, cdSyohin, noMeisai).map {
            StoreCheckCartModel(
                    flEnableCart = it.fl_enable_cart
            )
        }
    }

    /**
     * Unlike checkCart, this lookup sends no token, and cdKaiin goes to the repository as given.
     * The mapping runs inside map, so an exception thrown while building the models reaches the
     * subscriber as onError instead of escaping this call.
     */
    override fun getItemDaihyo(cdDaihyo: Int, kbHyojiTenpo: Int, cdKaiin: Long, subscriber: SingleObserver<StoreItemDaihyoModel>) {
        storeRepository.getItemDaihyo(cdDaihyo, kbHyojiTenpo, cdKaiin).map {
            val responseItemDaihyoSyohinResultIterator = it.syohin?.iterator()
            val itemDaihyoSyohin: ArrayList<StoreItemDaihyoSyohinModel> = ArrayList()
            // A null syohin list yields a result with an empty syohin list rather than an error.
            if (responseItemDaihyoSyohinResultIterator != null)
                while (responseItemDaihyoSyohinResultIterator.hasNext()) {
                    val source: ResponseItemDaihyoSyohinResult = responseItemDaihyoSyohinResultIterator.next()
                    // Only the first size of each item is read, and any later sizes in the
                    // response are dropped. When the size list is null or empty, size is null and
                    // every field below becomes null.
                    val size = source.size?.firstOrNull()
                    val itemDaihyoSize: ArrayList<StoreItemDaihyoSizeModel> = ArrayList()
                    // Exactly one size entry is added per item even when size is null, so this
                    // list is never empty. A missing size cannot be told apart by length from a
                    // size whose fields are all null.
                    itemDaihyoSize.add(
                            StoreItemDaihyoSizeModel(
                                    cdSize = size?.cd_size,
                                    kjSize = size?.kj_size,
                                    kjSyohinDisc = size?.kj_syohin_disc,
                                    mnBaikaZeinuki = size?.mn_baika_zeinuki,
                                    mnBaikaZeikomi = size?.mn_baika_zeikomi,
                                    flDisney = size?.fl_disney,
                                    cdChar = size?.cd_char,
                                    kbCopyright = size?.kb_copyright,
                                    qnSetteisuMax = size?.qn_setteisu_max,
                                    qnSetteisuMin = size?.qn_setteisu_min,
                                    cdGazoFile = size?.cd_gazo_file,
                                    cdThumFile = size?.cd_thum_file,
                                    cdFukamei1 = size?.cd_fukamei1,
                                    cdFukamei2 = size?.cd_fukamei2,
                                    cdFukamei3 = size?.cd_fukamei3,
                                    cdFukamei4 = size?.cd_fukamei4,
                                    cdFukamei5 = size?.cd_fukamei5,
                                    flKichijitu = size?.fl_kichijitu,
                                    kbMojiire = size?.kb_mojiire,
                                    cdHyoshiFile = size?.cd_hyoshi_file,
                                    cdDaihyo = size?.cd_daihyo,
                                    cdThumFile2 = size?.cd_thum_file2,
                                    cdThumFile3 = size?.cd_thum_file3,
                                    cdThumFile4 = size?.cd_thum_file4,
                                    cdThumFile5 = size?.cd_thum_file5,
                                    kbKichijituReki = size?.kb_kichijitu_reki,
                                    kbKichijituPadding = size?.kb_kichijitu_padding,
                                    kbKichijituDelimitier = size?.kb_kichijitu_delimiter,
                                    kbKichijituSuffix = size?.kb_kichijitu_suffix,
                                    flKichijituGazo = size?.fl_kichijitu_gazo,
                                    kbAtena = size?.kb_atena,
                                    kbHagakiLimit = size?.kb_hagaki_limit,
                                    cdBunrui = size?.cd_bunrui,
                                    mnGenka = size?.mn_genka,
                                    sasidasiInfoFontColorMain = size?.sasidasi_info_font_color_main,
                                    sasidasiInfoFontColorSub = size?.sasidasi_info_font_color_sub,
                                    sasidasiInfoFontType = size?.sasidasi_info_font_type,
                                    sasidasiInfoHoko = size?.sasidasi_info_hoko,
                                    sasidasiInfoPositionLeft = size?.sasidasi_info_position_left,
                                    sasidasiInfoPositionTop = size?.sasidasi_info_position_top,
                                    mnCharBaikaZeinuki = size?.mn_char_baika_zeinuki,
                                    mnCharBaikaZeikomi = size?.mn_char_baika_zeikomi,
                                    mnCharGenka = size?.mn_char_genka,
                                    options = listOf()
                            )
                    )

                    // Each item keeps its response order and carries the single-entry size list
                    // built above.
                    itemDaihyoSyohin.add(
                            StoreItemDaihyoSyohinModel(
                                    cdSyohin = source.cd_syohin,
                                    kjSyohin = source.kj_syohin,
                                    mnBaikaZeinuki = source.mn_baika_zeinuki,
                                    mnBaikaHyoujiZeinuki = source.mn_baika_hyouji_zeinuki,
                                    mnBaikaHyoujiZeikomi = source.mn_baika_hyouji_zeikomi,
                                    mnBaikaHyouji = source.mn_baika_hyouji,
                                    mnGenka = source.mn_genka,
                                    kbNenga = source.kb_nenga,
                                    cdPairSyohin = source.cd_pair_syohin,
                                    cdDaihyo = source.cd_daihyo,
                                    cdGazoFile = source.cd_gazo_file,
                                    cdGazoFile2 = source.cd_gazo_file2,
                                    cdGazoFile3 = source.cd_gazo_file3,
                                    cdGazoFile4 = source.cd_gazo_file4,
                                    cdGazoFile5 = source.cd_gazo_file5,
                                    kjSyohinDisc = source.kj_syohin_disc,
                                    kjSyohinDiscSpUnder = source.kj_syohin_disc_sp_under,
                                    kbSyosai = source.kb_syosai,
                                    kbParts = source.kb_parts,
                                    kbCalendar = source.kb_calendar,
                                    kbMojiire = source.kb_mojiire,
                                    kbMyphotoNebiki = source.kb_myphoto_nebiki,
                                    qnSetteisuMax = source.qn_setteisu_max,
                                    qnSetteisuMin = source.qn_setteisu_min,
                                    qnChumonSuMax = source.qn_chumon_su_max,
                                    qnChumonSuMin = source.qn_chumon_su_min,
                                    cdFukamei1 = source.cd_fukamei1,
                                    cdFukamei2 = source.cd_fukamei2,
                                    cdFukamei3 = source.cd_fukamei3,
                                    cdFukamei4 = source.cd_fukamei4,
                                    cdFukamei5 = source.cd_fukamei5,
                                    flDisney = source.fl_disney,
                                    kbCopyright = source.kb_copyright,
                                    kbLicence = source.kb_licence,
                                    cdHyoshiFile = source.cd_hyoshi_file,
                                    cdBunrui = source.cd_bunrui,
                                    ymYukoStart = source.ym_yuko_start,
                                    cdThumFile = source.cd_thum_file,
                                    kbZei = source.kb_zei,
                                    cdOyaBunrui = source.cd_oya_bunrui,
                                    kbTamen = source.kb_tamen,
                                    mnBaikaTamen = source.mn_baika_tamen,
                                    mnBaikaTamenZeikomi = source.mn_baika_tamen_zeikomi,
                                    itemDaihyoSize = itemDaihyoSize,
                                    noYobi1 = source.no_yobi1,
                                    noYobi2 = source.no_yobi2
                            )
                    )
                }
            // options is always empty, both here and in each size entry, because nothing from the
            // response fills it.
            StoreItemDaihyoModel(
                    result = StoreItemDaihyoResultModel(
                            syohin = itemDaihyoSyohin,
                            options = listOf()
                    )
            )
        }.subscribe(subscriber)

    }

    /**
     * Unlike getItemDaihyo, no cdKaiin is sent, and the mapping is left to mapPostcardDaihyo. The
     * request starts when subscriber is attached, and errors arrive through its onError.
     */
    override fun getPostcardDaihyo(cdDaihyo: Int, kbHyojiTenpo: Int, subscriber: SingleObserver<StoreItemDaihyoModel>) {
        storeRepository.getPostcardDaihyo(cdDaihyo, kbHyojiTenpo).map(::mapPostcardDaihyo).subscribe(subscriber)
    }

}
