/*
 * Mutable record grouping codes, address lines, organisation and phone text with a list of Renmei
 * entries.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki

data class Atesaki(
    var cd_file: String?,
    var cd_font: Int?,
    var no_atesaki: String?,
    var no_yubin: String?,
    var kj_jusyo1: String?,
    var kj_jusyo2: String?,
    var kj_jusyo3: String?,
    var kj_company: String?,
    var kj_department: String?,
    var kj_position: String?,
    var no_tel: String?,
    var renmei_list: List<Renmei>?
)
