/*
 * A response wrapper whose result is a nullable list of ResponseBunruiListResult entries.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseBunruiList(override var result: List<ResponseBunruiListResult>? = null) : BaseNewApiResponse<List<ResponseBunruiListResult>?>()
