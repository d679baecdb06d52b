/*
 * Wraps a reassignable ArrayList of StoreItemListRowModel rows, compared by contents in equals.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.util.ArrayList

data class StorePhotoSelectModel(
        var storeItemList : ArrayList<StoreItemListRowModel>
)
