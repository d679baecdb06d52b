package jp.co.telderel.pocketalice.family.domain.exception

/**
 * KbHyojiTenpoの取得に失敗した場合に発生する
 *
 * @param message - 例外MSG
 */
class HyojiTenpoNotFoundException(message: String = "KbHyojiTenpoの取得に失敗しました") :
    RuntimeException(message)
