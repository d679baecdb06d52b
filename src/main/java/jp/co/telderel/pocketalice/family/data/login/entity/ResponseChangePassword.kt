/*
 * Response wrapper that types BaseResponse's result as ResponseChangePasswordResult; result
 * defaults to null.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseChangePassword(
    override var result: ResponseChangePasswordResult? = null
) : BaseResponse<ResponseChangePasswordResult>()
