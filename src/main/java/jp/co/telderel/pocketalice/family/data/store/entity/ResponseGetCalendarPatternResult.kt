/*
 * Every field is nullable and defaults to null, so any value can be left out.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class ResponseGetCalendarPatternResult(
    val cd_size: Int? = null,
    val value: String? = null,
    val comment: String? = null
)
