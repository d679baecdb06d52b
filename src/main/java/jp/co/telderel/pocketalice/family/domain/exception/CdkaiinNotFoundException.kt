package jp.co.telderel.pocketalice.family.domain.exception

/**
 * cd_kaiinの取得に失敗した場合に発生する
 *
 * @param message - 例外MSG
 */
class CdkaiinNotFoundException(message: String = "cd_kaiinの取得に失敗しました") : RuntimeException(message)
