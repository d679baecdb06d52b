/*
 * Data class over a Long, so instances with the same value are equal.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class CdKokyaku(val value: Long)
