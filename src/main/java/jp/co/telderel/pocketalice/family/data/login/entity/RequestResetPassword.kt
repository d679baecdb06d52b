/*
 * Binds BaseRequest to RequestResetPasswordParam as its typed params. The override is a var
 * defaulting to null, so it may be assigned after construction.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestResetPassword(override var params: RequestResetPasswordParam? = null) : BaseRequest<RequestResetPasswordParam>()
