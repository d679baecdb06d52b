/*
 * Wraps an optional list of ResponsePostcardDaihyoSizeResult entries, so callers null-check before
 * iterating.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class ResponsePostcardDaihyoResult(
    val size: List<ResponsePostcardDaihyoSizeResult>?
)
