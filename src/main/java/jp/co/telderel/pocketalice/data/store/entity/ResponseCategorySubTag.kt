/*
 * API response whose result is a nullable list of subcategory entries, typed through
 * BaseNewApiResponse's generic parameter.
 */
package jp.co.telderel.pocketalice.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseCategorySubTag(
    override var result: List<ResponseCategorySubTagResult>? = null
) :
    BaseNewApiResponse<List<ResponseCategorySubTagResult>?>() {

}
