/*
 * Binds BaseNewApiResponse to a nullable list of ResponseRecommendListResult entries, so a null
 * list is distinct from an empty one.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseRecommendList(override var result: List<ResponseRecommendListResult>? = null): BaseNewApiResponse<List<ResponseRecommendListResult>>()
