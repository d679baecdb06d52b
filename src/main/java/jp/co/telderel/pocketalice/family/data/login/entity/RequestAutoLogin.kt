package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

/**
 * 自動認証REQUEST
 * @param params パラメータ
 */
class RequestAutoLogin(
        override var params: RequestAutoLoginParam? = null
) : BaseRequest<RequestAutoLoginParam>()
