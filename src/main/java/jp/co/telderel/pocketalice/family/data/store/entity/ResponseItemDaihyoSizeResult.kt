/*
 * Holds one result record as an immutable Kotlin data class whose values are all set through the
 * constructor, with a nested list of ResponseItemDaihyoSyohinResult records.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * Being a data class, equals, hashCode, toString, copy and the componentN functions are generated
 * from every constructor property, including the nested syohin list. Only
 * sasidasi_info_position_left, sasidasi_info_position_top, mn_char_genka, syohin and is_favorite
 * accept null. Every other property is a non-null String, so a caller that needs any of them as a
 * number must parse it from that String first.
 */
data class ResponseItemDaihyoSizeResult(
        val cd_size: String,
        val kj_size: String,
        val kj_syohin_disc: String,
        val mn_baika_zeinuki: String,
        val mn_baika_zeikomi: String,
        val fl_disney: String,
        val cd_char: String,
        val kb_copyright: String,
        val qn_setteisu_max: String,
        val qn_setteisu_min: String,
        val cd_gazo_file: String,
        val cd_thum_file: String,
        val cd_fukamei1: String,
        val cd_fukamei2: String,
        val cd_fukamei3: String,
        val cd_fukamei4: String,
        val cd_fukamei5: String,
        val fl_kichijitu: String,
        val kb_mojiire: String,
        val cd_hyoshi_file: String,
        val cd_daihyo: String,
        val cd_thum_file2: String,
        val cd_thum_file3: String,
        val cd_thum_file4: String,
        val cd_thum_file5: String,
        val kb_kichijitu_reki: String,
        val kb_kichijitu_padding: String,
        val kb_kichijitu_delimiter: String,
        val kb_kichijitu_suffix: String,
        val fl_kichijitu_gazo: String,
        val kb_atena: String,
        val kb_hagaki_limit: String,
        val cd_bunrui: String,
        val mn_genka: String,
        val sasidasi_info_font_color_main: String,
        val sasidasi_info_font_color_sub: String,
        val sasidasi_info_font_type: String,
        val sasidasi_info_hoko: String,
        val sasidasi_info_position_left: String?,
        val sasidasi_info_position_top: String?,
        val mn_char_baika_zeinuki: String,
        val mn_char_baika_zeikomi: String,
        val mn_char_genka: String?,
        val syohin: List<ResponseItemDaihyoSyohinResult>?,
        val is_favorite: Int?
)
