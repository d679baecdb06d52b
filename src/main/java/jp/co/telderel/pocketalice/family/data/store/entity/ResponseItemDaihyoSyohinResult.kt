/*
 * Holds one result record as a plain value with no logic of its own. Every property before size is
 * a non-null String, so each must be given text when an instance is built. The last four, size,
 * is_favorite, no_yobi1 and no_yobi2, are nullable, so readers must handle their absence.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * As a data class, equals, hashCode, toString and copy use every constructor property, including
 * the nested size list. no_yobi1 is the only var, so changing it after creation changes equality
 * and hashCode, which matters if an instance is held in a hash-based set or map.
 */
data class ResponseItemDaihyoSyohinResult(
    val cd_syohin: String,
    val kj_syohin: String,
    val mn_baika_zeinuki: String,
    val mn_baika_hyouji_zeinuki: String,
    val mn_baika_hyouji_zeikomi: String,
    val mn_baika_hyouji: String,
    val mn_genka: String,
    val kb_nenga: String,
    val cd_pair_syohin: String,
    val cd_daihyo: String,
    val cd_gazo_file: String,
    val cd_gazo_file2: String,
    val cd_gazo_file3: String,
    val cd_gazo_file4: String,
    val cd_gazo_file5: String,
    val kj_syohin_disc: String,
    val kj_syohin_disc_sp_under: String,
    val kb_syosai: String,
    val kb_parts: String,
    val kb_calendar: String,
    val kb_mojiire: String,
    val kb_myphoto_nebiki: String,
    val qn_setteisu_max: String,
    val qn_setteisu_min: String,
    val qn_chumon_su_max: String,
    val qn_chumon_su_min: String,
    val cd_fukamei1: String,
    val cd_fukamei2: String,
    val cd_fukamei3: String,
    val cd_fukamei4: String,
    val cd_fukamei5: String,
    val fl_disney: String,
    val kb_copyright: String,
    val kb_licence: String,
    val cd_hyoshi_file: String,
    val cd_bunrui: String,
    val ym_yuko_start: String,
    val cd_thum_file: String,
    val kb_zei: String,
    val cd_oya_bunrui: String,
    val kb_tamen: String,
    val mn_baika_tamen: String,
    val mn_baika_tamen_zeikomi: String,

    val size: List<ResponseItemDaihyoSizeResult>?,

    val is_favorite: Int?,
    var no_yobi1: String?,
    val no_yobi2: String?
)
