package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

/**
 * パスワード変更REQUEST
 * @param params パラメータ
 */
class RequestChangePassword(
        override var params: RequestChangePasswordParam? = null
) : BaseRequest<RequestChangePasswordParam>()
