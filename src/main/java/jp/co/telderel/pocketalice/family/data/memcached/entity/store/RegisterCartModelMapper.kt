/*
 * Converts a cart-detail API response into the RegisterCartModel used to register a cart.
 * toRegisterCartModel is the entry point: it maps each product item through toSyohin, which hands
 * each nested object to a smaller to* converter, and then derives several boolean flags from the
 * first product item only. The single-object converters return null for a null source, while the
 * list-element converters build an object with null fields for a null element. The object keeps no
 * state, so its functions can be called in any order.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.toListConvert
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Atesaki
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.TrimingInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.Renmei
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseGetCartMeisai
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.ImageType

object RegisterCartModelMapper {
    /**
     * API レスポンス→カートへの登録モデルに変換
     * @param from レスポンスデータ
     * @param knToken トークン
     * @return 変換済みモデル
     */
    fun toRegisterCartModel(from: ResponseGetCartMeisai.Result, knToken: String): RegisterCartModel {
        // A null syohin_list, or a null result from toListConvert, becomes an empty list. The
        // quantity qn_su is taken from the first item's amount info only and stays null when there
        // is none. kb_order is set later, when the order kind is chosen.
        val registerCartModel = RegisterCartModel(
                kn_token = knToken, // トークンだけはこの変換プロセスは介してなくてセットされる形
                syohin_list = toListConvert(from.syohin_list, ::toSyohin) ?: arrayListOf(),
                kb_order = null,
                selectedQuantity = from.syohin_list?.firstOrNull()?.kingaku_info?.qn_su
        )
        // True when the first raw item carries either copy-order info or postcard add-order info.
        // Later items are never consulted, and a null or empty syohin_list gives false because
        // null != null is false.
        registerCartModel.isNoEditAdditionalOrder = from.syohin_list?.firstOrNull()?.copy_order_info != null
                || from.syohin_list?.firstOrNull()?.postcard_add_order_info != null
        // True only when the first item's flag equals the PAYED raw value, so a null flag or an
        // empty list gives false.
        registerCartModel.existsAtesakiZenkai = from.syohin_list?.firstOrNull()?.fl_atena_kihon_payed == Constants.FlAtenaKihonPayed.PAYED.rawValue
        // This reads the raw response's sender_info, not the converted one. It can therefore be
        // true even when toSenderInfo returns null because the postal code and the kichijitu date
        // are both absent.
        registerCartModel.isPostCardSenderAgreement = from.syohin_list?.firstOrNull()?.sender_info?.cd_sender_file != null
        // isNullOrEmpty is true on a null receiver, so a missing item, missing sender_info, or a
        // null or "" date all give false. For example, ym_kichijitu "" gives printKichi false.
        registerCartModel.printKichi = !from.syohin_list?.firstOrNull()?.sender_info?.ym_kichijitu.isNullOrEmpty()
        // Only the first nameplate row of the first item decides this flag; text in later rows is
        // ignored.
        registerCartModel.printMemorial = !from.syohin_list?.firstOrNull()?.nameplate_row_list?.firstOrNull()?.kn_moji.isNullOrEmpty()
        return registerCartModel
    }

    /**
     * 商品の変換
     * @param from レスポンス
     * @return 商品
     */
    fun toSyohin(from: ResponseGetCartMeisai.SyohinListItem): Syohin {
        // no_meisai is turned into a string with toString, and a null stays null. cd_nameplate is
        // wrapped in Syohin.CdNamePlate even when it is null. Each list falls back to an empty
        // list in the same way as syohin_list.
        return Syohin(
                no_meisai = from.no_meisai?.toString(),
                cd_syohin = from.cd_syohin,
                cd_size = from.cd_size,
                kingaku_info = toKingakuInfo(from.kingaku_info),
                kb_fukamei = from.kb_fukamei,
                cd_nameplate = Syohin.CdNamePlate(from.cd_nameplate),
                nameplate_row_list = toListConvert(from.nameplate_row_list, ::toNameplateRow) ?: arrayListOf(),
                sender_info = toSenderInfo(from.sender_info),
                tori_file_list = toListConvert(from.tori_file_list, ::toToriFile) ?: arrayListOf(),
                postcard_add_order_info = toPostcardAddOrderInfo(from.postcard_add_order_info),
                copy_order_info = toCopyOrderInfo(from.copy_order_info),
                cd_coupon = from.cd_coupon,
                photo_list = toListConvert(from.photo_list, ::toPhoto) ?: arrayListOf(),
                atesaki_list = toListConvert(from.atesaki_list, ::toAtesaki) ?: arrayListOf()
        )
    }

    /**
     * 商品金額の変換
     * @return 変換済みデータ
     */
    fun toKingakuInfo(from: ResponseGetCartMeisai.KingakuInfo?): KingakuInfo? {
        // The product amount keeps the quantity qn_su, which toRegisterCartModel also reads for
        // selectedQuantity.
        return from?.let { KingakuInfo(it.qn_su, it.mn_baika, it.mn_baika_zeinuki, it.mn_genka) }
    }

    /**
     * 商品金額の変換
     * @return 変換済みデータ
     */
    fun toPhotoKingakuInfo(from: ResponseGetCartMeisai.PhotoKingakuInfo?): jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.KingakuInfo? {
        // The photo amount type has no quantity field. It is fully qualified because the product
        // KingakuInfo from this package already uses that simple name.
        return from?.let { jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.KingakuInfo(it.mn_baika, it.mn_baika_zeinuki, it.mn_genka) }
    }

    /**
     * ネームプレート変換
     * @return 変換済みデータ
     */
    fun toNameplateRow(from: ResponseGetCartMeisai.NameplateRowListItem?): NameplateRow {
        // A null element still yields a NameplateRow, with both fields null, rather than null.
        return NameplateRow(from?.no_row, from?.kn_moji)
    }

    /**
     * ToriFileの変換
     * @return 変換済みデータ
     */
    fun toToriFile(from: ResponseGetCartMeisai.ToriFileListItem?): ToriFile {
        // A null element still yields a ToriFile, with page and file code both null.
        return ToriFile(from?.no_page, from?.cd_tori_file)
    }

    /**
     * 差出人情報の変換
     * @return 変換済みデータ
     */
    fun toSenderInfo(from: ResponseGetCartMeisai.SenderInfo?): SenderInfo? {
        // Sender info is kept only when a postal code or a kichijitu date is present. For example,
        // a source with only kj_sei and a phone number maps to null, and its other fields are
        // dropped.
        return if(from != null && (from.no_yubin != null || from.ym_kichijitu != null)) {
            SenderInfo(
                    no_yubin = from.no_yubin,
                    kj_jusyo1 = from.kj_jusyo1,
                    kj_jusyo2 = from.kj_jusyo2,
                    kj_jusyo3 = from.kj_jusyo3,
                    no_tel1 = from.no_tel1,
                    kb_tel1 = from.kb_tel1,
                    no_tel2 = from.no_tel2,
                    kb_tel2 = from.kb_tel2,
                    kn_mail = from.kn_mail,
                    kj_sei = from.kj_sei,
                    ym_kichijitu = from.ym_kichijitu,
                    kb_kichijitu_suffix = from.kb_kichijitu_suffix,
                    renmei_list = toListConvert(from.renmei_list, ::toSenderRenmei) ?: arrayListOf(),
                    cd_sender_file = from.cd_sender_file
            )
        } else {
            // A null source also lands here, so callers see null for both an absent and an
            // incomplete sender.
            null
        }
    }

    /**
     * Builds the sender-side Renmei imported from sender_info, which has age fields and no title.
     */
    fun toSenderRenmei(from: ResponseGetCartMeisai.SenderInfoRenmeiListItem?): Renmei {
        // A null element yields a Renmei with all fields null.
        return Renmei(
                no_renmei = from?.no_renmei,
                kn_kyusei = from?.kn_kyusei,
                kn_mei = from?.kn_mei,
                kj_mei = from?.kj_mei,
                qn_nenrei = from?.qn_nenrei,
                qn_nenrei_tuki = from?.qn_nenrei_tuki
        )
    }

    /**
     * The addressee Renmei is fully qualified because the sender_info Renmei is imported under the
     * same simple name. Its fields differ, for example kj_title.
     */
    fun toAtesakiRenmei(from: ResponseGetCartMeisai.RenmeiListItem?): jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Renmei {
        return jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Renmei(
                no_renmei = from?.no_renmei,
                kj_sei = from?.kj_sei,
                kj_mei = from?.kj_mei,
                kn_sei = from?.kn_sei,
                kn_mei = from?.kn_mei,
                kj_title = from?.kj_title
        )
    }

    /**
     * ハガキの追加注文の変換
     * @return 変換済みデータ
     */
    fun toPostcardAddOrderInfo(from: ResponseGetCartMeisai.PostcardAddOrderInfo?): PostcardAddOrderInfo? {
        // A null source gives null. Only the previous order number and the previous DP number are
        // carried over.
        return from?.let {
            PostcardAddOrderInfo(
                    no_chumon_zenkai = it.no_chumon_zenkai,
                    no_dp_zenkai = it.no_dp_zenkai
            )
        }
    }

    /**
     * 別紙の変換
     * @return 変換済みデータ
     */
    fun toCopyOrderInfo(from: ResponseGetCartMeisai.CopyOrderInfo?): CopyOrderInfo? {
        // A null source gives null. The five identifying fields of the copy order are copied one
        // to one.
        return from?.let {
            CopyOrderInfo(
                    cd_tenpo = it.cd_tenpo,
                    no_satuei = it.no_satuei,
                    kb_siji = it.kb_siji,
                    no_denpyo = it.no_denpyo,
                    no_gyo = it.no_gyo
            )
        }
    }

    /**
     * 写真の変換
     * @return 変換済みデータ
     */
    fun toPhoto(from: ResponseGetCartMeisai.PhotoListItem?): Photo {
        // A null element gives a Photo with null fields, except that cd_ptn is always wrapped in
        // Photo.CdPtn. kb_gazo goes through ImageType.of only when it is non-null. The response's
        // hare_info fills the imageInfo field.
        return Photo(
                no_page = from?.no_page,
                cd_ptn = Photo.CdPtn(from?.cd_ptn),
                cd_koma = from?.cd_koma,
                cd_size = from?.cd_size,
                kb_gazo = from?.kb_gazo?.let { ImageType.of(it) },
                imageInfo = toImageInfo(from?.hare_info),
                cd_char = from?.cd_char,
                cd_file = from?.cd_file,
                kingaku_info = toPhotoKingakuInfo(from?.kingaku_info),
                triming_info = toTrimminInfo(from?.triming_info)
        )
    }

    /**
     * ハレの写真の変換
     * @return 変換済みデータ
     */
    fun toImageInfo(from: ResponseGetCartMeisai.HareInfo?): HareInfo? {
        // A null hare_info gives a null imageInfo. Otherwise the shoot, store, customer and frame
        // identifiers and kb_hoko are copied unchanged.
        return from?.let {
            HareInfo(
                    ym_satuei = it.ym_satuei,
                    cd_tenpo = it.cd_tenpo,
                    no_satuei = it.no_satuei,
                    cd_kokyaku = it.cd_kokyaku,
                    no_dp = it.no_dp,
                    no_studio = it.no_studio,
                    no_koma = it.no_koma,
                    kb_hoko = it.kb_hoko
            )
        }
    }

    /**
     * 切り出し情報の変換
     * @return 変換済みデータ
     */
    fun toTrimminInfo(from: ResponseGetCartMeisai.TrimingInfo?): TrimingInfo? {
        // Both scale values are converted with toFloat, and a null stays null. Positions and the
        // angle no_tori_kakudo are passed through unchanged.
        return from?.let {
            TrimingInfo(
                    no_tori_pos_x = it.no_tori_pos_x,
                    no_tori_pos_y = it.no_tori_pos_y,
                    no_tori_scale = it.no_tori_scale?.toFloat(),
                    no_output_pos_x = it.no_output_pos_x,
                    no_output_pos_y = it.no_output_pos_y,
                    no_output_scale = it.no_output_scale?.toFloat(),
                    no_tori_kakudo = it.no_tori_kakudo
            )
        }
    }

    /**
     * 宛先情報の変換
     * @return 変換済みデータ
     */
    fun toAtesaki(from: ResponseGetCartMeisai.AtesakiListItem?): Atesaki {
        // Unlike the other list fields in this mapper, renmei_list has no empty-list fallback, so
        // whatever toListConvert returns, null included, is stored as it is.
        return Atesaki(
                cd_file = from?.cd_file,
                cd_font = from?.cd_font,
                no_atesaki = from?.no_atesaki,
                no_yubin = from?.no_yubin,
                kj_jusyo1 = from?.kj_jusyo1,
                kj_jusyo2 = from?.kj_jusyo2,
                kj_jusyo3 = from?.kj_jusyo3,
                kj_company = from?.kj_company,
                kj_department = from?.kj_department,
                kj_position = from?.kj_position,
                no_tel = from?.no_tel,
                renmei_list = toListConvert(from?.renmei_list, ::toAtesakiRenmei)
        )
    }
}
