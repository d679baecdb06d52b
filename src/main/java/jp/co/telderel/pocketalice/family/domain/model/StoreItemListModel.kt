/*
 * Pairs a nullable header name with item rows; both properties are val, but the list stays
 * mutable.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.util.ArrayList

data class StoreItemListModel(
    val headerName: String?,
    val storeItemList: ArrayList<StoreItemListRowModel>
)
