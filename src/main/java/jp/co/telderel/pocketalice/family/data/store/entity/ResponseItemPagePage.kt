/*
 * Holds one page record as an immutable value: string fields, one nullable string and two lists of
 * nested page records.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * As a data class, equality compares all properties, including both lists element by element.
 */
data class ResponseItemPagePage(
        val cd_syohin: String,
        val cd_size: String,
        val no_page: String,
        val kb_background: String,
        val qn_setteisu_max: String,
        val qn_setteisu_min: String,
        val cd_gazo_file: String,
        val cd_gazo_file2: String?,
        val kb_tori: String,
        val kb_page: String,
        val ptn: List<ResponseItemPagePagePtn>,
        val koma: List<ResponseItemPagePageKoma>
)
