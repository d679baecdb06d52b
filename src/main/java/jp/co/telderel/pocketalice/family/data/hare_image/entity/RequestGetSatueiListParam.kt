/*
 * Holds parameters for a paged list request. Every filter defaults to null except kn_token and
 * fl_no_syohin_list, which callers must pass even when null.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

/**
 * As a data class, copy can change page_num alone.
 */
data class RequestGetSatueiListParam(
    val kn_token: String?,
    val page_num: Int,
    val row_per_page: Int,
    val kb_sort: Int? = null,
    val fl_order: Int? = null,
    val cd_kokyaku: String? = null,
    val ym_satuei: String? = null,
    val cd_tenpo: String? = null,
    val no_satuei: String? = null,
    val fl_no_syohin_list: Int?,
    val cd_invitation: String? = null,
    val kj_sei: String? = null,
    val kj_mei: String? = null,
    val no_tel1: String? = null,
    val no_tel2: String? = null,
    val no_tel3: String? = null,
    val fl_nocache: Int? = null
)
