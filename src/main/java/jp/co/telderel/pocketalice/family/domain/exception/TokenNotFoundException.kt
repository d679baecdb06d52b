package jp.co.telderel.pocketalice.family.domain.exception

/**
 * Tokenの取得に失敗した場合に発生する
 *
 * @param message - 例外MSG
 */
class TokenNotFoundException(message: String = "Tokenの取得に失敗しました") : RuntimeException(message)
