/*
 * Wraps the nullable list of ItemPlate entries in a plate result.
 */
package jp.co.telderel.pocketalice.family.data.store_edit.entity

import androidx.annotation.Keep

@Keep
data class ResponseItemPlateResult (
    val plate: List<ItemPlate>?
)
