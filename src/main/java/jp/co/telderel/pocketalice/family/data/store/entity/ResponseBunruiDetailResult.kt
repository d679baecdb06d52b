/*
 * A flat record for one bunrui entry, and every field defaults to null, so it can be built from
 * any subset of values.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class ResponseBunruiDetailResult(
        val cd_bunrui: Int? = null,
        val cd_oya_bunrui: Int? = null,
        val kb_category: Int? = null,
        val kb_kaisou: Int? = null,
        val kj_bunrui: String? = null,
        val kj_bunrui_m: String? = null,
        val path: String? = null
)
