/*
 * Holds one nameplate row's text and row number, both nullable.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

import java.io.Serializable

data class NameplateRowListItem(
        val kn_moji: String?,
        val no_row: Int?) : Serializable
