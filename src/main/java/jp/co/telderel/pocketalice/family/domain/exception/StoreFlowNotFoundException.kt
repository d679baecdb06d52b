package jp.co.telderel.pocketalice.family.domain.exception

/**
 * StoreProductCreationFlowの取得に失敗した場合に発生する
 *
 * @param message - 例外MSG
 */
class StoreFlowNotFoundException(message: String = "StoreProductCreationFlowの取得に失敗しました") :
    RuntimeException(message)
