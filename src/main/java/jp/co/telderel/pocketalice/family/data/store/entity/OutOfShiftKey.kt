/*
 * Carries one nullable String, kj_sei1, with data-class equality.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class OutOfShiftKey(
    val kj_sei1: String?
)
