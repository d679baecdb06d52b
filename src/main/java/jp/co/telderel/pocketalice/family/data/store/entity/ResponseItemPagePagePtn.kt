/*
 * Holds one page pattern entry from a response as an immutable data class. Apart from the nested
 * koma list, every field is a String, so numeric-looking values such as the min and max counts and
 * the positions arrive as text, and readers must parse them.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * The first seven fields and koma are non-null, and the rest may be null. Data class equality
 * compares every field, including each element of koma.
 */
data class ResponseItemPagePagePtn(
    val cd_ptn: String,
    val kj_ptn: String,
    val qn_setteisu_max: String,
    val qn_setteisu_min: String,
    val cd_gazo_file: String,
    val cd_gazo_file2: String,
    val cd_gazo_file_digital: String,
    val sasidasi_info_font_color_main: String?,
    val sasidasi_info_font_color_sub: String?,
    val sasidasi_info_font_type: String?,
    val sasidasi_info_hoko: String?,
    val sasidasi_info_position_left: String?,
    val sasidasi_info_position_top: String?,
    // 吉日
    val fl_kichijitu_gazo: String?,
    val kb_kichijitu_reki: String?,
    val kb_kichijitu_padding: String?,
    val kb_kichijitu_delimiter: String?,
    val kb_kichijitu_suffix: String?,
    val koma: List<ResponseItemPagePageKoma>,
    val memorial_position_top: String?,
    val memorial_position_left: String?,
    val memorial_position_width: String?,
    val memorial_position_height: String?,
    val memorial_font_color: String?,
    val kichijitu_position_top: String?,
    val kichijitu_position_left: String?,
    val kichijitu_position_width: String?,
    val kichijitu_position_height: String?,
    val kichijitu_font_color: String?
)
