package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * 問い合わせ番号取得 Response
 */
class ResponseGetToiawaseNo(override var result: ResponseGetToiawaseNoResult? = null) : BaseResponse<ResponseGetToiawaseNoResult>()
