/*
 * Response wrapper whose result, null by default, holds the nengajo acceptance check result.
 */
package jp.co.telderel.pocketalice.family.data.nenga.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseCheckNengajoAcceptance(
    override var result: ResponseCheckNengajoAcceptanceResult? = null
) : BaseNewApiResponse<ResponseCheckNengajoAcceptanceResult>()
