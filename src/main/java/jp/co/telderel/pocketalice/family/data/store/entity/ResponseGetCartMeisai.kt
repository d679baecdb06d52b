package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * result is nullable, so a response can arrive with no payload to read.
 */
data class ResponseGetCartMeisai(
    override var result: Result?
) : BaseResponse<ResponseGetCartMeisai.Result>() {

    /**
     * syohin_list may be null as well as empty, so callers need both checks before iterating.
     */
    data class Result(
        // <syohin_list> repeated
        val syohin_list: List<SyohinListItem>?
    )

    /**
     * Only sender_info is declared non-null. Every other field is nullable, including those not
     * tagged [optional], so the tags do not show which values can be missing here. Property names
     * copy the tag spelling and carry no rename annotation, so keep that spelling.
     */
    data class SyohinListItem(
        // <cd_syohin>
        val cd_syohin: Int?,

        // <cd_size>
        val cd_size: Int?,

        // <sender_info>
        val sender_info: SenderInfo,

        // <kb_fukamei> [optional]
        val kb_fukamei: Int?,

        // <cd_nameplate>
        val cd_nameplate: Int?,

        // <postcard_add_order_info>
        val postcard_add_order_info: PostcardAddOrderInfo?,

        // <photo_list> repeated
        val photo_list: List<PhotoListItem>?,

        // <atesaki_list> repeated [optional]
        val atesaki_list: List<AtesakiListItem>?,

        // <no_meisai>
        val no_meisai: Int?,

        // <tori_file_list> repeated [optional]
        val tori_file_list: List<ToriFileListItem>?,

        // <copy_order_info>
        val copy_order_info: CopyOrderInfo?,

        // <nameplate_row_list> repeated [optional]
        val nameplate_row_list: List<NameplateRowListItem>?,

        // <cd_coupon> [optional]
        val cd_coupon: String?,

        // <kingaku_info>
        val kingaku_info: KingakuInfo?,

        // <fl_atena_kihon_payed> [optional]
        val fl_atena_kihon_payed: Int?
    )

    /**
     * kj_sei is nullable even though it is not tagged optional.
     */
    data class SenderInfo(
        // <kb_kichijitu_suffix> [optional]
        val kb_kichijitu_suffix: Int?,

        // <kn_mail> [optional]
        val kn_mail: String?,

        // <kj_sei>
        val kj_sei: String?,

        // <renmei_list> repeated [optional]
        val renmei_list: List<SenderInfoRenmeiListItem>?,

        // <ym_kichijitu> [optional]
        val ym_kichijitu: String?,

        // <cd_sender_file> [optional]
        val cd_sender_file: String?,

        // <kb_tel1> [optional]
        val kb_tel1: Int?,

        // <kb_tel2> [optional]
        val kb_tel2: Int?,

        // <kj_jusyo1> [optional]
        val kj_jusyo1: String?,

        // <kj_jusyo2> [optional]
        val kj_jusyo2: String?,

        // <no_yubin> [optional]
        val no_yubin: String?,

        // <kj_jusyo3> [optional]
        val kj_jusyo3: String?,

        // <no_tel1> [optional]
        val no_tel1: String?,

        // <no_tel2> [optional]
        val no_tel2: String?
    )

    /**
     * Sender name entries. Unlike RenmeiListItem, they carry qn_nenrei and qn_nenrei_tuki and have
     * no kj_sei, kn_sei or kj_title, so the two types are not interchangeable.
     */
    data class SenderInfoRenmeiListItem(
        // <no_renmei>
        val no_renmei: Int?,

        // <kj_mei> [optional]
        val kj_mei: String?,

        // <kn_mei> [optional]
        val kn_mei: String?,

        // <kn_kyusei> [optional]
        val kn_kyusei: String?,

        // <qn_nenrei> [optional]
        val qn_nenrei: Int?,

        // <qn_nenrei_tuki> [optional]
        val qn_nenrei_tuki: Int?
    )

    /**
     * no_dp_zenkai is a Long, while no_chumon_zenkai is an Int.
     */
    data class PostcardAddOrderInfo(
        // <no_chumon_zenkai> [optional]
        val no_chumon_zenkai: Int?,

        // <no_dp_zenkai> [optional]
        val no_dp_zenkai: Long?
    )

    /**
     * Item-level amounts together with quantity qn_su. PhotoKingakuInfo has the same three amounts
     * but no qn_su.
     */
    data class KingakuInfo(
        // <mn_baika_zeinuki>
        val mn_baika_zeinuki: Int?,

        // <mn_genka>
        val mn_genka: Int?,

        // <mn_baika>
        val mn_baika: Int?,

        // <qn_su>
        val qn_su: Int?
    )

    /**
     * kingaku_info here is a PhotoKingakuInfo, not a KingakuInfo. It is the only field without a
     * tag comment.
     */
    data class PhotoListItem(
        // <cd_ptn>
        val cd_ptn: Int?,

        // <cd_size>
        val cd_size: Int?,

        // <cd_char>
        val cd_char: Int?,

        // <cd_file>
        val cd_file: String?,

        // <kb_gazo>
        val kb_gazo: Int?,

        // <hare_info> [optional]
        val hare_info: HareInfo?,

        // <no_page>
        val no_page: Int?,

        // <cd_koma>
        val cd_koma: Int?,

        // <triming_info> [optional]
        val triming_info: TrimingInfo?,

        val kingaku_info: PhotoKingakuInfo?
    )

    /**
     * cd_kokyaku and no_dp are Long, while the other numbering fields here are Int.
     */
    data class HareInfo(
        // <no_koma>
        val no_koma: Int?,

        // <kb_hoko>
        val kb_hoko: Int?,

        // <no_studio>
        val no_studio: Int?,

        // <no_satuei>
        val no_satuei: Int?,

        // <cd_kokyaku>
        val cd_kokyaku: Long?,

        // <no_dp>
        val no_dp: Long?,

        // <cd_tenpo>
        val cd_tenpo: Int?,

        // <ym_satuei>
        val ym_satuei: String?
    )

    /**
     * The two scales are Double, while positions and no_tori_kakudo are Int.
     */
    data class TrimingInfo(
        // <no_output_pos_x>
        val no_output_pos_x: Int?,

        // <no_output_pos_y>
        val no_output_pos_y: Int?,

        // <no_tori_scale>
        val no_tori_scale: Double?,

        // <no_tori_pos_x>
        val no_tori_pos_x: Int?,

        // <no_tori_pos_y>
        val no_tori_pos_y: Int?,

        // <no_output_scale>
        val no_output_scale: Double?,

        // <no_tori_kakudo>
        val no_tori_kakudo: Int?
    )

    data class PhotoKingakuInfo(
        // <mn_baika_zeinuki>
        val mn_baika_zeinuki: Int?,

        // <mn_genka>
        val mn_genka: Int?,

        // <mn_baika>
        val mn_baika: Int?
    )

    data class CopyOrderInfo(
        // <no_gyo>
        val no_gyo: Int?,

        // <no_satuei>
        val no_satuei: Int?,

        // <no_denpyo>
        val no_denpyo: Int?,

        // <kb_siji>
        val kb_siji: Int?,

        // <cd_tenpo>
        val cd_tenpo: Int?
    )

    data class NameplateRowListItem(
        // <kn_moji> [optional]
        val kn_moji: String?,
        // <no_row> [optional]
        val no_row: Int?
    )

    data class ToriFileListItem(
        // <cd_tori_file> [optional]
        val cd_tori_file: String?,

        // <no_page> [optional]
        val no_page: Int?
    )

    /**
     * no_atesaki is a String, unlike numeric numbering fields such as no_meisai and no_renmei.
     */
    data class AtesakiListItem(
        // <cd_file> [optional]
        val cd_file: String?,

        // <kj_company> [optional]
        val kj_company: String?,

        // <no_tel> [optional]
        val no_tel: String?,

        // <cd_font> [optional]
        val cd_font: Int?,

        // <kj_jusyo1> [optional]
        val kj_jusyo1: String?,

        // <kj_jusyo2> [optional]
        val kj_jusyo2: String?,

        // <kj_jusyo3> [optional]
        val kj_jusyo3: String?,

        // <no_yubin> [optional]
        val no_yubin: String?,

        // <kj_department> [optional]
        val kj_department: String?,

        // <no_atesaki>
        val no_atesaki: String?,

        // <kj_position> [optional]
        val kj_position: String?,

        // <renmei_list> repeated [optional]
        val renmei_list: List<RenmeiListItem>?
    )

    /**
     * Every field is nullable even though none is tagged optional.
     */
    data class RenmeiListItem(
        // <no_renmei>
        val no_renmei: Int?,

        // <kn_mei>
        val kn_mei: String?,

        // <kj_mei>
        val kj_mei: String?,

        // <kn_sei>
        val kn_sei: String?,

        // <kj_title>
        val kj_title: String?,

        // <kj_sei>
        val kj_sei: String?
    )
}
