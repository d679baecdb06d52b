/*
 * Holds one store item's detail record as nullable string fields and adds a single derived check:
 * isPostCard turns cd_oya_bunrui into an OyaBunruiCd and asks it whether the category is a
 * postcard one.
 */
package jp.co.telderel.pocketalice.family.domain.model

import jp.co.telderel.pocketalice.family.domain.model.store.OyaBunruiCd

/**
 * As a data class, equality, hashCode and copy cover every constructor field; cd_syohin is the
 * only var, so reassigning it changes those results, and the last seven parameters default to null
 * so callers may omit them.
 */
data class StoreItemDetailSyohinModel(

    var cd_syohin: String?,
    val kj_syohin: String?,
    val mn_baika_zeinuki: String?,
    val mn_baika_hyouji_zeinuki: String?,
    val mn_baika_hyouji_zeikomi: String?,
    val mn_baika_hyouji: String?,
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
    val cd_oya_bunrui: String?,
    val kb_tamen: String?,
    val mn_baika_tamen: String?,
    val mn_baika_tamen_zeikomi: String?,
    val mn_genka: String?,
    val kj_syohin_disc_m: String? = null,
    val kj_syohin_disc_l: String? = null,
    val kj_syohin_cm: String? = null,
    val kj_nameplate_cm: String? = null,
    val cd_name_file_sp: String? = null,
    val no_yobi1: String? = null,
    val no_yobi2: String? = null
) {

    // A null cd_oya_bunrui gives false; a non-numeric value makes toInt throw
    // NumberFormatException instead of returning false.
    fun isPostCard(): Boolean = cd_oya_bunrui?.let { OyaBunruiCd(it.toInt()).isPostCardBunrui() } ?:
            false

}
