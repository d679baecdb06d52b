/*
 * A response wrapper whose result holds one ResponseBunruiDetailResult, or null when none is set.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseBunruiDetail(
        override var result: ResponseBunruiDetailResult? = null
) : BaseNewApiResponse<ResponseBunruiDetailResult?>()
