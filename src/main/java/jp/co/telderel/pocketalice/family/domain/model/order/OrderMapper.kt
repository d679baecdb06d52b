/*
 * Converts the order-history API response, from ResponseGetOrderList.Result down to its nested
 * Response* items, into domain and cache-entity models. Data enters at orderHistoryModel and flows
 * down through one mapper per response type: order list, web and in-store order info, product
 * lists, then photos, addressees, renmei, trimming and amount blocks. Each list mapper hands its
 * items to the matching item mapper through toListConvert, and several item mappers are shared
 * between the web and in-store branches. Every function lives in the companion object, reads only
 * its argument and keeps no state, so they can be called in any order. Null handling differs by
 * mapper: most return null for a null source, some still build an object with every field null,
 * and the sender renmei list turns null into an empty list.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

import java.text.SimpleDateFormat
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.toListConvert
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.ToriFile
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Atesaki
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.Renmei
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseAtesakiListItem
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseConveniInfo
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseGetOrderList
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseHareInfo
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseHisoInfo
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseNameplateRowListItem
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseOkurijoListItem
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseOkurisakiListItem
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseOrderListItem
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseOtodokesakiInfo
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseRenmeiListItem
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseSenderInfo
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseSenderInfoRenmeiListItem
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseSyohinKingakuInfo
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseTenpoKingakuInfo
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseTenpoOrderInfo
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseTenpoPhotoListItem
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseTenpoSyohinListItem
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseToriFileListItem
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseTrimingInfo
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseWebKingakuInfo
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseWebOrderInfo
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseWebPhotoListItem
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseWebSyohinListItem

/**
 * 注文履歴レスポンスとドメインモデルのマッパー
 */
class OrderMapper {

    /**
     * All mappers are companion members, so callers use them as OrderMapper.toXxx(...) without
     * creating an instance; none of them reads or writes shared fields.
     */
    companion object {
        /**
         * Entry point for a whole order-history result: the order list is converted item by item
         * through toOrderListItemList, and the two total amounts are passed through unchanged
         * without being recomputed from the items.
         */
        fun orderHistoryModel(src: ResponseGetOrderList.Result): OrderHistoryModel.OrderListInfo {
            // A null qn_order becomes an empty string, so the model's count field is never null. A
            // null order_list stays null, because the safe call skips toMutableList; any other
            // list is copied into a new mutable list that the model can change without touching
            // the response.
            return OrderHistoryModel.OrderListInfo(
                    qn_order = src.qn_order ?: "",
                    // 注文一覧
                    orderList = toOrderListItemList(src.order_list)?.toMutableList(),
                    // 通販合計金額
                    qn_web_total_kingaku = src.qn_web_total_kingaku,
                    // 店頭合計金額
                    qn_tenpo_total_kingaku = src.qn_tenpo_total_kingaku
            )
        }

        // ####################################################################
        // ## 注文APIパース
        // ####################################################################

        /** 注文一覧情報 */
        fun toOrderListItem(src: ResponseOrderListItem): OrderListItem {
            // kb_tenpo_chumon goes through KbTenpoChumon.of only when it is present; a null code
            // skips the lookup and stays null. Either order branch may be null on its own, because
            // toWebOrderInfo and toTenpoOrderInfo each return null for a missing block.
            return OrderListItem(
                    // 表示店舗判定区分
                    kb_tenpo_chumon = src.kb_tenpo_chumon?.let { KbTenpoChumon.of(it) },
                    // 表示内容区分
                    kb_hyoji_naiyo = src.kb_hyoji_naiyo,
                    // 通販注文情報
                    web_order_info = toWebOrderInfo(src.web_order_info),
                    // 店頭注文情報
                    tenpo_order_info = toTenpoOrderInfo(src.tenpo_order_info)
            )
        }

        /** 注文一覧リスト */
        fun toOrderListItemList(src: List<ResponseOrderListItem>?): List<OrderListItem>? {
            // A null response list returns null without calling toListConvert; otherwise
            // toListConvert receives a lambda that converts a single item with toOrderListItem.
            return src?.toListConvert { toOrderListItem(it) }
        }

        // ########################################
        // ## Web用
        // ########################################

        /** Web注文情報 */
        fun toWebOrderInfo(src: ResponseWebOrderInfo?): WebOrderInfo? {
            // Returns null when the web order block is absent. Inside let, src and it are the same
            // non-null object. Six nested blocks are each delegated to their own mapper, and every
            // one of those mappers passes a null sub-block through as null, so a partly filled
            // response still yields a WebOrderInfo.
            return src?.let {
                // The unnamed null fills whichever constructor parameter is declared right after
                // ymChumon. Kotlin only accepts a positional argument among named ones while every
                // argument before it stays in its declared slot. Reordering or removing the named
                // arguments above it will either fail to compile or shift the null into a
                // different parameter.
                WebOrderInfo(
                        // 注文番号
                        no_chumon = src.no_chumon,
                        // 「ダウンロード可(通販用)」フラグ
                        fl_downloadable = src.fl_downloadable,
                        // 送り状リスト
                        okurijo_list = toOkurijoList(src.okurijo_list),
                        // フォトグランデ用注文区分
                        kb_order_type = src.kb_order_type,
                        // ダウンロード期限
                        ym_download_limit = src.ym_download_limit,
                        // お届け先情報
                        otodokesaki_info = toOtodokesakiInfo(src.otodokesaki_info),
                        // 注文状況区分
                        kb_order_condition = src.kb_order_condition,
                        // 注文日時
                        ym_chumon = src.ym_chumon,
                        null,
                        // 受注区分
                        kb_uke = src.kb_uke,
                        // Web用商品リスト
                        syohin_list = toWebSyohinList(src.syohin_list),
                        // コンビニ情報
                        conveni_info = toConveniInfo(src.conveni_info),
                        // 決済区分
                        kb_kessai = src.kb_kessai,
                        // ダウンロードURL
                        kn_download_url = src.kn_download_url,
                        // 受注先店舗
                        kj_uke_tenpo = src.kj_uke_tenpo,
                        // 配送情報
                        hiso_info = toHisoInfo(src.hiso_info),
                        // 金額情報
                        kingakuInfo = toWebKingakuInfo(src.kingaku_info),
                        // 待ち受けフラグ
                        fl_matiuke = src.fl_matiuke
                )
            }
        }

        /** 店頭注文情報 */
        fun toTenpoOrderInfo(src: ResponseTenpoOrderInfo?): TenpoOrderInfo? {
            // Returns null when the in-store order block is absent, so an OrderListItem can carry
            // a web order, an in-store order or both.
            return src?.let {
                // Only the product list and the amount block need conversion here; the shooting
                // number, customer and store codes, shooting date, status and instruction codes
                // are copied as they come.
                TenpoOrderInfo(
                        // 商品リスト
                        syohin_list = toTenpoSyohinList(src.syohin_list),
                        // 撮影番号(当日分)
                        no_satuei = src.no_satuei,
                        // 顧客CD
                        cd_kokyaku = src.cd_kokyaku,
                        // 店舗CD
                        cd_tenpo = src.cd_tenpo,
                        // 店舗名
                        kj_tenpo = src.kj_tenpo,
                        // 撮影年月日
                        ym_satuei = src.ym_satuei,
                        // 注文状況区分
                        kb_order_condition = src.kb_order_condition,
                        // 金額情報
                        kingakuInfo = toTenpoKingakuInfo(src.kingaku_info),
                        // 指示区分
                        kb_siji = src.kb_siji
                )
            }
        }

        /** 送り状リストアイテム */
        fun toOkurijoListItem(src: ResponseOkurijoListItem): OkurijoListItem {
            // Only the invoice number is carried over.
            return OkurijoListItem(
                    // 送り状No
                    no_okurijo = src.no_okurijo
            )
        }

        /** 送り状リスト */
        fun toOkurijoList(src: List<ResponseOkurijoListItem>?): List<OkurijoListItem>? {
            // A null invoice list returns null, not an empty list.
            return src?.toListConvert { toOkurijoListItem(it) }
        }

        /** お届け先情報 */
        fun toOtodokesakiInfo(src: ResponseOtodokesakiInfo?): OtodokesakiInfo? {
            // Returns null when the delivery address block is absent; otherwise name, phone,
            // prefecture, postal code and both address lines are copied without checks or
            // formatting.
            return src?.let {
                OtodokesakiInfo(
                        // 顧客氏名(漢字)
                        kj_kokyaku = src.kj_kokyaku,
                        // 電話番号
                        no_tel = src.no_tel,
                        // 都道府県名
                        kj_todofuken = src.kj_todofuken,
                        // 郵便番号
                        no_yubin = src.no_yubin,
                        // 住所1
                        kj_jusyo1 = src.kj_jusyo1,
                        // 住所2
                        kj_jusyo2 = src.kj_jusyo2
                )
            }
        }

        // ######################################
        // ## Web商品リストAPIパース
        // ######################################

        /** Web商品リスト */
        fun toWebSyohinListItem(src: ResponseWebSyohinListItem): WebSyohinListItem {
            // Converts one web product, the most deeply nested mapping in this file. Nine
            // sub-structures are delegated: sender, photos, addressees, imported files, nameplate
            // rows, recipients and amounts. Each of them may come back null. sender_info can also
            // be null when the response does include a sender block, because toSenderInfo drops a
            // block without a postal code. The response field fl_digital_nenga lands in the model
            // property flDigitalNenga.
            return WebSyohinListItem(
                    // サイズコード
                    cd_size = src.cd_size,
                    // 商品名(漢字10桁)
                    kj_syohin = src.kj_syohin,
                    // 画像数
                    no_dp = src.no_dp,
                    // CDサイズ名
                    kj_size = src.kj_size,
                    // 不鮮明区分
                    kb_fukamei = src.kb_fukamei,
                    // 差出人情報
                    sender_info = toSenderInfo(src.sender_info),
                    // 銘版コード
                    cd_nameplate = src.cd_nameplate,
                    // 写真リスト
                    photo_list = toWebPhotoList(src.photo_list),
                    // 宛先リスト
                    atesaki_list = toAtesakiList(src.atesaki_list),
                    // 商品追加注文フラグ
                    fl_add_order = src.fl_add_order,
                    // 商品CD
                    cd_syohin = src.cd_syohin,
                    // 取込みファイルリスト
                    tori_file_list = toToriFileList(src.tori_file_list),
                    // 銘版リスト
                    nameplate_row_list = toNameplateRowList(src.nameplate_row_list),
                    // 送り先リスト
                    okurisaki_list = toOkurisakiList(src.okurisaki_list),
                    // 金額情報
                    kingaku_info = toSyohinKingakuInfo(src.kingaku_info),
                    // 伝票NO
                    no_print = src.no_print,
                    // 年賀状写真キャンセルフラグ
                    fl_nenga_cancel = src.fl_nenga_cancel,
                    // 年賀状商品コード
                    cd_hagaki_syohin = src.cd_hagaki_syohin,
                    // 「デジタル年賀状(通販用)」フラグ
                    flDigitalNenga = src.fl_digital_nenga
            )
        }

        /** Web商品リストリスト */
        fun toWebSyohinList(src: List<ResponseWebSyohinListItem>?): List<WebSyohinListItem>? {
            // A null product list returns null, so callers must tell a missing product list apart
            // from an empty one.
            return src?.toListConvert { toWebSyohinListItem(it) }
        }

        /** 差出人情報 */
        fun toSenderInfo(src: ResponseSenderInfo?): jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo? {
            // Builds the cache-entity SenderInfo, not a type from this package. It returns null
            // either when the block is absent or when it has no postal code.
            return src?.let {
                // The postal code decides whether a sender exists at all. A block that has name,
                // address and phone but no_yubin = null maps to null, and its renmei list and
                // sender file code are dropped with it.
                if (it.no_yubin != null) {
                    // Like the unnamed null in toWebOrderInfo, the positional null here fills the
                    // SenderInfo parameter declared right after kb_kichijitu_suffix. Keep the
                    // named arguments before it in their declared order.
                    jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo(
                            //  郵便番号
                            no_yubin = it.no_yubin,
                            // 住所1
                            kj_jusyo1 = it.kj_jusyo1,
                            // 住所2
                            kj_jusyo2 = it.kj_jusyo2,
                            // 住所3
                            kj_jusyo3 = it.kj_jusyo3,
                            // 電話番号1
                            no_tel1 = it.no_tel1,
                            // 電話種別1
                            kb_tel1 = it.kb_tel1,
                            // 電話番号2
                            no_tel2 = it.no_tel2,
                            // 電話種別2
                            kb_tel2 = it.kb_tel2,
                            // メールアドレス
                            kn_mail = it.kn_mail,
                            // 差出人名1
                            kj_sei = it.kj_sei,
                            // 差出人日付
                            ym_kichijitu = it.ym_kichijitu,
                            // 差出人日付 接尾辞 1/2/3
                            kb_kichijitu_suffix = it.kb_kichijitu_suffix,
                            null,
                            // isNullの場合を考慮して↑のcacheEntity変換メソッドのデフォルト値にする
                            renmei_list = toSenderInfoRenmeiList(it.renmei_list),
                            // 差出人ファイルCD
                            cd_sender_file = it.cd_sender_file
                    )
                } else {
                    // The else branch makes the let block produce null, so a missing postal code
                    // gives the same result as a missing block.
                    null
                }
            }
        }

        /** 差出人情報連名リスト */
        // 差出人情報の連名リストだけ、nullの場合は空リストにする
        fun toSenderInfoRenmeiList(src: List<ResponseSenderInfoRenmeiListItem>?): List<Renmei> {
            // Unlike the other list mappers, a null source gives an empty list. SenderInfo
            // therefore always receives a non-null renmei_list from this path.
            return src?.toListConvert { toSenderInfoRenmeiListItem(it) } ?: listOf()
        }

        /**
         * Builds the sender_info Renmei imported at the top of the file. It takes a non-null item,
         * so there are no safe calls. No kj_sei or kj_title is passed, unlike the atesaki Renmei
         * built by toRenmeiListItem.
         */
        fun toSenderInfoRenmeiListItem(src: ResponseSenderInfoRenmeiListItem): Renmei {
            // Names, the former surname and the age fields (qn_nenrei, qn_nenrei_tuki) are copied
            // unchanged; no age is calculated here.
            return Renmei(
                    no_renmei = src.no_renmei,
                    kj_mei = src.kj_mei,
                    kn_mei = src.kn_mei,
                    kn_kyusei = src.kn_kyusei,
                    qn_nenrei = src.qn_nenrei,
                    qn_nenrei_tuki = src.qn_nenrei_tuki
            )
        }

        /** 商品リスト金額 */
        fun toSyohinKingakuInfo(src: ResponseSyohinKingakuInfo?): SyohinKingakuInfo? {
            // Shared by web products (toWebSyohinListItem) and in-store products
            // (toTenpoSyohinListItem), so a change here affects both order types. A null block
            // returns null.
            return src?.let {
                // Amounts with and without tax are copied side by side; nothing here derives one
                // from the other or checks that the subtotal equals quantity times unit price.
                SyohinKingakuInfo(
                        // 商品数
                        qn_su = src.qn_su,
                        // 商品金額
                        mn_kingaku = src.mn_kingaku,
                        // 商品金額(税抜)
                        mn_kingaku_zeinuki = src.mn_kingaku_zeinuki,
                        // 商品小計
                        mn_syohin_shokei = src.mn_syohin_shokei,
                        // 商品小計(税抜)
                        mn_syohin_shokei_zeinuki = src.mn_syohin_shokei_zeinuki
                )
            }
        }

        // ######################################
        // ## 店頭商品リストAPIパース
        // ######################################

        /** 送り先情報のアイテム */
        fun toOkurisakiListItem(src: ResponseOkurisakiListItem?): OkurisakiListItem {
            // Unlike the let-based mappers, a null item still produces an OkurisakiListItem, with
            // every field null. Its renmei_list is then null too, because toRenmeiList returns
            // null for a null list.
            return OkurisakiListItem(
                    // 会社名
                    kj_company = src?.kj_company,
                    // 電話番号
                    no_tel = src?.no_tel,
                    // 住所1
                    kj_jusyo1 = src?.kj_jusyo1,
                    // 住所2
                    kj_jusyo2 = src?.kj_jusyo2,
                    // 郵便番号
                    no_yubin = src?.no_yubin,
                    // 住所3
                    kj_jusyo3 = src?.kj_jusyo3,
                    // 部署名
                    kj_department = src?.kj_department,
                    // 宛先CD
                    no_atesaki = src?.no_atesaki,
                    // 役職名
                    kj_position = src?.kj_position,
                    // 連名リスト
                    renmei_list = toRenmeiList(src?.renmei_list)
            )
        }

        /** 送り先情報リスト */
        fun toOkurisakiList(src: List<ResponseOkurisakiListItem>?): List<OkurisakiListItem>? {
            // Null elements are allowed in the sense that toOkurisakiListItem accepts them; a null
            // list itself returns null.
            return src?.toListConvert { toOkurisakiListItem(it) }
        }

        /** 銘版情報 */
        fun toNameplateRowListItem(src: ResponseNameplateRowListItem?): NameplateRowListItem {
            // A null row still yields a NameplateRowListItem whose text and row number are both
            // null.
            return NameplateRowListItem(
                    // 名前
                    kn_moji = src?.kn_moji,
                    // 段
                    no_row = src?.no_row
            )
        }

        /** 銘版情報リスト */
        fun toNameplateRowList(src: List<ResponseNameplateRowListItem>?): List<NameplateRowListItem>? {
            // Returns null for a null list; otherwise each row goes through
            // toNameplateRowListItem.
            return src?.toListConvert {
                toNameplateRowListItem(it)
            }
        }

        /** 取込ファイル情報 */
        fun toToriFileListItem(src: ResponseToriFileListItem?): ToriFile {
            // Builds the cache-entity ToriFile directly, so imported-file entries share the cache
            // type. A null item gives a ToriFile with a null page and a null file code.
            return ToriFile(
                    // ページ
                    no_page = src?.no_page,
                    // 取込みファイルCD
                    cd_tori_file = src?.cd_tori_file
            )
        }

        /** 取込ファイル情報リスト */
        fun toToriFileList(src: List<ResponseToriFileListItem>?): List<ToriFile>? {
            // A null list returns null.
            return src?.toListConvert { toToriFileListItem(it) }
        }

        // ######################################
        // ## 店舗商品リストAPIパース
        // ######################################

        /** Webの写真リスト */
        fun toWebPhotoListItem(src: ResponseWebPhotoListItem?): WebPhotoListItem {
            // A null photo still becomes a WebPhotoListItem with all fields null, and hare_info
            // and triming_info are then null because their mappers return null for null input.
            // Layout info, character code and both S/B file codes are copied without conversion.
            return WebPhotoListItem(
                    // ページ
                    no_page = src?.no_page,
                    // パターンコード
                    cd_ptn = src?.cd_ptn,
                    // 項番
                    cd_koma = src?.cd_koma,
                    // 画像区分
                    kb_gazo = src?.kb_gazo,
                    // レイアウトグループ
                    hare_info = toHareInfo(src?.hare_info),
                    // レイアウト情報
                    ke_info = src?.ke_info,
                    // レイアウト文字情報
                    cd_char = src?.cd_char,
                    // S/Bファイルコード
                    cd_sb_file = src?.cd_sb_file,
                    // S/Bサムネイルファイルコード
                    cd_sb_thum_file = src?.cd_sb_thum_file,
                    // トリミング情報
                    triming_info = toTrimingInfo(src?.triming_info)
            )
        }

        /** Webの写真リストリスト */
        fun toWebPhotoList(src: List<ResponseWebPhotoListItem>?): List<WebPhotoListItem>? {
            // Each photo goes through toWebPhotoListItem; a null list returns null.
            return src?.toListConvert { toWebPhotoListItem(it) }
        }

        /** レイアウトグループ */
        fun toHareInfo(src: ResponseHareInfo?): HareInfo? {
            // Shared by web photos (toWebPhotoListItem) and in-store photos
            // (toTenpoPhotoListItem); returns null for a missing block.
            return src?.let {
                // Product, frame, studio, shooting number, customer, image count, store and
                // shooting date are copied as is; nothing is validated or reformatted.
                HareInfo(
                        // 商品CD
                        cd_syohin = src.cd_syohin,
                        // 項番
                        no_koma = src.no_koma,
                        // スタジオCD
                        no_studio = src.no_studio,
                        // 撮影番号
                        no_satuei = src.no_satuei,
                        // 顧客CD
                        cd_kokyaku = src.cd_kokyaku,
                        // 画像数
                        no_dp = src.no_dp,
                        // 店舗CD
                        cd_tenpo = src.cd_tenpo,
                        // 撮影年月
                        ym_satuei = src.ym_satuei
                )
            }
        }

        /** トリミング情報 */
        fun toTrimingInfo(src: ResponseTrimingInfo?): jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.TrimingInfo? {
            // An if/else with the same effect as the src?.let used elsewhere: a null source gives
            // null, and otherwise the cache-entity TrimingInfo is built.
            return if (src != null) {
                // Output position and scale, crop position and scale, and the crop angle are
                // copied as raw values, with no range checks or unit conversion.
                jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.TrimingInfo(
                        no_output_pos_x = src.no_output_pos_x,
                        no_output_pos_y = src.no_output_pos_y,
                        no_tori_scale = src.no_tori_scale,
                        no_tori_pos_x = src.no_tori_pos_x,
                        no_tori_pos_y = src.no_tori_pos_y,
                        no_output_scale = src.no_output_scale,
                        no_tori_kakudo = src.no_tori_kakudo
                )
            } else {
                // No default crop is made up; a photo without trimming data keeps a null
                // triming_info.
                null
            }
        }

        /** 店頭宛先情報リストのアイテム */
        fun toAtesakiListItem(src: ResponseAtesakiListItem?): Atesaki {
            // Builds the cache-entity Atesaki. A null item still yields an Atesaki with every
            // field null and a null renmei_list.
            return Atesaki(
                    // ファイルCD
                    cd_file = src?.cd_file,
                    // フォントCD
                    cd_font = src?.cd_font,
                    // 宛先No.
                    no_atesaki = src?.no_atesaki,
                    // 郵便番号
                    no_yubin = src?.no_yubin,
                    // 住所1
                    kj_jusyo1 = src?.kj_jusyo1,
                    // 住所2
                    kj_jusyo2 = src?.kj_jusyo2,
                    // 住所3
                    kj_jusyo3 = src?.kj_jusyo3,
                    // 会社名
                    kj_company = src?.kj_company,
                    // 部門
                    kj_department = src?.kj_department,
                    // 役職
                    kj_position = src?.kj_position,
                    // 電話番号
                    no_tel = src?.no_tel,
                    // 連名リスト
                    renmei_list = toRenmeiList(src?.renmei_list)
            )
        }

        /** 店頭宛先情報リスト */
        fun toAtesakiList(src: List<ResponseAtesakiListItem>?): List<Atesaki>? {
            // A null addressee list returns null; each element, null or not, goes through
            // toAtesakiListItem.
            return src?.toListConvert { toAtesakiListItem(it) }
        }

        /** 連名リストのアイテム */
        fun toRenmeiListItem(src: ResponseRenmeiListItem?): jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Renmei {
            // Written with its full package name because the simple name Renmei is already
            // imported as the sender_info type used by toSenderInfoRenmeiListItem. A null item
            // yields a Renmei with all six fields null.
            return jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Renmei(
                    // 連名No.
                    no_renmei = src?.no_renmei,
                    // 姓(漢字)
                    kj_sei = src?.kj_sei,
                    // 名(漢字)
                    kj_mei = src?.kj_mei,
                    // 姓(カナ)
                    kn_sei = src?.kn_sei,
                    // 名(カナ)
                    kn_mei = src?.kn_mei,
                    // 啓称
                    kj_title = src?.kj_title
            )
        }

        /** 連名リスト */
        fun toRenmeiList(src: List<ResponseRenmeiListItem>?): List<jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Renmei>? {
            // Used by both the recipient and addressee mappers. A null list returns null here,
            // unlike toSenderInfoRenmeiList, which substitutes an empty list.
            return src?.toListConvert { toRenmeiListItem(it) }
        }

        // ####################################################################
        // ## APIレスポンス→Entity変換
        // ####################################################################

        /** コンビニ情報 */
        fun toConveniInfo(src: ResponseConveniInfo?): ConveniInfo? {
            // Returns null when the convenience-store block is absent. Receipt number, store code
            // and payment URL are copied unchanged; only the payment limit is converted, from a
            // string to a parsed date.
            return src?.let {
                // The payment limit is parsed as eight digits: year, then month, then day.
                // SimpleDateFormat.parse throws on text it cannot read and on a null string.
                // Such a value leaves just this field empty, and the rest of the
                // orderHistoryModel mapping goes on.
                ConveniInfo(
                        // 受付番号
                        receipt_no = src.receipt_no,
                        // コンビニコード
                        cd_conveni = src.cd_conveni,
                        // 支払期限日(yyyyMMdd)
                        ym_payment_limit = runCatching { DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").parse(src.ym_payment_limit) }.getOrNull(),
                        // 払込URL
                        haraikomi_url = src.haraikomi_url
                )
            }
        }

        /** 配送情報 */
        fun toHisoInfo(src: ResponseHisoInfo?): HisoInfo? {
            // Returns null when the delivery block is absent.
            return src?.let {
                // Delivery type, time-slot and receipt codes are kept as raw codes; nothing here
                // turns them into labels.
                HisoInfo(
                        // 配送種類区分
                        kb_hiso_type = src.kb_hiso_type,
                        // 配送希望時間帯区分
                        kb_hiso_time = src.kb_hiso_time,
                        // 領収書区分
                        kb_ryoshusho = src.kb_ryoshusho
                )
            }
        }

        /** Web金額情報 */
        fun toWebKingakuInfo(src: ResponseWebKingakuInfo?): WebKingakuInfo? {
            // Returns null when the web amount block is absent.
            return src?.let {
                // Each total and its tax-exclusive partner is copied from the response. Nothing
                // here checks or recomputes mn_kei from the subtotal, cash-on-delivery fee,
                // shipping and handling fee, or mn_zei from qn_tax.
                WebKingakuInfo(
                        // 商品数
                        total_count = src.total_count,
                        // 商品小計
                        mn_shokei = src.mn_shokei,
                        // 商品小計(税抜)
                        mn_shokei_zeinuki = src.mn_shokei_zeinuki,
                        // 代引き合計
                        mn_daibiki = src.mn_daibiki,
                        // 代引き合計(税抜)
                        mn_daibiki_zeinuki = src.mn_daibiki_zeinuki,
                        // 送料合計
                        mn_soryo = src.mn_soryo,
                        // 送料合計(税抜)
                        mn_soryo_zeinuki = src.mn_soryo_zeinuki,
                        // 手数料合計
                        mn_tesuryo = src.mn_tesuryo,
                        // 手数料合計(税抜)
                        mn_tesuryo_zeinuki = src.mn_tesuryo_zeinuki,
                        // 通販金額計
                        mn_kei = src.mn_kei,
                        // 通販金額計(税抜)
                        mn_kei_zeinuki = src.mn_kei_zeinuki,
                        // 税率
                        qn_tax = src.qn_tax,
                        // 税額
                        mn_zei = src.mn_zei
                )
            }
        }

        /** 店頭商品リスト */
        fun toTenpoSyohinListItem(src: ResponseTenpoSyohinListItem?): TenpoSyohinListItem {
            // A null product still yields a TenpoSyohinListItem with null fields. Its kingaku_info
            // and photo_list are null too, because both nested mappers return null for null input.
            return TenpoSyohinListItem(
                    // 指示区分
                    kb_siji = src?.kb_siji,
                    // 伝票No.
                    no_denpyo = src?.no_denpyo,
                    // 行数
                    no_gyo = src?.no_gyo,
                    // 商品名（漢字10桁）
                    kj_syohin = src?.kj_syohin,
                    // 商品CD
                    cd_syohin = src?.cd_syohin,
                    // サイズCD
                    cd_size = src?.cd_size,
                    // 商品追加注文フラグ
                    fl_add_order = src?.fl_add_order,
                    // 商品複写フラグ
                    fl_copy_order = src?.fl_copy_order,
                    // 金額情報
                    kingaku_info = toSyohinKingakuInfo(src?.kingaku_info),
                    // 写真リスト
                    photo_list = toTenpoPhotoList(src?.photo_list),
                    // 年賀状商品コード
                    cd_hagaki_syohin = src?.cd_hagaki_syohin
            )
        }

        /** 店頭商品リストリスト */
        fun toTenpoSyohinList(src: List<ResponseTenpoSyohinListItem>?): List<TenpoSyohinListItem>? {
            // A null in-store product list returns null.
            return src?.toListConvert { toTenpoSyohinListItem(it) }
        }

        /** 店頭金額情報 */
        fun toTenpoKingakuInfo(src: ResponseTenpoKingakuInfo?): TenpoKingakuInfo? {
            // Returns null when the in-store amount block is absent; count, ordered quantity,
            // total, tax and subtotal are copied without recalculation.
            return src?.let {
                // This block has only five fields; there are no tax-exclusive or shipping amounts
                // here, unlike WebKingakuInfo.
                TenpoKingakuInfo(
                        // 商品数
                        total_count = src.total_count,
                        // 注文点数
                        qn_chumon_tensu = src.qn_chumon_tensu,
                        // 金額計
                        mn_kei = src.mn_kei,
                        // 税額
                        mn_zei = src.mn_zei,
                        //　 商品小計
                        mn_shokei = src.mn_shokei
                )
            }
        }

        /** 店頭写真リストのアイテム */
        fun toTenpoPhotoListItem(src: ResponseTenpoPhotoListItem?): TenpoPhotoListItem {
            // An in-store photo carries only layout-group data; a null item gives a
            // TenpoPhotoListItem whose hare_info is null.
            return TenpoPhotoListItem(
                    hare_info = toHareInfo(src?.hare_info)
            )
        }

        /** 店頭写真リスト */
        fun toTenpoPhotoList(src: List<ResponseTenpoPhotoListItem>?): List<TenpoPhotoListItem>? {
            // A null list returns null; each element goes through toTenpoPhotoListItem.
            return src?.toListConvert { toTenpoPhotoListItem(it) }
        }

    }

}
