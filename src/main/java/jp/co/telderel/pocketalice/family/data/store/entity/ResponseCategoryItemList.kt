/*
 * Gives BaseNewApiHaveHeaderName a result typed as a list of ResponseCategoryItemListResult.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiHaveHeaderName

class ResponseCategoryItemList(
    override var result: List<ResponseCategoryItemListResult>? = null,
) : BaseNewApiHaveHeaderName<List<ResponseCategoryItemListResult>>() {

}
