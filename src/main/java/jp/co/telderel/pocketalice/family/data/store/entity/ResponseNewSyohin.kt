/*
 * Response whose result is a ResponseNewSyohinResult, nullable and null by default.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseNewSyohin (
    override var result: ResponseNewSyohinResult? = null
) : BaseNewApiResponse<ResponseNewSyohinResult>()
