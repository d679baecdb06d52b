package jp.co.telderel.pocketalice.family.domain.exception

/**
 * デザイン料の取得に失敗した場合に発生する
 *
 * @param message - 例外MSG
 */
class FailedFetchDesignValueException(message: String = "デザイン料の取得に失敗しました") : RuntimeException(message)
