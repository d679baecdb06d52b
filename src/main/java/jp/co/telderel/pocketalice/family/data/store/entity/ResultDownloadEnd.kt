/*
 * Holds a single download_end string, which may be null, so callers must handle that case.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class ResultDownloadEnd(val download_end: String?)
