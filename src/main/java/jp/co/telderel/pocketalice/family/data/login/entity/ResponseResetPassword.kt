package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * パスワードリマインダー Response
 */
class ResponseResetPassword(override var result: ResponseResetPasswordResult? = null) : BaseResponse<ResponseResetPasswordResult>()
