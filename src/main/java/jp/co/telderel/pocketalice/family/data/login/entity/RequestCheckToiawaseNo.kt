package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

/**
 * 問合せ番号チェックREQUEST
 * @param params パラメータ
 */
class RequestCheckToiawaseNo(
    override var params: RequestCheckToiawaseNoParam? = null
) : BaseRequest<RequestCheckToiawaseNoParam>()
