package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

/**
 * メール重複チェックREQUEST
 * @param params パラメータ
 * **/
data class RequestCheckMailDuplicate(
        override var params: RequestCheckMailDuplicateParam? = null
) : BaseRequest<RequestCheckMailDuplicateParam>()
