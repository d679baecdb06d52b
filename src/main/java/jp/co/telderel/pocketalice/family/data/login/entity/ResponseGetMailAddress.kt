/*
 * Response wrapper whose result reuses ResponseCheckToiawaseNoResult, so it shares that field
 * layout; result defaults to null.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseGetMailAddress(
    override var result: ResponseCheckToiawaseNoResult? = null
) : BaseResponse<ResponseCheckToiawaseNoResult>()
