package jp.co.telderel.pocketalice.family.data.exception

import jp.co.telderel.pocketalice.family.common.Constants

/**
 * PocketAliceにアクセス中にStatusCode系のエラーが発生した場合に使うエラー
 */
class PocketAliceApiResponseFailureException(val statusCode: Constants.PocketAliceStatusCd, val errorMessage: String? = null) : RuntimeException(
  statusCode.rawValue)
