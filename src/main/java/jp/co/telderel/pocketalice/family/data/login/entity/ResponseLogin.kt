package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * ログイン Response
 */
class ResponseLogin(override var result: ResponseLoginResult? = null) : BaseResponse<ResponseLoginResult>()
