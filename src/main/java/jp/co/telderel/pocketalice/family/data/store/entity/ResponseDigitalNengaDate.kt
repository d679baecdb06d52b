package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

/**
 * Uses ResultDownloadEnd as its payload type; the result is null until set.
 */
class ResponseDigitalNengaDate(
    private var result: ResultDownloadEnd? = null
) : BaseNewApiResponse<ResultDownloadEnd>() {

    override fun getResult(): ResultDownloadEnd? {
        return result
    }

    override fun setResult(result: ResultDownloadEnd?) {
        this.result = result
    }
}
