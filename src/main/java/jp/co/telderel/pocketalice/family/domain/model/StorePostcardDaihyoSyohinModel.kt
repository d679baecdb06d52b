/*
 * Holds one product record as a Kotlin data class whose every field is a nullable String, so any
 * parsing, defaulting or null handling is left to the code that reads it.
 */
package jp.co.telderel.pocketalice.family.domain.model

/**
 * Only cd_syohin is a var, and the generated equals and hashCode read it, so reassigning it
 * changes the equality and hash of an instance already used as a map key or set element.
 */
data class StorePostcardDaihyoSyohinModel(
    var cd_syohin: String?,
    val kj_syohin: String?,
    val mn_baika_zeinuki: String?,
    val mn_baika_hyouji: String?,
    val mn_genka: String?,
    val kb_nenga: String?,
    val cd_pair_syohin: String?,
    val cd_daihyo: String?,
    val cd_gazo_file: String?,
    val cd_gazo_file2: String?,
    val cd_gazo_file3: String?,
    val cd_gazo_file4: String?,
    val cd_gazo_file5: String?,
    val kj_syohin_disc: String?,
    val kj_syohin_disc_sp_under: String?,
    val kb_syosai: String?,
    val kb_parts: String?,
    val kb_calendar: String?,
    val kb_mojiire: String?,
    val kb_myphoto_nebiki: String?,
    val qn_setteisu_max: String?,
    val qn_setteisu_min: String?,
    val qn_chumon_su_max: String?,
    val qn_chumon_su_min: String?,
    val cd_fukamei1: String?,
    val cd_fukamei2: String?,
    val cd_fukamei3: String?,
    val cd_fukamei4: String?,
    val cd_fukamei5: String?,
    val fl_disney: String?,
    val kb_copyright: String?,
    val kb_licence: String?,
    val cd_hyoshi_file: String?,
    val cd_bunrui: String?,
    val ym_yuko_start: String?,
    val cd_thum_file: String?,
    val kb_zei: String?,
    val cd_oya_bunrui: String?
)
