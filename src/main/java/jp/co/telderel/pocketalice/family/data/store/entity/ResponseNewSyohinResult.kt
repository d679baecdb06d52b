/*
 * Holds one new product record as strings that default to empty; only the first two fields also
 * accept null.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

open class ResponseNewSyohinResult(
        val cd_syohin: String? = "",
        val cd_size: String? = "",
        val kj_new_syohin_disc: String = "",
        val kb_auto_trim: String = "",
        val path: String = "",
        val kb_copyright: String = "",
        val kj_syohin: String = "",
        val id_new_syohin: String = "") {
    /**
     * Subclass whose instance has all eight fields set to empty strings, none null.
     */
    class NullResponseNewSyohinResult: ResponseNewSyohinResult("", "", "", "", "", "", "", "")
}
