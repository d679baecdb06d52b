/*
 * Binds BaseNewApiResponse to a single ResponseSearchSystemDataResult, null by default, so callers
 * check it before reading.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseSearchSystemData(override var result: ResponseSearchSystemDataResult? = null): BaseNewApiResponse<ResponseSearchSystemDataResult>()
