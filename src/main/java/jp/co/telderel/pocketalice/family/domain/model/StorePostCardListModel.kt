/*
 * The header text is fixed at construction and may be null, while the row list stays reassignable.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.util.ArrayList

data class StorePostCardListModel(
        //ヘッダ文字列
        val headerName: String?,
        var storePostCardList: ArrayList<StorePostCardListRowModel>
)
