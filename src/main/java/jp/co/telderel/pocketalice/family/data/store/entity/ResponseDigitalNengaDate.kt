/*
 * Reuses ResultDownloadEnd as its BaseNewApiResponse result type, and the result defaults to null.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseDigitalNengaDate(
    override var result: ResultDownloadEnd? = null
) : BaseNewApiResponse<ResultDownloadEnd>() {

}
