/*
 * Unchecked exception for a failed design value fetch, with a fixed Japanese default message that
 * callers can override.
 */
package jp.co.telderel.pocketalice.domain.exception

class FailedFetchDesignValueException(message: String = "デザイン料の取得に失敗しました"): RuntimeException(message)
