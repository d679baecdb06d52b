/*
 * Response whose result is a plain string, null until assigned.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseNengaAlert(
    override var result: String? = null
) : BaseNewApiResponse<String>()
