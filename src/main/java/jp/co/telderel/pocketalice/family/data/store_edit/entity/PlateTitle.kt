/*
 * Holds one plate title as a nullable code and name pair.
 */
package jp.co.telderel.pocketalice.family.data.store_edit.entity

import androidx.annotation.Keep

@Keep
data class PlateTitle (
    val cd_title: String?,
    val nm_title: String?
)
