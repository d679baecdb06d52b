/*
 * Holds nullable code, message and kbError; callers must pass all three.
 */
package jp.co.telderel.pocketalice.family.domain.model.dataOrder

data class UpdateSatueiNaiyoResult (
    val code: Int?,
    val message: String?,
    val kbError: String?,
)
