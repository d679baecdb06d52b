/*
 * Defines an immutable value type holding one saved entry, with every field a String except two
 * flags and the selected image type.
 */
package jp.co.telderel.pocketalice.family.domain.model.tempsave

import jp.co.telderel.pocketalice.family.domain.model.SelectImageType

/**
 * As a data class, it compares, hashes and copies using all twenty-two constructor properties, and
 * none is nullable, so callers must supply each one.
 */
data class TempSaveModel(
    val cd_bunrui: String,
    val cdSize: String,
    val cd_syohin: String,
    val cd_thum_file: String,
    val isFavorite: Boolean,
    val isPostcard: Boolean,
    val kb_copyright: String,
    val kb_parts: String,
    val kb_syosai: String,
    val kb_tamen: String,
    val kj_syohin: String,
    val kj_syohin_disc: String,
    val kj_syohin_disc_sp_under: String,
    val kj_yobi1: String,
    val mn_baika_hyouji: String,
    val mn_baika_hyouji_zeinuki: String,
    val mn_baika_tamen: String,
    val mn_baika_zeinuki: String,
    val qn_point: String,
    val selectImageType: SelectImageType,
    val size_mn_baika_zeinuki: String,
    val ym_yukou_start: String,
)
