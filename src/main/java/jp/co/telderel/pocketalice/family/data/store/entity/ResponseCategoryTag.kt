package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

/**
 * Holds the category tag list; stays null until set, which differs from an empty list.
 */
class ResponseCategoryTag(
    private var result: List<ResponseCategoryTagResult>? = null
) : BaseNewApiResponse<List<ResponseCategoryTagResult>>() {

    override fun getResult(): List<ResponseCategoryTagResult>? {
        return result
    }

    override fun setResult(result: List<ResponseCategoryTagResult>?) {
        this.result = result
    }
}
