package jp.co.telderel.pocketalice.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

/**
 * result stays null unless passed in or set, so callers of getResult must handle null.
 */
class ResponseCategorySubTag(
    private var result: List<ResponseCategorySubTagResult>? = null
) :
    BaseNewApiResponse<List<ResponseCategorySubTagResult>?>() {
    override fun setResult(result: List<ResponseCategorySubTagResult>?) {
        this.result = result
    }

    override fun getResult(): List<ResponseCategorySubTagResult>? {
        return result
    }
}
