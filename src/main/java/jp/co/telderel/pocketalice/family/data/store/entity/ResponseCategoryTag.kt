/*
 * Holds a list of category tag results as the BaseNewApiResponse result, which is null by default.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseCategoryTag(
    override var result: List<ResponseCategoryTagResult>? = null
) : BaseNewApiResponse<List<ResponseCategoryTagResult>>() {

}
