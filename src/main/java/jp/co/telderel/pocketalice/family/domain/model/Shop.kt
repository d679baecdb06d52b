/*
 * Holds a shop name and address parts; the postal code may be null.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class Shop(
    val kjTenmei: String,
    val noYubin: String?,
    val kjState: String,
    val kjMunicipality: String,
    val kjTown: String,
)
