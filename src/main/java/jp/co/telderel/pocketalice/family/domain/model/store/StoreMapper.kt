/*
 * Converts store API response entities into the app's domain models, and turns representative
 * ("daihyo") models into the detail models the rest of the app works with. Every conversion is a
 * field-by-field copy into a constructor argument list. Null or missing lists become empty lists
 * or all-null models rather than exceptions. Frame ("koma") conversion is shared by the page
 * mapper and getPageModel through convertItemKomaList. The class holds no state, so the companion
 * functions can be called in any order from any caller.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

import jp.co.telderel.pocketalice.family.data.store.entity.ResponseBunruiDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailSizeResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailSyohinResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePage
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePageKoma
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePagePtn
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPageResult
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailResultModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageResultModel
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieType

/**
 * The class has no instance members, and every mapper sits in the companion object, so callers use
 * StoreMapper.functionName without creating an instance.
 */
class StoreMapper {
    /**
     * The companion holds only pure functions: each one reads its argument and returns a newly
     * built model without touching shared state.
     */
    companion object {

        /**
         * 商品詳細取得の mapper
         * @param result ResponseItemDetailResultが渡される
         */
        fun storeItemDetailMapper(result: ResponseItemDetailResult): StoreItemDetailModel {
            // The favourite flag is passed through unchanged as the first argument of
            // StoreItemDetailResultModel.
            val getSingle = result.fl_favorite
            // A null syohin list gives a null iterator, which the null check below turns into an
            // empty product list instead of a failure.
            val syouhinList = result.syohin?.iterator()
            val sizeList = result.size?.iterator()
            // The list is created before the null check, so the result always holds a list,
            // possibly empty, and never null.
            val storeItemDetailSyouhinList = ArrayList<StoreItemDetailSyohinModel>()
            // The loop keeps the response order, so element n of the syohin list becomes element n
            // of the model list; an empty or null source gives zero entries.
            if (syouhinList != null) {
                while (syouhinList.hasNext()) {
                    val syouhin: ResponseItemDetailSyohinResult = syouhinList.next()
                    // The arguments are positional and must stay in the constructor's parameter
                    // order. Fields of the same type that sit next to each other, such as the five
                    // cd_gazo_file values or the min and max counts, would compile silently if
                    // swapped.
                    val storeSyouhinModel: StoreItemDetailSyohinModel =
                        StoreItemDetailSyohinModel(
                            syouhin.cd_syohin,
                            syouhin.kj_syohin,
                            syouhin.mn_baika_zeinuki,
                            syouhin.mn_baika_hyouji_zeinuki,
                            syouhin.mn_baika_hyouji_zeikomi,
                            syouhin.mn_baika_hyouji,
                            syouhin.kb_nenga,
                            syouhin.cd_pair_syohin,
                            syouhin.cd_daihyo,
                            syouhin.cd_gazo_file,
                            syouhin.cd_gazo_file2,
                            syouhin.cd_gazo_file3,
                            syouhin.cd_gazo_file4,
                            syouhin.cd_gazo_file5,
                            syouhin.kj_syohin_disc,
                            syouhin.kj_syohin_disc_sp_under,
                            syouhin.kb_syosai,
                            syouhin.kb_parts,
                            syouhin.kb_calendar,
                            syouhin.kb_mojiire,
                            syouhin.kb_myphoto_nebiki,
                            syouhin.qn_setteisu_max,
                            syouhin.qn_setteisu_min,
                            syouhin.qn_chumon_su_max,
                            syouhin.qn_chumon_su_min,
                            syouhin.cd_fukamei1,
                            syouhin.cd_fukamei2,
                            syouhin.cd_fukamei3,
                            syouhin.cd_fukamei4,
                            syouhin.cd_fukamei5,
                            syouhin.fl_disney,
                            syouhin.kb_copyright,
                            syouhin.kb_licence,
                            syouhin.cd_hyoshi_file,
                            syouhin.cd_bunrui,
                            syouhin.ym_yuko_start,
                            syouhin.cd_thum_file,
                            syouhin.kb_zei,
                            syouhin.cd_oya_bunrui,
                            syouhin.kb_tamen,
                            syouhin.mn_baika_tamen,
                            syouhin.mn_baika_tamen_zeikomi,
                            syouhin.mn_genka,
                            syouhin.kj_syohin_disc_m,
                            syouhin.kj_syohin_disc_l,
                            syouhin.kj_syohin_cm,
                            syouhin.kj_nameplate_cm,
                            syouhin.cd_name_file_sp,
                            syouhin.no_yobi1,
                            syouhin.no_yobi2
                        )
                    // Each response element gives exactly one model, so a syohin list with three
                    // entries yields three StoreItemDetailSyohinModel objects.
                    storeItemDetailSyouhinList.add(storeSyouhinModel)
                }
            }
            // This works the same way as the product list: a null size list produces an empty
            // ArrayList, so the result is never null.
            val storeItemDetailSizeList = ArrayList<StoreItemDetailSizeModel>()
            // The null check guards the iterator taken earlier; a missing size list simply skips
            // this loop.
            if (sizeList != null) {
                while (sizeList.hasNext()) {
                    val size: ResponseItemDetailSizeResult = sizeList.next()
                    // Every size built here gets MovieType.NONE, whatever the response contains.
                    // The last four values are passed by name, so their place in the constructor
                    // does not matter, unlike the positional arguments before them.
                    val storeSizeModel: StoreItemDetailSizeModel =
                        StoreItemDetailSizeModel(
                            size.cd_size,
                            size.kj_size,
                            size.kj_syohin_disc,
                            size.mn_baika_zeinuki,
                            size.mn_baika_zeikomi,
                            size.fl_disney,
                            size.cd_char,
                            size.kb_copyright,
                            size.qn_setteisu_max,
                            size.qn_setteisu_min,
                            size.cd_gazo_file,
                            size.cd_thum_file,
                            size.cd_fukamei1,
                            size.cd_fukamei2,
                            size.cd_fukamei3,
                            size.cd_fukamei4,
                            size.cd_fukamei5,
                            size.fl_kichijitu,
                            size.kb_mojiire,
                            size.cd_hyoshi_file,
                            size.cd_daihyo,
                            size.cd_thum_file2,
                            size.cd_thum_file3,
                            size.cd_thum_file4,
                            size.cd_thum_file5,
                            size.kb_kichijitu_reki,
                            size.kb_kichijitu_padding,
                            size.kb_kichijitu_delimiter,
                            size.kb_kichijitu_suffix,
                            size.fl_kichijitu_gazo,
                            size.kb_atena,
                            size.kb_hagaki_limit,
                            size.cd_bunrui,
                            size.mn_genka,
                            size.sasidasi_info_font_color_main,
                            size.sasidasi_info_font_color_sub,
                            size.sasidasi_info_font_type,
                            size.sasidasi_info_hoko,
                            size.sasidasi_info_position_left,
                            size.sasidasi_info_position_top,
                            size.mn_char_baika_zeinuki,
                            size.mn_char_baika_zeikomi,
                            size.mn_char_genka,
                            MovieType.NONE,
                            no_yobi1 = size.no_yobi1,
                            no_yobi2 = size.no_yobi2,
                            kj_memorial_details = size.kj_memorial_details,
                            kj_memorial_part = size.kj_memorial_part
                        )
                    // Sizes are appended in response order, one model per response element.
                    storeItemDetailSizeList.add(storeSizeModel)
                }
            }

            // The result wraps the favourite flag and both lists in StoreItemDetailResultModel,
            // then in StoreItemDetailModel. An empty response still returns a full object whose
            // two lists are empty.
            return StoreItemDetailModel(
                StoreItemDetailResultModel(
                    getSingle,
                    storeItemDetailSyouhinList,
                    storeItemDetailSizeList
                )
            )
        } // end storeItemDetailMapper

        /**
         *  分類取得の mapper
         *  @param result ResponseBunruiDetailResultが渡される
         */
        fun syohinBunruiDetailMapper(result: ResponseBunruiDetailResult): SyohinBunruiDetail {
            // The parent category code is optional. When it is null the model gets null; otherwise
            // the value goes through toInt() and is wrapped in OyaBunruiCd. The other category
            // fields are copied unchanged.
            return SyohinBunruiDetail(
                result.cd_bunrui,
                result.cd_oya_bunrui?.let { oyaBunrui -> OyaBunruiCd(oyaBunrui.toInt()) },
                result.kb_category,
                result.kb_kaisou,
                result.kj_bunrui,
                result.kj_bunrui_m,
                result.path
            )
        }

        /**
         *  商品イメージ取得のmapper
         *  @param result ResponseItemPageResultが渡される
         */
        fun storeItemPageModelMappaer(result: ResponseItemPageResult): StoreItemPageModel {
            // Unlike the detail mapper, this one reads result.page with no null check, so the page
            // list is treated as always present.
            val page: Iterator<ResponseItemPagePage> = result.page.iterator()
            val pageModelList = ArrayList<StoreItemPagePageModel>()

            // Each page becomes one StoreItemPagePageModel, and pages keep their response order.
            while (page.hasNext()) {
                val pageData: ResponseItemPagePage = page.next()
                // pageModel and pageData refer to the same object, so the later reads from either
                // name see the same fields.
                val pageModel = pageData
                // The page's own frames are converted through the shared helper, which turns each
                // koma's kb_gazo code into a KbGazo value.
                val komaModelList: ArrayList<StoreItemPagePageKomaModel> =
                    convertItemKomaList(pageModel.koma.iterator())

                // Patterns are collected per page; a fresh list is made for each page so patterns
                // never carry over from one page to the next.
                val ptnArrayList = arrayListOf<StoreItemPagePagePtnModel>()
                // A pattern carries its own frame list, separate from the page's frames, so a page
                // with two patterns goes through the frame helper three times: once for the page
                // and once for each pattern.
                for (ptnData in pageData.ptn) {
                    val ptnKomaModelList: ArrayList<StoreItemPagePageKomaModel> =
                        convertItemKomaList(ptnData.koma.iterator())
                    // This argument list matches getPageModel field for field. A change to how
                    // patterns are mapped has to be made in both places, or the two paths will
                    // build different models.
                    val ptnModel = StoreItemPagePagePtnModel(
                        ptnData.cd_ptn,
                        ptnData.kj_ptn,
                        ptnData.qn_setteisu_max,
                        ptnData.qn_setteisu_min,
                        ptnData.cd_gazo_file,
                        ptnData.cd_gazo_file2,
                        ptnData.cd_gazo_file_digital,
                        ptnData.sasidasi_info_font_color_main,
                        ptnData.sasidasi_info_font_color_sub,
                        ptnData.sasidasi_info_font_type,
                        ptnData.sasidasi_info_hoko,
                        ptnData.sasidasi_info_position_left,
                        ptnData.sasidasi_info_position_top,
                        ptnData.fl_kichijitu_gazo,
                        ptnData.kb_kichijitu_reki,
                        ptnData.kb_kichijitu_padding,
                        ptnData.kb_kichijitu_delimiter,
                        ptnData.kb_kichijitu_suffix,
                        ptnKomaModelList,
                        ptnData.memorial_position_top,
                        ptnData.memorial_position_left,
                        ptnData.memorial_position_width,
                        ptnData.memorial_position_height,
                        ptnData.memorial_font_color,
                        ptnData.kichijitu_position_top,
                        ptnData.kichijitu_position_left,
                        ptnData.kichijitu_position_width,
                        ptnData.kichijitu_position_height,
                        ptnData.kichijitu_font_color
                    )
                    // Patterns are added in response order.
                    ptnArrayList.add(ptnModel)
                }

                // The page model is built from the page's scalar fields plus the pattern list and
                // the page-level frame list made above.
                pageModelList.add(
                    StoreItemPagePageModel(
                        pageModel.cd_syohin,
                        pageModel.cd_syohin,
                        pageModel.cd_size,
                        pageModel.no_page,
                        pageModel.kb_background,
                        pageModel.qn_setteisu_max,
                        pageModel.qn_setteisu_min,
                        pageModel.cd_gazo_file,
                        pageModel.cd_gazo_file2,
                        pageModel.kb_tori,
                        ptnArrayList,
                        komaModelList
                    )
                )
            }

            // The collected pages are wrapped twice, first as the result model and then as
            // StoreItemPageModel; a response with no pages gives a model with an empty page list.
            val pageResultModel =
                StoreItemPageResultModel(pageModelList)

            return StoreItemPageModel(pageResultModel)
        }

        /**
         * The helper is shared by the page mapper and getPageModel. It takes an iterator rather
         * than a list, and a null iterator returns an empty list.
         */
        private fun convertItemKomaList(koma: Iterator<ResponseItemPagePageKoma>?): ArrayList<StoreItemPagePageKomaModel> {
            val komaModelList = ArrayList<StoreItemPagePageKomaModel>()
            // Both current callers pass koma.iterator(), which is never null, so the null branch
            // matters only for callers that do pass null.
            if (koma != null) {
                // Kotlin allows a for loop over an Iterator directly, so the frames are used up in
                // order and the iterator cannot be read again afterwards.
                for (itemData in koma) {
                    // The frame fields are copied positionally. Both mask sets (left, top, width,
                    // height, angle and their "2" versions) share the same types, so the
                    // constructor order keeps them apart.
                    val komaModel: StoreItemPagePageKomaModel =
                        StoreItemPagePageKomaModel(
                            itemData.cd_koma,
                            itemData.cd_mask_file,
                            itemData.no_mask_left,
                            itemData.no_mask_top,
                            itemData.no_mask_width,
                            itemData.no_mask_height,
                            itemData.no_mask_kakudo,
                            itemData.cd_mask_file2,
                            itemData.no_mask_left2,
                            itemData.no_mask_top2,
                            itemData.no_mask_width2,
                            itemData.no_mask_height2,
                            itemData.no_mask_kakudo2,
                            itemData.kb_hoko,
                            itemData.kb_mask2,
                            itemData.no_zorder,
                            itemData.qn_max_scale,
                            itemData.qn_max_scale2,
                            itemData.kb_use_satuei,
                            itemData.cd_size,
                            itemData.kb_gazo?.let {
                                // The kb_gazo code falls back to HARE in two cases. If kb_gazo is
                                // null, the outer elvis operator supplies HARE. If it is present
                                // but KbGazo.of finds no matching entry for the integer, the inner
                                // elvis operator supplies HARE. The field therefore never ends up
                                // null.
                                StoreItemPagePageKomaModel.Companion.KbGazo.of(it.toInt())
                                    ?: StoreItemPagePageKomaModel.Companion.KbGazo.HARE
                            }
                                ?: StoreItemPagePageKomaModel.Companion.KbGazo.HARE
                        )
                    // One model is added for each source frame, so the output size always equals
                    // the number of frames read.
                    komaModelList.add(komaModel)
                }
            }
            // The returned list is a new ArrayList owned by the caller; callers store it straight
            // into their pattern or page models.
            return komaModelList
        }

        /**
         * Converts a representative product model into the detail product model, so it can be used
         * where detail data is expected.
         */
        fun daihyoModelToSyohinDetailModelMapper(daihyoModelSyohin: StoreItemDaihyoSyohinModel): StoreItemDetailSyohinModel {
            // Only the fields up to mn_genka are passed positionally, and no_yobi1 and no_yobi2
            // are passed by name. The remaining parameters (the longer descriptions, comment text
            // and name file) are left out and take the constructor defaults.
            return StoreItemDetailSyohinModel(
                daihyoModelSyohin.cd_syohin,
                daihyoModelSyohin.kj_syohin,
                daihyoModelSyohin.mn_baika_zeinuki,
                daihyoModelSyohin.mn_baika_hyouji_zeinuki,
                daihyoModelSyohin.mn_baika_hyouji_zeikomi,
                daihyoModelSyohin.mn_baika_hyouji,
                daihyoModelSyohin.kb_nenga,
                daihyoModelSyohin.cd_pair_syohin,
                daihyoModelSyohin.cd_daihyo,
                daihyoModelSyohin.cd_gazo_file,
                daihyoModelSyohin.cd_gazo_file2,
                daihyoModelSyohin.cd_gazo_file3,
                daihyoModelSyohin.cd_gazo_file4,
                daihyoModelSyohin.cd_gazo_file5,
                daihyoModelSyohin.kj_syohin_disc,
                daihyoModelSyohin.kj_syohin_disc_sp_under,
                daihyoModelSyohin.kb_syosai,
                daihyoModelSyohin.kb_parts,
                daihyoModelSyohin.kb_calendar,
                daihyoModelSyohin.kb_mojiire,
                daihyoModelSyohin.kb_myphoto_nebiki,
                daihyoModelSyohin.qn_setteisu_max,
                daihyoModelSyohin.qn_setteisu_min,
                daihyoModelSyohin.qn_chumon_su_max,
                daihyoModelSyohin.qn_chumon_su_min,
                daihyoModelSyohin.cd_fukamei1,
                daihyoModelSyohin.cd_fukamei2,
                daihyoModelSyohin.cd_fukamei3,
                daihyoModelSyohin.cd_fukamei4,
                daihyoModelSyohin.cd_fukamei5,
                daihyoModelSyohin.fl_disney,
                daihyoModelSyohin.kb_copyright,
                daihyoModelSyohin.kb_licence,
                daihyoModelSyohin.cd_hyoshi_file,
                daihyoModelSyohin.cd_bunrui,
                daihyoModelSyohin.ym_yuko_start,
                daihyoModelSyohin.cd_thum_file,
                daihyoModelSyohin.kb_zei,
                daihyoModelSyohin.cd_oya_bunrui,
                daihyoModelSyohin.kb_tamen,
                daihyoModelSyohin.mn_baika_tamen,
                daihyoModelSyohin.mn_baika_tamen_zeikomi,
                daihyoModelSyohin.mn_genka,
                no_yobi1 = daihyoModelSyohin.no_yobi1,
                no_yobi2 = daihyoModelSyohin.no_yobi2
            )
        }

        /**
         * Builds a size detail model from a representative product, using only that product's
         * first size.
         */
        fun daihyoModelToSizeDetailModelMapper(daihyo: StoreItemDaihyoSyohinModel): StoreItemDetailSizeModel {
            // firstOrNull returns null when the size list is null or empty. Every size after the
            // first is ignored.
            val daihyoSize = daihyo.size?.firstOrNull()
            // When no size exists, every safe-call field is null, so the caller gets a model whose
            // fields are all null except MovieType.NONE, not an exception. The no_yobi and
            // memorial parameters are left out and take the constructor defaults.
            return StoreItemDetailSizeModel(
                daihyoSize?.cd_size,
                daihyoSize?.kj_size,
                daihyoSize?.kj_syohin_disc,
                daihyoSize?.mn_baika_zeinuki,
                daihyoSize?.mn_baika_zeikomi,
                daihyoSize?.fl_disney,
                daihyoSize?.cd_char,
                daihyoSize?.kb_copyright,
                daihyoSize?.qn_setteisu_max,
                daihyoSize?.qn_setteisu_min,
                daihyoSize?.cd_gazo_file,
                daihyoSize?.cd_thum_file,
                daihyoSize?.cd_fukamei1,
                daihyoSize?.cd_fukamei2,
                daihyoSize?.cd_fukamei3,
                daihyoSize?.cd_fukamei4,
                daihyoSize?.cd_fukamei5,
                daihyoSize?.fl_kichijitu,
                daihyoSize?.kb_mojiire,
                daihyoSize?.cd_hyoshi_file,
                daihyoSize?.cd_daihyo,
                daihyoSize?.cd_thum_file2,
                daihyoSize?.cd_thum_file3,
                daihyoSize?.cd_thum_file4,
                daihyoSize?.cd_thum_file5,
                daihyoSize?.kb_kichijitu_reki,
                daihyoSize?.kb_kichijitu_padding,
                daihyoSize?.kb_kichijitu_delimiter,
                daihyoSize?.kb_kichijitu_suffix,
                daihyoSize?.fl_kichijitu_gazo,
                daihyoSize?.kb_atena,
                daihyoSize?.kb_hagaki_limit,
                daihyoSize?.cd_bunrui,
                daihyoSize?.mn_genka,
                daihyoSize?.sasidasi_info_font_color_main,
                daihyoSize?.sasidasi_info_font_color_sub,
                daihyoSize?.sasidasi_info_font_type,
                daihyoSize?.sasidasi_info_hoko,
                daihyoSize?.sasidasi_info_position_left,
                daihyoSize?.sasidasi_info_position_top,
                daihyoSize?.mn_char_baika_zeinuki,
                daihyoSize?.mn_char_baika_zeikomi,
                daihyoSize?.mn_char_genka,
                MovieType.NONE
            )
        }

        /**
         * This is the reverse of the function above: the starting point is a representative size,
         * and the product detail comes from that size's first product.
         */
        fun postcardDaihyoModelToSyohinDetailModelMapper(daihyoModelSize: StoreItemDaihyoSizeModel): StoreItemDetailSyohinModel {
            // A null or empty product list gives null here, which makes every product field below
            // null.
            val daihyoSyohin = daihyoModelSize.syohin?.firstOrNull()
            // The parameters follow the same order as daihyoModelToSyohinDetailModelMapper, with
            // the same trailing parameters left to their defaults. The difference is that each
            // read is a safe call, because the source product may be missing.
            return StoreItemDetailSyohinModel(
                daihyoSyohin?.cd_syohin,
                daihyoSyohin?.kj_syohin,
                daihyoSyohin?.mn_baika_zeinuki,
                daihyoSyohin?.mn_baika_hyouji_zeinuki,
                daihyoSyohin?.mn_baika_hyouji_zeikomi,
                daihyoSyohin?.mn_baika_hyouji,
                daihyoSyohin?.kb_nenga,
                daihyoSyohin?.cd_pair_syohin,
                daihyoSyohin?.cd_daihyo,
                daihyoSyohin?.cd_gazo_file,
                daihyoSyohin?.cd_gazo_file2,
                daihyoSyohin?.cd_gazo_file3,
                daihyoSyohin?.cd_gazo_file4,
                daihyoSyohin?.cd_gazo_file5,
                daihyoSyohin?.kj_syohin_disc,
                daihyoSyohin?.kj_syohin_disc_sp_under,
                daihyoSyohin?.kb_syosai,
                daihyoSyohin?.kb_parts,
                daihyoSyohin?.kb_calendar,
                daihyoSyohin?.kb_mojiire,
                daihyoSyohin?.kb_myphoto_nebiki,
                daihyoSyohin?.qn_setteisu_max,
                daihyoSyohin?.qn_setteisu_min,
                daihyoSyohin?.qn_chumon_su_max,
                daihyoSyohin?.qn_chumon_su_min,
                daihyoSyohin?.cd_fukamei1,
                daihyoSyohin?.cd_fukamei2,
                daihyoSyohin?.cd_fukamei3,
                daihyoSyohin?.cd_fukamei4,
                daihyoSyohin?.cd_fukamei5,
                daihyoSyohin?.fl_disney,
                daihyoSyohin?.kb_copyright,
                daihyoSyohin?.kb_licence,
                daihyoSyohin?.cd_hyoshi_file,
                daihyoSyohin?.cd_bunrui,
                daihyoSyohin?.ym_yuko_start,
                daihyoSyohin?.cd_thum_file,
                daihyoSyohin?.kb_zei,
                daihyoSyohin?.cd_oya_bunrui,
                daihyoSyohin?.kb_tamen,
                daihyoSyohin?.mn_baika_tamen,
                daihyoSyohin?.mn_baika_tamen_zeikomi,
                daihyoSyohin?.mn_genka,
                no_yobi1 = daihyoSyohin?.no_yobi1,
                no_yobi2 = daihyoSyohin?.no_yobi2
            )
        }

        /**
         * Copies a representative size straight into a size detail model. No list lookup is needed
         * because the argument already is the size.
         */
        fun postcardDaihyoModelToSizeDetailModelMapper(daihyo: StoreItemDaihyoSizeModel): StoreItemDetailSizeModel {
            // The movie type is set to NONE here as well, and the no_yobi and memorial parameters
            // take their defaults, which matches daihyoModelToSizeDetailModelMapper.
            return StoreItemDetailSizeModel(
                daihyo.cd_size,
                daihyo.kj_size,
                daihyo.kj_syohin_disc,
                daihyo.mn_baika_zeinuki,
                daihyo.mn_baika_zeikomi,
                daihyo.fl_disney,
                daihyo.cd_char,
                daihyo.kb_copyright,
                daihyo.qn_setteisu_max,
                daihyo.qn_setteisu_min,
                daihyo.cd_gazo_file,
                daihyo.cd_thum_file,
                daihyo.cd_fukamei1,
                daihyo.cd_fukamei2,
                daihyo.cd_fukamei3,
                daihyo.cd_fukamei4,
                daihyo.cd_fukamei5,
                daihyo.fl_kichijitu,
                daihyo.kb_mojiire,
                daihyo.cd_hyoshi_file,
                daihyo.cd_daihyo,
                daihyo.cd_thum_file2,
                daihyo.cd_thum_file3,
                daihyo.cd_thum_file4,
                daihyo.cd_thum_file5,
                daihyo.kb_kichijitu_reki,
                daihyo.kb_kichijitu_padding,
                daihyo.kb_kichijitu_delimiter,
                daihyo.kb_kichijitu_suffix,
                daihyo.fl_kichijitu_gazo,
                daihyo.kb_atena,
                daihyo.kb_hagaki_limit,
                daihyo.cd_bunrui,
                daihyo.mn_genka,
                daihyo.sasidasi_info_font_color_main,
                daihyo.sasidasi_info_font_color_sub,
                daihyo.sasidasi_info_font_type,
                daihyo.sasidasi_info_hoko,
                daihyo.sasidasi_info_position_left,
                daihyo.sasidasi_info_position_top,
                daihyo.mn_char_baika_zeinuki,
                daihyo.mn_char_baika_zeikomi,
                daihyo.mn_char_genka,
                MovieType.NONE
            )
        }

        /**
         * Maps a single pattern on its own, with the same field order and frame conversion as the
         * pattern loop inside storeItemPageModelMappaer.
         */
        fun getPageModel(from: ResponseItemPagePagePtn): StoreItemPagePagePtnModel {
            // The pattern's frames go through the shared helper, so kb_gazo gets the same HARE
            // fallback here as it does in the page mapper.
            val ptnKomaModelList: ArrayList<StoreItemPagePageKomaModel> =
                convertItemKomaList(from.koma.iterator())
            // The frame list is passed after kb_kichijitu_suffix and before the memorial fields.
            // Moving it would shift every positional argument after it.
            return StoreItemPagePagePtnModel(
                from.cd_ptn,
                from.kj_ptn,
                from.qn_setteisu_max,
                from.qn_setteisu_min,
                from.cd_gazo_file,
                from.cd_gazo_file2,
                from.cd_gazo_file_digital,
                from.sasidasi_info_font_color_main,
                from.sasidasi_info_font_color_sub,
                from.sasidasi_info_font_type,
                from.sasidasi_info_hoko,
                from.sasidasi_info_position_left,
                from.sasidasi_info_position_top,
                from.fl_kichijitu_gazo,
                from.kb_kichijitu_reki,
                from.kb_kichijitu_padding,
                from.kb_kichijitu_delimiter,
                from.kb_kichijitu_suffix,
                ptnKomaModelList,
                from.memorial_position_top,
                from.memorial_position_left,
                from.memorial_position_width,
                from.memorial_position_height,
                from.memorial_font_color,
                from.kichijitu_position_top,
                from.kichijitu_position_left,
                from.kichijitu_position_width,
                from.kichijitu_position_height,
                from.kichijitu_font_color
            )
        }

    } // end Companion
}
