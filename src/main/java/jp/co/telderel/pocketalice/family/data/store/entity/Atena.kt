/*
 * Holds nullable sei, mei and title, plus kanri_code defaulting to null.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class Atena(
    val sei: String?,
    val mei: String?,
    val title: String?,
    val kanri_code: String? = null
)
