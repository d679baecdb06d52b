/*
 * Pairs a nullable header name with a mutable list of category item rows.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.util.ArrayList

data class StoreCategoryItemListModel(
    var headerName: String?,
    var storeCategoryItemList: ArrayList<StoreCategoryItemListRowModel>
)
