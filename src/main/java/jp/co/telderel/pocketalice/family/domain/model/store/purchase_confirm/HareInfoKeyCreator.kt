/*
 * Builds one string key by joining six identifier fields with hyphens in a fixed order.
 */
package jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm

class HareInfoKeyCreator(
    val ymSatuei: String,
    val cdTenpo: String,
    val noSatuei: String,
    val cdKokyaku: String,
    val noStudio: String,
    val noKoma: String
) {

    /**
     * Recomputed on every read; for example, fields "a","b","c","d","e","f" give "a-b-c-d-e-f".
     */
    val key get() =
        ymSatuei + SEPARATOR +
        cdTenpo + SEPARATOR +
        noSatuei + SEPARATOR +
        cdKokyaku + SEPARATOR +
        noStudio + SEPARATOR +
        noKoma

    companion object {
        private const val SEPARATOR = "-"
    }
}
